package remote;

/** Stand-in for Firebase Realtime Database's DatabaseError (the database is not served here). */
public class RemoteError {
    private final String message;

    public RemoteError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
