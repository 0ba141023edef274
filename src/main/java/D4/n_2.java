package D4;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.favorite.ValueKind;

import eu.dalvifen.floorball.VCTrackPuzzle;

/** Click listeners in one class; kind 6: a tap on a puzzle box flips that box's state by hand. */
public final class n_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object value;

    public n_2(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // kind 6 is the only kind the app constructs
        MutableLiveData box = ((VCTrackPuzzle) this.owner).getPuzzleViewModel().valueOf((ValueKind) this.value);
        box.setValue(!Boolean.TRUE.equals(box.getValue()));
    }
}
