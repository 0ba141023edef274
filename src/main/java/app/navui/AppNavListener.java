/*
 * Keeps the action bar in step with navigation. On each destination change it sets the
 * destination's label as the title, shows the up arrow only below the top level, and points the
 * toolbar's navigation button at navigateUp.
 */
package app.navui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.favorite.TopLevelConfig;

import eu.dalvifen.floorball.AMain;

/** NavigationUI's action bar listener: the destination's label as title, the up arrow (navigating up) below the top level. */
public final class AppNavListener implements NavController.OnDestinationChangedListener {
    public final AMain activity;
    public final TopLevelConfig config;

    public AppNavListener(AMain activity, TopLevelConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Without a support action bar nothing is updated, not even the toolbar click listener.
        if (actionBar == null) {
            return;
        }
        CharSequence label = destination.getLabel();
        // A destination without a label keeps the previous title.
        if (label != null) {
            actionBar.setTitle(label);
        }
        actionBar.setDisplayHomeAsUpEnabled(!config.topLevelDestinations.contains(destination.getId()));
        activity.binding.toolbar.setNavigationOnClickListener(view -> controller.navigateUp());
    }
}
