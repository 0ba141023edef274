package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseError under an older short name: b = getMessage. */
public final class b_2 extends DatabaseError {
    public b_2(String message) {
        super(message);
    }

    public String b() {
        return getMessage();
    }
}
