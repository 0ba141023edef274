package O3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.favorite.FavInfo;
import config.GameConfigSerializer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared helpers: a background executor, results for VCFav. */
public final class a_2 {
    /** Background executor for queued work. */
    public static final Executor c = Executors.newCachedThreadPool();

    private a_2() {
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
