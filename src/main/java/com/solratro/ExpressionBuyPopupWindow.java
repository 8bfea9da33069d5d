/*
 * Shows one emotion pack for purchase: its preview image, description and a buy button labelled
 * with the price. The buy listener resets buyResultFlag and runs ExpressionBuyTask. That task
 * posts the purchase request and stores the server's flag through parseResult. It then reads the
 * flag, emotion, downloader, select listener and context from this window to download the pack or
 * report the outcome. The close button only closes the popup.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.download.DownloadListener;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.dorraro.animation.emotion.EmotionPack;

import org.json.JSONObject;

/**
 * 表情购买PopupWindow
 */
public class ExpressionBuyPopupWindow extends BasePopupWindow<LanveriaActivity> {
	private ImageView icon;
	private Button closeButton,buyButton;
	private TextView descriptionView;
	private Bitmap previewBitmap;
	/**
	 * Purchase outcome from the server. 1 means success, -1 shows the top-up message, and any
	 * other value shows failure.
	 */
	int buyResultFlag = 0;
	EmotionPack emotion;
	DownloadListener downloader;
	EmotionSelectListener selectListener;
	LanveriaActivity context;
	public ExpressionBuyPopupWindow(LanveriaActivity context, EmotionPack emotion,DownloadListener downloader,EmotionSelectListener selectListener,ClickCallback parent,Bitmap previewBitmap) {
		super(context,parent);
		this.context = context;
		this.emotion = emotion;
		this.downloader = downloader;
		this.selectListener = selectListener;
		this.previewBitmap = previewBitmap;
	}
	
	/**
	 * Reads ret.flag from the reply; for example, {"ret":{"flag":-1}} gives -1. A null result or a
	 * missing ret leaves the flag as it was, and ret without flag gives 0.
	 */
	final void parseResult(PhpResult phpResult) {
		if (phpResult != null) {
			JSONObject retJson = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (retJson != null) {
				buyResultFlag = JsonUtil.getInt(retJson, "flag", 0);
			}
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow detailPopweWindow) {
		final int layoutId = R.layout.expression_buy_pop;
		LayoutInflater inflate = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflate.inflate(layoutId, null, false);
		view.setFocusableInTouchMode(true);
		
		View bg = view.findViewById(R.id.expression_buy_bg);
		// The popup takes the background view's declared layout size, so resizing the dialog means
		// editing that view in the layout; the window is created non-focusable.
		int height = bg.getLayoutParams().height;
		int width = bg.getLayoutParams().width;
		PopupWindow newpop = new PopupWindow(view, width, height, false);
		icon = (ImageView) view.findViewById(R.id.expression_buy_icon);
		// Without a preview bitmap, a default drawable is shown instead.
		if(previewBitmap != null){
			icon.setBackgroundDrawable(new BitmapDrawable(previewBitmap));
		}else{
			icon.setBackgroundResource(R.drawable.lanveria_moren);
		}
		descriptionView = (TextView) view.findViewById(R.id.expression_buy_description);
		descriptionView.setText(emotion.getDescription());
		buyButton = (Button) view.findViewById(R.id.expression_buy_btn);
		// The label is the price, a space and the currency string; for example, price 10 gives "10
		// " followed by that string.
		buyButton.setText(new StringBuilder().append(emotion.getPrice()).append(" ").append(LanveriaApp.getInstance().getString(R.string.market_lanveria_money)).toString());
		final TouchFeedback feedback=TouchFeedback.getInstance();
		buyButton.setOnTouchListener(feedback);
		buyButton.setOnClickListener(new ExpressionBuyClickListener(this));
		closeButton = (Button) view.findViewById(R.id.buy_close);
		closeButton.setOnClickListener(new BuyCloseClickListener(this));
		return newpop;
	}

	/**
	 * Content is set only on creation, so update returns the window as it is.
	 */
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow detailPopweWindow) {
		return detailPopweWindow;
	}
	
}
