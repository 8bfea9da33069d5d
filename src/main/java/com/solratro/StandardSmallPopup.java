/*
 * Builds a popup that fills its parent from the standard_small_pop layout, following the same
 * steps as StandardBigPopup: onCreatePopupWindow inflates and fills the view through
 * buildPopupWindow and bindContent, then wires clicks in setListens, which depends on the button
 * fields set during the build. Type 4 selects an exit layout that hides the title and both content
 * areas, shows the just_for_exit block and closes through the right close button. For other types
 * a non-empty image URL picks the icon-and-text layout with a left close button, otherwise the
 * text-only layout with a right one. Types 11 and 21 report a result to the ClickCallback whenever
 * close() runs.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.Prefs;

public class StandardSmallPopup extends BasePopupWindow<LanveriaActivity> {
	/**
	 * Values 11 and 21 act like 1 and 2 for buttons and also notify the listener in close(); value
	 * 4 selects the exit layout, and unlisted values keep both buttons visible without click
	 * listeners.
	 */
	private int type = 1;// type=0 ,一个关闭按钮的弹窗，框类型
	/**
	 * Assigned in buildPopupWindow and null before it; bindContent and setListens both use these
	 * views.
	 */
	private Button makeSureButton;
	private Button cancelButton;
	private ImageView spacingView;
	/**
	 * Invoked directly by close() for types 11 and 21, so those types need a non-null callback.
	 */
	private ClickCallback listener;
	private LanveriaActivity context;
	private String titleString;// 标题内容
	private String messageText;// 框里面的内容
	private String imageUrl;// 链接地址
	private String makeSureText;// 确定按钮字样
	private String cancelText;// 取消按钮字样
	

	/**
	 * Text-only constructor: image URL, title and button texts stay null, so bindContent hides the
	 * title, keeps the layout's button labels and shows the text-only body.
	 */
	public StandardSmallPopup(LanveriaActivity context, int type,
			String messageText, ClickCallback listener) {
		super(context, listener);
		this.listener = listener;
		this.type = type;
		this.context = context;
		this.messageText = messageText;
	}

	/**
	 * @param context
	 * @param type
	 *            弹窗类型,1:确定 2:取消 3:确定+取消 0:展示型(没有按钮)
	 * @param imageUrl
	 *            图片地址
	 * @param messageText
	 *            内容
	 * @param listener
	 *            监听
	 */
	public StandardSmallPopup(LanveriaActivity context, int type,
			String imageUrl, String messageText, ClickCallback listener) {
		super(context, listener);
		this.listener = listener;
		this.type = type;
		this.context = context;
		this.imageUrl = imageUrl;
		this.messageText = messageText;
	}

	/**
	 * @param context
	 * @param type
	 *            弹窗类型,1:确定 2:取消 3:确定+取消 0:展示型(没有按钮)
	 * @param imageUrl
	 *            图片地址
	 * @param titleString
	 *            标题
	 * @param messageText
	 *            内容
	 * @param listener
	 *            监听
	 */
	public StandardSmallPopup(LanveriaActivity context, int type,
			String imageUrl, String titleString, String messageText,
			ClickCallback listener) {
		super(context, listener);
		this.listener = listener;
		this.type = type;
		this.context = context;
		this.imageUrl = imageUrl;
		this.messageText = messageText;
		this.titleString = titleString;
	}

	/**
	 * @param context
	 * @param type
	 *            弹窗类型,1:确定 2:取消 3:确定+取消 0:展示型(没有按钮)
	 * @param imageUrl
	 *            图片地址
	 * @param messageText
	 *            内容
	 * @param makeSureText
	 *            通定按钮提示字样
	 * @param cancelText
	 *            取消按钮提示字样
	 * @param listener
	 *            监听
	 */
	public StandardSmallPopup(LanveriaActivity context, int type,
			String imageUrl, String messageText, String makeSureText,
			String cancelText, ClickCallback listener) {
		super(context, listener);
		this.listener = listener;
		this.type = type;
		this.context = context;
		this.imageUrl = imageUrl;
		this.messageText = messageText;
		this.makeSureText = makeSureText;
		this.cancelText = cancelText;
	}

	/**
	 * @param context
	 * @param type
	 *            弹窗类型,1:确定 2:取消 3:确定+取消 0:展示型(没有按钮) 4:退出型
	 * @param imageUrl
	 *            图片地址
	 * @param titleString
	 *            标题
	 * @param messageText
	 *            内容
	 * @param makeSureText
	 *            通定按钮提示字样
	 * @param cancelText
	 *            取消按钮提示字样
	 * @param listener
	 *            监听
	 */
	public StandardSmallPopup(LanveriaActivity context, int type,
			String imageUrl, String titleString, String messageText,
			String makeSureText, String cancelText, ClickCallback listener) {
		super(context, listener);
		this.listener = listener;
		this.type = type;
		this.context = context;
		this.imageUrl = imageUrl;
		this.messageText = messageText;
		this.titleString = titleString;
		this.makeSureText = makeSureText;
		this.cancelText = cancelText;
	}

	/**
	 * Discards the passed-in window and returns a new non-focusable one sized MATCH_PARENT both
	 * ways; the buttons are looked up before bindContent because it hides or relabels them.
	 */
	private PopupWindow buildPopupWindow(PopupWindow p) {
		LayoutInflater inflater = (LayoutInflater) this.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater
				.inflate(R.layout.standard_small_pop, null, false);

		makeSureButton = (Button) view.findViewById(R.id.makesure_btn);
		cancelButton = (Button) view.findViewById(R.id.cancle_btn);
		spacingView = (ImageView) view.findViewById(R.id.spacing);

		bindContent(view);
		p = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, false);
		return p;
	}

	/**
	 * 内容
	 * 
	 * @param view
	 */
	private void bindContent(View view) {
		// The exit layout ignores title, message, image URL and button texts, and leaves both
		// action buttons as the layout file defines them.
		if (type == 4){//退出
			view.findViewById(R.id.title).setVisibility(View.GONE);
			view.findViewById(R.id.type2_content).setVisibility(View.GONE);
			view.findViewById(R.id.type1_content).setVisibility(View.GONE);
			view.findViewById(R.id.just_for_exit).setVisibility(View.VISIBLE);
			view.findViewById(R.id.close_btn_left).setVisibility(View.GONE);
			Button closeBtnRight = (Button) view.findViewById(R.id.close_btn_right);
			closeBtnRight.setVisibility(View.VISIBLE);
			closeBtnRight.setOnTouchListener(TouchFeedback.getInstance());
			closeBtnRight.setOnClickListener(new SmallPopupExitListener(this));
		}else{
			// Outside type 4 the exit block is hidden and the content is filled the same way as in
			// StandardBigPopup.
			view.findViewById(R.id.just_for_exit).setVisibility(View.GONE);
			// Hides the title when absent, otherwise writes it into the title view.
			if (titleString == null || "".equals(titleString)) {
				// 不显示标题栏
				view.findViewById(R.id.title).setVisibility(View.GONE);
			} else {
				((TextView) view.findViewById(R.id.title)).setText(titleString);
			}
			if (makeSureText != null && !"".equals(makeSureText)) {
				this.makeSureButton.setText(makeSureText);
			}
			if (cancelText != null && !"".equals(cancelText)) {
				this.cancelButton.setText(cancelText);
			}
			// 判断是否显示按钮
			if (type == 1 || type == 11) {
				// Confirm-only types drop the cancel button and the spacer; type 3 and unlisted
				// types keep both buttons and the spacer.
				this.cancelButton.setVisibility(View.GONE);
				this.spacingView.setVisibility(View.GONE);
			} else if (type == 2 || type == 21) {
				this.makeSureButton.setVisibility(View.GONE);
				this.spacingView.setVisibility(View.GONE);
			} else if (type == 0) {
				this.cancelButton.setVisibility(View.GONE);
				this.makeSureButton.setVisibility(View.GONE);
			}
			if (imageUrl != null && !"".equals(imageUrl)) {
				// 分支1,左图片,右文是字
				view.findViewById(R.id.type2_content).setVisibility(View.GONE);
				View type1Content = view.findViewById(R.id.type1_content);
				type1Content.setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.page1_text))
						.setText(messageText);
				// 关闭按钮的显示
				view.findViewById(R.id.close_btn_right).setVisibility(View.GONE);
				Button closeBtnLeft = (Button) view.findViewById(R.id.close_btn_left);
				closeBtnLeft.setVisibility(View.VISIBLE);
				closeBtnLeft.setOnTouchListener(TouchFeedback.getInstance());
				closeBtnLeft
				.setOnClickListener(new SmallPopupLeftCloseListener(this));
		
				ImageView dpLevel = (ImageView) view.findViewById(R.id.icon);
				// A non-null return is shown at once; on null the default drawable stays until
				// SmallPopupIconLoadCallback posts the loaded bitmap, and a failed load leaves it
				// in place.
				Bitmap bitmap = Prefs.loadBitmapAsync(imageUrl,
						new SmallPopupIconLoadCallback(this, dpLevel));
				if (bitmap == null) {
					// 没有本地图片,显示默认图片并异步加载图片
					dpLevel.setImageResource(R.drawable.lanveria_moren);
				} else {
					// 有本地图片,显示
					dpLevel.setImageBitmap(bitmap);
				};
			} else {
				// 分支2,只显示文本
				view.findViewById(R.id.type1_content).setVisibility(View.GONE);
				TextView type2Content = (TextView) view.findViewById(R.id.type2_content);
				type2Content.setVisibility(View.VISIBLE);
				type2Content.setText(messageText);
				// 关闭按钮的显示
				view.findViewById(R.id.close_btn_left).setVisibility(View.GONE);
				// Here the right close button uses SmallPopupRightCloseListener, while type 4 puts
				// SmallPopupExitListener on the same button.
				Button closeBtnRight = (Button) view.findViewById(R.id.close_btn_right);
				closeBtnRight.setVisibility(View.VISIBLE);
				closeBtnRight.setOnTouchListener(TouchFeedback.getInstance());
				closeBtnRight
						.setOnClickListener(new SmallPopupRightCloseListener(this));
		
			}
		}
	}

	/**
	 * 加入监听
	 */
	private void setListens() {
		// 给按钮添加触摸事件。
		makeSureButton.setOnTouchListener(TouchFeedback.getInstance());
		// Touch feedback is attached to both buttons regardless of type, even when bindContent hid
		// one.
		cancelButton.setOnTouchListener(TouchFeedback.getInstance());

		// 根据类型添加点击事件
		switch (type) {
		// Type 0 gets no click listeners, matching bindContent hiding both buttons.
		case 0:
			break;
		case 1:
		case 11:
			// Index 0 marks the confirm button and 1 the cancel button, the same values close()
			// reports for types 11 and 21.
			addClickListener(makeSureButton, true, 0);
			break;
		case 2:
		case 21:
			addClickListener(cancelButton, true, 1);
			break;
		case 3:
			addClickListener(makeSureButton, true, 0);
			addClickListener(cancelButton, true, 1);
		case 4:
			// Type 4 wires both action buttons, which its exit layout leaves as the layout file
			// defines them.
			addClickListener(makeSureButton, true, 0);
			addClickListener(cancelButton, true, 1);
			break;
		}
	}

	/**
	 * Runs the base close first, then reports 0 for type 11 or 1 for type 21; the close buttons
	 * and the exit button call this method too, so closing through them still yields a result for
	 * those types.
	 */
	@Override
	public void close() {
		super.close();
		if (type == 11) {
			listener.onClick(getPopID(), 0);
		} else if (type == 21) {
			listener.onClick(getPopID(), 1);
		}
	}

	/**
	 * Order matters: setListens uses the buttons that buildPopupWindow assigns, so reversing the
	 * calls would hit null fields.
	 */
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow p) {
		p = buildPopupWindow(p);
		setListens();
		return p;
	}

	/**
	 * Returns the window untouched; field values changed after creation are not applied here.
	 */
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow p) {
		return p;
	}

}
