package remote;

/** Stand-in for Firebase Realtime Database's ValueEventListener (the database is not served here). */
public interface ValueListener {
    void onDataChange(RemoteSnapshot snapshot);

    void onCancelled(RemoteError error);
}
