/*
 * Builds an ad panel that holds one main item view and four small item views, and fills them with
 * data fetched from PanelConfig.panelUrl. The constructor picks one of two sizing and layout
 * schemes from the large flag, adds the views, then binds any items already cached in PanelConfig
 * before starting a request for fresh data. PanelDataCallback either binds the response through
 * bindItems or stores it in PanelConfig.cachedItems for a later panel. bindItems sets each view's
 * text and click handler and starts one image request per entry; PanelImageCallback then puts each
 * bitmap into the view at the same slot.
 */
package com.appflood.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.appflood.net.HttpRequest;
import com.appflood.core.PanelConfig;
import com.appflood.util.JsonUtils;
import com.appflood.util.SizeF;
import com.appflood.util.UrlUtils;

import org.json.JSONObject;

public final class AdPanelLayout extends RelativeLayout {
	DownloadItemView mainItem;
	BackgroundItemView altMainItem;
	SmallItemView[] itemViews;
	Context context;
	boolean large;
	private float scale = 1f;
	private int margin;
	/**
	 * Field initializers run before the constructor assigns margin, so these two sizes use margin
	 * 0; the constructor replaces both before anything reads them.
	 */
	private SizeF smallSize = new SizeF(margin * 2 + 212, margin * 2 + 162);
	private SizeF largeSize = new SizeF(margin * 2 + 448, margin * 2 + 295);

	public AdPanelLayout(Context context, boolean large, float scale, int margin) {
		super(context);
		mainItem = null;
		altMainItem = null;
		itemViews = null;
		this.context = context;
		this.large = large;
		this.scale = scale;
		this.margin = margin;

		// Any failure here, in a layout build or in starting a request, is swallowed, and the
		// panel keeps whatever views were already added.
		try {
			itemViews = new SmallItemView[4];
			// Sizes are in unscaled units with a margin added on each side; for example, in large
			// mode with margin 5 a small item is 222 by 172 before scaling.
			if (this.large) {
				smallSize = new SizeF(margin * 2 + 212, margin * 2 + 162);
				largeSize = new SizeF(margin * 2 + 448, margin * 2 + 295);
			} else {
				smallSize = new SizeF(margin * 2 + 169, margin * 2 + 130);
				largeSize = new SizeF(margin * 2 + 486, margin * 2 + 251);
			}

			smallSize.scale(scale);
			largeSize.scale(scale);

			// ViewGroups skip onDraw by default, and the footer drawn in onDraw needs it to run.
			setWillNotDraw(false);

			if (this.large) {
				buildLargeLayout();
			} else {
				buildSmallLayout();
			}

			// Cached items are shown at once, and the flag tells the callback whether the fresh
			// response should only refresh the cache rather than rebind views already showing
			// data.
			if (!JsonUtils.isEmpty(PanelConfig.panelUrl)) {
				boolean hasCachedItems = PanelConfig.cachedItems != null;
				if (hasCachedItems) {
					bindItems(PanelConfig.cachedItems);
				}
				new HttpRequest(PanelConfig.panelUrl, null).setCallback(
						new PanelDataCallback(this, hasCachedItems)).execute();
			}
		} catch (Throwable e) {
		}
	}

	private void buildLargeLayout() {
		// With margin 5 and scale 1 the gap below the main item is 11 pixels; a margin above 16
		// turns it into a negative overlap.
		int largeMarginTop = (int) ((16 - 1 * margin) * scale);
		mainItem = new DownloadItemView(context, scale, margin);
		mainItem.setId(5);
		RelativeLayout.LayoutParams mainLp = new RelativeLayout.LayoutParams(
				(int) largeSize.width, (int) largeSize.height);
		mainLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(mainItem, mainLp);

		RelativeLayout.LayoutParams[] itemLps = new RelativeLayout.LayoutParams[4];
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = new SmallItemView(context, scale, large);
			itemLps[i] = new RelativeLayout.LayoutParams(
					(int) smallSize.width, (int) smallSize.height);
		}
		// Ids 5 and 6 are referenced by the BELOW and ALIGN_TOP rules, so they must be set before
		// the views are laid out.
		itemViews[0].setId(6);
		itemLps[0].addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		itemLps[0].addRule(RelativeLayout.BELOW, 5);
		itemLps[0].topMargin = largeMarginTop;
		itemViews[1].setId(7);
		itemLps[1].addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		itemLps[1].addRule(RelativeLayout.ALIGN_TOP, 6);
		// The lower pair is pinned to the parent's bottom corners rather than to the upper pair,
		// so the space between the rows depends on the panel height.
		itemLps[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		itemLps[2].addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		itemLps[3].addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		itemLps[3].addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		for (int i = 0; i < itemViews.length; i++) {
			addView(itemViews[i], itemLps[i]);
		}
	}

	/**
	 * Reads entries 0 to 4 without checking the length, so the array must hold at least five
	 * non-null objects or the loop throws.
	 */
	final void bindItems(JSONObject[] jsonArray) {
		// Slot 0 is the main item, slots 1 to 4 are the small items.
		for (int i = 0; i < 5; i++) {
			JSONObject jsonObj = jsonArray[i];
			String title = JsonUtils.getString(jsonObj, "name", null);
			String desc = JsonUtils.getString(jsonObj, "desc", null);
			String clickUrl = JsonUtils.getString(jsonObj, "click_url", "");
			// A value with no scheme separator is treated as relative and is resolved by UrlUtils
			// before use.
			if (!clickUrl.contains("://")) {
				clickUrl = UrlUtils.resolve(clickUrl, null).toString();
			}
			String backupClickUrl = JsonUtils.getString(jsonObj, "back_url", "");
			BaseItemView background;
			if (i == 0) {
				background = large ? mainItem : altMainItem;
			} else {
				background = itemViews[i - 1];
			}

			background.setTitleAndDesc(title, desc);
			// The back_url value goes into the listener's first URL slot, which it requests in the
			// background, and the resolved click_url into the second, which it opens in a view
			// intent.
			background.setOnClickListener(new ItemClickListener(this, backupClickUrl, clickUrl));
			
		}

		// Every entry gets an image request, and its index selects the slot: 0 is the main item
		// and i is itemViews[i - 1].
		for (int i = 0; i < jsonArray.length; i++) {
			new HttpRequest(jsonArray[i]).setCallback(new PanelImageCallback(this, i)).execute();
		}
	}

	private void buildSmallLayout() {
		// With margin 5 and scale 1 these are 11, 20 and 5 pixels; the negative margins below use
		// them to make the row start inset and overlap its neighbours.
		int FooterBarMargin = (int) ((21 - 2 * margin) * scale);
		int smallOffsetX = (int) ((25 - 1 * margin) * scale);
		int smallOffsetY = (int) ((10 - 1 * margin) * scale);

		altMainItem = new BackgroundItemView(context, scale, margin);
		altMainItem.setId(5);
		RelativeLayout.LayoutParams mainLp = new RelativeLayout.LayoutParams(
				(int) largeSize.width, (int) largeSize.height);
		mainLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(altMainItem, mainLp);

		RelativeLayout.LayoutParams[] itemLps = new RelativeLayout.LayoutParams[4];
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = new SmallItemView(context, scale, large);
			itemLps[i] = new RelativeLayout.LayoutParams(
					(int) smallSize.width, (int) smallSize.height);
		}
		itemViews[0].setId(6);
		itemLps[0].addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		itemLps[0].addRule(RelativeLayout.BELOW, 5);
		itemLps[0].leftMargin = smallOffsetX;
		// A negative top margin pulls the row up into the main item by the vertical offset.
		itemLps[0].topMargin = -smallOffsetY;
		itemViews[1].setId(7);
		itemLps[1].addRule(RelativeLayout.RIGHT_OF, 6);
		itemLps[1].addRule(RelativeLayout.ALIGN_TOP, 6);
		// Each later item starts FooterBarMargin pixels inside the right edge of the one before
		// it, so adjacent items overlap.
		itemLps[1].leftMargin = -FooterBarMargin;
		itemViews[2].setId(8);
		itemLps[2].addRule(RelativeLayout.RIGHT_OF, 7);
		itemLps[2].addRule(RelativeLayout.ALIGN_TOP, 7);
		itemLps[2].leftMargin = -FooterBarMargin;
		itemLps[3].addRule(RelativeLayout.RIGHT_OF, 8);
		itemLps[3].addRule(RelativeLayout.ALIGN_TOP, 7);
		itemLps[3].leftMargin = -FooterBarMargin;
		for (int i = 0; i < itemViews.length; i++) {
			addView(itemViews[i], itemLps[i]);
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		try {
			if (!large) {
				// The footer is 722 by 131 unscaled and sits at the bottom-left, inset one pixel
				// on the right and bottom; at scale 1 it spans 0, H-132 to 721, H-1.
				footerSize.width = 722;
				footerSize.height = 131;
				footerSize.scale(scale);
				footerRect.set(0, getHeight() - (int) footerSize.height - 1,
						(int) footerSize.width - 1, getHeight() - 1);

				paint.setColor(0xFFF7F8FD);
				paint.setStyle(Paint.Style.FILL);
				// The same paint draws the fill and then, with its style switched to STROKE, the
				// outline.
				canvas.drawRoundRect(footerRect, 3, 3, paint);

				paint.setColor(0xFFC2CDE1);
				paint.setStyle(Paint.Style.STROKE);
				paint.clearShadowLayer();
				canvas.drawRoundRect(footerRect, 3, 3, paint);
			}
		} catch (Throwable e) {
		}

		// Children are drawn after onDraw, so the item views appear on top of the footer.
		super.onDraw(canvas);
	}

	private Paint paint = new Paint();
	private SizeF footerSize = new SizeF();
	private RectF footerRect = new RectF();
}
