/*
 * Supplies the reel's icon views: seven drawable resources, each shown as an ImageView at one
 * fixed size, with bitmaps scaled through the shared BitmapLoader. The constructor asks that
 * loader for all seven at the chosen size, and getView later requests the same size again. Convert
 * views are reused as they are; only newly made views get the layout parameters.
 */
package com.lanveria.entity.tigermachine;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 老虎机图标转轴Adapter
 *
 */
public class TigerImageAdapter implements ItemAdapter {

	/**
	 * Order matters: positions 0–6 here span the same 0–6 index range that TigerMachineData maps
	 * from the letters G down to A.
	 */
	private final int[] imageResIds = {R.drawable.tigermachine_p0
			, R.drawable.tigermachine_p1
			, R.drawable.tigermachine_p2
			, R.drawable.tigermachine_p3
			, R.drawable.tigermachine_p4
			, R.drawable.tigermachine_p5
			, R.drawable.tigermachine_p6
	};
	private int imageWidth;
	private int imageHeight;
	
	private ViewGroup.LayoutParams layoutParams ;
	private List<DataSetObserver> observers;
	private Context context;
	
	public TigerImageAdapter(Context context) {
		// The default size is 96 by 94 design units, scaled to the screen by NumberUtil.
		this(context, NumberUtil.scaleWidth(96), NumberUtil.scaleHeight(94));
	}
	
	public TigerImageAdapter(Context context, int imageWidth, int imageHeight) {
		super();
		layoutParams = new ViewGroup.LayoutParams(this.imageWidth, this.imageHeight);
		this.context = context;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		layoutParams = new ViewGroup.LayoutParams(imageWidth, imageHeight);
		
		// 预先加载并缓存缩放后的图标
		for (int resId : imageResIds) {
			// The returned bitmaps are dropped here; getView requests them again with the same
			// width and height.
			BitmapLoader.getInstance().getScaledBitmap(resId, this.imageWidth, this.imageHeight);
		}
	}

	private Bitmap loadScaledBitmap(int resId) {
		// Decodes at full size, scales to the adapter's size, then recycles the full-size bitmap,
		// which must not be used afterwards.
		Bitmap origin = BitmapFactory.decodeResource(
				context.getResources(), resId);
		Bitmap bm = Bitmap.createScaledBitmap(origin, imageWidth, imageHeight, true);
		
		origin.recycle();
		
		return bm;
	}
	
	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view;
		if (convertView != null) {
			// Convert views are cast straight to ImageView, so they must be views this adapter
			// made.
			view = (ImageView) convertView;
		} else {
			view = new ImageView(context);
			view.setLayoutParams(layoutParams);
		}
		view.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(imageResIds[position], imageWidth, imageHeight));
		
		return view;
	}

	@Override
	public View getDropDownView(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The observer list is created on the first registration; unregistering before any
		// registration does nothing.
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

}
