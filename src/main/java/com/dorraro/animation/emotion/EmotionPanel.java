/*
 * Builds the row of emotion pack tabs in the chat popup. addItems clears the layout and
 * selectedPackages, then asks createItemView for a tab for each local pack with a page drawable.
 * createItemView returns null for a package already in selectedPackages, so each package appears
 * once. Each tab stores its button and icon in viewsByPackage and the pack in itemsByPackage, and
 * carries an ItemTag read by the shared ItemClickListener. Static tables convert between codes and
 * ids in both directions.
 */
package com.dorraro.animation.emotion;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.solratro.ChatPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

public class EmotionPanel {
	private LanveriaActivity context;
	/**
	 * Per package, the tab's button then its icon; entries are overwritten when a tab is rebuilt
	 * and are not cleared with the layout.
	 */
	public HashMap<String, ArrayList<View>> viewsByPackage = new HashMap<String, ArrayList<View>>();
	public HashMap<String, EmotionPack> itemsByPackage = new HashMap<String, EmotionPack>();
	public static boolean enabled = true;
	/**
	 * Package names added since the last clear, joined by '#', e.g. "#a#b", which splits to "",
	 * "a", "b".
	 */
	public String selectedPackages = "";
	ChatPopupWindow popupWindow;
	
	public EmotionPanel(ChatPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
		this.context = popupWindow.context;
	}
	
	/**
	 * Each code and id pair is kept in both maps, so any change must be made in both.
	 */
	private static final HashMap<String, String> codeToId = new HashMap<String, String>();
	private static final HashMap<String, String> idToCode = new HashMap<String, String>();
	static {
		codeToId.put("114002", "401");
		codeToId.put("114013", "402");
		codeToId.put("114004", "403");
		codeToId.put("114006", "404");
		codeToId.put("114003", "405");
		codeToId.put("114011", "406");
		codeToId.put("114001", "407");
		codeToId.put("114008", "408");
		codeToId.put("114005", "409");
		codeToId.put("114012", "410");
		codeToId.put("114009", "411");
		codeToId.put("114010", "412");
		codeToId.put("114007", "413");
		idToCode.put("401", "114002");
		idToCode.put("402", "114013");
		idToCode.put("403", "114004");
		idToCode.put("404", "114006");
		idToCode.put("405", "114003");
		idToCode.put("406", "114011");
		idToCode.put("407", "114001");
		idToCode.put("408", "114008");
		idToCode.put("409", "114005");
		idToCode.put("410", "114012");
		idToCode.put("411", "114009");
		idToCode.put("412", "114010");
		idToCode.put("413", "114007");
	}
	private void clearLayout(LinearLayout expressionLayout) {
		expressionLayout.removeAllViews();
		// Resetting the names with the views lets the rebuild add every pack again.
		selectedPackages = "";
	}
	/**
	 * Unknown or null codes give "0"; convertToCode does the same for ids.
	 */
	public static String convertToId(String code) {
		String id = codeToId.get(code);
		return id == null ? "0" : id;
	}
	public static String convertToCode(String id) {
		String code = idToCode.get(id);
		return code == null ? "0" : code;
	}
	/**
	 * Rebuilds the pack tabs as the chat popup builds them when it opens, so a pack that has just
	 * landed gets its tab.
	 */
	public void refreshLayout (LinearLayout layout) {
		addItems(layout);
	}
	/**
	 * With a null item the tab gets the no-op listener and is neither tracked for duplicates nor
	 * registered in the maps.
	 */
	public View createItemView(Drawable dwb, EmotionPack item) {
		if (item != null) {
			String[] p = selectedPackages.split("#");
			for (String base : p) {
				if (base.equals(item.getPackageName())) {
					return null;
				}
			}
			selectedPackages = selectedPackages + "#" + item.getPackageName();
		}

		LinearLayout subLayout = new LinearLayout(context);

		int height;
		int imageWidth;
		int imageHeight;
		int lineHeight;
		int lineTop;

		// Portrait and landscape use different scaled sizes for the tab height, icon and divider.
		if (LanveriaApp.getInstance().isPortraitMode()) {
			height = NumberUtil.scaleHeight(80);
			imageWidth = NumberUtil.scaleSize(60);
			imageHeight = NumberUtil.scaleSize(60);
			lineHeight = NumberUtil.scaleWidth(60);
			lineTop = NumberUtil.scaleWidth(12);
		} else {
			height = NumberUtil.scaleWidth(60);
			imageWidth = NumberUtil.scaleWidth(45);
			imageHeight = NumberUtil.scaleWidth(45);
			lineHeight = NumberUtil.scaleWidth(50);
			lineTop = NumberUtil.scaleWidth(6);
		}
		// The tab is 103 wide and the button 100, leaving room for the 3-wide divider at the
		// right.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				NumberUtil.scaleWidth(103), height);
		subLayout.setLayoutParams(layoutParams);
		
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		//小按钮
		RelativeLayout.LayoutParams forparams = new android.widget.RelativeLayout.LayoutParams(
				NumberUtil.scaleWidth(100), height);
		forparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		forparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// This text view fills the tab and takes its clicks; the item listener changes its
		// background.
		TextView button = new TextView(context);
		relativeLayout.addView(button, forparams);
		
		//绘制大图标
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundDrawable(dwb);
		android.widget.RelativeLayout.LayoutParams imageParams = new android.widget.RelativeLayout.LayoutParams(
				imageWidth, imageHeight);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		relativeLayout.addView(imageView, imageParams);
		
		//绘制分割图标
		ImageView halllist_fen = new ImageView(context);
		halllist_fen.setBackgroundResource(R.drawable.halllist_fen);
		android.widget.RelativeLayout.LayoutParams lineParams = new android.widget.RelativeLayout.LayoutParams(
				NumberUtil.scaleWidth(3), lineHeight);
		lineParams.topMargin = lineTop;
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayout.addView(halllist_fen, lineParams);
		

		subLayout.addView(relativeLayout);

		if (item != null) {
			ArrayList<View> views = new ArrayList<View>();
			views.add(button);
			views.add(imageView);
			viewsByPackage.put(item.getPackageName(), views);
			itemsByPackage.put(item.getPackageName(), item);
			// The tag carries the pack and its icon, since both listeners are shared by all tabs.
			button.setTag(new ItemTag(this, item, imageView));
			button.setOnClickListener(itemClickListener);
		}else {
			button.setOnClickListener(emptyClickListener);
		}

		return subLayout;
	}

	private View.OnClickListener emptyClickListener = new EmptyClickListener(this);
	
	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	/**
	 * Packs are added in the order EmotionManager returns them; a pack with no page drawable gets
	 * no tab.
	 */
	public void addItems(LinearLayout layout) {
		clearLayout(layout);
		for (EmotionPack item : EmotionManager.getInstance()
				.getLocalEmotions()) {
			if (item.getPageDrawable() != null) {
				View p = createItemView(item.getPageDrawable(), item);
				if (p != null) {
					layout.addView(p);
				}
			}
		}
	}
	
}
