package eu.dalvifen.floorball;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A sound pool of a screen: loads symbols' sounds (SoundBank.soundFiles) and plays them by their pool id. */
public final class SoundPlayer implements SoundPool.OnLoadCompleteListener {
    public final SoundPool pool;
    /** The pool id of each loaded symbol code. */
    public final Map<String, Integer> codeToId = new HashMap<>();
    /** The stream of the last play, 0 for none. */
    public int streamId;
    public boolean released;
    private final Map<Integer, String> loading = new HashMap<>();
    private Runnable onLoaded;

    public SoundPlayer(int maxStreams) {
        pool = new SoundPool.Builder().setMaxStreams(maxStreams)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        pool.setOnLoadCompleteListener(this);
    }

    /** Loads the codes' sounds (a code without one is left out), then runs onLoaded on the calling thread's looper. */
    public void load(Context context, SoundBank bank, Set<String> codes, Runnable onLoaded) {
        this.onLoaded = onLoaded;
        for (String code : codes) {
            Integer sound = bank.soundFiles.get(code);
            if (sound == null) {
                Logger.log("SoundPlayer load error " + code);
                continue;
            }
            loading.put(pool.load(context, sound, 1), code);
        }
        notifyIfDone();
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        String code = loading.remove(soundId);
        if (code != null && status == 0) {
            codeToId.put(code, soundId);
        }
        notifyIfDone();
    }

    private void notifyIfDone() {
        Runnable done = onLoaded;
        if (done != null && loading.isEmpty() && !released) {
            onLoaded = null;
            done.run();
        }
    }

    public void release() {
        released = true;
        pool.release();
    }
}
