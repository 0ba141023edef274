package C6;

import kotlin.jvm.internal.Lambda;

/** kotlin's Lambda base class under its shrunk name. */
public abstract class i extends Lambda {
    public i(int arity) {
        super(arity);
    }
}
