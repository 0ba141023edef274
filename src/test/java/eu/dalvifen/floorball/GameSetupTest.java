/*
 * Robolectric tests that drive AMain from its main button into the game catalogue, pick a row, and
 * check the set-up screen VCConfig it navigates to and what saving stores. The helper open builds
 * the activity, clicks button0 and calls settle. settle idles the paused main looper repeatedly,
 * with short sleeps, so that results posted from other threads arrive. screen and nav then reach
 * whichever fragment the nav host currently shows. The last test bypasses the UI: it parses each
 * game type's raw class resource directly and compares it with what LoadFavoritesCallable
 * produces.
 */
package eu.dalvifen.floorball;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.graphics.drawable.BitmapDrawable;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.JsonReader;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraUtils;
import app.favorite.BreakLevel;
import app.favorite.FavInfo;
import app.favorite.FavListViewModel;
import app.favorite.FavoriteViewModel;
import app.favorite.GameType;
import app.favorite.GameTypes;
import app.favorite.InteractionType;
import app.favorite.ShiftConfig;
import app.favorite.TimeLimit;
import config.GameConfigSerializer;
import tasks.LoadFavoritesCallable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

/** The game catalogue (VCProduct) and the game set-up (VCConfig). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameSetupTest {
    /**
     * Set by open. screen and nav read it, so each UI test calls open before anything else.
     */
    private AMain main;

    /** Starts AMain, opens the catalogue and, for row >= 0, picks that game; waits for the loads of other threads. */
    private Fragment open(int row) throws InterruptedException {
        // setup() carries the activity through create, start and resume, so the button and the nav
        // host exist before the click.
        main = Robolectric.buildActivity(AMain.class).setup().get();
        main.findViewById(R.id.button0).performClick();
        settle();
        if (row >= 0) {
            ((RecyclerView) screen().getView()).findViewHolderForAdapterPosition(row).itemView.performClick();
            settle();
        }
        return screen();
    }

    /** Lets Glide's and the class loader's threads finish and post their results. */
    private void settle() throws InterruptedException {
        // Fifty rounds of idling plus a 10 ms sleep give other threads about half a second to post
        // their results. The final idle runs anything posted during the last sleep.
        for (int i = 0; i < 50; i++) {
            shadowMainLooper().idle();
            Thread.sleep(10);
        }
        shadowMainLooper().idle();
    }

    private Fragment screen() {
        // The nav host's child manager marks the shown destination as its primary navigation
        // fragment, so this returns the screen that is current after the last navigation.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavController nav() {
        return NavHostFragment.findNavController(screen());
    }

    @Test
    public void catalogueListsTheGames() throws Exception {
        // Row -1 stays on the catalogue without picking a game.
        RecyclerView list = (RecyclerView) open(-1).getView();
        String[] names = {"Skiller", "Skiller Lit", "Passer", "Target", "Target Pro", "Puzzle Ski", "Puzzle Ski 360"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Only rows near the viewport get view holders, so each row is scrolled into view and
            // settled before it is read.
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) row.itemView.findViewById(R.id.item_label)).getText().toString());
            // Glide shows its placeholder shape until the game's icon is loaded, then the icon as a bitmap.
            assertTrue(names[i], ((ImageView) row.itemView.findViewById(R.id.item_image)).getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void rowOpensSetUpWithItsGame() throws Exception {
        // Row 2 is the third name, Passer, so the set-up screen must receive a Passer game in its
        // fav argument.
        open(2);
        assertEquals(R.id.vcConfig, nav().getCurrentDestination().getId());
        String fav = nav().getCurrentBackStackEntry().getArguments().getString("fav");
        // The argument is the serialized game, and parsing it back checks that the type survived
        // the navigation.
        assertEquals(GameType.CFGGameFloor_Passer, GameConfigSerializer.parse(fav).type);
    }

    @Test
    public void classesLoadAndChoiceIsKept() throws Exception {
        VCConfig config = (VCConfig) open(0);
        // Skiller's classes appear as three radio buttons, and the first one starts checked.
        assertEquals(3, config.binding.typeGroup.getChildCount());
        assertTrue(((RadioButton) config.binding.typeGroup.getChildAt(0)).isChecked());
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_save).isVisible());
        ((RadioButton) config.binding.typeGroup.getChildAt(1)).performClick();
        // Saving moves on from set-up. Popping back returns to VCConfig, whose group must then
        // show the second class rather than the default first one.
        shadowOf(main).clickMenuItem(R.id.action_save);
        shadowMainLooper().idle();
        nav().popBackStack();
        shadowMainLooper().idle();
        config = (VCConfig) screen();
        assertEquals(3, config.binding.typeGroup.getChildCount());
        assertTrue(((RadioButton) config.binding.typeGroup.getChildAt(1)).isChecked());
    }

    @Test
    public void saveStoresCurrentGameAndOpensPreGame() throws Exception {
        // Row 3 is Target. The test picks its second class, the 45 s time and the third
        // interaction before saving.
        VCConfig config = (VCConfig) open(3);
        ((RadioButton) config.binding.typeGroup.getChildAt(1)).performClick();
        config.binding.time45s.performClick();
        config.binding.inte3.performClick();
        shadowOf(main).clickMenuItem(R.id.action_save);
        shadowMainLooper().idle();
        // Saving leaves set-up for the camera page.
        assertEquals(R.id.cameraPage, nav().getCurrentDestination().getId());
        // The saved game is read back through FavoriteViewModel. Target's second class carries the
        // label Pictures.
        FavInfo game = FavoriteViewModel.getFavorite(main);
        assertEquals(GameType.CFGGameFloor_Target, game.type);
        assertEquals("Pictures", game.typeLabel);
        ShiftConfig shift = (ShiftConfig) game.items.get(0);
        assertEquals(TimeLimit.CFGTime45s, shift.interval);
        assertEquals(InteractionType.CFGInte3, shift.delay);
        // Duration was not chosen here, so it holds the value set-up gives it without a choice.
        assertEquals(BreakLevel.CFGBreak10, shift.duration);
        // The chosen class brings nine symbols, one of them icon24.
        assertEquals(9, shift.items.size());
        assertTrue(shift.items.contains("icon24"));
    }

    @Test
    public void withoutGameTypeSetUpGoesBack() throws Exception {
        open(-1);
        Bundle args = new Bundle();
        // A fresh FavInfo has no game type. Passed serialized as fav, it must send VCConfig
        // straight back to the catalogue.
        args.putString("fav", GameConfigSerializer.serialize(new FavInfo(), false));
        nav().navigate(R.id.vcConfig, args);
        shadowMainLooper().idle();
        assertEquals(R.id.vcProduct, nav().getCurrentDestination().getId());
    }

    /** Each game type's classes parse, and every symbol key in them is one the catalogue knows (none dropped). */
    @Test
    public void everyGameTypeDataParses() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        FavListViewModel model = new FavListViewModel();
        // Each type gets a fresh LiveData, so no state carries over between types.
        for (GameType type : GameType.values()) {
            model.favorites = new MutableLiveData();
            // call() runs on the test thread and returns one name per class. It also fills
            // model.selectedItems, index for index, which the last assertion reads.
            List names = new LoadFavoritesCallable(model, resources, type, 19).call();
            // The same raw resource is parsed independently with org.json to obtain the expected
            // counts.
            JSONArray classes = new JSONArray(new String(resources.openRawResource(GameTypes.rawResource(type)).readAllBytes(), UTF_8));
            assertEquals(type.name(), classes.length(), names.size());
            for (int i = 0; i < names.size(); i++) {
                JSONObject opts = classes.getJSONObject(i).getJSONArray("opts").getJSONObject(0);
                // A new reader is opened for each class because a JsonReader only reads forward.
                JsonReader reader = new JsonReader(new InputStreamReader(resources.openRawResource(GameTypes.rawResource(type)), UTF_8));
                assertEquals(type + " " + names.get(i), opts.getJSONArray("pass").length(), CameraUtils.findPassOptions(reader, (String) names.get(i)).size());
                // Each selected set must hold every numb and symb entry of its class. A smaller
                // set would mean a key was dropped.
                assertEquals(type + " " + names.get(i), opts.getJSONArray("numb").length() + opts.getJSONArray("symb").length(), ((Set) model.selectedItems.get(i)).size());
            }
        }
    }
}
