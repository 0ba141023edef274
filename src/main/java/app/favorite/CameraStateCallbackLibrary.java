/*
 * Routes CameraDevice state events by mode. In mode 1, owner is a list of callbacks, and each
 * event is passed on to every one of them. In the other modes, owner is an object whose lock b
 * guards the sets c, d and e: abortRequests clears those sets, and notifyPending hands copies of
 * them to owner's executor a.
 */
package app.favorite;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

/* CameraX camera2-internal modes 1 and 2 of CameraStateCallback (no app code builds them), moved out of the build unchanged. */
final class CameraStateCallbackLibrary {
    /** Forwards to every given callback except the t.H_2 ones. */
    public CameraStateCallback(ArrayList callbacks) {
        // Mode 1 makes owner the list of forwarding targets, which every event below walks.
        this.mode = 1;
        this.owner = new ArrayList<>();
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            CameraDevice.StateCallback callback = (CameraDevice.StateCallback) it.next();
            // Callbacks of this type are dropped, so they never hear the forwarded events.
            if (!(callback instanceof t.H_2)) {
                ((ArrayList) this.owner).add(callback);
            }
        }
    }
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onClosed(camera);
                }
                return;
            case 2:
                abortRequests();
                return;
            /**
             * Mode 1 passes each event on in list order.
             */
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onDisconnected(cameraDevice);
                }
                return;
            /**
             * Pending items are notified before the abort because abortRequests clears e and c; in
             * the other order the executor would get an empty copy.
             */
            default:
                notifyPending();
                abortRequests();
                return;
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onError(cameraDevice, error);
                }
                return;
            default:
                notifyPending();
                abortRequests();
                return;
            case 1:
                Iterator it = ((ArrayList) this.owner).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onOpened(camera);
                }
                return;
            default:
                return;
    public void abortRequests() {
        ArrayList arrayList;
        // The snapshot and the clearing of all three sets happen in one hold of the lock.
        synchronized (((a6.o_2) this.owner).b) {
            arrayList = ((a6.o_2) this.owner).m();
            ((LinkedHashSet) ((a6.o_2) this.owner).e).clear();
            ((LinkedHashSet) ((a6.o_2) this.owner).c).clear();
            ((LinkedHashSet) ((a6.o_2) this.owner).d).clear();
        }
        // o() runs outside the lock, on the snapshot taken before the sets were cleared.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((t.d0_2) it.next()).o();
        }
    }

    public void notifyPending() {
        // Copies e and then c; the ordered set keeps that order and holds an item found in both
        // only once.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        synchronized (((a6.o_2) this.owner).b) {
            linkedHashSet.addAll((LinkedHashSet) ((a6.o_2) this.owner).e);
            linkedHashSet.addAll((LinkedHashSet) ((a6.o_2) this.owner).c);
        }
        ((Executor) ((a6.o_2) this.owner).a).execute(new c.i(21, linkedHashSet));
    }
}
