package u5;

import remote.CompletionCallback;
import remote.ValueListener;

/**
 * Stand-in for Firebase's DatabaseReference under its short name (see remote.RemoteRef): p0 =
 * child, q0 = getKey, r0 = push, s0 = setValue, E = addListenerForSingleValueEvent, Z = the path.
 */
public final class d_2 extends remote.RemoteRef {
    public final z5.f Z;

    public d_2(z5.f path) {
        super(path);
        Z = path;
    }

    public d_2 p0(String child) {
        return (d_2) child(child);
    }

    public String q0() {
        return getKey();
    }

    public d_2 r0() {
        return (d_2) push();
    }

    public void s0(Object value, Object priority, CompletionCallback listener) {
        setValue(value, priority, listener);
    }

    public void E(ValueListener listener) {
        addListenerForSingleValueEvent(listener);
    }
}
