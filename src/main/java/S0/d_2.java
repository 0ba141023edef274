package S0;

/** The `{ ownerProducer() }` lambda of fragment-ktx viewModels(): kinds 1 and 2 both return the producer's owner. */
public final class d_2 extends C6.i implements B6.a_2 {
    public final B6.a_2 ownerProducer;
    public final int kind;

    public d_2(B6.a_2 ownerProducer, int kind) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.kind = kind;
    }

    @Override
    public final Object c() {
        return this.ownerProducer.c();
    }
}
