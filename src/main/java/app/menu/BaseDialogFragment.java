package app.menu;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The app's DialogFragment: arguments as a field, results sent to the fragment manager that shows it. */
public class BaseDialogFragment extends DialogFragment {
    public Bundle arguments;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.arguments = args;
    }

    /** DialogFragment.show under its short name. */
    public void Z(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public ResultManager getResultManager() {
        return new ResultManager(getParentFragmentManager());
    }

    /** Sends a dialog's result under its request key. */
    public static final class ResultManager {
        public final FragmentManager manager;

        public ResultManager(FragmentManager manager) {
            this.manager = manager;
        }

        public void setResult(String requestKey, Bundle result) {
            manager.setFragmentResult(requestKey, result);
        }
    }
}
