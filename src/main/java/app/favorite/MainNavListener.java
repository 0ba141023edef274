package app.favorite;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import eu.dalvifen.floorball.AMain;
import eu.dalvifen.floorball.R;

/**
 * AMain's own destination listener: the toolbar, where the screens' menus show, is shown on every
 * screen but the drill, which runs with the whole screen.
 */
public final class MainNavListener implements NavController.OnDestinationChangedListener {
    public final AMain activity;

    public MainNavListener(AMain activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (destination.getId() == R.id.vcPlay) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }
}
