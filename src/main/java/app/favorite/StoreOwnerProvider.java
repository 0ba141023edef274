package app.favorite;

public final class StoreOwnerProvider extends C6.i implements B6.a_2 {
    public final int mode;
    public final Y0.u_2 owner;

    public StoreOwnerProvider(int mode, Y0.u_2 owner) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override // B6.a_2
    public final Object c() {
        // Both modes return the same owner.
        switch (this.mode) {
            case 0:
                return this.owner;
            default:
                return this.owner;
        }
    }
}
