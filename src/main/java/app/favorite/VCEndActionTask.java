/*
 * Runs one of three end-screen jobs on VCEnd, picked by the action given at construction: a short
 * video notice toast, deleting the exported recording, or saving it to shared storage. Saving
 * copies the export task's file into the MediaStore video collection on API 28 and above, or
 * through VideoRecorder.saveToExternal below that. It then records the outcome in exportViewModel
 * and either enables sharing or posts an error notice. The saving flag is raised at the start and
 * lowered once the copy attempt ends.
 */
package app.favorite;

import app.files.FileHelpers;

import eu.dalvifen.floorball.R;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import compat.FileCopier;
import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.VCEnd;
import logging.AppLogger;
import tasks.ErrorNoticeTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class VCEndActionTask implements Runnable {
    public final int action;
    public final VCEnd target;

    public VCEndActionTask(VCEnd target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() { VCEnd screen = target; switch (action) {
    case 0: {
        final Context context = screen.l();
        if (context != null) {
            final Toast toast = Toast.makeText(context, R.string.video_notice, Toast.LENGTH_SHORT);
            // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 + 1), which places the toast at
            // the top centre.
            toast.setGravity(49, 0, 0);
            toast.show();
        }
    } break;
    case 1:
        // Deletes the exported recording; VCEndObserver queues this on a background executor
        // before navigating away.
        FileHelpers.deleteRecursively(screen.exportViewModel.task.file);
    break;

    default:
        AppLogger.log("VCEnd clickSave");
        screen.exportViewModel.saving = true;
        final LocalFile result = screen.exportViewModel.task;
        // A missing task, or a file no longer on disk, goes straight to the error branch at the
        // end.
        if (result != null && result.file.exists()) {
            final File source = screen.exportViewModel.task.file;
            Uri previewUri = null;
            var apiLevel = android.os.Build.VERSION.SDK_INT;
            if (apiLevel >= 28) {
                // Copy the recording into the shared video collection
                final Context appContext = screen.l().getApplicationContext();
                if (appContext == null) {
                    return;
                }
                final var contentResolver = appContext.getContentResolver();
                // API 29 and above write to the primary external volume; API 28 uses the older
                // external content URI.
                Uri collection = (apiLevel >= 29) ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                final String displayName = VideoRecorder.buildFileName(source);
                final String relativePath = new File(Environment.DIRECTORY_MOVIES, "HR").toString();
                final var cv = new ContentValues();
                cv.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                // On API 29 and above the file is placed under Movies/HR. RELATIVE_PATH is
                // unavailable on API 28, where only the display name is set.
                if (apiLevel >= 29) {
                    cv.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                }

                // A null insert leaves previewUri null, which is reported below as a failed save.
                final Uri inserted = contentResolver.insert(collection, cv);
                if (inserted != null) {
                    try {
                        try (OutputStream out = contentResolver.openOutputStream(inserted, "w")) {
                            if (out == null)
                                throw new IOException("Provider crashed");
                            // From API 26, FileCopier copies from the source path. Older devices
                            // copy in 1024-byte chunks until read returns -1.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                FileCopier.copy(source.toPath(), out);
                            } else {
                                try (FileInputStream s = new FileInputStream(source)) {
                                    final byte[] buffer = new byte[1024];
                                    int read;
                                    while ((read = s.read(buffer)) != -1) {
                                        out.write(buffer, 0, read);
                                    }
                                    out.flush();
                                }
                            }
                        }
                        // previewUri is set only after the stream has closed without error.
                        previewUri = inserted;
                    } catch (Exception e) {
                        AppLogger.log("Preview save28 error " + e.getMessage());
                        e.printStackTrace();
                        contentResolver.delete(inserted, null, null); // discard the incomplete entry
                    }
                }
            } else {
                try {
                    // Below API 28, the file Uri of the external copy becomes the preview, and any
                    // exception leaves previewUri null.
                    File bestEffort = VideoRecorder.saveToExternal(source);
                    previewUri = Uri.fromFile(bestEffort);
                } catch (Exception ex) {
                    AppLogger.log("VCEnd clickSave error " + ex.getMessage());
                }
            }
            screen.exportViewModel.saving = false;

            // A successful save marks the export uploaded, stores its Uri and turns
            // primaryMediator on. VCEndObserver turns primaryMediator off while the export is
            // unsaved.
            if (previewUri == null) {
                screen.exportViewModel.hasUploaded = false;
            } else {
                AppLogger.log("VCEnd clickSave " + previewUri);

                screen.playerViewModel.primaryMediator.selected = Boolean.TRUE;
                screen.playerViewModel.primaryMediator.notifyChanged();

                screen.exportViewModel.hasUploaded = true;
                screen.exportViewModel.fileUri = previewUri;
            }

            if (previewUri == null) {
                final androidx.lifecycle.Lifecycle lifecycle = screen.getLifecycle();
                final Context context = screen.l();
                final var handler = new Handler(Looper.getMainLooper());
                // The error notice is posted to the main looper together with the screen's
                // lifecycle.
                handler.post(new ErrorNoticeTask(context, lifecycle));
            } else {
                screen.showSavedSnackbar();
            }
        } else {
            screen.exportViewModel.saving = false;
            new Handler(Looper.getMainLooper()).post(new ErrorNoticeTask(screen.l(), screen.getLifecycle()));
        }

    break; }
}

}
