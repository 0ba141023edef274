package app.sound;

import android.util.Size;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.favorite.Card;
import app.favorite.UserSymbol;

import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One class for four small holders, told apart by constructor: the own-symbol file store
 * (folder add_symbol, its executor and its live card list), one own symbol's media (audio file,
 * image file), a chosen camera output (id, preview size, sensor orientation), and a symbol row's
 * views (card, check box, icon).
 */
public final class SoundFileHolder {
    public Object file;
    public Object thumbFile;
    public Object executor;
    public Object results;
    public Object liveData;
    public Object cameraId;
    public Object size;
    public Object orientation;
    public Object second;
    public Object third;
    public Object fourth;
    public Object checkBox;

    /** The store of own symbols in folder dir; its card list is built on executor. */
    public SoundFileHolder(File dir, Executor executor) {
        this.file = dir;
        this.executor = executor;
        this.results = this.liveData = new androidx.lifecycle.MutableLiveData();
    }

    /** One own symbol's recording and picture. */
    public SoundFileHolder(File audio, File image) {
        this.file = audio;
        this.thumbFile = image;
        this.fourth = image;
    }

    /** The camera chosen for a preview, its output size and sensor orientation. */
    public SoundFileHolder(String cameraId, Size size, int orientation, int kind) {
        this.cameraId = cameraId;
        this.size = size;
        this.orientation = orientation;
    }

    /** The views of one symbol row. */
    public SoundFileHolder(MaterialCardView root, MaterialCardView card, CheckBox checkBox, ImageView icon) {
        this.second = card;
        this.third = checkBox;
        this.checkBox = checkBox;
        this.fourth = icon;
    }

    /** One card per own symbol (UserSymbol rows), its files resolved in this store's folder. */
    public List buildInfos(List symbols) {
        ArrayList<Card> cards = new ArrayList<>(symbols.size());
        for (Object row : symbols) {
            UserSymbol symbol = (UserSymbol) row;
            File dir = (File) this.file;
            cards.add(new Card(symbol.id, new SoundFileHolder(new File(dir, symbol.audio), new File(dir, symbol.image))));
        }
        return cards;
    }

    public List loadItems(ArrayList symbols) {
        return symbols == null ? null : buildInfos(symbols);
    }
}
