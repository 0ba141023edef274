/*
 * Applies LiveData changes to the symbol-adding screen. The mode fixed at construction decides how
 * the value is cast and which views change. Mode 0 handles save results, and modes 1 to 3 apply a
 * ButtonState to the play, record and reset buttons. Every other mode turns a StateEvent into the
 * record button's text and color.
 */
package app.favorite;

import app.util.ScreenHelpers;

import eu.dalvifen.floorball.R;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import eu.dalvifen.floorball.VCSymAdd;

public final class AddObserver implements Observer {
   public final int mode;
   public final VCSymAdd fragment;

   public AddObserver(VCSymAdd fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      VCSymAdd fragment = this.fragment;
      int defaultVisibility = 0;
      switch (this.mode) {
      case 0: {
         Event event = (Event) value;
         FileResult result = (FileResult) event.consume();
         // A null result from consume is skipped. A result whose code is not the view model's
         // saveId is ignored, so only the current save can show an error (status 2) or leave the
         // screen (status 1).
         if (result != null) {
            int requestCode = fragment.recordViewModel.saveId;
            if (result.code == requestCode) {
               int status = result.status;
               if (status == 2) {
                  fragment.showError("Error saving image");
               } else if (status == 1) {
                  ScreenHelpers.goBack(fragment);
               }
            }
         }
         break;
      }
      case 1: {
         ButtonState state = (ButtonState) value;
         View button = (Button) fragment.binding.playButton;
         Boolean enabled = state.enabled;
         // A null enabled flag disables the button, and a null visibility falls back to 0, which
         // is View.VISIBLE.
         button.setEnabled(enabled == null ? false : enabled.booleanValue());
         View visibilityTarget = (Button) fragment.binding.playButton;
         Integer visibility = state.visibility;
         visibilityTarget.setVisibility(visibility != null ? visibility.intValue() : defaultVisibility);
         break;
      }
      case 2: {
         ButtonState state = (ButtonState) value;
         View button = (Button) fragment.binding.recordButton;
         Boolean enabled = state.enabled;
         button.setEnabled(enabled == null ? false : enabled.booleanValue());
         View visibilityTarget = (Button) fragment.binding.recordButton;
         Integer visibility = state.visibility;
         visibilityTarget.setVisibility(visibility != null ? visibility.intValue() : defaultVisibility);
         break;
      }
      case 3: {
         ButtonState state = (ButtonState) value;
         View button = (Button) fragment.binding.resetButton;
         // Only visibility is applied to the reset button; its enabled state is left as it is.
         Integer visibility = state.visibility;
         button.setVisibility(visibility != null ? visibility.intValue() : defaultVisibility);
         break;
      }
      default: {
         StateEvent event = (StateEvent) value;
         long elapsed = event.timestamp;
         RecordState stopped = RecordState.STOPPED;
         RecordState state = event.state;
         // record_text is the default color, and only the recording branches switch to
         // record_text_recording.
         int color = R.color.record_text;
         String text;
         if (state == stopped) {
            text = fragment.getResources().getString(R.string.record_done);
         } else if (state == RecordState.RECORDING) {
            // Elapsed milliseconds are shown as seconds with a fraction; for example, 2500 becomes
            // 2.5.
            text = fragment.getResources().getString(R.string.record_recording, Double.valueOf(elapsed / 1000.0));
            color = R.color.record_text_recording;
         } else if (state != RecordState.REC_START) {
            if (state == RecordState.REC_STARTED) {
               // REC_STARTED leaves both the button text and its color untouched.
               return;
            }

            // Any other state is a countdown. For example, 2700 ms shows 2.0 by flooring, while
            // 400 ms shows 1.0 because values below one second are rounded up.
            double millis = elapsed;
            double seconds = Math.floor(1.0 * millis / 1000.0);
            // Under one second the value is rounded up instead of down
            double shown = elapsed < 1000L ? Math.ceil(millis / 1000.0) : seconds;
            text = fragment.getResources().getString(R.string.record_countdown, Double.valueOf(shown));
         } else {
            text = fragment.getResources().getString(R.string.record_recording, Double.valueOf(elapsed / 1000.0));
            color = R.color.record_text_recording;
         }

         // Without an attached context the color cannot be resolved, so only the text is updated.
         if (fragment.getContext() != null) {
            fragment.binding.recordButton.setTextColor(ContextCompat.getColor(fragment.getContext(), color));
         }

         fragment.binding.recordButton.setText(text);
      }
      }

   }
}
