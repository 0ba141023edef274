package b.g.e;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** androidx FileProvider under an older shrunk name: a = getUriForFile. */
public final class b_2 {
    private b_2() {
    }

    public static Uri a(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
