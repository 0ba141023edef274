package app.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** A fragment result listener whose callback is named onResult. */
public interface BundleResultCallback extends FragmentResultListener {
    void onResult(String requestKey, Bundle result);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onResult(requestKey, result);
    }
}
