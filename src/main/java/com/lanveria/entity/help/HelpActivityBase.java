/*
 * Drives an in-page feedback form: the user picks one of four question categories, types text, may
 * attach a screenshot, sends it and sees past feedback in a list. The constructor makes the
 * FaqRepository, then release() finds the views and loads the history, then setListener() wires
 * HelpDialogHolder and HelpInputLimitWatcher. Clicks come back through handleAction, where action
 * 2 refreshes history and action 3 sends. needSavePhoto receives photo results and stores the
 * image path that goes out with the feedback.
 */
package com.lanveria.entity.help;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CommonBasePage;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.entity.hall.HallDataLoader;
import com.lanveria.entity.hall.ImagePicker;
import com.lanveria.message.MessageManager;

public class HelpActivityBase extends CommonBasePage {
	/**
	 * 所在的activity
	 */
	LanveriaActivity mActivity;
	/**
	 * 输入框的编辑器
	 */
	public EditText inputEdit;
	/**
	 * 发送按钮
	 */
	Button sendButton;
	/**
	 * 历史反馈的adapter
	 */
	HistoryAdapter historyAdapter;
	/**
	 * 历史反馈
	 */
	ListView historyList;
	/**
	 * Made in the constructor before release(), because release() calls handleAction(2, 0), which
	 * uses it.
	 */
	FaqRepository helper;
	/**
	 * 支付问题 按钮
	 */
	TextView paymentQuestion;
	/**
	 * 账户问题
	 */
	TextView accountQuestion;
	/**
	 * 玩法or活动
	 */
	TextView playQuestion;
	/**
	 * 反馈建议
	 */
	TextView adviceQuestion;
	/**
	 * 选中支付左边的小标
	 */
	ImageView paymentPoint;
	/**
	 * 账户左边的小标
	 */
	ImageView accountPoint;
	/**
	 * 玩法活动左边的小标
	 */
	ImageView playPoint;
	/**
	 * 建议反馈 左边的小标
	 */
	ImageView advicePoint;
	/**
	 * 上传截图
	 */
	ImageView uploadScreen;
	/**
	 * 点击该按钮或者上传截图上传截图
	 */
	private TextView uploadPhoto;
	/**
	 * 用户头像id
	 */
	private String userImagePath;
	/**
	 * 输入的问题id
	 */
	String questionType;
	/**
	 * 监听器
	 */
	private HelpDialogHolder clickListener;
	/**
	 * 限制字数标示
	 */
	boolean inputOverflowed = true;
	/**
	 * 选取照片成功码
	 */
	public final int pickOkCode = 1;

	/**
	 * 选取照片失败码
	 */
	public final int pickErrCode = 2;
	/**
	 * 怕拍照片状态 0 为未拍照1 为已拍照
	 */
	public int pickState = 0;
	/**
	 * 图片
	 */
	BitmapDrawable uploadDrawable = null;

	

	public HelpActivityBase(LanveriaActivity activity,int rootLayout) {
		super(rootLayout);
		mActivity = activity;
		helper = new FaqRepository(activity);
		release();
		setListener();
		init();
	}

	/**
	 * 处理selectors 点击事件逻辑
	 * 
	 * @param action
	 */
	final void handleAction(int action, int resultCode) {
		switch (action) {
		// Action 2 refreshes the history list; with resultCode 1 it first resets the screenshot
		// area to its empty background and label. release() passes resultCode 0, so only the fetch
		// happens there.
		case 2:
			if (resultCode == 1) {
				uploadScreen.setBackgroundResource(R.drawable.chatitem_bg);
				uploadPhoto.setText(mActivity.getString(R.string.upload_pic));
			}
			helper.fetchFeedbacks(new QuestionListCallback(this));

			break;
		// Action 3 sends the feedback. HelpDialogHolder disables the send button before calling
		// this, so the empty-text branch turns it back on.
		case 3:
			String content = inputEdit.getText().toString();
			// Whitespace-only text counts as empty. Otherwise the text is sent untrimmed, together
			// with the current questionType and userImagePath, which is null until a photo result
			// has arrived.
			if (!content.trim().equals("")) {
				if (mActivity.isUiAvailable()) {
					/**
					 * 将内容发送到后台
					 */
					helper.sendFeedback(new SendFeedbackCallback(this),
							content, userImagePath, questionType);
				}
			} else {
				showToast(mActivity.getString(R.string.help_inputemp), Toast.LENGTH_LONG);
				sendButton.setEnabled(true);
			}
			break;

		}
	}

	/**
	 * 交给HelpTabActivity处理
	 * 
	 * @param userid
	 */
	final void startRequest(int userid) {
		// Only a HelpTabActivity host receives the request; with any other activity the call does
		// nothing.
		if (mActivity instanceof HelpTabActivity) {
			((HelpTabActivity) mActivity).initHelper(userid);
		}
	}

	/**
	 * @param msg
	 *            显示的string
	 * @param length
	 *            Toast长短时间
	 */
	public void showToast(String msg, int length) {
		// Shown as an app banner, and only while the activity UI is available.
		if (mActivity.isUiAvailable()) {
			LanveriaApp.getInstance().showBanner(msg);
		}
	}

	@Override
	public void setStyle(int hallPageStyle) {
	}

	@Override
	public void init() {
	}

	@Override
	public void release() {
		/**
		 * 发送按钮
		 */
		sendButton = (Button) contentView.findViewById(R.id.simit_info_btn);
		/**
		 * 用户昵称
		 */
		TextView nick = (TextView) contentView.findViewById(R.id.name);
		nick.setText(mActivity.getString(R.string.help_feedbackname)
				+ MessageManager.getInstance().getMnick());
		paymentQuestion = (TextView) contentView
				.findViewById(R.id.payment_question);
		accountQuestion = (TextView) contentView
				.findViewById(R.id.account_question);
		playQuestion = (TextView) contentView
				.findViewById(R.id.playorhuodong_question);
		adviceQuestion = (TextView) contentView.findViewById(R.id.play_advice);

		/**
		 * 选项的四个小标点
		 */
		paymentPoint = (ImageView) contentView.findViewById(R.id.payment_point);
		paymentPoint.setVisibility(View.VISIBLE);
		accountPoint = (ImageView) contentView.findViewById(R.id.account_point);
		playPoint = (ImageView) contentView
				.findViewById(R.id.playorhuodong_point);
		advicePoint = (ImageView) contentView
				.findViewById(R.id.play_advice_point);

		/**
		 * 上传截图图片按钮
		 */
		uploadScreen = (ImageView) contentView.findViewById(R.id.uploadScreen);
		uploadPhoto = (TextView) contentView.findViewById(R.id.uploadPhoto);

		/**
		 * 历史反馈列表
		 */
		historyList = (ListView) contentView.findViewById(R.id.historylist);
		historyList.setCacheColorHint(0);
		historyList.setFocusable(false);
		historyList.setItemsCanFocus(false);
		historyAdapter = new HistoryAdapter(mActivity);
		historyList.setAdapter(historyAdapter);
		/**
		 * 反馈输入框
		 */
		inputEdit = (EditText) contentView.findViewById(R.id.editinfo);
		// Runs after historyAdapter is attached and before any listener is set; resultCode 0 skips
		// the screenshot reset.
		handleAction(2, 0);
		/**
		 * 取消提示邮件
		 */
		HallDataLoader.hasMails = false;
		/**
		 * 默认选择支付问题
		 */
		questionType = mActivity.getString(R.string.payment_question1);
	}

	@Override
	public void setListener() {
		// One HelpDialogHolder serves the send button, the four category labels and the screenshot
		// area, telling them apart by the clicked view.
		clickListener = new HelpDialogHolder(this);
		inputEdit.addTextChangedListener(new HelpInputLimitWatcher(this));
		sendButton.setOnClickListener(clickListener);
		paymentQuestion.setOnClickListener(clickListener);
		accountQuestion.setOnClickListener(clickListener);
		playQuestion.setOnClickListener(clickListener);
		adviceQuestion.setOnClickListener(clickListener);
		uploadScreen.setOnClickListener(clickListener);
	}
	
	/**
	 * The photo picked for the feedback: on success it is shown, pickState becomes 1 and its saved
	 * path is sent with the feedback.
	 */
	public void needSavePhoto(int code, Bitmap bitmap) {
		// The path is read from BitmapCache even when the bitmap is null or recycled. An error
		// code shows a banner and still displays a usable bitmap, but it leaves pickState and
		// userImagePath as they were.
		if (pickOkCode == code) {
			if (bitmap != null && !bitmap.isRecycled()) {
				uploadPhoto.setText("");
				uploadDrawable = new BitmapDrawable(mActivity.getResources(), bitmap);
				uploadScreen.setBackgroundDrawable(uploadDrawable);
				pickState = 1;
			}
			userImagePath = BitmapCache.getUserStringPlain(ImagePicker.USER_IMAGE_NAME);
		} else if (pickErrCode == code) {
			showToast(mActivity.getString(R.string.photo_pick_err), Toast.LENGTH_LONG);
			if (bitmap != null && !bitmap.isRecycled()) {
				uploadPhoto.setText("");
				uploadDrawable = new BitmapDrawable(mActivity.getResources(), bitmap);
				uploadScreen.setBackgroundDrawable(uploadDrawable);
			}
		}
	}

	/**
	 * 回收上传截图的bitmap
	 */
	public void recycleUploadBitmap() {
		// uploadDrawable is set to null only when its bitmap is recycled here; a drawable whose
		// bitmap is missing or already recycled is kept.
		if (uploadDrawable != null && uploadDrawable.getBitmap() != null
				&& !uploadDrawable.getBitmap().isRecycled()) {
			uploadDrawable.getBitmap().recycle();
			uploadDrawable = null;
		}
	}
}
