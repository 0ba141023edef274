/*
 * Handles the main menu screen's click actions, with kind choosing the action. Kinds 0 and 2
 * navigate to the favorite import and load screens, and kind 1 opens the info screen for a new
 * symbol-game favorite. Kind 3 opens a web page in a browser, and any other kind toggles the
 * host's list. All navigations use the same slide animations for entering, leaving and returning.
 */
package app.favorite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import config.GameConfigSerializer;
import app.menu.ScreenFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCMain;

import java.util.HashMap;

public final class MainClickListener implements View.OnClickListener {
    public final VCMain host;
    public final int kind;

    public MainClickListener(VCMain vCMain, int kind) {
        this.kind = kind;
        this.host = vCMain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                VCMain main = this.host;
                // The last four NavOptions arguments are the enter, exit, pop-enter and pop-exit
                // animations.
                NavHostFragment.findNavController(main).navigate(R.id.action_menu_main_to_fav_import, null, new NavOptions(false, false, -1, false, false, R.anim.ani_in_right, R.anim.ani_out_left, R.anim.ani_in_left, R.anim.ani_out_right));
                return;
            }
            case 1: {
                VCMain main = this.host;
                // A fresh FavInfo typed as a symbol game is serialized so the info screen receives
                // it as its "fav" string argument.
                FavInfo favInfo = new FavInfo();
                favInfo.type = GameType.CFGGameSymbols;
                String fav = GameConfigSerializer.serialize(favInfo, false);
                HashMap hashMap = new HashMap();
                if (fav == null) {
                    throw new IllegalArgumentException("Argument \"fav\" is marked as non-null but was passed a null value.");
                }
                hashMap.put("fav", fav);
                // If no NavController can be found for the host, the click is dropped without
                // navigating.
                NavController controller;
                try {
                    controller = NavHostFragment.findNavController(main);
                } catch (Exception e) {
                    return;
                }
                NavOptions options = new NavOptions(false, false, -1, false, false, R.anim.ani_in_right, R.anim.ani_out_left, R.anim.ani_in_left, R.anim.ani_out_right);
                Bundle bundle = new Bundle();
                // Only "fav" goes into the bundle; "isNew" is not passed.
                if (hashMap.containsKey("fav")) {
                    bundle.putString("fav", (String) hashMap.get("fav"));
                }
                controller.navigate(R.id.action_menu_main_to_fav_info, bundle, options);
                return;
            }
            case 2: {
                VCMain main = this.host;
                NavHostFragment.findNavController(main).navigate(R.id.action_menu_main_to_fav_load, null, new NavOptions(false, false, -1, false, false, R.anim.ani_in_right, R.anim.ani_out_left, R.anim.ani_in_left, R.anim.ani_out_right));
                return;
            }
            case 3: {
                ScreenFragment screen = this.host;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.sportsapp.example/"));
                // The browser is launched only while a host activity exists. A failed launch, for
                // example when no app can open the link, is printed and ignored.
                if (screen.getHostActivity() != null) {
                    try {
                        screen.launch(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default:
                this.host.toggleList();
                return;
        }
    }
}
