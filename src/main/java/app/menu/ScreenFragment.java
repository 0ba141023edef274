/*
 * Base fragment that turns the framework's three-argument view callbacks into shorter forms. It
 * refreshes the arguments field from getArguments on attach and before each view callback, then
 * hands off to onCreateView(inflater, group) and onViewCreated(view), which subclasses override.
 * The remaining methods return the host activity, context, fragment manager and view-model factory
 * under other names.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuHost;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The screens' base Fragment: onCreateView(inflater, group) and
 * onViewCreated(view) are the two-argument and one-argument forms the screens override.
 */
public class ScreenFragment extends Fragment {
    /** Where the code inlined super's flag; the framework checks only its own, so callbacks call super. */
    public boolean called;
    public boolean isCalled;
    /** The arguments, read again before each view callback. */
    public Bundle arguments;
    /** The inflater VCMain keeps once it made one. */
    public LayoutInflater cachedInflater;
    /**
     * Set at construction and set again in onAttach from getLifecycle.
     */
    public LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.lifecycleRegistry = (LifecycleRegistry) getLifecycle();
        this.arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        this.arguments = getArguments();
        return onCreateView(inflater, group);
    }

    /**
     * The default returns null, which the framework treats as a fragment without a view; screens
     * with a layout override this.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup group) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read after super so the subclass hook sees the arguments as they are now.
        this.arguments = getArguments();
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, while
     * getHostActivity and j return null in that case.
     */
    public MenuHost getMenuHost() {
        return requireActivity();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public ViewModelProvider.Factory getDefaultFactory() {
        return getDefaultViewModelProviderFactory();
    }

    public CreationExtras getCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }

    public FragmentManager getDialogManager() {
        return getParentFragmentManager();
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    public FragmentActivity j() {
        return getActivity();
    }

    public Context l() {
        return getContext();
    }

    public FragmentActivity P() {
        return requireActivity();
    }

    public FragmentManager k() {
        return getParentFragmentManager();
    }
}
