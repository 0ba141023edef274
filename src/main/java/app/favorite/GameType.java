/*
 * Game types with explicit values that are neither contiguous nor in declaration order.
 * CFGGameTargetPro (16) is declared before CFGGameEnemy (15), and later entries jump to large
 * values. This means ordinal() and value differ for most entries, so code that stores or matches a
 * game type must use value.
 */
package app.favorite;

public enum GameType
{
   CFGGameAcces(0),
   CFGGameGoalie(1),
   CFGGameEnemyMini(2),
   CFGGameEnemyPro(3),
   CFGGameShoot(4),
   CFGGameTarget12(5),
   CFGGameTarget12345(6),
   CFGGameTargetColors(7),
   CFGGameTrainPad(8),
   CFGGameSymbols(9),
   CFGGameProducts(10),
   CFGGamePuzzle(11),
   CFGGamePuzzleKid(12),
   CFGGamePuzzlePro(13),
   CFGGameTarget(14),
   CFGGameTargetPro(16),
   CFGGameEnemy(15),
   CFGGamePasser(116),
   CFGGameSkiller(117),
   CFGGamePuzzleSki(118),
   CFGGame_field_skiller(201801),
   CFGGame_field_rebound(201802),
   CFGGame_field_target(201803),
   CFGGame_field_puzzle(201804),
   CFGGameFloor_Passer(2019116),
   CFGGameFloor_Skiller(2019117),
   CFGGameFloor_Skiller_Lit(20190508),
   CFGGameFloor_Target(2019014),
   CFGGameFloor_TargetPro(2019016),
   CFGGameFloor_PuzzleSki(2019118),
   CFGGameFloor_PuzzleSki360(2019219),
   CFGGameFloor_PuzzleSkiAuto(20190801),
   CFGGameFloor_PuzzleSki360Auto(20190802),
   CFGGameEmpty(20191206);
   
   public final int value;
   
   private GameType(int i) {
	   this.value = i;
   }
}
