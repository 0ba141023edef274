/*
 * LiveData observer for the play screen, where kind decides what the emitted value is. Kind 0
 * loads a Card's thumbnail or icon into the symbol view with Glide and sets the background color.
 * Kind 1 clears the image on a BREAK timer action. Kind 2 consumes a ShiftEvent, which can end the
 * session, update the countdown label or symbol, or start camera file recording at the go symbol.
 * It can also turn spoken text into a card with a random voice mode and an elapsed time, and add
 * that card to the history. Any other kind replaces the screen's voice mode list.
 */
package app.favorite;

import android.content.Context;
import android.widget.ImageView;


import app.bridge.SwitchingConsumer;
import checks.Preconditions;
import compat.ContextUtils;
import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCPlay;
import androidx.core.content.ContextCompat;
import support.Guards;
import video.FileOptions;
import video.RecorderProvider;
import video.RecordingHandle;
import video.RecordingOptions;
import video.VideoRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PlayObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final VCPlay play;

    public PlayObserver(final VCPlay play, final int kind) {
        this.kind = kind;
        this.play = play;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0:
                final Card card = (Card) o;
                final VCPlay vcp = play;
                vcp.getClass();
                final int colorId;
                final VoiceMode cb = card.callback;

                // Only the two voice-screen modes show an image; any other mode clears the symbol
                // view and uses the blue background.
                if (cb == VoiceMode.CFGVoiceScreen || cb == VoiceMode.CFGVoiceScreenSound) {
                    final com.bumptech.glide.RequestBuilder r = com.bumptech.glide.Glide.with(vcp).asDrawable();
                    final Object resId;
                    final String title = card.title;

                    // Source priority is the data's thumbnail file, then extraInfo's icon, then
                    // backInfo's icon; a card with none of these throws an AssertionError carrying
                    // its title.
                    if (card.data != null) {
                        resId = card.data == null ? null : (File) card.data.thumbFile;
                    } else {
                        if (card.extraInfo != null) {
                            resId = card.extraInfo.iconRes;
                        } else if (card.backInfo != null) {
                            resId = card.backInfo.iconRes;
                        } else {
                            throw new AssertionError(title);
                        }
                    }

                    ((com.bumptech.glide.RequestBuilder) r.load(resId).error(R.drawable.noun_movie_1238274))
                            .into(vcp.symbolView);
                    // The background is blue without extraInfo, otherwise extraInfo's text color
                    // resource.
                    if (card.extraInfo == null) {
                        colorId = R.color.blue;
                    } else if (card.extraInfo != null) {
                        colorId = card.extraInfo.textColorRes;
                    } else {
                        throw new AssertionError(title);
                    }

                } else {
                    final com.bumptech.glide.RequestManager glideRequestManagerv = com.bumptech.glide.Glide.with(vcp);
                    final ImageView imv = vcp.symbolView;

                    glideRequestManagerv.getClass();
                    // Clearing the request aimed at the symbol view removes any image Glide put
                    // there.
                    glideRequestManagerv.clear(new com.bumptech.glide.k_2(imv));
                    colorId = R.color.blue;
                }
                vcp.motionLayout.setBackgroundResource(colorId);
                break;
            case 1:
                final TimerAction ta = (TimerAction) o;
                final VCPlay vcp1 = play;
                vcp1.getClass();
                // Only BREAK clears the image and sets the blue100 background; other actions leave
                // the screen unchanged.
                if (ta == TimerAction.BREAK) {

                    final com.bumptech.glide.RequestManager glideRequestManager =
                            com.bumptech.glide.Glide.with(vcp1);
                    final ImageView imv = vcp1.symbolView;
                    glideRequestManager.getClass();
                    glideRequestManager.clear(
                            new com.bumptech.glide.k_2(imv));
                    vcp1.motionLayout.setBackgroundResource(R.color.blue100);
                }
                break;
            case 2:
                final VCPlay playv = play;
                final SingleEvent event = (SingleEvent) o;
                playv.getClass();
                // A null from take leaves the screen unchanged.
                final ShiftEvent shiftEvent = (ShiftEvent) event.take();
                if (shiftEvent != null) {
                    final int ordinal = shiftEvent.type.ordinal();
                    // Ordinal 3 ends the session and shows the history, ordinals 1, 2 and 5 are
                    // countdown steps, and ordinal 0 carries spoken text; other ordinals do
                    // nothing.
                    if (ordinal == 3) {
                        playv.stopAndShowHistory();
                    } else if (ordinal == 1 || ordinal == 2 || ordinal == 5) {
                        final int count = shiftEvent.count;

                        // In the BREAK phase the label shows the count; in the other phases the
                        // label is cleared, and a non-negative count picks a symbol.
                        if (shiftEvent.type == TimerPhase.BREAK) {
                            playv.binding.label.setText(String.valueOf(count));
                        } else {
                            playv.binding.label.setText("");
                            if (count >= 0) {
                                // The count wraps around cces; for example, with 4 entries a count
                                // of 6 picks index 2.
                                SymbolEntry cce = SymbolEntry.cces[count % SymbolEntry.cces.length];
                                final Card card2 = new Card(cce);
                                card2.callback = VoiceMode.CFGVoiceScreenSound;
                                playv.onStateChanged(card2);

                                // At the go symbol, file recording starts when enabled. Whenever a
                                // preview session exists, firstTimestamp is reset, and it serves
                                // as the base for card elapsed times.
                                if (cce == SymbolEntry.go) {
                                    final CameraPreview preview = playv.previewSession;
                                    if (preview != null) {
                                        if (preview.recordingEnabled && CameraPreview.isApi28OrNewer) {
                                            final CameraXHelper cameraXHelper = preview.cameraXHelper;
                                            if (cameraXHelper != null) {
                                                final File outputFile = preview.outputFile;
                                                if (outputFile != null) {
                                                    // start a file recording, with audio when permitted
                                                    final VideoRecorder recorder = (VideoRecorder)
                                                            ((RecorderProvider) cameraXHelper.provider).getOutput();
                                                    Guards.check(Guards.current());
                                                    final FileOptions fileOptions = new FileOptions(0L, 0L, outputFile);
                                                    final Context baseContext = (Context) cameraXHelper.context;
                                                    recorder.getClass();
                                                    final Context context = ContextUtils.resolveContext(baseContext);
                                                    final boolean audioEnabled;
                                                    // Audio is added only when RECORD_AUDIO is granted,
                                                    // since 0 is PERMISSION_GRANTED.
                                                    if (ContextCompat.checkSelfPermission((Context) cameraXHelper.context,
                                                            "android.permission.RECORD_AUDIO") == 0) {
                                                        audioEnabled = true;
                                                    } else {
                                                        audioEnabled = false;
                                                    }
                                                    final Executor listenerExecutor = (Executor) cameraXHelper.executor;
                                                    final SwitchingConsumer listener = new SwitchingConsumer(cameraXHelper, 3, outputFile);
                                                    Preconditions.checkNotNull("Listener Executor can't be null.", listenerExecutor);
                                                    final RecordingOptions options = recorder.prepareRecording(context, fileOptions);
                                                    if (audioEnabled) {
                                                        options.withAudioEnabled();
                                                    }
                                                    // The returned handle becomes activeRecording, which
                                                    // the start click later pauses and resumes.
                                                    cameraXHelper.activeRecording = options.start(listenerExecutor, listener);
                                                }
                                            }
                                        }
                                        playv.firstTimestamp = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                    } else if (ordinal == 0) {
                        final String text = shiftEvent.text;
                        // The sound map is checked first, then a new card is built from symMap;
                        // text found in neither is ignored.
                        Card card2 = (Card) playv.soundMap.get(text);

                        if (card2 == null) {
                            final SymbolEntry symbolEntry = (SymbolEntry) SymbolEntry.symMap.get(text);
                            if (symbolEntry != null)
                                card2 = new Card(symbolEntry);
                        }
                        if (card2 != null) {
                            final ArrayList<VoiceMode> seen = playv.voiceModes;
                            int dno = seen.size();
                            // Picks a random index into voiceModes; an empty list makes nextInt
                            // throw IllegalArgumentException, so the list has to be filled first,
                            // for example by this observer's default kind.
                            int ndk = Card.random.nextInt(dno);
                            int cnt = 32;
                            while (cnt > 1) {
                                ndk = Card.random.nextInt(dno);
                                if (ndk != 100500) {
                                    break;
                                } else
                                    cnt--;
                            }
                            card2.callback = seen.get(ndk);

                            // If the go symbol never set a base time, the first spoken card sets
                            // it, so that card's count is 0.
                            if (playv.firstTimestamp == -1)
                                playv.firstTimestamp = System.currentTimeMillis();
                            // The count is the milliseconds since firstTimestamp; for example,
                            // base 10000 and now 12500 give 2500.
                            card2.count = (int)
                                    Math.abs(System.currentTimeMillis() - playv.firstTimestamp);
                            // The history keeps at most 100 cards; later cards are still shown but
                            // not stored.
                            if (playv.playViewModel.disposables.cards.size() <= 99)
                                playv.playViewModel.disposables.cards.add(card2);
                            playv.onStateChanged(card2);
                        } else {
                        }
                    }
                }
                break;
            default:
                final List<VoiceMode> vals = (List<VoiceMode>) o;
                final ArrayList<VoiceMode> seen = play.voiceModes;
                // The same list object is emptied and refilled, so it ends up holding exactly the
                // emitted modes.
                seen.clear();
                seen.addAll(vals);
        }
    }
}
