/*
 * Holds three voice-output flags and a list of the matching VoiceMode values, published through
 * selectedSettingsLive. updateSelection rebuilds the list from the flags and always leaves at
 * least one entry, falling back to CFGVoiceScreenSound.
 */
package app.favorite;

import java.util.ArrayList;
import java.util.Collections;

public final class VoiceSettingsViewModel extends androidx.lifecycle.ViewModel {
  public boolean screenEnabled = false;
  public boolean soundEnabled = false;
  public boolean screenSoundDefault = true;

  public final ArrayList<VoiceMode> selectedSettings =
      new ArrayList<>(Collections.singletonList(VoiceMode.CFGVoiceScreenSound));
  /**
   * This live data holds the same list object that updateSelection clears and refills, so the list
   * must be republished after every change, as the setValue at the end does.
   */
  public final androidx.lifecycle.MutableLiveData selectedSettingsLive = new androidx.lifecycle.MutableLiveData(selectedSettings);
  public final androidx.lifecycle.MutableLiveData messageLive = new androidx.lifecycle.MutableLiveData();

  /** AMain entered from the older pre-game screen carries its choices as SCREEN, SOUND and SCREEN_SOUND extras. */
  public VoiceSettingsViewModel(androidx.lifecycle.SavedStateHandle handle) {
    // When SCREEN_SOUND is absent the defaults stand: only CFGVoiceScreenSound is selected and
    // screenSoundDefault is true.
    if (handle.contains("SCREEN_SOUND")) {
      this.screenEnabled = handle.<Boolean>get("SCREEN");
      this.soundEnabled = handle.<Boolean>get("SOUND");
      this.screenSoundDefault = handle.<Boolean>get("SCREEN_SOUND");
      updateSelection();
    }
  }

  public static boolean noneSelected(
      boolean screenEnabled, boolean soundEnabled, boolean screenSoundDefault) {
    return !screenEnabled && !soundEnabled && !screenSoundDefault;
  }

  public final void updateSelection() {
    selectedSettings.clear();
    if (this.screenEnabled) {
      selectedSettings.add(VoiceMode.CFGVoiceScreen);
    }
    if (this.soundEnabled) {
      selectedSettings.add(VoiceMode.CFGVoiceSound);
    }
    if (this.screenSoundDefault) {
      selectedSettings.add(VoiceMode.CFGVoiceScreenSound);
    }
    // If all three flags are off, screenSoundDefault is switched back on so the flag agrees with
    // the fallback entry added next. For example, false, false, false leaves the list empty, sets
    // the flag to true and then adds CFGVoiceScreenSound.
    if (noneSelected(this.screenEnabled, this.soundEnabled, this.screenSoundDefault)) {
      this.screenSoundDefault = true;
    }
    if (selectedSettings.size() < 1) {
      selectedSettings.add(VoiceMode.CFGVoiceScreenSound);
    }
    selectedSettingsLive.setValue(selectedSettings);
  }
}
