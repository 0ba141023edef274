package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's DatabaseError under its real name (see remote.RemoteError). */
public class DatabaseError extends remote.RemoteError {
    public DatabaseError(String message) {
        super(message);
    }
}
