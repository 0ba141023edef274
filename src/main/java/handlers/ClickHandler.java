/*
 * Sends a click on VCFavInfo's action button straight to the screen's upload method, whatever view
 * was clicked.
 */
package handlers;

import android.view.View;

import eu.dalvifen.floorball.VCFavInfo;

/** VCFavInfo's action button (kind 4): shares the favourite online. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final VCFavInfo screen;

    public ClickHandler(int kind, VCFavInfo screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.upload();
    }
}
