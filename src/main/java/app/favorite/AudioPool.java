package app.favorite;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.camera.task.ActionTask;
import app.tasks.TaskRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import logging.AppLogger;

/**
 * The symbol sounds of a screen, in a SoundPool: sounds are loaded on the loader thread and played
 * by symbol key. Release it by posting a ReleaseTask to loaderHandler.
 */
public final class AudioPool implements SoundPool.OnLoadCompleteListener {
    public final SoundPool soundPool;
    public final HandlerThread loaderThread = new HandlerThread("AudioPool");
    public final Handler loaderHandler;
    /** Sound id of each load under way, to its key. */
    public final Map<Integer, String> loadingIds = new ConcurrentHashMap<>();
    /** Sound id of each loaded key. */
    public final Map<String, Integer> loadedIds = new ConcurrentHashMap<>();
    public volatile boolean released;
    /** Keys of loadSounds still loading, and what runs (on the main thread) once none is left. */
    private final Set<String> pending = new HashSet<>();
    private Runnable onLoaded;
    /** The key loadSound plays once it is loaded. */
    private volatile String playOnLoad;
    private volatile int streamId;

    public AudioPool() {
        this.soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        this.soundPool.setOnLoadCompleteListener(this);
        this.loaderThread.start();
        this.loaderHandler = new Handler(this.loaderThread.getLooper());
    }

    /** Loads the sound of every key (an own symbol's file from cards, else the bundled one), then runs onLoaded. */
    public final void loadSounds(Set keys, Map cards, Context context, Runnable onLoaded) {
        this.loaderHandler.post(() -> {
            this.pending.addAll(keys);
            this.onLoaded = onLoaded;
            new TaskRunner(this, context, keys, cards, 2).run();
            notifyIfDone();
        });
    }

    /** Plays one sound: a file (fromFile) or a symbol's bundled sound in the language at languageIndex; loads it first if needed. */
    public final void loadSound(boolean fromFile, String pathOrKey, int languageIndex, Context context) {
        this.loaderHandler.post(() -> {
            if (this.loadedIds.containsKey(pathOrKey)) {
                new ActionTask(this, 19, pathOrKey).run();
                return;
            }
            this.playOnLoad = pathOrKey;
            int soundId;
            if (fromFile) {
                soundId = this.soundPool.load(pathOrKey, 1);
            } else {
                SymbolEntry entry = SymbolEntry.entries.get(pathOrKey);
                if (entry == null) {
                    AppLogger.error("AudioPool load error " + pathOrKey);
                    return;
                }
                soundId = this.soundPool.load(context, entry.resolver.soundRes[languageIndex], 1);
            }
            this.loadingIds.put(soundId, pathOrKey);
        });
    }

    @Override
    public void onLoadComplete(SoundPool pool, int soundId, int status) {
        // Handled on the loader thread, after the task that started the load has noted its id.
        this.loaderHandler.post(() -> {
            String key = this.loadingIds.remove(soundId);
            if (key == null) {
                return;
            }
            if (status == 0) {
                this.loadedIds.put(key, soundId);
            }
            notifyLoaded(key, status != 0);
        });
    }

    /** A key's load has ended (failed: no sound); plays it if loadSound asked, runs onLoaded after the last one. */
    public final void notifyLoaded(String key, boolean failed) {
        if (failed) {
            AppLogger.error("AudioPool not loaded " + key);
        } else if (key.equals(this.playOnLoad)) {
            this.playOnLoad = null;
            playSound(key);
        }
        this.pending.remove(key);
        notifyIfDone();
    }

    private void notifyIfDone() {
        Runnable done = this.onLoaded;
        if (done != null && this.pending.isEmpty()) {
            this.onLoaded = null;
            new Handler(Looper.getMainLooper()).post(done);
        }
    }

    public final void playSound(String key) {
        Integer soundId = this.loadedIds.get(key);
        if (soundId != null && !this.released) {
            this.streamId = this.soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public final void stopSound() {
        if (this.streamId != 0 && !this.released) {
            this.soundPool.stop(this.streamId);
            this.streamId = 0;
        }
    }
}
