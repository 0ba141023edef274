package app.bindings;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding of AMain's activity layout (activity_main): the MotionLayout root and the toolbar. */
public final class ActivityMainBinding {
    public final MotionLayout motionLayout;
    public final MaterialToolbar toolbar;

    public ActivityMainBinding(MotionLayout motionLayout, MaterialToolbar toolbar, int kind, boolean merged) {
        this.motionLayout = motionLayout;
        this.toolbar = toolbar;
    }
}
