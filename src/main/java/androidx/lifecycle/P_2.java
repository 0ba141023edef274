package androidx.lifecycle;

/** SavedStateHandle's saving live data under its short name: each value set is also written to handle m under key l. */
public class P_2 extends MutableLiveData {
    public String l;
    public Q_2 m;

    public P_2() {
    }

    public P_2(Object value) {
        super(value);
    }

    @Override
    public void setValue(Object value) {
        if (m != null) {
            m.a.put(l, value);
            m.savedStateHandle.set(l, value);
        }
        super.setValue(value);
    }
}
