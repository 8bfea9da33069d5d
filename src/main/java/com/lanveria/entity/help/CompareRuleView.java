/*
 * Shows the card-comparison rules by filling the page's text view from a string resource. The
 * constructor calls release() right after the base constructor, so the text is in place as soon as
 * the page is built.
 */
package com.lanveria.entity.help;

import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;

/**
 * 比牌规则说明view
 *
 */
public class CompareRuleView extends CommonBasePage {

    /**
     * 构造方法
     *
     * @param rootLayout
     */
    public CompareRuleView(int rootLayout) {
        // release() reads contentView, so it must run only after super(rootLayout) has returned.
        super(rootLayout);
        release();
    }

    private TextView contentView2;

    @Override
    public void setStyle(int hallPageStyle) {
    }

    @Override
    public void init() {

    }

    @Override
    public void release() {
        contentView2 = (TextView) contentView.findViewById(R.id.tv_content);
        contentView2.setText(LanveriaApp.getInstance().getString(R.string.compare_card_rule_describle));
    }

    @Override
    public void setListener() {

    }

}
