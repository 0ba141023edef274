package app.favorite;

/** Receives a value read from the online database (see CallbackAdapter). */
public interface RemoteValueReceiver {
    void receive(Object value, Object extra);
}
