/*
 * Application class that, on startup, creates the executor pool and the add_symbol file store,
 * initializes the service registry, and copies the registry's enabled flag into the monitoring
 * service's settings. getDatabase2 and getRepository lazily build process-wide singletons using
 * double-checked locking on their class objects. The repository takes both the database and
 * addSymbolStore, so it should be requested only after onCreate has set the store. The class also
 * supplies CameraX's configuration.
 */
package eu.dalvifen.floorball;

import app.runtime.Intrinsics;

import app.monitoring.MonitoringService;

import android.app.Application;

import app.executors.ExecutorPool;

import app.components.ServiceComponent;

import app.services.ServiceRegistry;

import app.sound.SoundFileHolder;

import app.favorite.SymbolRepository;

import java.io.File;

public final class Ap extends Application implements androidx.camera.core.CameraXConfig.Provider {
    public ExecutorPool executors;

    public SoundFileHolder addSymbolStore;

    /**
     * The first caller builds the database from the application context, and later calls return
     * the same static instance.
     */
    public final MoreDatabase getDatabase2() {
        if (MoreDatabase.INSTANCE == null) {
            synchronized (MoreDatabase.class) {
                if (MoreDatabase.INSTANCE == null) {
                    MoreDatabase.INSTANCE = MoreDatabase.buildDatabase(getApplicationContext());
                }
            }
        }

        MoreDatabase db = MoreDatabase.INSTANCE;
        Intrinsics.checkNotNullExpressionValue("getDatabase(...)", db);
        return db;
    }

    /**
     * Called before onCreate has assigned executors, this reports an uninitialized-property access
     * instead of returning null.
     */
    public final ExecutorPool getExecutors() {
        ExecutorPool ep = executors;
        if (ep == null) {
            Intrinsics.throwUninitializedPropertyAccessException("executors");
            throw null;
        } else
            return ep;
    }

    /**
     * The own-symbol repository, shared by all screens: created once, on first use, from the
     * database and the add_symbol store.
     */
    public final SymbolRepository getRepository() {
        if (SymbolRepository.instance == null) {
            synchronized (SymbolRepository.class) {
                if (SymbolRepository.instance == null) {
                    SymbolRepository.instance = new SymbolRepository(getDatabase2(), addSymbolStore);
                }
            }
        }
        return SymbolRepository.instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The pool must exist before the store is built, because the store's constructor reads
        // getExecutors().backgroundExecutor.
        executors = new ExecutorPool(26);
        addSymbolStore = new SoundFileHolder(
                new File(getFilesDir(), "add_symbol"),
                getExecutors().backgroundExecutor
        );
        // The registry has to be initialized before getInstance and get are called on it.
        ServiceRegistry.initialize(this);
        MonitoringService fc = (MonitoringService) ServiceRegistry.getInstance().get(MonitoringService.class);
        Intrinsics.checkNotNullExpressionValue("getInstance()", fc);
        // The enabled flag and the ServiceComponent both come from the monitoring service's own
        // registry and are stored on it.
        boolean enabled = fc.registry.isEnabled();
        fc.component = (ServiceComponent) fc.registry.get(ServiceComponent.class);
        fc.settings.enabled = enabled;
    }


    /** CameraX's default (Camera2) configuration. */
    @Override
    public androidx.camera.core.CameraXConfig getCameraXConfig() {
        return androidx.camera.camera2.Camera2Config.defaultConfig();
    }
}
