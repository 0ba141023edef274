package eu.dalvifen.floorball;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The host's sound pool: each load reports itself done on the main thread, as a device's pool does once it
 * has decoded the sound (Robolectric's own pool never reports). Used by Start and the tests.
 */
@Implements(SoundPool.class)
public class LoadingSoundPool extends ShadowSoundPool {

    @Implementation
    @Override
    protected int load(String path, int priority) {
        int id = super.load(path, priority);
        new Handler(Looper.getMainLooper()).post(() -> notifyPathLoaded(path, true));
        return id;
    }

    @Implementation
    @Override
    protected int load(Context context, int resId, int priority) {
        int id = super.load(context, resId, priority);
        new Handler(Looper.getMainLooper()).post(() -> notifyResourceLoaded(resId, true));
        return id;
    }
}
