package player;

/** The review screen's video player as its row clicks read it: media3 Player.getPlaybackState. */
public interface VideoPlayer {
    int getPlaybackState();
}
