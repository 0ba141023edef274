/*
 * Callback receiving a game path, display name and a string fast-protection value.
 */
package app.favorite;

public interface StringResultCallback {
    void onStringResult(String gamePath, String displayName, String fastProtection);
}
