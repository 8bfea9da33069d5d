/*
 * Visitor that clears each seat's data under that seat's own lock and never ends the walk early.
 */
package com.dorraro.message;

class PlayerClearer implements PlayerVisitor {
final SeatManager owner;

PlayerClearer(SeatManager seatManager){
   owner = seatManager;
}

@Override
public boolean visit(int id, SeatInfo player) {
   if (player != null) {
      synchronized (player){
         player.clear();
      }
   }
   return true;
}

}
