package com.lanveria.entity.help;

import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;

public class IntroPage extends CommonBasePage {

	// 内容View
	private TextView introView;

	/**
	 * release runs in the constructor, so contentView must already be set by the superclass
	 * constructor.
	 */
	public IntroPage(int type) {
		super(type);
		release();
	}

	@Override
	public void init() {

	}

	@Override
	public void setStyle(int event) {

	}

	/**
	 * The intro text is static and set once, when the page is created.
	 */
	@Override
	public void release() {
		// 初始化内容View
		introView = (TextView) contentView.findViewById(R.id.tv_content);
		introView.setText(LanveriaApp.getInstance()
				.getString(R.string.fun_key_introduce));
	}

	@Override
	public void setListener() {

	}

}
