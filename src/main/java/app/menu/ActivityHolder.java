package app.menu;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** The host of an attached fragment, with its activity. */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    /** The fragment's host, or null while it is not attached. */
    public static ActivityHolder of(Fragment fragment) {
        return fragment.getHost() == null ? null : new ActivityHolder(fragment.getActivity());
    }
}
