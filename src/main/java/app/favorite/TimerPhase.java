/*
 * Lists the six timer phase constants, whose declaration order fixes their ordinals.
 */
package app.favorite;

public enum TimerPhase {
        RND,
        CNT,
        GO,
        RND_END,
        CNT_END,
        BREAK
    }
