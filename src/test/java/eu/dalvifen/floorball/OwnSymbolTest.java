/*
 * Robolectric tests of the own-symbol flows reached from AMain: recording a sound on VCSymAdd,
 * adding a picture, saving the symbol into VCSym's list, playing back or discarding the clip, and
 * deleting a stored symbol. Before and after each test, reset() clears the MoreDatabase and
 * SymbolRepository singletons and the cached view-model factory, so every test builds them again
 * from its own application. open() starts AMain when it is not already running and navigates to
 * the symbol screen, and current() returns whichever fragment the nav host is showing. Recording
 * and saving finish asynchronously, so until() polls in real time while idling the main looper.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.Card;
import app.favorite.Event;
import app.favorite.FileResult;
import app.favorite.RecordViewModel;
import app.favorite.SymbolRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Own symbols: record one with a picture (VCSymAdd), save it into the list, delete it again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = LoadingSoundPool.class)
public class OwnSymbolTest {
    /**
     * Built by open() or a test and reused across calls within one test; each test gets a new
     * instance of this class, so it starts null.
     */
    AMain main;

    @Before @After
    public void reset() {
        // Cleared both before and after each test, so a singleton tied to one test's application
        // is never carried into the next.
        MoreDatabase.INSTANCE = null;
        SymbolRepository.instance = null;
        // The view-model factory keeps the first application it was given; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
    }

    /** The symbol screen, from the main screen (started unless it is); with add, the new-symbol screen opened from it. */
    Fragment open(boolean add) {
        if (main == null) {
            main = Robolectric.buildActivity(AMain.class).setup().get();
        }
        // button1 opens the symbol screen.
        main.findViewById(R.id.button1).performClick();
        shadowMainLooper().idle();
        if (add) {
            // The add-symbol menu item navigates on to VCSymAdd.
            shadowOf(main).clickMenuItem(R.id.action_add_symbol);
            shadowMainLooper().idle();
        }
        return current();
    }

    Fragment current() {
        // The fragment currently displayed by the nav host is the child fragment manager's primary
        // navigation fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    void until(BooleanSupplier done) throws Exception {
        // Up to 250 passes of 20 ms, about 5 s of real time, idling the looper on each pass; the
        // assertion afterwards fails the test if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowMainLooper().idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A row of the list of built-in and own symbols, scrolled into view. */
    View row(int position) {
        RecyclerView list = main.findViewById(R.id.secondaryRecycler);
        list.scrollToPosition(position);
        shadowMainLooper().idle();
        // Returns the row's item view, which long-press and tap tests click directly.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps record: the 4.5 s countdown, then 1.5 s of recording (the microphone stand-in writes a tone). */
    File record(RecordViewModel model) throws Exception {
        main.findViewById(R.id.sym_add_record).performClick();
        // 4600 ms covers the 4.5 s countdown.
        shadowMainLooper().idleFor(Duration.ofMillis(4600));
        // amplitudeTimer being set shows the recording has begun; 1600 ms then covers its 1.5 s.
        until(() -> model.amplitudeTimer != null);
        shadowMainLooper().idleFor(Duration.ofMillis(1600));
        // The recording file is published through model.file once it is written.
        until(() -> model.file.getValue() != null);
        return (File) model.file.getValue();
    }

    @Test
    public void aRecordedSymbolWithAPictureIsSavedIntoTheList() throws Exception {
        VCSymAdd add = (VCSymAdd) open(true);
        // The microphone permission is granted on the application, so the record tap does not stop
        // at a permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record(add.recordViewModel);
        MenuItem save = shadowOf(main).getOptionsMenu().findItem(R.id.action_save_symbol);
        // With only a recording and no picture yet, save stays disabled.
        assertFalse(save.isEnabled());

        File png = new File(main.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 × 30 PNG written to the cache directory serves as the picked image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.findViewById(R.id.sym_add_pick).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the GET_CONTENT request with the file's URI, as a picker would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Save turns on once both the audio and the picture are present.
        until(save::isEnabled);
        shadowOf(main).clickMenuItem(R.id.action_save_symbol);

        // The list grows from 74 to 75 entries, so the new symbol sits at index 74, the last
        // position.
        until(() -> current() instanceof VCSym && ((VCSym) current()).secondaryAdapter.items.size() == 75);
        VCSym sym = (VCSym) current();
        File audio = (File) ((Card) sym.secondaryAdapter.items.get(74)).data.file;
        assertTrue(audio.length() > 0);
        // Both the audio file and the thumbnail file are written with content.
        assertTrue(((File) ((Card) sym.secondaryAdapter.items.get(74)).data.thumbFile).length() > 0);
        // A long press on the new symbol plays its recording.
        row(74).performLongClick();
        until(() -> shadowOf(sym.soundPlayer.soundPool).wasPathPlayed(audio.getPath()));
    }

    @Test
    public void theClipIsPlayedBackAndDiscarded() throws Exception {
        VCSymAdd add = (VCSymAdd) open(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File clip = record(add.recordViewModel);
        main.findViewById(R.id.sym_add_play).performClick();
        // Play loads the recorded file into the player and starts playback.
        assertEquals(Uri.fromFile(clip), add.player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(add.player.getPlayWhenReady());

        main.findViewById(R.id.sym_add_reset).performClick();
        // Reset deletes the clip asynchronously, then drops the player and the file and turns
        // record back on.
        until(() -> !clip.exists());
        assertNull(add.player);
        assertNull(add.recordViewModel.file.getValue());
        assertTrue(main.findViewById(R.id.sym_add_record).isEnabled());
    }

    @Test
    public void theMicrophoneIsAskedForBeforeAnyRecording() throws Exception {
        VCSymAdd add = (VCSymAdd) open(true);
        main.findViewById(R.id.sym_add_record).performClick();
        // Without the permission, record starts no timer and only requests RECORD_AUDIO.
        assertNull(add.recordViewModel.timer);
        var ask = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, ask.requestedPermissions);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A result of 0 equals PERMISSION_GRANTED; the permission is granted on the application
        // first, so the result matches the system state.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        shadowMainLooper().idle();
        TextView notice = main.findViewById(com.google.android.material.R.id.snackbar_text);
        // After the grant, a snackbar tells the user that recording can start.
        assertEquals("Ready to record", notice.getText().toString());
    }

    @Test
    public void deletingAnOwnSymbolRemovesItFromGameStoreAndFavourites() throws Exception {
        main = Robolectric.buildActivity(AMain.class).setup().get();
        var db = ((Ap) main.getApplication()).getDatabase2().getOpenHelper().getWritableDatabase();
        // Own symbols keep their files in files/add_symbol; the test creates both files so it can
        // check that deletion removes them.
        File dir = new File(main.getFilesDir(), "add_symbol");
        dir.mkdirs();
        File audio = new File(dir, "a.m4a"), image = new File(dir, "a.jpg");
        assertTrue(audio.createNewFile() && image.createNewFile());
        // An own symbol with id own1, plus a favourite whose one shift uses own1 and the built-in
        // icon01.
        db.execSQL("INSERT INTO UserSymbol (id, audio, image) VALUES ('own1', 'a.m4a', 'a.jpg')");
        db.execSQL("INSERT INTO FavEntity (json) VALUES (?)", new Object[]{"{\"type\":\"CFGGameSymbols\",\"title\":\"Own\","
                + "\"shifts\":[{\"delay\":\"CFGInte2\",\"interval\":\"CFGTime30s\",\"items\":[\"own1\",\"icon01\"]}]}"});
        VCSym sym = (VCSym) open(false);
        // 74 built-in symbols plus own1 make 75 entries, and own1 is the last.
        until(() -> sym.secondaryAdapter.items.size() == 75);
        // Selecting the own symbol makes the delete item visible.
        row(74).performClick();
        shadowMainLooper().idle();
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_delete_symbol).isVisible());

        shadowOf(main).clickMenuItem(R.id.action_delete_symbol);
        // The list drops the symbol at once, and the current selection no longer holds it.
        assertEquals(74, sym.secondaryAdapter.items.size());
        assertEquals(Set.of(), sym.currentConfig().items);
        // The files, the UserSymbol row and every favourite mentioning own1 are removed
        // asynchronously, so the test polls for all of them.
        until(() -> !audio.exists() && !image.exists() && count(db, "SELECT count(*) FROM UserSymbol") == 0
                && count(db, "SELECT count(*) FROM FavEntity WHERE json LIKE '%own1%'") == 0);
        // The favourite is kept, with icon01 still in it: only the reference to the deleted symbol
        // goes.
        assertEquals(1, count(db, "SELECT count(*) FROM FavEntity WHERE json LIKE '%icon01%'"));
    }

    static int count(androidx.sqlite.db.SupportSQLiteDatabase db, String sql) {
        // Reads the first column of the first row, which suits the single-value count queries used
        // here.
        try (var cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** A save pairs the audio and the picture of the same save: a picture left from an earlier one is not used. */
    @Test
    public void aSymbolIsStoredFromTheAudioAndPictureOfOneSave() throws Exception {
        // Opening the symbol screen is only needed to start the app and its repository.
        open(false);
        SymbolRepository repository = ((Ap) main.getApplication()).getRepository();
        List<FileResult> events = new ArrayList<>();
        ((MutableLiveData<Event>) repository.saveStatus).observeForever(event -> events.add((FileResult) event.consume()));
        var db = ((Ap) main.getApplication()).getDatabase2().getOpenHelper().getWritableDatabase();

        ((MutableLiveData) repository.imageResult).setValue(new FileResult(1, 1, "old.jpg"));
        ((MutableLiveData) repository.audioResult).setValue(new FileResult(2, 1, "new.m4a"));
        // The picture from code 1 and the audio from code 2 do not match, so no save event is
        // emitted and nothing is stored.
        shadowMainLooper().idle();
        assertEquals(List.of(), events);
        ((MutableLiveData) repository.imageResult).setValue(new FileResult(2, 1, "new.jpg"));
        // A picture with code 2 completes the pair with the code-2 audio, which emits one event
        // and stores new.jpg.
        until(() -> events.size() == 1 && count(db, "SELECT count(*) FROM UserSymbol WHERE image = 'new.jpg'") == 1);
        assertEquals(2, events.get(0).code);
        // The older picture from code 1 is never stored.
        assertEquals(0, count(db, "SELECT count(*) FROM UserSymbol WHERE image = 'old.jpg'"));
    }
}
