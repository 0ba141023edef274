package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference under its real name (the database is
 * not served here): a node of the local tree (see remote.RemoteRef), as a write's listener hears it.
 */
public class DatabaseReference extends remote.RemoteRef {
    public DatabaseReference(remote.RemoteRef ref) {
        super(new z5.f(ref.path.keys));
    }

    /** Hears a write's end: its error (null when done) and the node written. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
