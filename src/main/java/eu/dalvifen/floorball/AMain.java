/*
 * Hosts the app's navigation. onCreate inflates the main layout, checks that each required child
 * view exists, installs the toolbar and NavController listeners, routes any "floorball" deep link,
 * and only then obtains the LoadingViewModel and observes its loading state. loadDeepLink turns
 * the intent's host into a serialized favourite and fires a PendingIntent to the vcFavInfo
 * destination carrying it; onNewIntent repeats this for later intents. loadingViewModel is
 * assigned only at the end of a successful onCreate, which onActivityResult relies on, and
 * onDestroy drops the binding.
 */
package eu.dalvifen.floorball;

import androidx.navigation.NavDeepLinkBuilder;

import kotlin.reflect.KClass;
import app.runtime.Intrinsics;
import kotlin.jvm.internal.Reflection;

import logging.AppLogger;

import app.callbacks.ResultCallback;

import config.GameConfigSerializer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.appbar.MaterialToolbar;

import app.host.HostActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.favorite.LoadingViewModel;
import app.favorite.SafeViewModelProvider;
import app.favorite.MainNavListener;
import app.favorite.ResultEvent;
import app.favorite.StateObserver;
import app.favorite.TopLevelConfig;

import app.bindings.ActivityMainBinding;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import app.navui.AppNavListener;

import androidx.viewbinding.ViewBindings;


public class AMain extends HostActivity {
    /**
     * Assigned near the end of onCreate and null before that, so nothing that runs earlier may use
     * it.
     */
    public LoadingViewModel loadingViewModel;

    /**
     * Set of top-level destination ids, here only the graph's start destination; the same instance
     * is given to the AppNavListener.
     */
    public TopLevelConfig topLevelConfig;

    /**
     * Created in onCreate only after every required view is found, and set back to null in
     * onDestroy.
     */
    public ActivityMainBinding binding;

    /**
     * AppCompatActivity's own constructor registers its saved state and delegate before onCreate.
     */
    public AMain() {
    }

    public final void loadDeepLink(NavController navController) {
        String action = getIntent().getAction();
        Uri deepLinkData = getIntent().getData();

        if (action == null) return;
        if (deepLinkData == null || !("floorball".equals(deepLinkData.getScheme())))
            return;

        AppLogger.i("VCMain loadDeepLink: (action, data, host) = ('%s', '%s', '%s')", action, deepLinkData, deepLinkData.getHost());
        String fav = GameConfigSerializer.serialize(VCFav.createItem(deepLinkData.getHost()), false);
        // Both keys are always put into the map, so both guarded copies below run and the bundle
        // ends up with fav as a string and isNew as true.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("fav", fav);
        arguments.put("isNew", true);
        Bundle bundle = new Bundle();
        if (arguments.containsKey("fav")) {
            bundle.putString("fav", (String) arguments.get("fav"));
        }
        if (arguments.containsKey("isNew")) {
            bundle.putBoolean("isNew", (Boolean) arguments.get("isNew"));
        }
        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
        deepLinkBuilder.setGraph(R.xml.nav_graph);
        deepLinkBuilder.setDestination(R.id.vcFavInfo);
        deepLinkBuilder.setArguments(bundle);

        // The request code is a hash over the arguments and all destinations with their arguments,
        // so links with different arguments get distinct PendingIntents.
        PendingIntent pendingIntent = deepLinkBuilder.createPendingIntent();
        // The PendingIntent is asserted non-null before send is called on it.
        Intrinsics.checkNotNull(pendingIntent);
        try {
            // A failure here, such as PendingIntent.CanceledException, is logged with its message
            // and stack trace and not rethrown, so activity creation continues.
            pendingIntent.send();
        } catch (Exception e) {
            AppLogger.e("VCMain deeplink " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request or result code, posts a fresh ResultEvent to
        // errorMessage before delegating to super. This dereferences loadingViewModel, which is
        // non-null only once onCreate has finished.
        loadingViewModel.errorMessage.setValue(new ResultEvent(new ResultCallback(12)));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, after which the required ids are checked in order: main_frame,
        // main_appbar, nav_host, toolbar, top_space, bottom_space. missingId tracks the first
        // absent one so the exception at the end names it; for example, a missing toolbar leaves
        // missingId at toolbar.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.main_frame;
        if (ViewBindings.findChildViewById(root, R.id.main_frame) != null) {
            missingId = R.id.main_appbar;
            if (ViewBindings.findChildViewById(root, R.id.main_appbar) != null) {
                missingId = R.id.nav_host;
                if (ViewBindings.findChildViewById(root, R.id.nav_host) != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        if (ViewBindings.findChildViewById(root, R.id.top_space) != null) {
                            if (ViewBindings.findChildViewById(root, R.id.bottom_space) != null) {
                                MotionLayout layout;
                                // The root is cast to MotionLayout, so the layout's root must be
                                // one; it becomes both the binding's root and the content view.
                                binding = new ActivityMainBinding(layout = (MotionLayout) root, toolbar, 1, false);
                                setContentView(layout);

                                // Install the binding's toolbar as the support action bar.
                                setSupportActionBar(binding.toolbar);

                                NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
                                if (navHostFragment == null) {
                                    // A missing nav host fragment at this point is treated as
                                    // impossible and fails with AssertionError.
                                    throw new AssertionError();
                                }
                                NavController navController = navHostFragment.getNavController();
                                NavGraph graph = navController.getGraph();
                                HashSet<Integer> set = new HashSet<>();
                                // Only the graph's start destination counts as top level, so the
                                // AppNavListener gets a one-element set.
                                set.add(NavGraph.findStartDestination(graph).getId());
                                TopLevelConfig config = topLevelConfig = new TopLevelConfig(set);
                                navController.addOnDestinationChangedListener(new AppNavListener(this, config));
                                // The action bar installed just above is hidden at once; the null
                                // check covers the case where getSupportActionBar returns nothing.
                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().hide();
                                }
                                navController.addOnDestinationChangedListener(new MainNavListener(this));
                                // Deep-link routing runs before the view model is fetched, so
                                // loadDeepLink must not touch loadingViewModel.
                                loadDeepLink(navController);

                                ViewModelStore store = getViewModelStore();
                                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                                CreationExtras extras = getDefaultViewModelCreationExtras();
                                // The provider is built from this activity's store, default
                                // factory and default extras, after the factory is checked to be
                                // non-null.
                                Intrinsics.checkNotNullParameter("factory", factory);
                                SafeViewModelProvider viewModelProvider = new SafeViewModelProvider(store, factory, extras);
                                KClass modelClass = Reflection.getOrCreateKotlinClass(LoadingViewModel.class);
                                String qualifiedName = modelClass.getQualifiedName();
                                // Local and anonymous classes have no qualified name, and the
                                // lookup key needs one.
                                if (qualifiedName == null) {
                                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                                }
                                // The key is the ViewModelProvider default-key prefix followed by
                                // the qualified class name, the same format ViewModelProvider uses
                                // for its default key.
                                loadingViewModel = (LoadingViewModel) viewModelProvider.get(modelClass,
                                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                                // Observing with this activity as the LifecycleOwner ties the
                                // observer to the activity's lifecycle.
                                loadingViewModel.loading.observe(this, new StateObserver(0, this));
                                return;
                            }
                            missingId = R.id.bottom_space;
                        } else {
                            missingId = R.id.top_space;
                        }
                    } else {
                        missingId = R.id.toolbar;
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name makes the message
        // readable.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The binding is cleared before super.onDestroy so the activity stops holding on to the
        // inflated views.
        this.binding = null;

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Deep-link handling runs again only when the nav host fragment is found; it reads the
        // new intent through getIntent().
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
        if (navHostFragment != null) loadDeepLink(navHostFragment.getNavController());
    }

}
