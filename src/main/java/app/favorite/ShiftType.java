/*
 * Shift types without explicit values, so only ordinal distinguishes them, 0 through 10.
 */
package app.favorite;

public enum ShiftType
{
   CFGShiftNil,
   CFGShift1,
   CFGShift2,
   CFGShift3,
   CFGShift4,
   CFGShift5,
   CFGShift6,
   CFGShift7,
   CFGShift8,
   CFGShift9,
   CFGShift10;

}
