/*
 * Adapts GameConfigSerializer.parse to Transformer, casting each input to String first.
 */
package app.favorite;

import config.GameConfigSerializer;
import app.func.Transformer;

public final class StringMapper implements Transformer {
    @Override
    public final Object apply(Object obj) {
        return GameConfigSerializer.parse((String) obj);
    }
}
