/*
 * Turns the drawable Glide delivers into a bitmap, writes it as a JPEG under a random name into
 * the folder held by the repository's soundHolder, and reports the outcome on the repository's
 * imageResult LiveData as a FileResult. The bitmap is made inside the callback, while the file
 * write runs on the repository's executor. Status 1 carries the file name and status 2 an error
 * message, and each result carries saveId.
 */
package app.favorite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import app.sound.SoundFileHolder;

import eu.dalvifen.floorball.VCSymAdd;

/** Receives the scaled picture of a new own symbol, writes it to the symbol store and reports it as the image result. */
public final class SymbolSaveTarget extends CustomTarget<Drawable> {
    public final VCSymAdd screen;
    public final int saveId;
    /**
     * Read once from the screen's favInfoViewModel, so every result of this target goes to that
     * repository's LiveData.
     */
    public final SymbolRepository repository;

    public SymbolSaveTarget(VCSymAdd screen, int saveId) {
        this.screen = screen;
        this.saveId = saveId;
        this.repository = screen.favInfoViewModel.repository;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Bitmap bitmap;
        // A BitmapDrawable already holds its pixels, so it is used directly; any other drawable is
        // painted into a new ARGB_8888 bitmap.
        if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();
        } else {
            // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes
            // below 1, so such a drawable yields a 1x1 bitmap.
            bitmap = Bitmap.createBitmap(Math.max(1, resource.getIntrinsicWidth()), Math.max(1, resource.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            resource.draw(canvas);
        }
        File dir = (File) ((SoundFileHolder) repository.soundHolder).file;
        Bitmap image = bitmap;
        ((java.util.concurrent.Executor) repository.executor).execute(() -> {
            MutableLiveData result = (MutableLiveData) repository.imageResult;
            // A random UUID gives each save its own file rather than overwriting an earlier
            // picture.
            String name = UUID.randomUUID() + ".jpg";
            // Creates the folder on the first save; when it already exists the false return is
            // ignored.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // postValue is used because this runs on the executor's thread, not the main
                // thread.
                result.postValue(new FileResult(saveId, 1, name));
            } catch (Exception e) {
                // On failure the message may be null, and no file name is reported.
                result.postValue(new FileResult(saveId, 2, e.getMessage()));
            }
        });
    }

    /**
     * When Glide cannot load the picture, nothing is written and status 2 is reported with a fixed
     * message.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ((MutableLiveData) repository.imageResult).postValue(new FileResult(saveId, 2, "Error saving image"));
    }

    /**
     * This target shows nothing, so there is nothing to reset when the load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
