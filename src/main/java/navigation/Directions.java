package navigation;

/** Navigation's NavDirections: an action id with its arguments. */
public interface Directions extends androidx.navigation.NavDirections {
}
