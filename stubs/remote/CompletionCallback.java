package remote;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference.CompletionListener (the database is
 * not served here): hears a write's end, with its error (null when done) and the node written.
 */
public interface CompletionCallback {
    void onEvent(RemoteError error, RemoteSnapshot snapshot);
}
