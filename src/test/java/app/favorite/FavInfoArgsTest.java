/*
 * Uses Robolectric's real Bundle to check that FavInfoArgs.fromBundle returns both values
 * unchanged and throws IllegalArgumentException when either key is missing.
 */
package app.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The arguments that open a favourite's details need both "fav" and "isNew". */
@RunWith(RobolectricTestRunner.class)
public class FavInfoArgsTest {

    @Test
    public void readsBothArguments() {
        Bundle bundle = new Bundle();
        // The favourite is passed as raw JSON text and must come back as the same string, not as a
        // parsed object.
        bundle.putString("fav", "{\"id\":3}");
        bundle.putBoolean("isNew", true);

        FavInfoArgs args = FavInfoArgs.fromBundle(bundle);

        assertEquals("{\"id\":3}", args.getFav());
        assertTrue(args.getIsNew());
    }

    @Test
    public void eachMissingArgumentIsRefused() {
        // Each bundle leaves out exactly one key, so each assertThrows shows that this key alone
        // is required.
        Bundle noFav = new Bundle();
        noFav.putBoolean("isNew", false);
        assertThrows(IllegalArgumentException.class, () -> FavInfoArgs.fromBundle(noFav));

        Bundle noIsNew = new Bundle();
        noIsNew.putString("fav", "x");
        assertThrows(IllegalArgumentException.class, () -> FavInfoArgs.fromBundle(noIsNew));
    }
}
