/*
 * Supplies banner images to a wrapping gallery: it reports an almost endless count and maps each
 * position onto the list by modulo. Bitmaps load asynchronously through Prefs, with a default
 * drawable shown until a load finishes; then the listener refreshes the adapter so views pick up
 * the cached image.
 */
package com.lanveria.entity.huodong;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.HallActivity;

import java.util.List;

public class HuoDongGalleryAdpter extends BaseAdapter {

	private HallActivity mContext;
	private List<HuodongGalleryInfo> huodongsList;
	/**
	 * Fixed at construction, so the modulo in getView does not follow later changes to the list's
	 * size.
	 */
	private int infoSize;
	BitmapLoadListener imgLoadListener = new BitmapLoadListener() {
		
		@Override
		public void onFailed() {
		}
		
		@Override
		public void onSuccess(Bitmap bm) {
			// Refreshes every view so getView asks Prefs again and finds the newly loaded bitmap.
			notifyDataSetChanged();
		}
	};

	public HuoDongGalleryAdpter(HallActivity context, List<HuodongGalleryInfo> list) {
		this.mContext=context;
		this.huodongsList=list;
		if(huodongsList!=null){
		infoSize=huodongsList.size();
		}
	}

	// Reports an effectively endless count so the gallery wraps around
	@Override
	public int getCount() {
		return huodongsList!=null&&huodongsList.size()!=0?Integer.MAX_VALUE:0;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; callers use the position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.huodong_gallery_item, null);
			holder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		Bitmap img=null;
		// Position 7 with 3 entries reads index 7 % 3 = 1.
		img = Prefs.loadBitmapAsync(huodongsList.get(position%infoSize).huodongImageURL,imgLoadListener);
		if(null!=img){
			holder.img.setBackgroundDrawable(new BitmapDrawable(img));
		}else{
			// Used both while the image is still loading and after a failed load, since onFailed
			// does nothing.
			holder.img.setBackgroundResource(R.drawable.hall_gallery_default);
		}
		return convertView;
	}
	
	final class ViewHolder{
		ImageView img;
	}

}
