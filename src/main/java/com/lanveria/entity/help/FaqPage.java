/*
 * Builds the FAQ list page. The constructor stores the activity and then runs release, which
 * creates the repository and adapter, attaches the adapter to the faqlist view and starts a remote
 * fetch. That fetch's FaqListCallback later fills the adapter. Twelve FAQ strings from resources
 * are also collected into faqItems. The init, setStyle and setListener overrides do nothing.
 */
package com.lanveria.entity.help;

import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;

import java.util.ArrayList;
import java.util.List;

public class FaqPage extends CommonBasePage {
	// FAQ列表
	private ListView faqListView;

	// FAQ列表的数据内容
	FaqRepository faqData;
	// 列表适配器
	FaqAdapter faqAdapter;

	// 存储FAQ的内容
	private List<String> faqItems = null;

	// 引用Activity
	LanveriaActivity mActivity;

	public final int typeFaq = 1;
	public final int typeHistory = 2;

	/**
	 * mActivity has to be assigned before release, because release builds the data manager and
	 * adapter from it.
	 */
	public FaqPage(LanveriaActivity activity, int type) {
		super(type);
		this.mActivity = activity;
		release();
	}

	/**
	 * The duration is ignored: the message appears as an application banner, and only while the
	 * activity reports its UI as available.
	 */
	public void showToast(String msg, int duration) {
		if (mActivity.isUiAvailable()) {
			LanveriaApp.getInstance().showBanner(msg);
		}
	}

	@Override
	public void init() {

	}

	@Override
	public void setStyle(int event) {

	}

	@Override
	public void release() {

		// 初始化内容View
		faqItems = new ArrayList<String>();
		faqData = new FaqRepository(mActivity);
		// contentView comes from the superclass constructor. If it has no faqlist view,
		// findViewById returns null and the next call throws.
		faqListView = (ListView) contentView.findViewById(R.id.faqlist);
		// A cache colour hint of 0 (transparent) keeps the list from painting a solid background
		// behind rows while scrolling.
		faqListView.setCacheColorHint(0);
		faqListView.setFocusable(false);
		faqListView.setItemsCanFocus(false);
		faqAdapter = new FaqAdapter(mActivity);
		faqListView.setAdapter(faqAdapter);
		// The callback reads only faqData and faqAdapter, so both have to be assigned before the
		// fetch starts.
		faqData.fetchFaq(new FaqListCallback(this));
		loadFaqItems();
	}

	@Override
	public void setListener() {

	}

	/**
	 * 加载本地FAQ信息列表内容
	 */
	public void loadFaqItems() {

		faqItems.add(mActivity.getString(R.string.help_faqinfo_1));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_2));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_3));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_4));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_5));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_6));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_7));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_8));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_9));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_10));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_11));
		faqItems.add(mActivity.getString(R.string.help_faqinfo_12));

	}
}
