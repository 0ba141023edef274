/*
 * Time limits whose value equals ordinal, 0 through 5, with no gaps.
 */
package app.favorite;

public enum TimeLimit
{
   CFGTimeNil(0),
   CFGTime5s(1),
   CFGTime30s(2),
   CFGTime45s(3),
   CFGTime60s(4),
   CFGTimeInf(5);
   
   public final int value;
   
   private TimeLimit(int i)
   {
      value = i;
   }
}
