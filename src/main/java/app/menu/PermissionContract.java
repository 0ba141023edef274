/*
 * Forwards each ActivityResultContract method to a RequestMultiplePermissions instance. The input
 * is an array of permission names, and the output maps each name to whether it was granted.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

/** The activity-result contract of a permission request: asks for several runtime permissions at once. */
public final class PermissionContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    public final int kind;
    private final ActivityResultContracts.RequestMultiplePermissions contract =
            new ActivityResultContracts.RequestMultiplePermissions();

    public PermissionContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String[] permissions) {
        return contract.createIntent(context, permissions);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] permissions) {
        // Returns a result without launching any dialog when every requested permission is already
        // granted, otherwise null.
        return contract.getSynchronousResult(context, permissions);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled request or missing data gives an empty map.
        return contract.parseResult(resultCode, intent);
    }
}
