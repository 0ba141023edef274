package player;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/** The review screen's media3 player (an ExoPlayer behind a ForwardingPlayer). */
public class PlayerHelper extends ForwardingPlayer implements VideoPlayer, playback.PlayerBase {
    public PlayerHelper(Player player) {
        super(player);
    }
}
