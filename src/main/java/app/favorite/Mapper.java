package app.favorite;

import androidx.arch.core.util.Function;

/** Turns the stored favourite JSON into a FavInfo (null when it does not parse). */
public final class Mapper implements Function<Object, Object> {
    @Override
    public Object apply(Object json) {
        return config.GameConfigSerializer.decode((String) json);
    }
}
