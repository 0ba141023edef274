package db;

/** RoomDatabase as the own-symbol queries name it. */
public abstract class SqlDatabase extends z2.n_2 {
}
