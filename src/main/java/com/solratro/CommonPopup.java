/*
 * Shows a full-screen verification popup: an image loaded from verifyUrl, with a grid of empty
 * TextView cells laid over it that the user taps to build a result string of cell ids.
 * Construction inflates the views, wires the buttons to a shared VerifyClickListener and starts
 * VerifyImageLoadTask, which fills bitmap and rebuilds the grid in onAfterUIRun. result,
 * hasSelection, bitmap and the view fields are shared with those package classes. Callers set a
 * VerifyCallback, which receives result on commit, then call onSubmitFailed or onSubmitError to
 * re-enable commit and fetch a fresh image.
 */
package com.solratro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.NumberUtil;

import org.json.JSONArray;

public class CommonPopup {
	private PopupWindow mPopupWindow;
	Bitmap bitmap;
	ImageView verifyImage;
	Button commitButton,refreshButton;   //提交和刷新
	LinearLayout clickLayout;  //验证图片的布局
	ProgressBar loadingBar;

	View contentView;
	boolean hasSelection = false;  //是否已经有过选中
	/**
	 * Design sizes, turned into pixels through NumberUtil.scaleLandWidth and scaleHeight.
	 */
	private int layoutWidth = 718;  //界面的宽和高
	private int layoutHeight = 361;

	String result="";
	final String verifyUrl;

	final Activity mActivity;
	private JSONArray layoutConfig;  //布局样式

	VerifyCallback listener;

    private BackgroundHelper backgroundLoader = new BackgroundHelper();

	/**
	 * initView must run first, since bindButtons and refreshImage use the buttons and loading bar
	 * it looks up; clickListener is already set because field initializers run before the
	 * constructor body.
	 */
	public CommonPopup(Activity mContext,String url,JSONArray layout) {
		mActivity = mContext;
		verifyUrl = url;
		this.layoutConfig = layout;
		initView();
		bindButtons();
		refreshImage();
	}

	/**
	 * layoutConfig is read by index: 0 column count, 1 row count, 2 cell width, 3 cell height, 4 a
	 * top offset, all in design units; with fewer than five entries the grid stays empty.
	 */
	final void buildGrid(){
		if(layoutConfig==null || layoutConfig.length()<=4){
			return;
		}
		// Leftover width and height are split into equal gaps, one per column or row plus one
		// trailing; for example [4,2,150,120,21] gives (718-600)/5 = 23 horizontally and
		// (361-21-240)/3 = 33 vertically.
		int sw_w = (layoutWidth - layoutConfig.optInt(0,1)*layoutConfig.optInt(2,1)) / (layoutConfig.optInt(0,0)+1);
		int sw_h = (layoutHeight - layoutConfig.optInt(4,0) - layoutConfig.optInt(1,1)*layoutConfig.optInt(3,1)) / (layoutConfig.optInt(1,0)+1);
		int dw = NumberUtil.scaleLandWidth(sw_w), dh = NumberUtil.scaleHeight(sw_h);

		for (int i = 0; i < layoutConfig.optInt(1,0); i++) {//行
			LayoutParams params = new LayoutParams(NumberUtil.scaleLandWidth(layoutWidth), NumberUtil.scaleHeight(layoutConfig.optInt(3,0)));
			if (i == 0) {
				params.setMargins(0, dh, 0, 0);
			} else {
				params.setMargins(0, dh, 0, 0);
			}
			LinearLayout grid = new LinearLayout(mActivity);
			grid.setLayoutParams(params);

			for (int j = 0; j < layoutConfig.optInt(0,0); j++) { //列
				TextView click = new TextView(mActivity);
				int top = 0;
				LayoutParams layParams = new LayoutParams(NumberUtil.scaleLandWidth(layoutConfig.optInt(2,0)), NumberUtil.scaleHeight(layoutConfig.optInt(3,0)));
				layParams.setMargins(dw, top, 0, 0);
				click.setLayoutParams(layParams);
				// Cell ids run row by row, so with 4 columns the cell at row 1, column 2 gets id
				// 6; these ids are what the click listener appends to result.
				click.setId(i*layoutConfig.optInt(0,0)+j);
				click.setOnClickListener(clickListener);
				grid.addView(click);
			}
			clickLayout.addView(grid);
		}
	}

	private void bindButtons(){
		commitButton.setOnTouchListener(TouchFeedback.getInstance());
		refreshButton.setOnTouchListener(TouchFeedback.getInstance());

		commitButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new VerifyClickListener(this);

	final void refreshImage(){
		// A null URL or one not starting with "http" loads nothing and keeps the current image.
		if(verifyUrl!=null && verifyUrl.startsWith("http")){
			loadingBar.setVisibility(View.VISIBLE);
			TipsTaskLauncher.executeWithTips(mActivity, null, false,new VerifyImageLoadTask(this));
		}
	}

	/**
	 * 清除选择
	 */
	final void resetSelection(){
		hasSelection = false;
		refreshButton.setText(mActivity.getString(R.string.verify_change));
		result = "";
		clickLayout.removeAllViews();  //移除全部选中
		buildGrid();
	}

	private void initView(){
		LayoutInflater inflater = (LayoutInflater) (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		contentView = inflater.inflate(R.layout.new_verify, null);
        backgroundLoader.setBackgroundFromRaw(contentView.findViewById(R.id.pd_bg), R.drawable.verifybg);
		clickLayout = (LinearLayout) contentView.findViewById(R.id.click_lay);
		verifyImage = (ImageView) contentView.findViewById(R.id.verify_image);
		loadingBar = (ProgressBar) contentView.findViewById(R.id.verify_loading);
		commitButton  = (Button) contentView.findViewById(R.id.verify_commit);
		refreshButton = (Button) contentView.findViewById(R.id.verify_refresh);

		mPopupWindow = new PopupWindow(contentView, -1, -1, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		//关闭窗口
		mPopupWindow.setOnDismissListener(new VerifyDismissListener(this));

	    buildGrid();
	}

	public void onSubmitFailed(){
		commitButton.setEnabled(true);
		refreshImage();
	}
	
	public void onSubmitError() {
		commitButton.setEnabled(true);
		refreshImage();
	}

	public void setCallback(VerifyCallback listener) {
		this.listener = listener;
	}
	
	public void hide(){
		mPopupWindow.dismiss();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
        backgroundLoader.recycleBackground(contentView.findViewById(R.id.pd_bg));
	}

	public void show() {
		if(!mActivity.isFinishing()){
			mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			commitButton.setEnabled(true);
		}
	}
}
