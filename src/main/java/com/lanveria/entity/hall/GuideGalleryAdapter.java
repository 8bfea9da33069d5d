/*
 * Adapter for the guide gallery, with one page per position inflated from the given layout ids.
 * Page 1 is the door guide: it gets animated hole backgrounds, a title with a red 5, a
 * GuideDismissCallback on the door view, and a DoorTouchListener that a DoorStartTask attaches 200
 * ms later. The hint toast built in the constructor is shared with the touch listener, which
 * writes the answer text into it.
 */
package com.lanveria.entity.hall;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;

class GuideGalleryAdapter extends BaseAdapter {
	final HallActivity hallActivity;
	/**
	 * Its view is a plain TextView, which DoorTouchListener casts back before setting text on it.
	 */
	Toast hintToast;
	Activity context;
	
	private LayoutInflater layoutInflater;
	private int[] layoutIds;
	
	public GuideGalleryAdapter(HallActivity activity, Activity context, int[] layoutIds) {
		hallActivity = activity;
		this.layoutIds = layoutIds;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		
		hintToast = new Toast(context);
		hintToast.setDuration(2000);
		TextView tv = new TextView(context);
		tv.setTextColor(0xFFFFFF00);
		tv.setBackgroundResource(R.drawable.banner_bg);
		hintToast.setView(tv);
		hintToast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, NumberUtil.dipToPx(-30));
	}

	public int getCount() {
		// A null id array yields an empty gallery.
		return layoutIds == null ? 0 : layoutIds.length;
	}

	public Object getItem(int position) {
		return layoutIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The wiring below runs only when a fresh view is inflated; a convertView that is passed
		// in is returned unchanged.
		if (convertView == null) {
			convertView = layoutInflater.inflate(layoutIds[position], null);
			convertView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if (position == 1) {
				ImageView leftImage = (ImageView) convertView.findViewById(R.id.home_index_frame_left);
				leftImage.setBackgroundResource(R.anim.anim_list_left);
				ImageView rightImage = (ImageView) convertView.findViewById(R.id.home_index_frame_right);
				rightImage.setBackgroundResource(R.anim.anim_list_right);
				
				TextView title = (TextView) convertView.findViewById(R.id.guide_title);
				String htmlTitle = LanveriaApp.getInstance().getString(R.string.guide_title2);
				// The ${5} placeholder in the title resource becomes a red 5 through
				// HallActivity.wrapColoredText before Html.fromHtml parses the markup.
				htmlTitle = htmlTitle.replace("${5}", HallActivity.wrapColoredText("5", "#FF0000"));
				title.setText(Html.fromHtml(htmlTitle));
				TextView tips = (TextView) convertView.findViewById(R.id.guide_tips);
				TextView win = (TextView) convertView.findViewById(R.id.guide_win);
				
				OpenDoorImageView door = (OpenDoorImageView)convertView.findViewById(R.id.home_index_bg);
				door.setListener(new GuideDismissCallback(this));
				
				View.OnTouchListener listener = new DoorTouchListener(this, leftImage, rightImage, door, title, tips, win);
				
				Runnable r = new DoorStartTask(this, leftImage, rightImage, listener);
				// Starting the hole animations waits 200 ms on the activity handler, and touches
				// are attached only when DoorStartTask runs.
				hallActivity.mHandler.postDelayed(r, 200);
			}
		}
		return convertView;
	}
}
