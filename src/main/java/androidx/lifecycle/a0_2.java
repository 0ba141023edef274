package androidx.lifecycle;

/** ViewModel under its shrunk name: c() is onCleared. */
public abstract class a0_2 extends ViewModel {
    @Override
    protected void onCleared() {
        c();
    }

    public void c() {
    }
}
