package app.components;

import com.google.firebase.FirebaseApp;

/** The Firebase component the monitoring service reports through: the app's FirebaseApp. */
public final class ServiceComponent {
    public final FirebaseApp app;

    public ServiceComponent(FirebaseApp app) {
        this.app = app;
    }
}
