/*
 * Caches the views found in one inflated row and is stored on it with setTag. getView shows only
 * one of the two option containers at a time.
 */
package com.solratro;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**问卷列表项的视图缓存*/
final class QuestionViewHolder {
	ImageView iconView;//花色图标
	LinearLayout portLayout,landLayout;//答案选项的容器,根据选项宽度使用其中一种布局
	TextView questionView;
	final QuestionnaireAdapter adapter;

    QuestionViewHolder(QuestionnaireAdapter adapter){
        this.adapter = adapter;
    }
}
