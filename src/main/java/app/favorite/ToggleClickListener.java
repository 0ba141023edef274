/*
 * Handles taps on three settings toggles (screen, sound and screen-sound default), picked by mode.
 * Each tap calls VoiceSettingsViewModel.noneSelected with the tapped flag already inverted. Only
 * when that returns false is the flag flipped, the selection refreshed and messageLive set.
 * Preferences are saved after every tap, including refused ones.
 */
package app.favorite;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
   public final int mode;
   public final SettingsFragment fragment;

   public ToggleClickListener(SettingsFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      SettingsFragment settings = this.fragment;
      VoiceSettingsViewModel model;
      // A toggle only changes when at least one option stays selected
      if (mode == 0) {
         model = settings.viewModel;
         if (!VoiceSettingsViewModel.noneSelected(!model.screenEnabled, model.soundEnabled, model.screenSoundDefault)) {
            // true ^ flag inverts the flag.
            model.screenEnabled = true ^ model.screenEnabled;
            model.updateSelection();
            model.messageLive.setValue(Boolean.TRUE);
         }

         settings.savePreferences();
      } else if (mode == 1) {
         model = settings.viewModel;
         if (!VoiceSettingsViewModel.noneSelected(model.screenEnabled, !model.soundEnabled, model.screenSoundDefault)) {
            model.soundEnabled = true ^ model.soundEnabled;
            model.updateSelection();
            model.messageLive.setValue(Boolean.TRUE);
         }

         settings.savePreferences();
      } else {
         model = settings.viewModel;
         if (!VoiceSettingsViewModel.noneSelected(model.screenEnabled, model.soundEnabled, !model.screenSoundDefault)) {
            model.screenSoundDefault = true ^ model.screenSoundDefault;
            model.updateSelection();
            model.messageLive.setValue(Boolean.TRUE);
         }

         settings.savePreferences();
      }

   }
}
