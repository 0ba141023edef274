package q6;

/** kotlin's Lazy under its shrunk name. */
public interface c_2 extends kotlin.Lazy {
}
