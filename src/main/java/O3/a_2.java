package O3;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.favorite.FavInfo;
import config.GameConfigSerializer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared helpers the shrinker merged: view lookup, a background executor, results for VCFav. */
public final class a_2 {
    /** Background executor for queued work. */
    public static final Executor c = Executors.newCachedThreadPool();

    private a_2() {
    }

    /** ViewBindings.findChildViewById. */
    public static <T extends View> T j(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * Hands the favourite back to VCFav (result "VCFav.requestKey"): KEY_ACT is what to do with it
     * (148 update, 237 delete, 307 insert), KEY_FAV the favourite as JSON.
     */
    public static void q(int action, Fragment fragment, FavInfo fav) {
        Bundle result = new Bundle();
        result.putInt("KEY_ACT", action);
        result.putString("KEY_FAV", GameConfigSerializer.serialize(fav, false));
        fragment.getParentFragmentManager().setFragmentResult("VCFav.requestKey", result);
    }
}
