package app.favorite;

/** Room entity of table UserSymbol: an own symbol's id, its audio and image file names in add_symbol, and their MD5 sums. */
public final class UserSymbol implements FavSymbol {
    public final String id;
    public final String audio;
    public final String image;
    public final String audioMD5;
    public final String imageMD5;

    public UserSymbol(String id, String audio, String image, String audioMD5, String imageMD5) {
        this.id = id;
        this.audio = audio;
        this.image = image;
        this.audioMD5 = audioMD5;
        this.imageMD5 = imageMD5;
    }
}
