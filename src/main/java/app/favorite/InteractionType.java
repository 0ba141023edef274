/*
 * Interaction types whose value equals ordinal except CFGInteAnd, which has value 10 at ordinal 7.
 */
package app.favorite;

public enum InteractionType
{
   CFGInteNil(0),
   CFGInte1(1),
   CFGInte2(2),
   CFGInte3(3),
   CFGInte4(4),
   CFGInteR(5),
   CFGInte15(6),
   CFGInteAnd(10);

   public final int value;

   InteractionType(int i)
   {
      value = i;
   }

}
