/*
 * Serves one page of a paged emoticon grid. pageIndex picks the page and pageSize sets its length:
 * 10 in portrait, 18 in landscape. The parent's pageType selects the source, either one of three
 * resource-id arrays or, for any other value, the emotion pack keyed by overrideKey or else
 * currentEmotionKey. Cells the user's state does not unlock are drawn grey with a saturation
 * filter.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.animation.emotion.EmotionManager;
import com.dorraro.animation.emotion.EmotionPack;

public class ChatPopupWindow$ImageAdapter extends BaseAdapter 
{

	private Context mContext;	
	private int pageIndex =0;			// page index
	private int pageSize = 0;			// item count in one page
	final 	ChatPopupWindow parentWindow;				// reference to the outter class

	public ChatPopupWindow$ImageAdapter(ChatPopupWindow chatPopupWindow, Context c, int index) 
	{
		parentWindow = chatPopupWindow;
		mContext = c;
		pageIndex = index;
		// pageSize is read once here and never updated, so an adapter keeps its paging after a
		// rotation.
		if(LanveriaApp.getInstance().isPortraitMode()){
			pageSize = 10;
		}else{
			pageSize = 18;
		}
		
	}
	
	public int getCount() 
	{
		switch(parentWindow.pageType)
		{
			case 0:
				// Full pages return pageSize and the last page returns the remainder. For example,
				// 25 ids with pageSize 10 on pageIndex 2 give 25 - 20 = 5.
				if( (parentWindow.expressionIds1.length - pageIndex*pageSize) < pageSize)
					return parentWindow.expressionIds1.length - pageIndex*pageSize;
							
				return pageSize;
			case 1:
				if( (parentWindow.expressionIds2.length - pageIndex*pageSize) < pageSize)
					return parentWindow.expressionIds2.length - pageIndex*pageSize;
							
				return pageSize;
			case 2:
				if( (parentWindow.expressionIds3.length - pageIndex*pageSize) < pageSize)
					return parentWindow.expressionIds3.length - pageIndex*pageSize;
							
				return pageSize;
			default:
				// For pack pages, the pack's getPageCount value serves as the total item count and
				// is split the same way.
				int realCount = pageSize;
				String emotionIndex = (parentWindow.overrideKey != "" ? parentWindow.overrideKey : ChatPopupWindow.currentEmotionKey);
				int totalCount = parentWindow.emotionManager.itemsByPackage.get(emotionIndex).getPageCount();
				if( (totalCount - pageIndex*pageSize) < pageSize){
					realCount = totalCount - pageIndex*pageSize;
				}
				return realCount;
		}
		
	}

	public Object getItem(int position) 
	{
		return position;
	}

	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ImageView imageView;
		if (convertView == null) 
		{
			imageView = new ImageView(mContext);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(1, 1, 1, 1);
		} else 
		{
			imageView = (ImageView) convertView;
		}
		
		// A recycled view may still be greyed out; each case below greys it again if needed.
		imageView.clearColorFilter();
		switch(parentWindow.pageType)
		{
			case 0:
				// The item index is the page offset plus position. For example, pageIndex 1,
				// pageSize 18 and position 3 read element 21.
				imageView.setImageResource(parentWindow.expressionIds1[pageSize*pageIndex+position]);
				break;
			case 1:
				// Set 1 keeps its colours only in state 1 or 3, and set 2 below only in state 2 or
				// 3.
				if(parentWindow.state != 1 && parentWindow.state != 3)
					imageView.setColorFilter(DrawUtils.getSaturationFilter());
				imageView.setImageResource(parentWindow.expressionIds2[pageSize*pageIndex+position]);
				break;
			case 2:
				if(parentWindow.state != 3 && parentWindow.state != 2)
					imageView.setColorFilter(DrawUtils.getSaturationFilter());
				imageView.setImageResource(parentWindow.expressionIds3[pageSize*pageIndex+position]);
				break;
			default:
				// Pack cells are sized to a fixed scaleSize(60) square on every bind.
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(NumberUtil.scaleSize(60), NumberUtil.scaleSize(60));
				imageView.setLayoutParams(lp);
				String imageIndex = (parentWindow.overrideKey != "" ? parentWindow.overrideKey : ChatPopupWindow.currentEmotionKey);
				EmotionPack emotionPack = EmotionManager.getInstance().findEmotion(imageIndex);
				if(emotionPack != null){
					
					// In state 3 every pack shows in colour. Otherwise a pack is grey unless
					// getCanUse() returns 1.
					if(parentWindow.state != 3 && emotionPack.getCanUse() != 1){
						imageView.setColorFilter(DrawUtils.getSaturationFilter());
					}
					
					// The drawable is set as the background, not the image. A null entry leaves
					// the background as it was.
					Drawable imageDrawable = emotionPack.getDrawables().get(pageSize*pageIndex+position);
					if(imageDrawable != null){
						imageView.setBackgroundDrawable(imageDrawable);
					}
				}
				 
				break;
		}
		
		return imageView;
	}

	

}
