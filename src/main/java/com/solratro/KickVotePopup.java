/*
 * Popup asking for a vote on a kick. It has three buttons, the question text, a seconds countdown
 * and the avatars of the player who started the kick and the player to be kicked.
 * onCreatePopupWindow builds the views, fills them in setValues and then registers the buttons in
 * setListens. The order matters because the later steps use the fields the build step sets. The
 * countdown closes the popup when the given seconds run out.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.ClickCallback;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

public class KickVotePopup extends BasePopupWindow<LanveriaActivity> {
	private Button okButton, disagreeButton, giveUpButton;
	private TextView questionText;
	private CharSequence message;
	private int durationSeconds, sourceId, targetId;
	TextView countdownText;
	private ImageView sourceHead, kickedHead;
	public static final int VOTE_TYPE_DEFAULT = 2;

	public KickVotePopup(LanveriaActivity activity, CharSequence message,
	        int seconds, int sid, int tid, ClickCallback callback) {
	    super(activity, callback);
		this.message = message;
		durationSeconds = seconds;
		sourceId = sid;
		targetId = tid;
	}

	public PopupWindow createPopupWindow(PopupWindow pw) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.kick_vote, null);
		view.setFocusableInTouchMode(true);

		View messageBackground = view.findViewById(R.id.messagebg);

		// Window size is taken from the background view's layout params as they stand, with no
		// added height.
		int width = messageBackground.getLayoutParams().width;
		int height = messageBackground.getLayoutParams().height;
		PopupWindow popupWindow = new PopupWindow(view, width, height);

		okButton = (Button) view.findViewById(R.id.kick_ok);
		disagreeButton = (Button) view.findViewById(R.id.kick_disagree);
		giveUpButton = (Button) view.findViewById(R.id.kick_giveup);
		questionText = (TextView) view.findViewById(R.id.textTest);
		countdownText = (TextView) view.findViewById(R.id.countdown);

		sourceHead = (ImageView) view.findViewById(R.id.source_head);
		kickedHead = (ImageView) view.findViewById(R.id.kicked_head);
		

		return popupWindow;
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow pw) {
		pw = createPopupWindow(pw);
		setValues();
		setListens();

		return pw;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow pw) {
		return pw;
	}

	public void setListens() {
		// Each button is registered with its own index: 0 for ok, 1 for disagree, 2 for give up.
		addClickListener(okButton, true, 0);
		addClickListener(disagreeButton, true, 1);
		addClickListener(giveUpButton, true, 2);
	}

	public void setValues() {
		questionText.setText(message);
		// Seconds become milliseconds, so 15 s gives 15000 ms ticking each second. The timer
		// starts before any seat lookup, so it runs even when no avatar is found.
		new KickVoteCountdown(this, durationSeconds * 1000, 1000).start();
		SeatInfo si = null;

		// The target is looked up only inside this branch, so a missing source seat also leaves
		// the kicked head unset.
		if (null != (si = SeatManager.getInstance().getPlayer(sourceId))) {
			Bitmap bitmap = null;
			// Each avatar is read while holding that SeatInfo's lock.
			synchronized (si) {
				bitmap = Bitmap.createBitmap(si.getAvatarBitmap());
			}
			sourceHead.setImageBitmap(bitmap);
			if (null != (si = SeatManager.getInstance().getPlayer(targetId))) {
				synchronized (si) {
					bitmap = Bitmap.createBitmap(si.getAvatarBitmap());
				}
				kickedHead.setImageBitmap(bitmap);
			}

		}

	}
}
