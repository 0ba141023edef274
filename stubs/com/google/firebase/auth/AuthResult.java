package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's AuthResult (not served here): what a sign-in yields; the stand-in's never succeeds. */
public interface AuthResult {
}
