/*
 * Voice output modes without explicit values, distinguished only by ordinal, 0 through 2.
 */
package app.favorite;

public enum VoiceMode
{
   CFGVoiceSound,
   CFGVoiceScreen,
   CFGVoiceScreenSound;
}
