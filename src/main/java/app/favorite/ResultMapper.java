/*
 * Function1 used as a mapping step: modes 0 and 1 hand a loaded list to an ActionTask on the
 * target's executor and return the target's results LiveData at once, which the task fills later,
 * while any other mode takes a Boolean, applies it to the record model's button state and posts
 * that state.
 */
package app.favorite;

import app.sound.SoundFileHolder;
import app.camera.task.ActionTask;

import java.util.List;
import java.util.concurrent.Executor;

public final class ResultMapper implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final Object target;

    public ResultMapper(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                List items = (List) obj;
                StoredFavoritesViewModel favoriteViewModel = (StoredFavoritesViewModel) this.target;
                favoriteViewModel.getClass();
                // Code 20 selects the task's work; the return happens before the task runs, so
                // observers of results may see the old value until it finishes.
                favoriteViewModel.executor.execute(new ActionTask(favoriteViewModel, 20, items));
                return favoriteViewModel.results;
            }
            case 1: {
                List items = (List) obj;
                SoundFileHolder soundFileHolder = (SoundFileHolder) this.target;
                // Same pattern for the sound holder, with task code 21.
                soundFileHolder.getClass();
                ((Executor) soundFileHolder.executor).execute(new ActionTask(soundFileHolder, 21, items));
                return (androidx.lifecycle.MutableLiveData) soundFileHolder.results;
            }
            default: {
                Boolean visible = (Boolean) obj;
                RecordViewModel recordViewModel = (RecordViewModel) this.target;
                recordViewModel.getClass();
                // Unboxing a null Boolean throws NullPointerException here, before any state is
                // changed.
                visible.booleanValue();
                ButtonState buttonState = recordViewModel.elapsedControl;
                buttonState.enabled = visible;
                buttonState.refresh();
                androidx.lifecycle.MutableLiveData elapsedLive = recordViewModel.elapsedLive;
                // postValue can be called from any thread; the value reaches observers later on
                // the main thread.
                elapsedLive.postValue(buttonState);
                return elapsedLive;
            }
        }
    }
}
