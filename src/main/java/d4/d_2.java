package d4;

/** Play services' OnFailureListener under its short name: c = onFailure. */
public interface d_2 {
    void c(Exception exception);
}
