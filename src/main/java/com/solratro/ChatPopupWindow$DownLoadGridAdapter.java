/*
 * Binds each emotion pack in emotionList to a grid cell with its icon, description, price or
 * download label, and download status. Icons load through Prefs.loadBitmapAsync with
 * mIconLoadListener. One clickListener handles both the icon and the button. Progress comes from
 * the parent's emotionIndexMap together with ChatPopupWindow.emotionStates, so the bar only moves
 * when the grid is redrawn after those maps change.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.dorraro.animation.emotion.EmotionPack;

import java.util.ArrayList;

/****
 * 
 * 下载的列表适配器
 *
 */
public class ChatPopupWindow$DownLoadGridAdapter extends BaseAdapter {
	
	ArrayList<EmotionPack> emotionList;
	BitmapLoadListener mIconLoadListener= new DownloadGridRefreshCallback(this);
	private DownloadGridItemClickListener clickListener = new DownloadGridItemClickListener(this);
	
	final 	ChatPopupWindow parentWindow;				// reference to the outter class

	public ChatPopupWindow$DownLoadGridAdapter(ChatPopupWindow chatPopupWindow, ArrayList emotionList) {
		parentWindow = chatPopupWindow;
		this.emotionList = emotionList;
	}
	@Override
	public int getCount() 
	{
		return emotionList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) parentWindow.context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//inflate view
		if(convertView==null)
		{
			// Rows are inflated only when no recycled view is given, so every part below is set
			// again on each call; a recycled view still carries the state of its previous row.
			convertView = inflater.inflate(R.layout.expression_download_item, null,false);
		}
		ImageView icon = (ImageView)convertView.findViewById(R.id.expression_page_icon);
		icon.setTag(position);
		// A null result means no bitmap is ready, and the default lanveria_moren drawable is shown
		// below in its place.
		Bitmap bitmap= Prefs.loadBitmapAsync(emotionList.get(position).getPageIcon(), mIconLoadListener);
		
		// emotionBitmap lives on the parent window and is filled only while null. The first row
		// bound supplies it, and later rows never replace it.
		if(parentWindow.emotionBitmap == null ){
			parentWindow.emotionBitmap = Prefs.loadBitmapAsync(emotionList.get(position).getDownIcon(), null);
		}
		
		if (bitmap != null) {
			icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			icon.setBackgroundResource(R.drawable.lanveria_moren);
		}
	
		//下载中progress
		View progress = convertView.findViewById(R.id.progress);
		ImageView progress_in = (ImageView)convertView.findViewById(R.id.progress_in);
		
		Button downBtn = (Button)convertView.findViewById(R.id.download_btn);
		downBtn.setTag(position);
		float price = emotionList.get(position).getPrice();
		// A positive price shows as the number, a space and the currency string. Zero or negative
		// prices show the plain download label.
		if(price > 0){
			downBtn.setText(new StringBuilder(String.valueOf(price)).append(" ").append(LanveriaApp.getInstance().getString(R.string.market_lanveria_money)).toString());
		}else{
			downBtn.setText(LanveriaApp.getInstance().getString(R.string.download_text));
		}
		
		ImageView ok = (ImageView)convertView.findViewById(R.id.download_ok);
		TextView title = (TextView)convertView.findViewById(R.id.express_page_name);
		
		title.setText(emotionList.get(position).getDescription());
		String packageStr = emotionList.get(position).getPackageName();
		// The progress bar appears only when the package is a key in both emotionIndexMap and
		// emotionStates. If it is missing from either, the row shows the download button or, when
		// shouldDownload is false, the done mark.
		if(!parentWindow.emotionIndexMap.containsKey(packageStr) || !ChatPopupWindow.emotionStates.containsKey(packageStr)){
			progress.setVisibility(View.GONE);
			if(emotionList.get(position).shouldDownload()){
				downBtn.setVisibility(View.VISIBLE);
				ok.setVisibility(View.GONE);
	
				// Listeners are attached only on this branch, so rows that are downloading or done
				// get none from this call.
				icon.setOnClickListener(clickListener);
				
				downBtn.setOnTouchListener(TouchFeedback.getInstance());
				downBtn.setOnClickListener(clickListener);
				
			}else{
				downBtn.setVisibility(View.GONE);
				ok.setVisibility(View.VISIBLE);
			}
		}else{
			progress.setVisibility(View.VISIBLE);
			int progressValue = parentWindow.emotionIndexMap.get(packageStr);
			// The progress value is treated as a percentage in integer arithmetic, so fractions
			// drop. If scaleWidth(80) were 160 and progress 25, then 160*25/100 = 40, and the bar
			// becomes 40 plus scaleWidth(10) wide.
			int progressWidth = Math.round(NumberUtil.scaleWidth(80) * progressValue /100);
			ViewGroup.LayoutParams params = progress_in.getLayoutParams();
			params.width = progressWidth +NumberUtil.scaleWidth(10);
			progress_in.setLayoutParams(params);
			
			progress.setVisibility(View.VISIBLE);
			downBtn.setVisibility(View.GONE);
			ok.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
