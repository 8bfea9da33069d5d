/*
 * Click handler for the photo warning popup's top-right close button; it only closes the owning
 * PhotoWarnPopup.
 */
package com.solratro;

import android.view.View;

class PhotoWarnCloseListener implements android.view.View.OnClickListener {

    final PhotoWarnPopup owner;

    PhotoWarnCloseListener(PhotoWarnPopup photowarnpopup) {
        super();
        owner = photowarnpopup;
    }

    public void onClick(View view) {
        owner.close();

    }
}
