/*
 * Holds one queued popup with the activity, window type, gravity and focus that PopupQueue.show
 * passes to openPopupWindow.
 */
package com.lanveria.common;

  class QueueEntry {
     
     int gravity;
     BasePopupWindow<?> popup;
     boolean focusable;
     LanveriaActivity activity;
     int windowType;
     final PopupQueue queue;
     QueueEntry(PopupQueue popupqueue){
         queue = popupqueue;
     }
  }
