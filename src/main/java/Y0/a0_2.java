package Y0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** A fragment's view lifecycle owner under its shrunk name: the owner the library made, seen as a v_2. */
public class a0_2 implements androidx.lifecycle.v_2 {
    public final LifecycleOwner owner;

    public a0_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
