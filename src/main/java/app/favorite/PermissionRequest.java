/*
 * Wraps an AndroidX permission request for a fragment. The first constructor registers a
 * PermissionLauncher for the given permissions and callback, and requestPermissions launches it.
 * hasPermissions and shouldShowRationale check the grant and rationale state of each permission.
 * The second constructor reuses the same four Object fields to hold a database and its FavEntity
 * statement adapters, and copies them into inherited fields. Because the fields are typed Object,
 * each method casts them to the type its constructor stored.
 */
package app.favorite;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import android.app.Activity;
import app.menu.ActivityHolder;
import app.menu.ScreenFragment;
import app.menu.PermissionContract;
import app.menu.PermissionLauncher;
import app.rationale.RationaleApi23;
import app.rationale.RationaleApi31;
import app.rationale.RationaleApi32;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import app.room.AppDatabase;
import eu.dalvifen.floorball.R;

public final class PermissionRequest extends PermissionChecker {

    public static final String[] WRITE_STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA
    };
    public static final String[] AUDIO_PERMISSIONS = new String[] {
            Manifest.permission.RECORD_AUDIO,
    };

    public final Object launcher;
    public final Object activity;
    public final Object context;
    public final Object permissions;

    public PermissionRequest(
            final ScreenFragment activity,
            final Context context,
            final String[] permissions,
            final ActivityResultCallback callback) {

        this.activity = activity;
        this.context = context;
        this.permissions = permissions;
        IdCounter.counter.incrementAndGet();
        // registerForActivityResult must be called before the fragment is started, so this object
        // has to be built during fragment setup; every construction also increments
        // IdCounter.counter.
        this.launcher = new PermissionLauncher(activity.registerForActivityResult(new PermissionContract(1), callback));
    }

    public void requestPermissions() {

        final String[] permissions = (String[]) this.permissions;
        ((PermissionLauncher) this.launcher).launch(permissions);
        // The request is launched first; when any permission still needs a rationale, a long toast
        // is also shown.
        if (shouldShowRationale()) {
            final Context context = (Context) this.context;
            Toast.makeText(context, context.getResources().getString(R.string.permission_needed_label_modify), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false at the first permission not granted; an empty permission array gives true.
     */
    public boolean hasPermissions() {

        boolean ok = false;
        final Context c = (Context) this.context;
        for (final String bp : (String[]) this.permissions) {
            if (ContextCompat.checkSelfPermission(c, bp) != PackageManager.PERMISSION_GRANTED) {
                return ok;
            }
        }
        ok = true;

        return ok;
    }

    /**
     * True as soon as one permission needs a rationale, otherwise false. A null ActivityHolder
     * skips the permission, and below API 23 the answer is always false.
     */
    public boolean shouldShowRationale() {

        boolean res = false;
        for (final String bp : (String[]) this.permissions) {
            final ActivityHolder holder = ActivityHolder.of((ScreenFragment) this.activity);
            if (null != holder) {
                final int osv = Build.VERSION.SDK_INT;

                // POST_NOTIFICATIONS is only checked from API 33 on.
                if (osv < 33 && (TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, bp))) {
                    continue;

                } else {
                    final Activity ha = holder.activity;
                    // API 32 and later, API 31, and API 23 to 30 each use their own rationale
                    // helper.
                    res = osv >= 32 ? RationaleApi32.shouldShowRationale(ha, bp)
                            : osv == 31 ? RationaleApi31.shouldShowRationale(ha, bp)
                            : osv >= 23 ? RationaleApi23.shouldShowRationale(ha, bp)
                            : false;
                    if (res) {
                        break;
                    }
                }
            }
        }

        return res;
    }

    // Holds the database and its FavEntity statement adapters.
    public PermissionRequest(final AppDatabase database) {
        // Here activity holds the database, context the insert adapter, permissions the delete
        // adapter and launcher the update adapter (tableIndex 1).
        this.activity = database;
        this.context = new FavSymbolInsertAdapter(database, 0);
        this.permissions = new FavSymbolDeleteAdapter(database, 0);
        this.launcher = new FavSymbolDeleteAdapter(database, 1);
        this.database = database;
        this.insertAdapter = this.context;
        this.deleteAdapter = this.permissions;
        this.updateAdapter = this.launcher;
    }
}
