package com.google.firebase.storage;

/** Stand-in for StorageMetadata under its short name: b = the MD5 hash of the object, in Base64. */
public final class h_2 {
    public final String b;

    public h_2(String md5Hash) {
        this.b = md5Hash;
    }
}
