package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseReference under an older short name: d = getKey, b_2 = CompletionListener. */
public final class d_2 extends DatabaseReference {
    public d_2(remote.RemoteRef ref) {
        super(ref);
    }

    public String d() {
        return getKey();
    }

    /** CompletionListener: a = onComplete. */
    public interface b_2 {
        void a(com.google.firebase.database.b_2 error, d_2 ref);
    }
}
