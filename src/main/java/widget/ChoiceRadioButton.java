package widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.radiobutton.MaterialRadioButton;

/** The radio button of one class on the set-up screen. */
public final class ChoiceRadioButton extends MaterialRadioButton {
    public ChoiceRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
