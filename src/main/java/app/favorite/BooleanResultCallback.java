/*
 * Callback receiving a game path, display name and a boolean remote-protection flag.
 */
package app.favorite;

public interface BooleanResultCallback {
    void onBooleanResult(String gamePath, String displayName, boolean remoteProtection);
}
