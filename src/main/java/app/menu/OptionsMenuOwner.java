package app.menu;

/** A screen that handles its options menu itself; MenuHandler kind 0 forwards each menu callback to it. */
public interface OptionsMenuOwner {
    void dispatchCreateMenu();

    void dispatchPrepareMenu();

    boolean dispatchMenuItemSelected();

    void dispatchMenuClosed();
}
