/*
 * Visitor that stops at the first seat whose getUid() equals the wanted uid and keeps it in found;
 * found stays null if no seat matches.
 */
package com.dorraro.message;

public class PlayerFinder implements PlayerVisitor {
final SeatManager owner;
SeatInfo found;
private int uid;

public PlayerFinder(SeatManager seatManager, int uid){
   owner = seatManager;
   found = null;
   this.uid = uid;
}

@Override
public boolean visit(int id, SeatInfo player) {
   boolean keepGoing = true;
   if (player != null) {
      synchronized (player){
         if (uid == player.getUid())
         {
            found = player;
            keepGoing = false;
         }
      }
   }
   return keepGoing;
}

}
