/*
 * Stands in for a null ClickCallback in BasePopupWindow and ignores every click.
 */
package com.lanveria.common;

  class EmptyPopupListener implements ClickCallback {
      
      final BasePopupWindow owner;
      
      EmptyPopupListener(BasePopupWindow basepopupwindow){
          owner = basepopupwindow;
      }

         public void onClick(int id, int buttonId) {
        }
    }
