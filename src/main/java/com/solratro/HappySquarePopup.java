/*
 * Hall popup with two entries. The tiger-machine icon ends a timed stat record and asks the hall
 * to show its notice popup, and the face-to-face button opens a ShopListAdapter popup in the hall.
 * inflateView finds the views that bindListeners then uses, so onCreatePopupWindow calls them in
 * that order. Every click that passes the rapid-click filter closes this popup afterwards.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.HallActivity;

public class HappySquarePopup extends BasePopupWindow<LanveriaActivity> {
	
	private ImageView faceToFaceButton;
	private ImageView tigerIcon;
	private ViewGroup tigerLayout;
	private HallActivity mContext;
	
	public HappySquarePopup(HallActivity context) {
		super(context, null);
		mContext = context;
	}
	private void bindListeners() {
		tigerIcon.setOnClickListener(this);
		tigerIcon.setOnTouchListener(TouchFeedback.getInstance());
		faceToFaceButton.setOnClickListener(this);
		faceToFaceButton.setOnTouchListener(TouchFeedback.getInstance());
		
	}
	
	public PopupWindow inflateView(PopupWindow window){
		LayoutInflater inflater = 
				(LayoutInflater)getActivity().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.happy_square_popupwindow, null, false);
		v.setFocusableInTouchMode(true);
		
		tigerIcon = (ImageView)v.findViewById(R.id.tigermachine_icon);
		faceToFaceButton = (ImageView)v.findViewById(R.id.face_to_face_play_but);
		tigerLayout = (ViewGroup) v.findViewById(R.id.tigermachine_lay);
		
		// With Prefs.musicEnabled off, the tiger-machine area is hidden, though its icon still
		// gets listeners.
		if (! Prefs.musicEnabled) {
			tigerLayout.setVisibility(View.GONE);
		}
		
		View bg = v.findViewById(R.id.bg);
		int width = 
			bg.getLayoutParams().width;
		int height = 
			bg.getLayoutParams().height;
		PopupWindow mWindow = new PopupWindow(v, width, height, false);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		return mWindow;
	}
	@Override
	public void onClick(View v) {
		// A rapid repeat click returns before anything, including close.
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if(v.equals(tigerIcon)) 
		{
			StatUploader.endTimedRecord(11047, false);
			mContext.showNoticePopup(false);
			
		}
		else if(v.equals(faceToFaceButton))
		{
			mContext.openPopupWindow(2098, new ShopListAdapter(mContext));
		}
		// Reached for either control, so the popup closes after each accepted click.
		close();
	}
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow paramPopupWindow) {
		PopupWindow win =inflateView(paramPopupWindow);
		bindListeners();
		return win;
	}
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow paramPopupWindow) {
		return paramPopupWindow;
	}

}
