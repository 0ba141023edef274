package Y0;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** FragmentResultListener under its short name: a(key, result) receives each result. */
public interface W_2 extends FragmentResultListener {
    void a(String requestKey, Bundle result);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        a(requestKey, result);
    }
}
