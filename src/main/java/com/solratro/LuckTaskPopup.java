/*
 * Shows a full-screen task popup described by a JSON object. The constructor reads the fields, and
 * onCreatePopupWindow then inflates the layout, binds each non-empty field to its view and
 * attaches one shared LuckTaskClickListener to both buttons. The icon is filled later by an async
 * bitmap load through ImageLoadCallback. type, monAmount, context and icon are package-visible
 * because the listener and the callback read them.
 */
package com.solratro;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.JsonUtil;

import org.json.JSONObject;

/**
 * 幸运任务弹框
 */
public class LuckTaskPopup extends BasePopupWindow<LanveriaActivity>{	
	/**
	 * Kept as LanveriaActivity so the click listener can read strings, check isUiAvailable and cast
	 * to HallActivity.
	 */
	LanveriaActivity context;
	private String title;
	private String desc;
	private String butText;	// 按钮文本
	private String imgUrl;
	String monAmount;
	/**
	 * parseConfig overwrites this with the JSON "type", passing "1" as the default to
	 * JsonUtil.getString.
	 */
	String type="0";
	
	private TextView titleView; 
	private TextView descView; 
	private Button okButton; 
	private Button closeButton; 
	ImageView icon;
	
	public LuckTaskPopup(LanveriaActivity context,JSONObject task){		
		super(context, null);
		this.context=context;
		parseConfig(task);
	}

	/**
	 * 构造窗口
	 */
	private PopupWindow buildWindow(PopupWindow window) {
		final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.luck_task_popwindow, null, false);
		titleView = (TextView) layout.findViewById(R.id.luck_task_title);
		icon = (ImageView) layout.findViewById(R.id.luck_task_icon);
		descView = (TextView) layout.findViewById(R.id.luck_task_des);
		okButton = (Button) layout.findViewById(R.id.luck_task_ok);
		closeButton=(Button) layout.findViewById(R.id.luck_task_close);
		layout.setFocusableInTouchMode(true);
		// Fills the whole parent and is created non-focusable, as the last argument is false.
		window = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		return window;
	}
	
	/**
	 * 添加点击触摸监听
	 */
	private void addEvent() {
		TouchFeedback touch=TouchFeedback.getInstance();
		closeButton.setOnTouchListener(touch);
		closeButton.setOnClickListener(clickListener);
		okButton.setOnTouchListener(touch);
		okButton.setOnClickListener(clickListener);
		
	}
	
	/**
	 * 适配数据
	 */
	private void bindData() {	
		// Each field is applied only when it is non-null and non-empty, so a missing value keeps
		// the layout's own text; desc is rendered as HTML.
		if (title != null && !"".equals(title)) {
			titleView.setText(title);
		}
		if (desc != null && !"".equals(desc)) {
			descView.setText(Html.fromHtml(desc));
		}
		if (butText != null && !"".equals(butText)) {
			okButton.setText(butText);
		}
		if (imgUrl != null && !"".equals(imgUrl)) {
			// ImageLoadCallback writes to icon, so buildWindow must have set icon before this
			// call.
			Prefs.loadBitmapAsync(imgUrl,new ImageLoadCallback(this));
		}
	 
	}
	private void parseConfig(JSONObject task){
		type=JsonUtil.getString(task, "type", "1");
		title=JsonUtil.getString(task, "name", "");
		imgUrl=JsonUtil.getString(task, "img", "");
		desc=JsonUtil.getString(task, "desc", "");
		butText=JsonUtil.getString(task, "but", "");
		monAmount=JsonUtil.getString(task, "mon", "");
	}
	/**
	 * One listener instance serves both buttons and tells them apart by view id.
	 */
	private View.OnClickListener clickListener=new LuckTaskClickListener(this);
	
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		window=buildWindow(window);
		bindData();
		addEvent();
		return window;
	}
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}


}
