package app.camera;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding of AMain's activity layout (0x7f0d0000): the MotionLayout root and the toolbar. */
public final class Camera2Helper {
    public final MotionLayout motionLayout;
    public final MaterialToolbar toolbar;

    public Camera2Helper(MotionLayout motionLayout, MaterialToolbar toolbar, int kind, boolean merged) {
        this.motionLayout = motionLayout;
        this.toolbar = toolbar;
    }
}
