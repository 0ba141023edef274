package eu.dalvifen.floorball;

import android.content.Context;
import android.content.res.Resources;
import app.favorite.GameTypes;
import android.util.JsonReader;

import app.camera.CameraUtils;
import app.favorite.GameType;
import app.favorite.Language;
import app.favorite.SymbolEntry;

import tasks.LoadFavoritesCallable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The built-in symbols of the older screens (the catalogue of SymbolEntry): the picture symbols and
 * the coloured number symbols with their sounds, and each game type's classes from its raw JSON
 * (names, symbols and pass symbols of each class).
 */
public final class SoundBank {
    public Map<String, SymbolEntry> symbolSounds;
    public Map<String, SymbolEntry> numberSounds;
    /** The sound resource of each symbol in the voice language of the settings. */
    public Map<String, Integer> soundFiles;

    /** The picture symbols by key, in catalogue order. */
    public static Map<String, SymbolEntry> loadSymbolSounds() {
        Map<String, SymbolEntry> sounds = new LinkedHashMap<>();
        for (SymbolEntry entry : SymbolEntry.values()) {
            if (entry.icon != null) {
                sounds.put(entry.key, entry);
            }
        }
        return sounds;
    }

    /** The coloured number symbols by key (the countdown cards left out), in catalogue order. */
    public static Map<String, SymbolEntry> loadNumberSounds() {
        Map<String, SymbolEntry> sounds = new LinkedHashMap<>();
        for (SymbolEntry entry : SymbolEntry.values()) {
            if (entry.key.startsWith("theme")) {
                sounds.put(entry.key, entry);
            }
        }
        return sounds;
    }

    public static List<String> loadSymbolCodes() {
        return new ArrayList<>(loadSymbolSounds().keySet());
    }

    public static List<String> loadNumberCodes() {
        return new ArrayList<>(loadNumberSounds().keySet());
    }

    public static Map<String, Integer> loadSoundFiles(Context context) {
        Language language = Language.fromSettings(context);
        Map<String, Integer> files = new LinkedHashMap<>();
        for (SymbolEntry entry : SymbolEntry.values()) {
            files.put(entry.key, entry.resolver.getSoundResId(language));
        }
        return files;
    }

    /** The names of the game type's classes, in file order. */
    public static List<String> loadTypeNames(Resources resources, GameType type) {
        try (JsonReader reader = open(resources, type)) {
            return LoadFavoritesCallable.readNames(reader);
        } catch (IOException e) {
            Logger.log("SoundBank typeNames error " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /** The symbols (numbers and pictures) of each class, in the order of loadTypeNames. */
    public static List<Set<String>> loadSymbolSets(Resources resources, GameType type) {
        List<Set<String>> sets = new ArrayList<>();
        try (JsonReader reader = open(resources, type)) {
            for (Object set : CameraUtils.readOptsList(reader)) {
                sets.add(keys((Set<?>) set));
            }
        } catch (IOException e) {
            Logger.log("SoundBank symbolSets error " + e.getMessage());
        }
        return sets;
    }

    /** The pass symbols of each class, in the order of loadTypeNames. */
    public static List<Set<String>> loadPassSets(Resources resources, GameType type) {
        List<Set<String>> sets = new ArrayList<>();
        for (String name : loadTypeNames(resources, type)) {
            try (JsonReader reader = open(resources, type)) {
                Set<?> pass = CameraUtils.findPassOptions(reader, name);
                sets.add(pass == null ? new LinkedHashSet<>() : keys(pass));
            } catch (IOException e) {
                Logger.log("SoundBank passSets error " + e.getMessage());
            }
        }
        return sets;
    }

    private static JsonReader open(Resources resources, GameType type) {
        return new JsonReader(new InputStreamReader(resources.openRawResource(GameTypes.rawResource(type)), StandardCharsets.UTF_8));
    }

    private static Set<String> keys(Set<?> entries) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object entry : entries) {
            keys.add(((SymbolEntry) entry).key);
        }
        return keys;
    }
}
