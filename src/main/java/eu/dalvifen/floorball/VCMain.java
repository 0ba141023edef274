/*
 * Runs the main screen: five buttons, a collapsible list of ten language flags and a one-time
 * confirm dialog. onCreateView inflates the data-bound layout, wires button and flag listeners,
 * hides the spinner and starts with the flag list collapsed. onViewCreated registers the dialog's
 * result listener and a menu provider, then shows the dialog the first time only, tracked in
 * shared preferences. getFlagView maps each language to its flag view. toggleList expands or
 * collapses the list with layout animations. binding is null after onDestroyView, so these methods
 * may only run while the view exists.
 */
package eu.dalvifen.floorball;

import listeners.LanguageClickListener;

import app.menu.MenuHandler;
import app.menu.ScreenFragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Arrays;

import app.favorite.ConfirmDialogFragment;
import app.favorite.Language;
import app.favorite.MainClickListener;
import app.favorite.EmptyAnimationListener;
import core.CollapseAnimationListener;
import app.favorite.Dispatcher;

import bindings.MainBinding;

public class VCMain extends ScreenFragment {

    public MainBinding binding;

    /**
     * Applies one visibility to all ten flags through getFlagView, so it needs the fragment's
     * binding to be live.
     */
    public static void setFlagsVisibility(VCMain main, int visibility) {
        main.getFlagView(Language.CS).setVisibility(visibility);
        main.getFlagView(Language.DE).setVisibility(visibility);
        main.getFlagView(Language.EN).setVisibility(visibility);
        main.getFlagView(Language.FI).setVisibility(visibility);
        main.getFlagView(Language.FR).setVisibility(visibility);
        main.getFlagView(Language.LV).setVisibility(visibility);
        main.getFlagView(Language.NO).setVisibility(visibility);
        main.getFlagView(Language.RU).setVisibility(visibility);
        main.getFlagView(Language.SV).setVisibility(visibility);
        main.getFlagView(Language.UK).setVisibility(visibility);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        // Registered before the dialog below can be shown, so its result reaches Dispatcher code
        // 2.
        this.getParentFragmentManager().setFragmentResultListener("Dialog.VCMain.Google", this, new Dispatcher(2, this));
        if (this.getContext() != null) {
            this.getContext().getSharedPreferences("shared_prefs", 0).getBoolean("GOOGLE", false);
        }
        this.getMenuHost().addMenuProvider(new MenuHandler(5, this), this.getViewLifecycleOwner());
        // Mode 0 is private mode. GOOGLE_ASKED is set before the dialog appears, so it shows once
        // per install even if dismissed without an answer. Example: first run reads false, writes
        // true and shows the dialog. Later runs read true and skip it.
        if (this.getContext() != null && !this.getContext().getSharedPreferences("shared_prefs", 0).getBoolean("GOOGLE_ASKED", false)) {
            SharedPreferences.Editor p = this.getContext().getSharedPreferences("shared_prefs", 0).edit();
            p.putBoolean("GOOGLE_ASKED", true);
            p.apply();
            var cf = new ConfirmDialogFragment();
            cf.requestKey = "Dialog.VCMain.Google";
            cf.show(this.getParentFragmentManager(), "DialogFragment.Google");
        }
        // firstLaunch is static, so it is shared by all instances and stays false for the rest of
        // the process once any view is created.
        if (firstLaunch) {
            firstLaunch = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        // The inflater is created once via onGetLayoutInflater and cached for later views.
        LayoutInflater layoutInflater = this.cachedInflater;
        if (layoutInflater == null) {
            layoutInflater = this.onGetLayoutInflater((Bundle) null);
            this.cachedInflater = layoutInflater;
        }

        this.binding = (MainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.f_main, group, false);
        this.binding.flagSpinner.setVisibility(View.GONE);
        this.binding.button0.setOnClickListener(new MainClickListener(this, 0));
        this.binding.button1.setOnClickListener(new MainClickListener(this, 1));
        this.binding.button2.setOnClickListener(new MainClickListener(this, 2));
        this.binding.button3.setOnClickListener(new MainClickListener(this, 3));
        this.binding.button4.setOnClickListener(new MainClickListener(this, 4));
        // Each flag gets its own listener carrying code 5 and its language.
        for (Language lang : Arrays.asList(Language.CS, Language.DE, Language.EN, Language.FI, Language.FR, Language.LV, Language.NO, Language.RU, Language.SV, Language.UK)) {
            var flagView = getFlagView(lang);
            flagView.setOnClickListener(new LanguageClickListener(this, 5, lang));
        }

        var flagList = this.binding.flagList;
        // If the layout starts with the list showing, it is collapsed and flagEmpty made
        // invisible, so the first toggleList call expands it.
        if (flagList.getVisibility() == View.VISIBLE) {
            this.binding.flagEmpty.setVisibility(View.INVISIBLE);
            flagList.setVisibility(View.GONE);
        }

        return this.binding.root;
    }

    public final View getFlagView(Language lang) {
        // Ordinals 0 to 9 must match the languages in this order. Reordering the enum would shift
        // the mapping silently. Any other ordinal falls back to the English flag.
        switch (lang.ordinal()) {
            case 0:
                return this.binding.flagCs.root;
            case 1:
                return this.binding.flagDe.root;
            case 2:
                return this.binding.flagEn.root;
            case 3:
                return this.binding.flagFi.root;
            case 4:
                return this.binding.flagFr.root;
            case 5:
                return this.binding.flagLv.root;
            case 6:
                return this.binding.flagNo.root;
            case 7:
                return this.binding.flagRu.root;
            case 8:
                return this.binding.flagSv.root;
            case 9:
                return this.binding.flagUk.root;
            default: {
                return this.binding.flagEn.root;
            }
        }
    }

    public final void toggleList() {
        LinearLayout parent = this.binding.flagList;
        // Expanding shows flagEmpty, makes the list visible and plays the expand animation with a
        // listener that does nothing.
        if (parent.getVisibility() != View.VISIBLE) {
            this.binding.flagEmpty.setVisibility(View.VISIBLE);
            var activity = this.requireActivity();
            var expandAnimation = AnimationUtils.loadLayoutAnimation(activity, R.anim.flag_list_expand);
            parent.setLayoutAnimation(expandAnimation);
            parent.setLayoutAnimationListener(new EmptyAnimationListener());
            parent.setVisibility(View.VISIBLE);
            parent.startLayoutAnimation();
        } else {
            // Collapsing only starts the collapse animation. This branch does not change the
            // list's visibility itself, which is left to CollapseAnimationListener, given this
            // fragment and the list.
            var activity = this.requireActivity();
            var collapseAnimation = AnimationUtils.loadLayoutAnimation(activity, R.anim.flag_list_collapse);
            parent.setLayoutAnimation(collapseAnimation);
            var listener = new CollapseAnimationListener(this, parent);
            parent.setLayoutAnimationListener(listener);
            parent.startLayoutAnimation();
        }

    }

    /**
     * It starts true in every new process and is cleared by onViewCreated.
     */
    public static boolean firstLaunch = true;

}
