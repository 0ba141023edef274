/*
 * Break levels whose value equals their declaration position, running 0 through 11 with no gaps.
 */
package app.favorite;

public enum BreakLevel
{
   CFGBreakNil(0),
   CFGBreak10(1),
   CFGBreak20(2),
   CFGBreak30(3),
   CFGBreak40(4),
   CFGBreak50(5),
   CFGBreak60(6),
   CFGBreak90(7),
   CFGBreak120(8),
   CFGBreak150(9),
   CFGBreak180(10),
   CFGBreakR(11);

   public final int value;

   BreakLevel(int i)
   {
      value = i;
   }
}
