package app.favinfo;

import android.content.Context;
import android.widget.Toast;

import eu.dalvifen.floorball.VCFavInfo;

/** Shows a status message (a string resource) of VCFavInfo's download or upload as a toast. */
public final class InfoTask implements Runnable {
    public final int messageId;
    public final int kind;
    public final VCFavInfo screen;

    public InfoTask(int messageId, int kind, VCFavInfo screen) {
        this.messageId = messageId;
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        Context context = screen.getContext();
        if (context != null) {
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
        }
    }
}
