package Y0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.menu.ScreenFragment;

/**
 * androidx Fragment under its short name: the screens override z (onCreateView), K (onViewCreated),
 * B (onDestroyView) and F (onStop); the real callbacks call super and then these.
 */
public class u_2 extends ScreenFragment {
    /** Set by the screens where the code wrote super's flag; super is called here. */
    public boolean I0;
    /** The arguments, read again before each view callback. */
    public Bundle k0;
    public a0_2 viewOwner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group) {
        this.k0 = getArguments();
        return z(inflater, group);
    }

    public View z(LayoutInflater inflater, ViewGroup group) {
        return null;
    }

    @Override
    public void onViewCreated(View view) {
        this.k0 = getArguments();
        K(view);
    }

    public void K(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        B();
    }

    public void B() {
    }

    @Override
    public void onStop() {
        super.onStop();
        F();
    }

    public void F() {
    }

    public Context Q() {
        return requireContext();
    }

    /** The view lifecycle owner, one holder per view. */
    public a0_2 p() {
        LifecycleOwner owner = getViewLifecycleOwner();
        if (this.viewOwner == null || this.viewOwner.owner != owner) {
            this.viewOwner = new a0_2(owner);
        }
        return this.viewOwner;
    }

    public androidx.lifecycle.d0_2 f() {
        return new androidx.lifecycle.d0_2(getViewModelStore());
    }

    public androidx.lifecycle.c0_2 c() {
        return new androidx.lifecycle.c0_2(getDefaultViewModelProviderFactory());
    }

    public c1.d_2 d() {
        return new c1.d_2(getDefaultViewModelCreationExtras());
    }
}
