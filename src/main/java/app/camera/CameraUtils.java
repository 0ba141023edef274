/*
 * Reads symbol options from a JSON stream with Android's JsonReader, turning arrays of names into
 * EnumSets of SymbolEntry. readEnumSet is the shared leaf reader. findPassOptions scans a list of
 * named objects and returns the pass set of the first one whose name matches, while readOptsList
 * collects one set for each opts key.
 */
package app.camera;
import android.util.JsonReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import app.favorite.SymbolEntry;

public abstract class CameraUtils {
	public static EnumSet readEnumSet(JsonReader reader) throws IOException {
		EnumSet set = EnumSet.noneOf(SymbolEntry.class);
		reader.beginArray();
		while (reader.hasNext()) {
			String name = reader.nextString();
			// Names missing from BY_NAME are dropped silently, so unknown entries give a smaller
			// set, not an error.
			SymbolEntry e = (SymbolEntry) SymbolEntry.BY_NAME.get(name);
			if (e != null) {
				set.add(e);
			}
		}
		reader.endArray();
		return set;
	}

	public static EnumSet findPassOptions(JsonReader reader, String passName) throws IOException {
		reader.beginArray();
		while (reader.hasNext()) {
			reader.beginObject();
			boolean match = false;
			boolean found = false;
			EnumSet options = null;
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("name")) {
					if (reader.nextString().equals(passName)) {
						match = true;
						found = false;
					} else {
						match = false;
						found = true;
					}
				} else if (name.equals("opts")) {
					// Only a name that was already read and did not match skips opts; an opts key
					// that comes before name is parsed anyway.
					if (found) {
						reader.skipValue();
					} else {
						options = null;
						reader.beginArray();
						while (reader.hasNext()) {
							// Once a pass set has been read, the remaining entries are skipped, so
							// the first object with a pass key wins.
							if (options != null) {
								reader.skipValue();
								continue;
							}
							reader.beginObject();
							while (reader.hasNext()) {
								String inner = reader.nextName();
								if (inner.equals("pass")) {
									options = readEnumSet(reader);
								} else {
									reader.skipValue();
								}
							}
							reader.endObject();
						}
						reader.endArray();
					}
				}
			}
			reader.endObject();
			if (match) {
				// Returns before endArray, leaving the reader inside the outer array; the result
				// is null when the matching object had no pass.
				return options;
			}
		}
		reader.endArray();
		return null;
	}

	public static ArrayList readOptsList(JsonReader reader) throws IOException {
		ArrayList list = new ArrayList();
		reader.beginArray();
		while (reader.hasNext()) {
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("opts")) {
					EnumSet set = EnumSet.noneOf(SymbolEntry.class);
					boolean set2 = false;
					reader.beginArray();
					while (reader.hasNext()) {
						// Entries after the first one holding numb or symb are skipped; if that
						// entry has both keys, they are merged into one set.
						if (set2) {
							reader.skipValue();
							continue;
						}
						reader.beginObject();
						while (reader.hasNext()) {
							String no = reader.nextName();
							boolean sym = no.equals("numb") || no.equals("symb");
							if (sym) {
								set.addAll(CameraUtils.readEnumSet(reader));
								set2 = true;
							} else {
								reader.skipValue();
							}
						}
						reader.endObject();
					}
					reader.endArray();
					// An empty set is still added when no numb or symb key appears.
					list.add(set);
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		}
		reader.endArray();
		return list;
	}

}
