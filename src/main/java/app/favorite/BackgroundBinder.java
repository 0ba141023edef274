package app.favorite;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.MutableLiveData;

import eu.dalvifen.floorball.VCTrackPuzzle;

/** Colours a puzzle box by its value: its own colour when matched, else the same colour faint. */
public final class BackgroundBinder {
    public final VCTrackPuzzle fragment;

    public BackgroundBinder(VCTrackPuzzle fragment) {
        this.fragment = fragment;
    }

    public final void bind(MutableLiveData value, View view, int colorRes) {
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        value.observe(this.fragment.getViewLifecycleOwner(), matched ->
                view.setBackgroundColor(Boolean.TRUE.equals(matched) ? color : ColorUtils.setAlphaComponent(color, 0x40)));
    }
}
