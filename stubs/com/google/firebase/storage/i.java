package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for StorageReference under its short name (Firebase Storage is not served here): a(name)
 * = child, X = its gs:// address, Y = its storage.
 */
public final class i {
    public final Uri X;
    public final e_2 Y;
    public final String path;

    i(e_2 storage, String path) {
        this.Y = storage;
        this.path = path;
        this.X = new Uri.Builder().scheme("gs").authority("floorball").path(path).build();
    }

    public i a(String child) {
        StringBuilder result = new StringBuilder(path);
        for (String name : child.split("/")) {
            if (!name.isEmpty()) {
                result.append(result.length() == 0 ? "" : "/").append(name);
            }
        }
        return new i(Y, result.toString());
    }

    /** The file that holds this object in the storage folder. */
    public File file() {
        return new File(Y.root, path);
    }

    @Override
    public String toString() {
        return X.toString();
    }
}
