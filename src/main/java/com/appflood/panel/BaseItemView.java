/*
 * Holds the title, description and bitmap that the item subclasses draw; each setter stores its
 * value and calls postInvalidate, which can be called from any thread and schedules a redraw that
 * picks up the new value.
 */
package com.appflood.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class BaseItemView extends View {
	protected String title = null;
	protected String description = null;
	protected Bitmap image = null;
	
	public BaseItemView(Context context) {
		super(context);
	}

	public final void setTitleAndDesc(String title, String desc) {
		this.title = title;
		this.description = desc;
		postInvalidate();
	}

	public final void setImage(Bitmap image) {
		this.image = image;
		postInvalidate();
	}
}
