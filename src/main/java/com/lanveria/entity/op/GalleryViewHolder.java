/*
 * Holds an inflated gallery item's image view, kept in the view's tag.
 */
package com.lanveria.entity.op;

import android.widget.ImageView;

final class GalleryViewHolder {
	public ImageView img;

}
