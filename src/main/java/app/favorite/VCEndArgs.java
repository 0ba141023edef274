/*
 * Reads the end screen's navigation arguments from a Bundle into a map and exposes them through
 * typed getters. Equality, hashing and the text form all cover both entries. cardHistory is
 * required, while f2 is optional and defaults to null.
 */
package app.favorite;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public final class VCEndArgs {

    @SuppressWarnings("unchecked")
    public static VCEndArgs fromBundle(final Bundle bundle) {
        final VCEndArgs v = new VCEndArgs();
        // The class loader is set before any value is read, so a stored File can be restored.
        bundle.setClassLoader(VCEndArgs.class.getClassLoader());
        // Only the key's presence is checked, so a present key holding null is accepted and stored
        // as null.
        if (!bundle.containsKey("cardHistory")) {
            throw new IllegalArgumentException("Required argument \"cardHistory\" is missing and does not have an android:defaultValue");
        }
        final String cardHistory = bundle.getString("cardHistory");

        v.values.put("cardHistory", cardHistory);
        File _f2 = null;
        if (bundle.containsKey("f2")) {
            if (Parcelable.class.isAssignableFrom(File.class) || Serializable.class.isAssignableFrom(File.class)) {
                _f2 = (File) bundle.get("f2");
            } else {
                throw new UnsupportedOperationException(File.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // f2 is stored even when absent, so fromBundle always leaves both keys in values.
        v.values.put("f2", _f2);
        return v;
    }

    public final HashMap values = new HashMap();

    public String getCardHistory() {
        return (String) this.values.get("cardHistory");
    }

    public File getFile() {
        return (File) this.values.get("f2");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && getClass() == object.getClass()) {
            final VCEndArgs osplash = (VCEndArgs) object;
            // Two args are equal when each key is present in both or absent in both, and the
            // values are equal or both null.
            if (this.values.containsKey("cardHistory") != osplash.values.containsKey("cardHistory")) {
                return false;
            }
            if (getCardHistory() != null ? !getCardHistory().equals(osplash.getCardHistory()) : osplash.getCardHistory() != null) {
                return false;
            }
            if (this.values.containsKey("f2") != osplash.values.containsKey("f2")) {
                return false;
            }
            if (getFile() != null ? !getFile().equals(osplash.getFile()) : osplash.getFile() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines both values with factor 31, counting null as 0, so equal args always hash
        // alike.
        result = 31 * result + (getCardHistory() != null ? getCardHistory().hashCode() : 0);
        return 31 * result + (getFile() != null ? getFile().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VCEndArgs{"
            + "cardHistory=" + getCardHistory()
            + ", f2=" + getFile() + "}";
    }
}
