/*
 * Keeps a row's image and text views in the row's tag so GradeDescAdapter.getView can refill
 * recycled rows without looking them up again.
 */
package com.lanveria.entity.gradedesc;

import android.widget.ImageView;
import android.widget.TextView;

public final class GradeDescViewHolder {
    final GradeDescAdapter adapter;
    public ImageView imageView;
    public TextView textView;

    public GradeDescViewHolder(GradeDescAdapter adapter) {
        this.adapter = adapter;
    }
}
