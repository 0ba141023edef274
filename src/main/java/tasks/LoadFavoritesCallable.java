/*
 * Reads a game type's raw JSON resource in two passes: the first collects each class's "name", the
 * second hands a new reader to CameraUtils.readOptsList for the per-class lists. Each pass opens
 * its own JsonReader because a JsonReader only moves forward and cannot rewind to the start. Both
 * results go onto the shared FavListViewModel, and the names are then posted on its favorites
 * LiveData.
 */
package tasks;

import app.favorite.GameTypes;

import android.content.res.Resources;
import android.util.JsonReader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.camera.CameraUtils;
import app.favorite.FavListViewModel;
import app.favorite.GameType;

/**
 * Reads the game type's raw JSON: the class names into items, each class's symbols into
 * selectedItems, then posts the names on favorites.
 */
public final class LoadFavoritesCallable implements Callable<ArrayList> {
    public final FavListViewModel viewModel;
    public final Resources resources;
    public final GameType type;
    public final int kind;

    public LoadFavoritesCallable(FavListViewModel viewModel, Resources resources, GameType type, int kind) {
        this.viewModel = viewModel;
        this.resources = resources;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public ArrayList call() throws Exception {
        // One resource id serves both passes, so both readers see the same file.
        int resId = GameTypes.rawResource(type);
        ArrayList names;
        // Try-with-resources closes each reader, and with it the resource stream, even when
        // parsing throws.
        try (JsonReader reader = open(resId)) {
            names = readNames(reader);
        }
        ArrayList sets;
        try (JsonReader reader = open(resId)) {
            sets = CameraUtils.readOptsList(reader);
        }
        // Both lists are assigned before the post, so an observer triggered by favorites finds
        // items and selectedItems already set.
        viewModel.selectedItems = sets;
        viewModel.items = names;
        viewModel.favorites.postValue(names);
        return names;
    }

    /** The "name" of each class in a game type's raw JSON, in file order. */
    public static ArrayList<String> readNames(JsonReader reader) throws java.io.IOException {
        ArrayList<String> names = new ArrayList<>();
        // The top level must be an array of objects. Every other key's value, nested ones
        // included, is skipped whole, and an object without "name" adds nothing, so the result can
        // be shorter than the class count.
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("name")) {
                    names.add(reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
        reader.endArray();
        return names;
    }

    private JsonReader open(int resId) {
        // The charset is given as UTF-8 so decoding does not depend on the platform default.
        Reader reader = new InputStreamReader(resources.openRawResource(resId), StandardCharsets.UTF_8);
        return new JsonReader(reader);
    }
}
