package app.menu;

import androidx.lifecycle.LifecycleOwner;

/** A screen's view lifecycle owner under the name the camera code uses. */
public class ViewLifecycleOwner extends Y0.a0_2 {
    public ViewLifecycleOwner(LifecycleOwner owner) {
        super(owner);
    }
}
