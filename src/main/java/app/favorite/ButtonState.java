package app.favorite;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The state of one control (enabled, visibility, selected; null = leave as is), published
 * through its LiveData: observers receive this object each time it is pushed.
 */
public final class ButtonState {
    public final MutableLiveData live;
    public Boolean enabled;
    public Integer visibility;
    public Boolean selected;

    public ButtonState(MutableLiveData live) {
        this.live = live;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public final void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Pushes this state to the observers: at once on the main thread, else posted to it. */
    public final void notifyChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setValue(this);
        } else {
            live.postValue(this);
        }
    }

    public final void update() {
        notifyChanged();
    }

    public final void refresh() {
        notifyChanged();
    }
}
