package app.monitoring;

import app.components.ServiceComponent;
import app.services.ServiceRegistry;

/** The app's monitoring service: its registry, the component it reports through, and whether it collects. */
public final class MonitoringService {
    public final ServiceRegistry registry;
    public ServiceComponent component;
    public final Settings settings = new Settings();

    public MonitoringService(ServiceRegistry registry) {
        this.registry = registry;
    }

    /** Collection settings; off until the app sets them from the registry. */
    public static final class Settings {
        public boolean enabled;
    }
}
