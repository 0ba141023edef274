/*
 * Runs one small job chosen by kind against its target.
 */
package tasks;

import app.files.FileHelpers;

import androidx.lifecycle.LifecycleOwnerKt;

import app.favorite.CameraProviderCoroutineKt;

import eu.dalvifen.floorball.VCTrackPuzzle;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Small jobs posted by the screens, by kind: 8 starts the puzzle screen's camera (the
 * camera-provider coroutine, in its view's lifecycle scope), 9 deletes a file.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, VCTrackPuzzle puzzle) {
        this.kind = kind;
        this.target = puzzle;
    }

    public ActionRunnable(int kind, File file) {
        this.kind = kind;
        this.target = file;
    }

    @Override
    public void run() {
        // Only kind 8 reads target as the puzzle screen. Every other kind falls to the default
        // branch and treats target as a File.
        switch (kind) {
            case 8:
                VCTrackPuzzle puzzle = (VCTrackPuzzle) target;
                // The coroutine runs in the view's lifecycle scope, so it is cancelled when that
                // view is destroyed. getViewLifecycleOwner throws if the fragment has no view at
                // that moment.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(puzzle.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> CameraProviderCoroutineKt.selectCameraFor(puzzle, continuation));
                return;
            default:
                // Removes the file, or the folder with everything inside it.
                FileHelpers.deleteRecursively((File) target);
        }
    }
}
