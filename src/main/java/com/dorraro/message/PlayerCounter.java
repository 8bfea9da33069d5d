/*
 * Visitor used by computeScorePoint. Each seat not in state 21 adds one to the shared
 * scorePoint.x. Each such seat other than the given player whose getLastTime() exceeds baseMoney
 * adds one to scorePoint.y. It locks each seat while reading and never stops early.
 */
package com.dorraro.message;

class PlayerCounter implements PlayerVisitor {
final SeatManager owner;
private final SeatInfo player;
private final long baseMoney;

PlayerCounter(SeatManager seatManager, SeatInfo player, long baseMoney){
   super();
   owner = seatManager;
   this.player = player;
   this.baseMoney = baseMoney;
}

@Override
public boolean visit(int id, SeatInfo otherPlayer) {
   if (otherPlayer != null) {
      synchronized (otherPlayer){
         if (otherPlayer.getState() != 21)
         {
            owner.scorePoint.x = 1 + owner.scorePoint.x;
         }
         if ((id != player.getUserId()) && (otherPlayer.getState() != 21))
         {
            long otherSkill = otherPlayer.getLastTime();
            if (otherSkill > baseMoney)
            {
               owner.scorePoint.y = 1 + owner.scorePoint.y;
            }
         }
      }
   }
   return true;
}

}
