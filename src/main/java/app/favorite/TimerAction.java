/*
 * Lists three timer commands: start, reset and break.
 */
package app.favorite;

public enum TimerAction {
        START,
        RESET,
        BREAK
}
