/*
 * Function0 that returns the owner given at construction; every mode yields the same object.
 */
package app.favorite;

public final class StoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Y0.u_2 owner;

    public StoreOwnerProvider(int mode, Y0.u_2 owner) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.owner;
            default:
                return this.owner;
        }
    }
}
