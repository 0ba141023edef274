package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's FirebaseUser (not served here): a signed-in user, which the stand-in never has. */
public abstract class FirebaseUser {
    public abstract String getProviderId();

    public abstract String getDisplayName();

    public abstract String getEmail();
}
