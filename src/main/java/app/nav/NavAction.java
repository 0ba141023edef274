package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** A navigation action with its arguments (NavDirections); toBundle gives the arguments. */
public interface NavAction extends NavDirections {
    Bundle toBundle();

    @Override
    default Bundle getArguments() {
        return toBundle();
    }
}
