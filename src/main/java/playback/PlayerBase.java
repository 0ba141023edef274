package playback;

/** The review screen's video player as its row clicks seek it: media3 Player.seekTo in the current item. */
public interface PlayerBase {
    void seekTo(long positionMs);
}
