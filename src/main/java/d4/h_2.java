package d4;

/** Play services' Task under its short name (see tasks.Task). */
public interface h_2 extends tasks.Task {
}
