/*
 * Builds three checkboxes in code and loads their values from the "shared_prefs" file into the
 * activity-scoped VoiceSettingsViewModel. savePreferences writes the values back. onCreateView
 * must run before onViewCreated and savePreferences, because both fill the toggles through
 * updateToggles. Clicks go to a ToggleClickListener with the toggle's index, and a StateObserver
 * watches the model's messageLive.
 */
package app.favorite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import eu.dalvifen.floorball.R;

/**
 * The voice-mode settings: screen, sound, and screen with sound, as three toggles kept in the
 * shared preferences (SCREEN, SOUND, SCREEN_SOUND). No route reaches it.
 */
public class SettingsFragment extends Fragment {
    private static final int[] LABELS = {R.string.voice_screen, R.string.voice_sound, R.string.voice_screen_sound};
    public VoiceSettingsViewModel viewModel;
    /**
     * Same length as LABELS. Index i in both arrays, and in the ToggleClickListener, refers to the
     * same setting: screen, sound, then screen with sound.
     */
    private final CheckBox[] toggles = new CheckBox[LABELS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            toggles[i] = new CheckBox(inflater.getContext());
            toggles[i].setText(LABELS[i]);
            toggles[i].setOnClickListener(new ToggleClickListener(this, i));
            root.addView(toggles[i]);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so other fragments of the activity that ask for this class get
        // the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(VoiceSettingsViewModel.class);
        SharedPreferences preferences = requireContext().getSharedPreferences("shared_prefs", 0);
        viewModel.screenEnabled = preferences.getBoolean("SCREEN", false);
        viewModel.soundEnabled = preferences.getBoolean("SOUND", false);
        // Unlike the other two, SCREEN_SOUND defaults to true when the key was never written.
        viewModel.screenSoundDefault = preferences.getBoolean("SCREEN_SOUND", true);
        viewModel.updateSelection();
        viewModel.messageLive.observe(getViewLifecycleOwner(), new StateObserver(4, this));
        updateToggles();
    }

    public void savePreferences() {
        // apply() writes asynchronously, so the toggles are refreshed from the model rather than
        // from the file.
        requireContext().getSharedPreferences("shared_prefs", 0).edit()
                .putBoolean("SCREEN", viewModel.screenEnabled)
                .putBoolean("SOUND", viewModel.soundEnabled)
                .putBoolean("SCREEN_SOUND", viewModel.screenSoundDefault)
                .apply();
        updateToggles();
    }

    /** Shows the model's choices on the toggles. */
    public void updateToggles() {
        toggles[0].setChecked(viewModel.screenEnabled);
        toggles[1].setChecked(viewModel.soundEnabled);
        toggles[2].setChecked(viewModel.screenSoundDefault);
    }
}
