package modelkeys;

import kotlin.reflect.KClass;

/** The name ViewModelProvider's default key uses for a model class; null for local and anonymous classes. */
public final class ViewModelKeys {
    private ViewModelKeys() {
    }

    public static String canonicalName(KClass modelClass) {
        return reflect.ClassNames.canonicalName(modelClass);
    }
}
