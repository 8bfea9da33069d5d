/*
 * Shows the raise popup in a room. A vertical slider, an all-in button and three preset buttons
 * choose SeatConfig.addAmount, and the add-money button sends that amount as a chip-in and closes
 * the popup. The constructor fixes the initial amount and whether sliding is allowed.
 * onCreatePopupWindow then builds the scaled layout, binds listeners and fills texts. The buttons
 * and AddBetTouchListener both feed updateSlider, which moves the handle, plays sounds, recomputes
 * the amount from inputSource or the handle position and refreshes the labels. The static
 * isShowing flag is set on create and cleared by ChipInDismissListener.
 */
package com.solratro;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.view.SimilarGifView;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.SeatConfig;
import com.dorraro.message.RoomState;

public class AddBetPopupWindow extends BasePopupWindow<LanveriaActivity> {

	// window layout, obtained after window build  
	private View rootView; // the layout root 

	/**
	 * Package-private and zero until buildWindow runs, so the touch listener only works correctly
	 * after the window is built.
	 */
	int width ; 
	private int height ; 

	/**
	 * Track bounds in screen pixels. The handle's top margin runs from sliderMinY, which means
	 * all-in, down to sliderMaxY, which means minBet, so a smaller y is a larger bet.
	 */
	final int sliderMinY = NumberUtil.scaleY(74);
	final int sliderMaxY = NumberUtil.scaleY(310);
	/**
	 * Horizontal band, in popup coordinates, inside which touches drive the slider.
	 */
	final int sliderLeft = NumberUtil.scaleX(74);
	final int sliderRight = NumberUtil.scaleX(162);
	/**
	 * Handle height. Touches are shifted up by half of it so the handle centres on the finger, and
	 * the slider's hit area reaches this far below sliderMaxY.
	 */
	final int sliderHandleHeight = NumberUtil.scaleY(90);
	
	// layout elements
	private RelativeLayout container;
	private Button allInButton;
	private Button add1Button;
	private Button add2Button;
	private Button add3Button;
	/**
	 * Handle image whose topMargin updateSlider rewrites to move it along the track.
	 */
	private ImageView slider; 
	private TextView allInText;
	private ViewGroup allInAnimContainer;
	private Button addMoneyButton; 
	
	// logics
 
	
	boolean canSlide;
	/**
	 * Static, so it tells whether any instance is open. It is true from onCreatePopupWindow until
	 * ChipInDismissListener runs.
	 */
	public static boolean isShowing = false;

	/**
	 * Raise bounds given by the constructor; every amount derived in updateSlider is capped at
	 * maxBet.
	 */
	private long minBet = 0;
	private long maxBet = 0;

	RoomActivity activity; // the activity hosting this popup.
	
	/**
	 * Picks the initial amount before any view exists and writes it to the static
	 * SeatConfig.addAmount, which the send reads. Sliding is refused when maxBet is not above
	 * minBet, or when both bounds round to the same chip. For example, minBet 500 and maxBet 400
	 * start at 400 with the slider locked.
	 */
	public AddBetPopupWindow(RoomActivity activity, long minBet, long maxBet) {
		super(activity, null);

		this.activity = activity;

		this.minBet = minBet;
		this.maxBet = maxBet;
		if (maxBet <= minBet) {
			SeatConfig.addAmount = maxBet;
			canSlide = false;
		} else {
			SeatConfig.addAmount = minBet;
			canSlide = true;
			if (SeatConfig.roundToChip(maxBet) == SeatConfig.roundToChip(minBet)) {
				SeatConfig.addAmount = maxBet;
				canSlide = false;
			}
		}
	}

	/**
	 * Inflates the layout and keeps its views in the fields. It scales each view's size, margins
	 * and text, then sizes the PopupWindow to the scaled background image.
	 */
	private PopupWindow buildWindow() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView =  inflater.inflate(R.layout.new_chipinpopup, null);

		ImageView window = (ImageView) rootView.findViewById(R.id.window_bg);
		container = (RelativeLayout) rootView.findViewById(R.id.vg_container);
		allInButton = (Button) rootView.findViewById(R.id.btn_allin);
		add1Button = (Button) rootView.findViewById(R.id.btn_add1);
		add2Button = (Button) rootView.findViewById(R.id.btn_add2);
		add3Button = (Button) rootView.findViewById(R.id.btn_add3);
		slider = (ImageView) rootView.findViewById(R.id.slidder);
		allInText = (TextView) rootView.findViewById(R.id.tv_allin);
		allInAnimContainer = (ViewGroup) rootView.findViewById(R.id.allin_top_ani);
		addMoneyButton = (Button) rootView.findViewById(R.id.btn_add_money);
		// The layout is in the 800x480 design's pixels: each view takes the screen's scale, as the track does.
		for (View v : new View[] { window, container, slider, allInButton, add1Button, add2Button, add3Button,
				allInText, allInAnimContainer, addMoneyButton }) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.width = NumberUtil.scaleWidth(p.width);
			p.height = NumberUtil.scaleHeight(p.height);
			p.leftMargin = NumberUtil.scaleWidth(p.leftMargin);
			p.topMargin = NumberUtil.scaleHeight(p.topMargin);
			if (v instanceof TextView) {
				NumberUtil.scaleTextSize((TextView) v);
			}
		}
		// width is read by AddBetTouchListener to decide when a touch falls outside the popup.
		width = window.getLayoutParams().width;
		height = window.getLayoutParams().height;
		return new PopupWindow(rootView, width, height);
	}

	/**
	 * allInEventPending re-arms the all-in sound whenever the handle leaves the top, so the sound
	 * plays once per arrival there. showAllInGif is never reset, so the star animation plays at
	 * most once per popup.
	 */
	private boolean allInEventPending = true;
	private boolean showAllInGif = true;

	/**
	 * Counts updates that fall strictly between the ends of the track; the slide sound plays
	 * whenever this count is a multiple of the interval.
	 */
	private int slideCount = 0;

	/**
	 * Codes for what last chose the amount. AddBetTouchListener writes the literal 4, which equals
	 * sourceSlider.
	 */
	private final int sourceNone = -1;
	private final int sourceAllIn = 0;
	private final int sourceAdd1 = 1;
	private final int sourceAdd2 = 2;
	private final int sourceAdd3 = 3;
	private final int sourceSlider = 4;
	
	/**
	 * Read by updateSlider to choose between a preset amount and the handle position, and by
	 * onClick to choose which statistic is recorded on send.
	 */
	int inputSource = sourceNone;

	
	/**
	 * @param interval the slide sound is played once every interval updates. 
	 */
	void updateSlider(float y, int interval) {
		// Checked before clamping, so any position below the top re-arms the all-in sound.
		if (y > sliderMinY) {
			allInEventPending = true;
		}
		if (y < sliderMinY) {
			y = sliderMinY;
		}
		if (y > sliderMaxY) {
			y = sliderMaxY;
		}
		if (y == sliderMinY && allInEventPending) {
			LanveriaApp.getInstance().playEffect("allin");
			allInEventPending = false;
		}
		if (y == sliderMinY && showAllInGif) {
			SimilarGifView gif = new SimilarGifView(activity, 
					R.drawable.all_in_star, NumberUtil.scaleWidth(3360), NumberUtil.scaleHeight(68), 20, 100, false);
			activity.showGifView(SimilarGifView.CODE_SECOND, gif, allInAnimContainer, 0, 0);
			showAllInGif = false;
		}
		// Only positions strictly inside the track are counted. The count persists across calls,
		// so with interval 7 the sound plays on the 1st, 8th and 15th counted update.
		if (y > sliderMinY && y < sliderMaxY) {
			if (slideCount % interval == 0 ) {
				LanveriaApp.getInstance().playEffect("huakuai");
			}
			slideCount++;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		// Adding 0.5 before the int cast rounds the non-negative y to the nearest pixel.
		params.topMargin = (int) (y + 0.5);
		container.updateViewLayout(slider, params);
		
		// A preset source keeps its exact amount, even though the handle position was computed
		// from that amount.
		if (inputSource == sourceAllIn) {
			SeatConfig.addAmount = maxBet;
		} else if (inputSource == sourceAdd1) {
			SeatConfig.addAmount = SeatConfig.betAmount(1);
		} else if (inputSource == sourceAdd2) {
			SeatConfig.addAmount = SeatConfig.betAmount(2);
		} else if (inputSource == sourceAdd3) {
			SeatConfig.addAmount = SeatConfig.betAmount(3);
		} else {
			// The top always means maxBet; below it, the distance from the bottom maps linearly
			// onto the range. With a track from 74 to 310, minBet 100 and maxBet 1100, y 192 gives
			// (310-192)/236 = 0.5, so 100 + 500 = 600 before roundToChip.
			if (y == sliderMinY) {
				SeatConfig.addAmount = maxBet;	
			} else {
				SeatConfig.addAmount = SeatConfig.roundToChip(
							minBet + (sliderMaxY - y) / (sliderMaxY - sliderMinY) * (maxBet - minBet));
			}
		}
		// Presets and chip rounding can go past maxBet, so the amount is capped here.
		if (SeatConfig.addAmount > maxBet) {
			SeatConfig.addAmount = maxBet;
		}
		addMoneyButton.setText(
				activity.getString(R.string.add_money).replace(
						"{add}", String.valueOf(ChipFormatter.formatAbbreviated(SeatConfig.addAmount))) 
				// TODO this does not need to get regenerated every time 
				);
		
		// At the top the label reads All-in and the star container is shown. Elsewhere the label
		// shows the abbreviated amount and the container is hidden.
		if (y == sliderMinY) {
			allInText.setText("All-in");
			allInText.setBackgroundResource(R.drawable.room_add_allin);
			allInAnimContainer.setVisibility(View.VISIBLE);
		} else {
			allInText.setText(ChipFormatter.formatAbbreviated(SeatConfig.addAmount));
			allInText.setBackgroundResource(R.drawable.room_add_default);
			allInAnimContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Greys out each button, disables it and removes its touch-feedback listener. Null or empty
	 * input does nothing.
	 */
	private void disableButtons(Button ... buttons) {
		if (buttons == null || buttons.length <= 0) {
			return;
		}
		for (Button b : buttons ) {
			b.setTextColor(Color.parseColor("#b4c9dc"));
			b.setBackgroundResource(R.drawable.room_add_left_gray);
			b.setEnabled(false);
			b.setOnTouchListener(null);
			
		}
		
	}
	
	/**
	 * @return y position on slider, obtained from the amount of some bet
	 */
	private float valueToSliderY(long v) {
		// Inverse of the slider map: minBet gives sliderMaxY and maxBet gives sliderMinY. For
		// example, 600 between 100 and 1100 gives 74 + 0.5 * 236 = 192. The presets that call this
		// are disabled when minBet is not below maxBet.
		return sliderMinY + (1 - (float) (v - minBet) / (maxBet - minBet)) * (sliderMaxY - sliderMinY);
	}
	
	/**
	 * Fills the button and label texts from the presets and the current amount, then disables the
	 * presets that do not fit.
	 */
	private void setValues() {

		allInButton.setText("All-in");

		add1Button.setText(ChipFormatter.formatAbbreviated(SeatConfig.betAmount(1)));
		add2Button.setText(ChipFormatter.formatAbbreviated(SeatConfig.betAmount(2)));
		add3Button.setText(ChipFormatter.formatAbbreviated(SeatConfig.betAmount(3)));

		allInText.setText(ChipFormatter.formatAbbreviated(SeatConfig.addAmount));
		allInText.setBackgroundResource(R.drawable.room_add_default);

		addMoneyButton.setText(
				activity.getString(R.string.add_money).replace(
						"{add}", String.valueOf(ChipFormatter.formatAbbreviated(SeatConfig.addAmount))));
		
		// When maxBet is at most the third preset, the first two buttons are disabled; otherwise,
		// when it is at most the second, only the first is. No range at all, or both bounds
		// rounding to the same chip, disables all three.
		if (maxBet <= SeatConfig.betAmount(3) ) {
			disableButtons(add1Button, add2Button);
		} else if (maxBet <= SeatConfig.betAmount(2)) {
			disableButtons(add1Button);
		}
		if (minBet >= maxBet) {
			disableButtons(add1Button, add2Button, add3Button);
		}
		if (SeatConfig.roundToChip(maxBet) == SeatConfig.roundToChip(minBet)) {
			disableButtons(add1Button, add2Button, add3Button);
		}
	}

	/**
	 * Routes clicks on all five buttons to onClick and gives the four choice buttons press
	 * feedback; disableButtons later removes that feedback.
	 */
	private void bindListeners() {
		// buttons: allIn, add1, add2, add3, add
		allInButton.setOnClickListener(this);
		add1Button.setOnClickListener(this);
		add2Button.setOnClickListener(this);
		add3Button.setOnClickListener(this);
		addMoneyButton.setOnClickListener(this);
		allInButton.setOnTouchListener(TouchFeedback.getLazyInstance());
		add1Button.setOnTouchListener(TouchFeedback.getLazyInstance());
		add2Button.setOnTouchListener(TouchFeedback.getLazyInstance());
		add3Button.setOnTouchListener(TouchFeedback.getLazyInstance());
		// slider dragging and outside touches
		rootView.setOnTouchListener(new AddBetTouchListener(this));
	}

	/**
	 * Does nothing when BusyChecker reports a rapid click. Choice buttons set inputSource before
	 * calling updateSlider, because updateSlider reads it. Add-money records a statistic by source
	 * and, if a socket client exists, sends the chip-in with the literal 4 and
	 * SeatConfig.addAmount and updates RoomState. It closes the popup either way.
	 */
	@Override
	public void onClick(View v) {
		// buttons: allIn, add1, add2, add3, add
		if ( !BusyChecker.isRapidClick() ) {
			switch (v.getId()) {
				case R.id.btn_allin:
					inputSource = sourceAllIn ;
					StatUploader.addTimedRecord(77400, false,"all-in键点击次数=1");
					updateSlider(sliderMinY, 1);
					break;
				case R.id.btn_add1:
					inputSource = sourceAdd1 ;
					StatUploader.addTimedRecord(77400, false,"快捷键A点击次数=1");
					updateSlider(valueToSliderY(SeatConfig.betAmount(1)), 1);
					break;
				case R.id.btn_add2:
					inputSource = sourceAdd2 ;
					StatUploader.addTimedRecord(77400, false,"快捷键B点击次数=1");
					updateSlider(valueToSliderY(SeatConfig.betAmount(2)), 1);
					break;
				case R.id.btn_add3:
					inputSource = sourceAdd3 ;
					StatUploader.addTimedRecord(77400, false,"快捷键C点击次数=1");
					updateSlider(valueToSliderY(SeatConfig.betAmount(3)), 1);
					break;
				case R.id.btn_add_money:
					switch(inputSource) {
						case sourceAllIn:
							StatUploader.addTimedRecord(77400, false,"使用all-in键成功加注次数=1");
							break;
						case sourceAdd1:
							StatUploader.addTimedRecord(77400, false,"使用快捷键A成功加注次数=1");
							break;
						case sourceAdd2:
							StatUploader.addTimedRecord(77400, false,"使用快捷键B成功加注次数=1");
							break;
						case sourceAdd3:
							StatUploader.addTimedRecord(77400, false,"使用快捷键C成功加注次数=1");
							break;
						case sourceSlider:
							StatUploader.addTimedRecord(77400, false,"使用滑动条成功加注次数=1");
							break;
						case sourceNone:
						default:
							StatUploader.addTimedRecord(77400, false,"直接使用默认加注进行加注次数=1");
							break;
					}
					if( activity.getSocketClient()!=null ){
						activity.getSocketClient().sendChipIn(
								4, SeatConfig.addAmount, MessageManager.getInstance().getMtkey());
						RoomState.getInstance().setButtonState(0);
						RoomState.getInstance().setOperationState(1);
					}
					this.close();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * buildWindow must come first because the later steps use its views. When sliding is locked,
	 * the handle is parked at the top while the source is still sourceNone, which sets the amount
	 * to maxBet, and all presets are disabled.
	 */
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {

		PopupWindow w = buildWindow();

		bindListeners();

		setValues();

		isShowing = true;
		setOnPopupwindowDismissListener(new ChipInDismissListener(this));

		if (!canSlide) {
			updateSlider(sliderMinY, 10);
			disableButtons(add1Button, add2Button, add3Button);
		}
		return w;
	}

	/**
	 * Nothing changes on update; the same popup is returned.
	 */
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup; 
	}

}
