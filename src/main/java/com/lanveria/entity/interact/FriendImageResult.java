/*
 * Carries one downloaded avatar from LoadFriendImageTask to the activity's handler. It holds the
 * row index, the image URL, the bitmap and the adapter the result belongs to. Its fields are
 * filled by setters after construction.
 */
package com.lanveria.entity.interact;

import android.graphics.Bitmap;

public class FriendImageResult {

    private int index;
    private String url;
    private Bitmap bitmap;
    final InteractListAdapter listAdapter;

    public FriendImageResult(final InteractListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
