/*
 * A navigation action that carries only its id.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** Navigation's ActionOnlyNavDirections: an action with no arguments. */
public final class ActionDirections implements NavDirections {
    private final int actionId;

    public ActionDirections(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        // Returns a new empty Bundle on each call, so the destination receives no arguments.
        return new Bundle();
    }
}
