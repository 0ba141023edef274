package androidx.lifecycle;

import java.util.LinkedHashMap;

/**
 * SavedStateHandle under its short name, over the handle the library gives: a holds the plain
 * values, c the live data made per key, b(key) reads and c(key, value) writes (kept in the handle).
 */
public final class Q_2 {
    public final SavedStateHandle savedStateHandle;
    public final LinkedHashMap a = new LinkedHashMap();
    public final LinkedHashMap c = new LinkedHashMap();

    public Q_2(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        for (String key : savedStateHandle.keys()) {
            this.a.put(key, savedStateHandle.get(key));
        }
    }

    public Object b(String key) {
        Object liveData = this.c.get(key);
        return liveData instanceof LiveData ? ((LiveData) liveData).getValue() : this.a.get(key);
    }

    public void c(String key, Object value) {
        this.savedStateHandle.set(key, value);
        this.a.put(key, value);
        Object liveData = this.c.get(key);
        if (liveData instanceof MutableLiveData) {
            ((MutableLiveData) liveData).setValue(value);
        }
    }
}
