package app.favorite;

import remote.CompletionCallback;
import remote.RemoteError;
import remote.RemoteSnapshot;

/**
 * Routes a remote completion either to a runnable or, for the default kind,
 * hands the received value to a receiver.
 */
public final class CallbackAdapter implements CompletionCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(RemoteError error, RemoteSnapshot event) {
        switch (this.kind) {
            case 0:
                ((Runnable) this.target).run();
                return;

            case 1:
                ((Runnable) this.target).run();
                return;

            default: {
                // On an error the receiver gets no value and the error as its second argument;
                // otherwise the value and null.
                RemoteValueReceiver receiver = (RemoteValueReceiver) this.target;
                receiver.getClass();
                receiver.receive(error == null ? event.getValue() : null, error);
                return;
            }
        }
    }
}
