package app.services;

import android.content.Context;

import app.components.ServiceComponent;
import app.monitoring.MonitoringService;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/** The app's FirebaseApp, started once at app start, and the one instance of each app service on it. */
public final class ServiceRegistry {
    private static ServiceRegistry instance;
    public final FirebaseApp app;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceRegistry(FirebaseApp app) {
        this.app = app;
    }

    /** Starts FirebaseApp from the app's resources (google_app_id and the other options). */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            FirebaseApp app = FirebaseApp.getApps(context).isEmpty()
                    ? FirebaseApp.initializeApp(context) : FirebaseApp.getInstance();
            instance = new ServiceRegistry(app);
        }
    }

    public static synchronized ServiceRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ServiceRegistry is not initialized: call initialize(context) first.");
        }
        return instance;
    }

    /** Whether data collection is on by default for the app (FirebaseApp's setting). */
    public boolean isEnabled() {
        return app != null && app.isDataCollectionDefaultEnabled();
    }

    /** The one instance of a service class (MonitoringService, ServiceComponent), made on first use. */
    public synchronized Object get(Class<?> type) {
        Object service = services.get(type);
        if (service == null) {
            if (type == MonitoringService.class) {
                service = new MonitoringService(this);
            } else if (type == ServiceComponent.class) {
                service = new ServiceComponent(app);
            } else {
                return app == null ? null : app.get(type);
            }
            services.put(type, service);
        }
        return service;
    }
}
