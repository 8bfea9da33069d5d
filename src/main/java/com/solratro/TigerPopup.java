/*
 * Runs an in-room slot machine popup with three symbol wheels, a lucky wheel, a lever, a bet
 * picker, a symbol picker and an auto-play toggle. Creation inflates the views, puts the wheels on
 * the last stored result, starts machineState loading slot data, binds listeners and stays in a
 * loading state until setLoadingState(true) is called. spin checks the balance against the money
 * the current bet requires, then either opens a recharge popup or starts a play request and spins
 * all four wheels with staggered lengths. When the third wheel stops, the wheel listener calls
 * settleWin, which credits the win and animates it, or re-enables controls and may queue the next
 * auto spin.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.tigermachine.OnFinishListener;
import com.lanveria.entity.tigermachine.LaganView;
import com.lanveria.entity.tigermachine.NumberBitmaps;
import com.lanveria.entity.tigermachine.TigerImageAdapter;
import com.lanveria.entity.tigermachine.SlotAnimator;
import com.lanveria.entity.tigermachine.TigerMachineData;
import com.lanveria.entity.tigermachine.WheelScrollListener;
import com.lanveria.entity.tigermachine.WheelView;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.surface.ActionPanel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 老虎机
 */
public class TigerPopup extends BasePopupWindow<LanveriaActivity> {

	static public final int TIGER_POPUP_ID = 6648;

	/**
	 * Length of the light-frame cycle after an ordinary win; a win on the lucky symbol uses 3000
	 * instead.
	 */
	private static final int spinDuration = 2000;
	
	/**
	 * Static, so every instance shares it: cleared by the constructor, set when the popup is
	 * closed with auto play on, and read by notifyBonus and by the wheel listener, which skips its
	 * error popup while it is true.
	 */
	static public boolean betConfirmed = false;

		private ImageView closeButton;
		private TextView doubleText;
		private TextView goodLuckText;
		private View amountLayout;
		private TextView amountText;
		private View lightView;
		private View lightInside;
		private View autoPlayLayout;
		private View loadingView;
		private TextView mostWinText;
		private ImageView mostWinImage;
		WheelView tigerWheel3;
		WheelView luckyWheel;
		LaganView leverView;
		private ImageView doubleView;
		private ImageView rotateLightView;
		ImageView checkMark;
		ImageView handGlideView;
		ImageView selectButton;
		ViewGroup handGlideLayout;
		private WheelView tigerWheel1;
		private WheelView tigerWheel2;

	/**
	 * Item size handed to each wheel's image adapter, scaled from a 54 by 54 base.
	 */
	private final int itemWidth = NumberUtil.scaleWidth(54);

	private final int itemHeight = NumberUtil.scaleHeight(54);

	/**
	 * Horizontal and vertical gaps passed to wheel setup; the lucky wheel gets zero vertical gap
	 * instead.
	 */
	private final int gapWidth = NumberUtil.scaleWidth(6);

	private final int gapHeight = NumberUtil.scaleHeight(10);

	/**
	 * While false, spin only resets the lever and returns.
	 */
	boolean betPlaced = false;

	/**
	 * Compared with the machine's luckyIndex in settleWin and passed to the symbol picker; -1
	 * means no selection.
	 */
	int selectedIndex = -1;

	int pickedIndex = 0;

	/**
	 * Set by the wheel listener when a lucky-wheel spin fails; cleared when auto play is switched
	 * on with the lever idle.
	 */
	boolean autoPlayBlocked = false;

	boolean autoStopRequested = false;

	boolean autoPlayEnabled = false;

	boolean restoredState = false;

	RoomActivity roomActivity;

	TigerMachineData machineState;

	int currentBet;

	private int lastBet;

	/**
	 * Looked up by currentBet widened to long; while this map is null, spin starts nothing and
	 * does not reset the lever.
	 */
	Map<Long, Long> rechargeRequirements;

	/**
	 * Keyed by the bet written as a decimal string, e.g. key "200" with value 10 makes
	 * updateMostWin show 2000.
	 */
	Map<String, Integer> prizeMultipliers;

	/**
	 * Choices offered by the bet amount picker.
	 */
	List<Integer> betAmounts;

	private RoomTipPopUp bonusPopup;

	/**
	 * Frames the light view cycles through after a win.
	 */
	private final int[] lightDrawables = { R.drawable.tigermachine_light1,
			R.drawable.tigermachine_light2 };

	/**
	 * Indexed by symbol number; selectSymbol accepts only 0 to 6, the indexes of this array.
	 */
	private final int[] symbolDrawables = { R.drawable.tigermachine_p0,
			R.drawable.tigermachine_p1, R.drawable.tigermachine_p2,
			R.drawable.tigermachine_p3, R.drawable.tigermachine_p4,
			R.drawable.tigermachine_p5, R.drawable.tigermachine_p6 };

	/**
	 * True while the lucky wheel spins, as reported by the wheel listener; closing the popup
	 * copies it into autoBetEnabled.
	 */
	boolean luckySpinning = false;
	
	private boolean autoBetEnabled = false;

	/**
	 * Keeps notifyBonus to at most one call per spin; spin clears it.
	 */
	private boolean bonusTriggered = false;

	/**
	 * Built once per popup and handed to each picker, wheel or animation that needs them.
	 */
	private WheelScrollListener wheelListener = new TigerWheelListener(this);;

	private AmountSelectListener amountListener = new BetAmountListener(this);

	private OnPickListener pickListener = new PickListener(this);

	private OnFinishListener spinListener = new SpinEndListener(
			this);

	public TigerPopup(RoomActivity roomActiviy) {
		this(roomActiviy, false);
	}

	public TigerPopup(RoomActivity roomActivity,
			boolean restoredState) {
		super(roomActivity, null);
		this.roomActivity = roomActivity;
		this.restoredState = restoredState;
		machineState = this.roomActivity.getTigerMachine();
		// Closes any tip popup left under id 9438, the id the close handler opens its RoomTipPopUp
		// under, and clears the shared confirmation flag.
		this.roomActivity.closePopupWindow(9438);
		betConfirmed = false;
	}

	
	/**
	 * Called when the third symbol wheel stops; settles the round from machineState.winMoney.
	 */
	final void settleWin() {
		long winAmount = machineState.winMoney;
		setGoodLuckVisible(false);
		if (winAmount > 0L) {
			mostWinText
					.setText(roomActivity.getString(R.string.tigermachine_win_money));
			// The balance change is net of the stake, e.g. bet 100 and win 300 add 200; it goes to
			// both the fortune money and the regular money, whichever mode is active.
			long delta = winAmount - lastBet;
			MessageManager.getInstance()
					.setFortuneMoney(MessageManager.getInstance().getFortuneMoney() + delta);
			MessageManager.getInstance().setMmoney(
					MessageManager.getInstance().getMmoney() + delta);
			// The burst text is shown only while the activity's UI is available.
			if (roomActivity.isUiAvailable()) {
				LanveriaApp.getInstance().showBurstAt(
						getPopupWindowContentView(),
						new StringBuilder(String.valueOf(roomActivity
								.getString(R.string.win))).append(winAmount)
								.append(roomActivity
										.getString(R.string.youxibi))
								.toString(), 0.7F);
			}
			// A win on the picked lucky symbol shows half the win as the top prize, e.g. 600 shows
			// 300, plays the double animation and runs the light for 3000 instead of spinDuration.
			if (selectedIndex == machineState.luckyIndex) {
				mostWinImage.setImageBitmap(createWinBitmap(winAmount / 2L));
				SlotAnimator.getInstance().playWinAnimation(
						rotateLightView, doubleView, doubleText, 3000);
				SlotAnimator.getInstance().cycleFrames(
						lightView, lightDrawables, 3000, spinListener);
			} else{
				mostWinImage.setImageBitmap(createWinBitmap(winAmount));
				SlotAnimator.getInstance().cycleFrames(
						lightView, lightDrawables, spinDuration, spinListener);
			}
		} else{
			// No win: lever and symbol button come back at once and auto play queues the next
			// spin; the win path does none of this here and instead hands spinListener to the
			// light animation.
			leverView.setLeverEnabled(true);
			if (autoPlayEnabled){
				scheduleAutoSpin();
			}
			selectButton.setEnabled(true);
		}
	}

	/**
	 * Posts a SkipResultMessage for this popup with code 9795 and delay 100; called whenever auto
	 * play should start another round.
	 */
	final void scheduleAutoSpin() {
		new SkipResultMessage(this,
				9795, null).post(100);
	}

	

	/**
	 * Sets up the three symbol wheels with 3 and the lucky wheel with 1 as the first argument and
	 * a wheel number 1 to 3 or 0 as the last, all sharing machineState; every wheel is disabled.
	 */
	private void initWheels() {
		tigerWheel1.setup(3, this.gapWidth,
				gapHeight, false, machineState, 1);
		tigerWheel1.setViewAdapter(new TigerImageAdapter(roomActivity, itemWidth,
				itemHeight));
		tigerWheel1.setEnabled(false);
		tigerWheel2.setup(3, this.gapWidth,
				gapHeight, false, machineState, 2);
		tigerWheel2.setViewAdapter(new TigerImageAdapter(roomActivity, itemWidth,
				itemHeight));
		tigerWheel2.setEnabled(false);
		tigerWheel3.setup(3, gapWidth, gapHeight,
				false, machineState, 3);
		tigerWheel3.setViewAdapter(new TigerImageAdapter(roomActivity, itemWidth,
				itemHeight));
		tigerWheel3.setEnabled(false);
		luckyWheel.setup(1, gapWidth, 0, false,
				machineState, 0);
		luckyWheel.setViewAdapter(new TigerImageAdapter(roomActivity, itemWidth,
				itemHeight));
		luckyWheel.setEnabled(false);
		// Wheels start on the last result kept in TigerMachineData's static fields.
		luckyWheel.setCurrentItem(TigerMachineData.lastLuckyIndex);
		int[] win_type_array = TigerMachineData.lastIcons;
		// A missing or short icon array puts all three wheels on item 0; otherwise entries 0 to 2
		// go to wheels 1 to 3.
		if ((win_type_array == null) || (win_type_array.length < 3)) { //图案：默认值
			tigerWheel1.setCurrentItem(0);
			tigerWheel2.setCurrentItem(0);
			tigerWheel3.setCurrentItem(0);
			return;
		}
		tigerWheel1.setCurrentItem(win_type_array[0]);
		tigerWheel2.setCurrentItem(win_type_array[1]);
		tigerWheel3.setCurrentItem(win_type_array[2]);
	}

	/**
	 * One-time hint: the hand slides down a scaled 88 from 500 to 1500 after start, then fades out
	 * from 1500 to 2000; the same animation set goes to the end listener and to the layout's touch
	 * listener.
	 */
	private void playHandGlideHint() {
		this.handGlideLayout.setVisibility(View.VISIBLE);
		final AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				0.0F, 0.0F, 0.0F, NumberUtil.scaleY(88));
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		translateAnimation.setStartOffset(500L);
		translateAnimation.setDuration(1000L);
		alphaAnimation.setDuration(500L);
		alphaAnimation.setStartOffset(1500L);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet
				.setAnimationListener(new GlowAnimationListener(this));
		handGlideView.startAnimation(animationSet);
		handGlideLayout.setOnTouchListener(new HandGlideTouchListener(this, animationSet));
	}

	/**
	 * Renders an amount as a number image, passing scaled widths 12 and 14 to the bitmap builder.
	 */
	private Bitmap createWinBitmap(long amount) {
		return NumberBitmaps.getInstance()
				.createNumberBitmap(amount, NumberUtil.scaleWidth(12),NumberUtil.scaleWidth(14));
	}

	private void spinWheel(WheelView wheel, int distance,
			int duration) {
		wheel.spin(distance, duration);
	}

	/**
	 * spin passes true to swap the inner light for the good-luck text; settleWin passes false to
	 * restore the light.
	 */
	private void setGoodLuckVisible(boolean visible) {
		if (visible) {
			lightInside.setVisibility(View.GONE);
			goodLuckText.setVisibility(View.VISIBLE);
		} else {
			lightInside.setVisibility(View.VISIBLE);
			goodLuckText.setVisibility(View.GONE);
		}
	}

	/**
	 * True ends loading and enables the lever, bet picker, auto-play toggle and symbol button;
	 * false does the reverse. The popup starts in the false state.
	 */
	final void setLoadingState(boolean loaded) {
		if (loaded) {
			loadingView.setVisibility(View.GONE);
			leverView.setLeverEnabled(true);
			amountLayout.setEnabled(true);
			autoPlayLayout.setEnabled(true);
			selectButton.setEnabled(true);
		} else {
			loadingView.setVisibility(View.VISIBLE);
			leverView.setLeverEnabled(false);
			amountLayout.setEnabled(false);
			autoPlayLayout.setEnabled(false);
			selectButton.setEnabled(false);
		}
	}

	/**
	 * Forwards the result to the tip popup only after the popup was closed with auto play on, only
	 * if the lucky wheel was spinning at that moment, and only once until the next spin.
	 */
	final void notifyBonus(boolean result) {
		if ((betConfirmed) && (!bonusTriggered) && (autoBetEnabled)
				&& (bonusPopup != null)) {
			bonusTriggered = true;
			bonusPopup.scheduleRefresh(result);
		}
	}

	/**
	 * Shows the largest possible win for a bet as multiplier times bet; a bet with no multiplier
	 * entry keeps the previous image, and null views or map are tolerated.
	 */
	final void updateMostWin( int bet) {
		if (mostWinText != null) {
			mostWinText.setText(roomActivity.getString(
					R.string.tigermachine_mostwin_money));
		}
		if ( prizeMultipliers != null && mostWinImage != null) {
			if (prizeMultipliers.containsKey(new StringBuilder(String.valueOf(bet)).toString())) {
			Bitmap bitmap = createWinBitmap(
					prizeMultipliers.get(new StringBuilder(String.valueOf(
							bet)).toString()).intValue() * bet);
			if (bitmap != null) {
				mostWinImage.setImageBitmap(bitmap);
			}
			}
		}
	}

	/**
	 * Out-of-range indexes, e.g. -1 or 7, are ignored; otherwise the button shows the symbol and
	 * pickedIndex records it.
	 */
	final void selectSymbol( int index) {
		if ((index < 0) || (index >= symbolDrawables.length)) {
			return;
		}
		selectButton.setBackgroundResource(symbolDrawables[index]);
		pickedIndex = index;
	}

	/**
	 * Stores the bet, shows it formatted and refreshes the maximum-win display for it.
	 */
	final void setBetAmount( int amount) {
		currentBet = amount;
		amountText.setText(NumberUtil.getFormat()
				.format(amount));
		updateMostWin(amount);
	}

	/**
	 * Wheels are set first, then initSlots starts with InitDataCallback; the hand hint plays only
	 * while the first-open preference is still true, and that preference is then cleared.
	 */
	private void setValues() {
		initWheels();
		machineState.initSlots(new InitDataCallback(this));
		if (Prefs.getBoolean("is_room_tigermachine_first_open", Boolean.valueOf(true))) {
			playHandGlideHint();
			Prefs.putBoolean("is_room_tigermachine_first_open", false);
		}
	}

	/**
	 * Only the lucky wheel and the third symbol wheel get the wheel listener: the lucky wheel
	 * reports start and failure, and the third wheel, which spins longest, reports the stop that
	 * settles the round.
	 */
	private void bindListeners() {
		leverView.setLaganListener(new AutoStartListener(this));
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(TouchFeedback.getInstance());
		amountLayout.setOnClickListener(this);
		amountLayout.setOnTouchListener(TouchFeedback.getInstance());
		autoPlayLayout.setOnClickListener(this);
		luckyWheel.setScrollListener(wheelListener);
		tigerWheel3.setScrollListener(wheelListener);
		selectButton.setOnClickListener(this);
	}

	/**
	 * Starts a round if the balance covers the current bet's requirement.
	 */
	final void spin() {
		if (!betPlaced) {
			leverView.reset();
			return;
		}
		// The balance checked depends on the room's mode: fortune money or regular money.
		long myMoney = RoomState.getInstance().isFortuneMoneyMode() ?
				MessageManager.getInstance().getFortuneMoney() : MessageManager
				.getInstance().getMmoney();
		boolean outOfMoney = false;
		long min = 0;
		if (rechargeRequirements != null) {
			Iterator<Long> iterator = rechargeRequirements.keySet()
					.iterator();
			// keys are bet amounts, values the money a bet requires
			while (iterator.hasNext()) {
				final Long requireMoney = (Long) iterator.next();
				// A bet with no entry leaves min at 0 and outOfMoney false, so the round proceeds;
				// e.g. a bet needing 10000 with 8000 in hand stops here.
				if (requireMoney.longValue() == currentBet) {
					min = rechargeRequirements.get(requireMoney)
							.longValue();
					outOfMoney = myMoney < min;
					break;
				}
			}

			// Not enough money: auto play is switched off, the timed records end and a recharge
			// popup opens with the required amount put into the tip text.
			if (outOfMoney) {
				leverView.reset();
				if (autoPlayEnabled) {
					autoPlayEnabled = false;
					checkMark.setVisibility(View.GONE);
				}
				StatUploader.endTimedRecord(11082, false);
				StatUploader.endTimedRecord(18072, false);
				String details = roomActivity.getString(
						R.string.recharge_tips)
						.replace("#",
								new StringBuilder(String.valueOf(min))
										.toString());// 在提示里面插入需要补的钱
				Prefs.markEvent("房间内老虎机买入不足的支付引导", true,
						true);
				roomActivity.openPopupWindow(
						36285,
						new TigerRechargePopup(roomActivity, details,
								currentBet, 0, 1));
			} else {
				// The symbol button stays disabled until settleWin or a lucky-wheel failure
				// re-enables it; lastBet keeps the stake for settleWin's net win.
				selectButton.setEnabled(false);
				bonusTriggered = false;
				machineState.play(new BonusTaskCallback(this),
						currentBet);
				lastBet = currentBet;
				// Spin lengths rise from 3000 to 4500, so the wheels stop in order lucky, first,
				// second, third, and the third wheel's stop is the one that settles the round.
				spinWheel(luckyWheel, 1222, 3000);
				spinWheel(tigerWheel1, 1333, 3500);
				spinWheel(tigerWheel2, 1555, 4000);
				spinWheel(tigerWheel3, 1777, 4500);
				setGoodLuckVisible(true);
				leverView.setLeverEnabled(false);
				new ResetMessage(this, 8281, null).post(70);
			}
		}
	}

	public boolean isAutoPlay() {
		return this.autoPlayEnabled;
	}

	/**
	 * Inflates the layout, keeps references to its views and wraps it in a window scaled from 347
	 * by 209 that does not take focus.
	 */
	public PopupWindow createPopupWindow(PopupWindow curWindow) {
		View view = ((LayoutInflater) getActivity().getSystemService(
				"layout_inflater")).inflate(
				R.layout.tigermachine_inroom_popupwindow, null, false);
		tigerWheel1 = ((WheelView) view.findViewById(R.id.tiger1));
		tigerWheel2 = ((WheelView) view.findViewById(R.id.tiger2));
		tigerWheel3 = ((WheelView) view.findViewById(R.id.tiger3));
		luckyWheel = ((WheelView) view.findViewById(R.id.luckytiger));
		leverView = ((LaganView) view.findViewById(R.id.lagan));
		closeButton = ((ImageView) view.findViewById(R.id.close));
		mostWinText = ((TextView) view.findViewById(R.id.mostwintext));
		mostWinImage = ((ImageView) view.findViewById(R.id.mostwin));
		amountLayout = view.findViewById(R.id.amount_lay);
		amountText = ((TextView) view.findViewById(R.id.amount));
		lightView = view.findViewById(R.id.light);
		lightInside = view.findViewById(R.id.light_inside);
		goodLuckText = ((TextView) view.findViewById(R.id.goodluck));
		autoPlayLayout = view.findViewById(R.id.autoplay_lay);
		checkMark = ((ImageView) view.findViewById(R.id.gou));
		doubleView = ((ImageView) view.findViewById(R.id.doubleview));
		rotateLightView = ((ImageView) view.findViewById(R.id.rotatelightview));
		doubleText = ((TextView) view.findViewById(R.id.doubletext));
		selectButton = ((ImageView) view.findViewById(R.id.select_but));
		handGlideView = ((ImageView) view.findViewById(R.id.hand_glide));
		handGlideLayout = ((ViewGroup) view.findViewById(R.id.hand_glide_lay));
		loadingView = view.findViewById(R.id.loading);
		return new PopupWindow(view, NumberUtil.scaleWidth(347),
				NumberUtil.scaleHeight(209), false);
	}

	@Override
	public void close() {
		// Saves the current bet to MessageManager's tigerBet, then detaches the wheel listener
		// before stopping every wheel, so stopping cannot reach settleWin or the failure handling.
		MessageManager.getInstance().tigerBet = currentBet;
		luckyWheel.setScrollListener(null);
		tigerWheel3.setScrollListener(null);
		luckyWheel.stopScrolling();
		tigerWheel1.stopScrolling();
		tigerWheel2.stopScrolling();
		tigerWheel3.stopScrolling();
		super.close();
	}

	@Override
	public void onClick(View view) {
		// Rapid repeated clicks are ignored.
		if (BusyChecker.isRapidClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.close:
			// Closing always shuts the popup; with auto play on it first hands the round over: it
			// stores the bet and its required money, replaces any seat popup with a new tip popup
			// and shows it at a spot that depends on orientation.
			MessageManager.getInstance().tigerTip = "";
			if (autoPlayEnabled) {
				this.betConfirmed = true;
				MessageManager.getInstance().tigerBet = currentBet;
				if (rechargeRequirements != null) {
					// The map is keyed by Long, so the bet is widened before lookup; a bet with no
					// requirement gives 0.
					Long requirement = rechargeRequirements.get((long) currentBet);
					MessageManager.getInstance().tigerMinMoney = requirement == null ? 0 : requirement;
				}
				// If the lucky wheel is still spinning, autoBetEnabled turns on, and notifyBonus
				// below passes every check, since betConfirmed was just set and bonusPopup just
				// created.
				autoBetEnabled = luckySpinning;
				if (roomActivity.seatPopup != null) {
					roomActivity.seatPopup.setDismissed(true);
				}
				roomActivity.seatPopup = bonusPopup = new RoomTipPopUp(roomActivity,
						autoBetEnabled);
				if (autoBetEnabled) {
					machineState.showWinDialog();
					notifyBonus(true);
				}
				if (LanveriaApp.isLandscape(roomActivity)) {
					roomActivity.openPopupWindow(
							9438, bonusPopup, 0, NumberUtil.scaleX(5), NumberUtil.scaleY(280),
							false);
				} else {
					roomActivity.openPopupWindow(
							9438, bonusPopup, 0, NumberUtil.scaleY(2), NumberUtil.scaleX(540),
							false);
				}
				ActionPanel.showTigerMachineHint(roomActivity);
			}
			close();
			break;
		case R.id.select_but:
			// Opens the symbol picker with the current selection; the pick comes back through
			// pickListener.
			if (LanveriaApp.isLandscape(roomActivity)) {
				roomActivity.openPopupWindow(4632, new SymbolSelectPopup(
						roomActivity, machineState, pickListener,
						selectedIndex), 0, 0, NumberUtil.scaleY(196));
			} else {
				roomActivity.openPopupWindow(4632, new SymbolSelectPopup(
						roomActivity, machineState, pickListener,
						selectedIndex), 0, NumberUtil.scaleY(84), NumberUtil.scaleX(170));
			}
			break;
		case R.id.autoplay_lay:
			// Switching auto play on with the lever idle clears the block and queues a spin; with
			// the lever busy, no spin is queued here.
			this.autoPlayEnabled = (!this.autoPlayEnabled);
			this.checkMark
					.setVisibility(this.autoPlayEnabled ? View.VISIBLE : View.GONE);
			if (this.autoPlayEnabled)
				StatUploader.endTimedRecord(11065, false);
			if ((!this.autoPlayEnabled) || (!this.leverView.isIdle()))
				break;
			this.autoPlayBlocked = false;
			scheduleAutoSpin();
			break;
		case R.id.amount_lay:
			// The bet cannot change while auto play is on.
			if (autoPlayEnabled) {
				return;
			}
			if (LanveriaApp.isLandscape(roomActivity)) {
				roomActivity.openPopupWindow(8458, new BetAmountsPopup(
						roomActivity, betAmounts, currentBet, amountListener),
						0, NumberUtil.scaleX(120), NumberUtil.scaleY(191),
						R.style.TigermachineBetAmountsPopAni);
			} else {
				roomActivity.openPopupWindow(8458, new BetAmountsPopup(
						roomActivity, betAmounts, currentBet, amountListener),
						0, NumberUtil.scaleY(196), NumberUtil.scaleX(178),
						R.style.TigermachineBetAmountsPopAni);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow curWindow) {
		PopupWindow popWindow;

		popWindow = createPopupWindow(curWindow);
		setValues();
		bindListeners();
		setLoadingState(false);

		return popWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow curPopupWindow) {
		return curPopupWindow;
	}
}
