/*
 * Callback told which emotion pack was selected; ExpressionBuyTask hands it to the download
 * dialog.
 */
package com.solratro;

import com.dorraro.animation.emotion.EmotionPack;

public interface EmotionSelectListener {

	public void onSelected(final EmotionPack emotion);
    
}
