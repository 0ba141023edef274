package S0;

/** The `{ ownerProducer() }` lambda of fragment-ktx viewModels(): kinds 1 and 2 both return the producer's owner. */
public final class d_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;
    public final int kind;

    public d_2(kotlin.jvm.functions.Function0 ownerProducer, int kind) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.ownerProducer.invoke();
    }
}
