/*
 * Shows three gift boxes, lets the user pick one and animates the server's awards into the three
 * slots. A click on a box records selectedIdx, disables the boxes and runs AwardRequestTask, which
 * fills awardDesc, awardState and awardList through parseAwardResponse. On a usable reply,
 * fillRewardViews puts the won prize over the picked slot and the others in the remaining slots.
 * playRevealAnimation then shrinks each box away and grows its prize in, and RevealEndListener and
 * ResultEndListener chain the fade, move and final halo steps. selectedIdx is read by every later
 * step, so it is set before the request starts.
 */
package com.solratro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 功能：礼品选择弹窗 <br>
 * 
 */
public class GiftChoosePopup extends BasePopupWindow<LanveriaActivity> {

	LanveriaActivity mActivity;
	private View vPopupWindow;
	/**
	 * Checked by AwardRequestTask before it touches any view after the reply.
	 */
	boolean isActive = true;

	private TextView titleView;
	private String title;

	/**
	 * Scratch reference used by playRevealAnimation for the reward view of the index being
	 * revealed.
	 */
	private ImageView currView;
	/**
	 * Reward image views, one per slot, recreated by fillRewardViews and added to bigContainer;
	 * view n sits over box n.
	 */
	ImageView rWordView1;
	ImageView rWordView2;
	ImageView rWordView3;
	ImageView gift1;
	private ImageView containerBg1;
	ImageView gift2;
	private ImageView containerBg2;
	ImageView gift3;
	private ImageView containerBg3;
	private RelativeLayout bigContainer;
	
	Button wp;
	private TextView choose_desc;		//提示上方文本
	TextView reward_tips;		//提示下方文本
	TextView reward_one;		//奖品1
	TextView reward_two;		//奖品2
	TextView reward_three;		//奖品3

	ImageView light;			//礼品盒中显示光环
	/**
	 * Taken from ret.desc and shown either as the failure message or as reward_tips at the end.
	 */
	String awardDesc;
	/**
	 * Taken from ret.sta; with a successful reply, 0 or less means nothing was won and the popup
	 * closes.
	 */
	int awardState;

	/**
	 * One map per entry of ret.list with string values under name, img and status; status "1"
	 * marks the prize actually won.
	 */
	List<Map<String, String>> awardList;

	/**
	 * 1, 2 or 3 for the clicked box; it stays 0 before any click, and no switch in this class has
	 * a case for 0.
	 */
	int selectedIdx;
	
	/**
	 * Scaled offsets for the reward images: one shared top and a left edge per slot, 162 design
	 * units apart (22, 184, 346).
	 */
	private final int topMargin = NumberUtil.scaleHeight(57);
	private final int leftMargin_1 = NumberUtil.scaleWidth(22);
	private final int leftMargin_2 = NumberUtil.scaleWidth(184);
	private final int leftMargin_3 = NumberUtil.scaleWidth(346);
	
	/**
	 * 请求码
	 */
	public static final int REQUEST_CODE = 54522;

	public GiftChoosePopup(LanveriaActivity activity, String title) {
		super(activity, null);
		this.mActivity = activity;
		this.title = title;
		awardList = new ArrayList<Map<String, String>>();
	}

	/**
	 * Inflates gift_choose, binds every view field and routes clicks on the three boxes and wp to
	 * onClick. The popupWindow argument is not used; a new full-screen window is built. All other
	 * methods read the fields bound here, so this must run first.
	 */
	private PopupWindow buildPopupWindow(PopupWindow popupWindow) {
		vPopupWindow = LayoutInflater.from(mActivity).inflate(R.layout.gift_choose,
				null);
		gift1 = (ImageView) vPopupWindow.findViewById(R.id.iv_gift1);
		gift2 = (ImageView) vPopupWindow.findViewById(R.id.iv_gift2);
		gift3 = (ImageView) vPopupWindow.findViewById(R.id.iv_gift3);
		containerBg1 = (ImageView) vPopupWindow.findViewById(R.id.iv_container_bg1);
		containerBg2 = (ImageView) vPopupWindow.findViewById(R.id.iv_container_bg2);
		containerBg3 = (ImageView) vPopupWindow.findViewById(R.id.iv_container_bg3);
		
		bigContainer = (RelativeLayout) vPopupWindow.findViewById(R.id.big_container);
		wp = (Button) vPopupWindow.findViewById(R.id.btn_wp);
		titleView = (TextView) vPopupWindow.findViewById(R.id.tv_title);
		choose_desc = (TextView) vPopupWindow.findViewById(R.id.choose_desc);
		reward_tips = (TextView) vPopupWindow.findViewById(R.id.reward_tips);
		reward_one = (TextView) vPopupWindow.findViewById(R.id.tv_left);
		reward_two = (TextView) vPopupWindow.findViewById(R.id.tv_mid);
		reward_three = (TextView) vPopupWindow.findViewById(R.id.tv_right);
		light = (ImageView) vPopupWindow.findViewById(R.id.light_circle);
		gift1.setOnClickListener(this);
		gift2.setOnClickListener(this);
		gift3.setOnClickListener(this);
		wp.setOnClickListener(this);
		gift1.setOnTouchListener(TouchFeedback.getInstance());		//设置按钮触摸效果
		gift2.setOnTouchListener(TouchFeedback.getInstance());
		gift3.setOnTouchListener(TouchFeedback.getInstance());
		wp.setOnTouchListener(TouchFeedback.getInstance());
		PopupWindow currPopupWindow = new PopupWindow(vPopupWindow, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		startPulseAnimation();

		return currPopupWindow;
	}

	/**
	 * 
	 * 功能：礼品盒循环缩放动画
	 * 
	 */
	private void startPulseAnimation(){
		// Scales each box from 87% to full size about its centre, 300 ms each way, repeating until
		// stopGiftAnimations clears it.
		ScaleAnimation pluseAnim = new ScaleAnimation(0.87f, 1f, 0.87f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pluseAnim.setInterpolator(new AccelerateInterpolator());
		pluseAnim.setDuration(300);
		pluseAnim.setRepeatCount(Animation.INFINITE);
		pluseAnim.setRepeatMode(Animation.REVERSE);
		gift1.startAnimation(pluseAnim);
		gift2.startAnimation(pluseAnim);
		gift3.startAnimation(pluseAnim);
	}
	
	/**
	 * 
	 * 功能：停止动画
	 * 
	 */
	private void stopGiftAnimations(){
		gift1.clearAnimation();
		gift2.clearAnimation();
		gift3.clearAnimation();
	}
	
	/**
	 * 
	 * 功能：填充奖励内容，注意顺序问题
	 * 
	 */
	final void fillRewardViews() {
		// New views are created on every call, so each call adds fresh children to bigContainer.
		rWordView1 = new ImageView(mActivity);
		rWordView2 = new ImageView(mActivity);
		rWordView3 = new ImageView(mActivity);
		
		// idx counts the non-winning entries in list order and sends them to the slots the user
		// did not pick, while the winner goes to the picked slot. Example: selectedIdx 2 with
		// [lose A, win B, lose C] puts A in slot 1, B in slot 2 and C in slot 3.
		int idx = 1;
		for (Map<String, String> map : awardList) {
			// status is never null here, because parseAwardResponse always stores it as number
			// text.
			String stateValue = map.get("status");
			String title = map.get("name");
			String imgUrl = map.get("img");
			//真正得到的奖品
			if (stateValue.equals("1")) {
				switch (selectedIdx) {
				case 1:
					loadRewardImage(rWordView1, imgUrl, leftMargin_1, topMargin, R.drawable.gift_open1);
					reward_one.setText(title);
					break;
				case 2:
					loadRewardImage(rWordView2, imgUrl, leftMargin_2, topMargin, R.drawable.gift_open2);
					reward_two.setText(title);
					break;
				case 3:
					loadRewardImage(rWordView3, imgUrl, leftMargin_3, topMargin, R.drawable.gift_open3);
					reward_three.setText(title);
					break;
				}
				// The winner does not advance idx, so it takes none of the two remaining slots.
				continue;
			}
			//其余奖励
			switch (selectedIdx) {
			case 1:
				if (idx == 1) {
					loadRewardImage(rWordView2, imgUrl, leftMargin_2, topMargin, R.drawable.gift_open2);
					reward_two.setText(title);
					idx++;
					
				} else if (idx == 2) {
					loadRewardImage(rWordView3, imgUrl, leftMargin_3, topMargin, R.drawable.gift_open3);
					reward_three.setText(title);
					idx++;
					
				} else if (idx == 3) {
					loadRewardImage(rWordView1, imgUrl, leftMargin_1, topMargin, R.drawable.gift_open1);
					reward_one.setText(title);
					idx++;
					
				}
				break;
				
			case 2:
				if (idx == 1) {
					loadRewardImage(rWordView1, imgUrl, leftMargin_1, topMargin, R.drawable.gift_open1);
					reward_one.setText(title);
					idx++;
					
				} else if (idx == 2) {
					loadRewardImage(rWordView3, imgUrl, leftMargin_3, topMargin, R.drawable.gift_open3);
					reward_three.setText(title);
					idx++;
					
				} else if (idx == 3) {
					loadRewardImage(rWordView2, imgUrl, leftMargin_2, topMargin, R.drawable.gift_open2);
					reward_two.setText(title);
					idx++;
					
				}
				break;
			case 3:
				if (idx == 1) {
					loadRewardImage(rWordView1, imgUrl, leftMargin_1, topMargin, R.drawable.gift_open1);
					reward_one.setText(title);
					idx++;
					
				} else if (idx == 2) {
					loadRewardImage(rWordView2, imgUrl, leftMargin_2, topMargin, R.drawable.gift_open2);
					reward_two.setText(title);
					idx++;
					
				} else if (idx == 3) {
					loadRewardImage(rWordView3, imgUrl, leftMargin_3, topMargin, R.drawable.gift_open3);
					reward_three.setText(title);
					idx++;
					
				}
				break;
			}
		}
		
	}

	/**
	 * 
	 * 功能：设置礼品盒不可点击
	 * 
	 */
	private void disableGiftViews(){
		// Stops a second pick while the request runs; resetGiftViews undoes this.
		gift1.setEnabled(false);
		gift2.setEnabled(false);
		gift3.setEnabled(false);
	}
	
	/**
	 * 
	 * 功能：重置礼品盒,加载错误时调用
	 * 
	 */
	final void resetGiftViews() {
		// Used after a network error. It re-enables the boxes and gives every circle the
		// unselected look, but does not restart the pulse that onClick stopped.
		gift1.setEnabled(true);
		gift2.setEnabled(true);
		gift3.setEnabled(true);

		containerBg1.setBackgroundResource(R.drawable.gift_circle_uns);
		containerBg2.setBackgroundResource(R.drawable.gift_circle_uns);
		containerBg3.setBackgroundResource(R.drawable.gift_circle_uns);

	}

	/**
	 * 
	 * 功能：光环旋转动画
	 * 
	 */
	final void startLightRotation() {
		//转圈
		RotateAnimation light_anim = new RotateAnimation(0f, 40 * 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// 40 turns over 160000 ms is one turn every 4 s. With one repeat it plays twice, about 320
		// s in total, and then stops.
		light_anim.setInterpolator(new LinearInterpolator());		//以线性方式旋转
		light_anim.setDuration(160 * 1000);
		light_anim.setRepeatCount(1);
		light_anim.setRepeatMode(Animation.RESTART);
		light.startAnimation(light_anim);
	}

	/**
	 * 
	 * 功能：解析服务器返回结果
	 * 
	 * @param load
	 */
	final void parseAwardResponse(PhpResult load) {
		// Reads ret.desc, ret.sta and ret.list, defaulting to an empty text and 0. A missing ret
		// or list sets resultCode to -2, and awardList is cleared only when a new list arrives.
		JSONObject boadData = JsonUtil
				.getJSONObject(load.json, "ret");
		if (boadData != null) {
			awardDesc = JsonUtil.getString(boadData, "desc", "");
			awardState = JsonUtil.getInt(boadData, "sta", 0);
			JSONArray temps = JsonUtil.getJSONArray(boadData, "list");
			if (temps != null) {
				awardList.clear();
				for (int i = 0; i < temps.length(); i++) {
					Map<String, String> map = new HashMap<String, String>();
					JSONObject obj = JsonUtil.getJSONObject(temps, i);
					String title = obj.optString("name");
					String imgUrl = obj.optString("img");
					int stateValue = obj.optInt("status");
					map.put("name", title);
					map.put("img", imgUrl);
					// The status number is stored as text, so 1 becomes "1", which fillRewardViews
					// compares against; optInt gives 0 when status is absent.
					map.put("status", stateValue + "");
					awardList.add(map);
				}
			} else
				load.resultCode = -2;
		} else
			load.resultCode = -2;
	}

	/**
	 * Shrinks and fades the box over 600 ms after offset ms, then grows and fades in that slot's
	 * reward over 300 ms from offset + 600. Example: an unpicked box with offset 1400 is gone at
	 * 2000 ms and its prize is fully shown at 2300 ms. RevealEndListener runs at the end,
	 * receiving init.
	 */
	final void playRevealAnimation(View view, int index, int offset, boolean init) {
		//动作集合
		AnimationSet amSet = new AnimationSet(true);
		//缩放动画
		ScaleAnimation toSmall = new ScaleAnimation(1.0f, 0.0f, 1.0f,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		toSmall.setDuration(600);
		//渐出动画
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		alpha.setDuration(600);
		//添加动画
		amSet.addAnimation(toSmall);
		amSet.addAnimation(alpha);
		amSet.setInterpolator(new AccelerateInterpolator());
		//延迟时间
		amSet.setStartOffset(offset);
		//停止于结束位置
		amSet.setFillAfter(true);
		//开始动画
		view.startAnimation(amSet);

		// An index outside 1 to 3 leaves currView as an earlier call set it.
		switch (index) {
		case 1:
			currView = rWordView1;
			break;
		case 2:
			currView = rWordView2;
			break;
		case 3:
			currView = rWordView3;
			break;
		}
		
		AnimationSet rewardAmSet = new AnimationSet(true);
		//从小到大
		ScaleAnimation toBig = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		toBig.setDuration(300);
		//渐显动画
		AlphaAnimation rewardAlpha = new AlphaAnimation(0.0f, 1.0f);
		rewardAlpha.setDuration(300);
		
		rewardAmSet.addAnimation(toBig);
		rewardAmSet.addAnimation(rewardAlpha);
		rewardAmSet.setInterpolator(new AccelerateInterpolator());
		rewardAmSet.setStartOffset(offset + 600);
		rewardAmSet.setFillAfter(true);
		currView.startAnimation(rewardAmSet);
		rewardAmSet.setAnimationListener(new RevealEndListener(this, init));
	}

	/**
	 * Fades rewardView out over 400 ms after offset ms and keeps it hidden. When otherRewards is
	 * true, the same set also fades the three circles and the texts of the two unpicked slots.
	 */
	final void playFadeOutAnimation(View rewardView, int offset, boolean otherRewards) {
		//动画集合
		AnimationSet alphaSet = new AnimationSet(true);
		//渐隐动画
		AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setDuration(400);
		
		alphaSet.addAnimation(alphaAnim);
		alphaSet.setInterpolator(new AccelerateInterpolator());
		alphaSet.setStartOffset(offset);
		alphaSet.setFillAfter(true);
		//渐隐出礼物图片
		rewardView.startAnimation(alphaSet);
		
		if (otherRewards){
			//渐隐出三个礼盒
			containerBg1.startAnimation(alphaSet);
			containerBg2.startAnimation(alphaSet);
			containerBg3.startAnimation(alphaSet);
			//渐隐出文本
			switch (selectedIdx) {
			case 1:
				reward_two.startAnimation(alphaSet);
				reward_three.startAnimation(alphaSet);
				break;
			case 2:
				reward_one.startAnimation(alphaSet);
				reward_three.startAnimation(alphaSet);
				break;
			case 3:
				reward_one.startAnimation(alphaSet);
				reward_two.startAnimation(alphaSet);
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 
	 * 功能：加载奖励图片以及坐标
	 * 
	 * @param imageView
	 * @param imgUrl
	 */
	private void loadRewardImage(ImageView imageView,  String imgUrl, int leftMargin, int topMargin, int defaultIconId){
		//坐标
		android.widget.RelativeLayout.LayoutParams giftParams;
		// The view stays invisible, so it appears only while an animation runs on it.
		imageView.setVisibility(View.INVISIBLE);
		//加载Bitmap
		Bitmap temp = Prefs.loadBitmapAsync(imgUrl, new BitmapLoadCallback(this, imageView, defaultIconId));
		if(temp != null)
			imageView.setImageBitmap(temp);
		else
			imageView.setImageResource(defaultIconId);
		// Each image is 124 by 69 design units, scaled, and placed at the slot's margins inside
		// bigContainer.
		giftParams = new RelativeLayout.LayoutParams(NumberUtil.scaleWidth(124), NumberUtil.scaleHeight(69));
		//左边距
		giftParams.leftMargin = leftMargin;
		//上边距
		giftParams.topMargin = topMargin;
		//添加到容器
		bigContainer.addView(imageView, giftParams);
	}

	/**
	 * Grows the picked slot's image and text to 120% while translating them by offset over 500 ms
	 * after delay ms, and keeps the end state. offset is read as fromX, toX, fromY, toY, so it
	 * needs four entries. ResultEndListener shows the final screen when the move ends.
	 */
	final void playMoveAnimation(float[] offset, int delay) {
		AnimationSet moveset = new AnimationSet(true);
		//缩放
		ScaleAnimation shake = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		shake.setDuration(500);
		//平移动画
		TranslateAnimation move = new TranslateAnimation(offset[0], offset[1], offset[2],
				offset[3]);
		move.setDuration(500);
		moveset.addAnimation(shake);
		moveset.addAnimation(move);
		moveset.setInterpolator(new AccelerateInterpolator());
		moveset.setStartOffset(delay);
		moveset.setFillAfter(true);
		switch (selectedIdx) {
		case 1:
			rWordView1.startAnimation(moveset);
			reward_one.startAnimation(moveset);
			break;
		case 2:
			rWordView2.startAnimation(moveset);
			reward_two.startAnimation(moveset);
			break;
		case 3:
			rWordView3.startAnimation(moveset);
			reward_three.startAnimation(moveset);
			break;
		}
		//动画结束后显示结果
		moveset.setAnimationListener(new ResultEndListener(this));
	}

	/**
	 * Leaves the layout's own title when title is null or empty.
	 */
	private void setValues() {
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
	}

	/**
	 * The hosting activity is finished after RoomActivity starts, even when the host is itself a
	 * RoomActivity.
	 */
	private void toRoom() {
		LanveriaApp.retryCount=0;
		
		Intent intent = new Intent(mActivity, RoomActivity.class);
		mActivity.startActivity(intent);
		mActivity.finish();
	}

	/**
	 * Runs AwardRequestTask with the gift_box_opening text; selectedIdx must already be set, since
	 * the reply handling reads it.
	 */
	public void showOpeningDialog() {
		String loadText = mActivity.getString(R.string.gift_box_opening);

		TipsTaskLauncher.executeWithTips(mActivity, loadText, true,
				new AwardRequestTask(this));
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are dropped before any state changes.
		if(BusyChecker.isRapidClick())
			return;
		switch (v.getId()) {
		case R.id.iv_gift1:
			choose_desc.setVisibility(View.GONE);
			stopGiftAnimations();
			// Which timed record is ended depends on the hosting activity; any other host ends
			// none.
			if(mActivity instanceof RoomActivity){
				StatUploader.endTimedRecord(13080, false);
			}else if(mActivity instanceof HallActivity){
				StatUploader.endTimedRecord(13082, false);
			}
			// Set before the request starts, because AwardRequestTask and every animation step
			// read it.
			selectedIdx = 1;
			showOpeningDialog();
			containerBg1.setBackgroundResource(R.drawable.gift_circle_sel);
			disableGiftViews();
			break;
		case R.id.iv_gift2:
			choose_desc.setVisibility(View.GONE);
			stopGiftAnimations();
			if(mActivity instanceof RoomActivity){
				StatUploader.endTimedRecord(13080, false);
			}else if(mActivity instanceof HallActivity){
				StatUploader.endTimedRecord(13082, false);
			}
			selectedIdx = 2;
			showOpeningDialog();
			containerBg2.setBackgroundResource(R.drawable.gift_circle_sel);
			disableGiftViews();
			break;
		case R.id.iv_gift3:
			choose_desc.setVisibility(View.GONE);
			stopGiftAnimations();
			if(mActivity instanceof RoomActivity){
				StatUploader.endTimedRecord(13080, false);
			}else if(mActivity instanceof HallActivity){
				StatUploader.endTimedRecord(13082, false);
			}
			selectedIdx = 3;
			showOpeningDialog();
			containerBg3.setBackgroundResource(R.drawable.gift_circle_sel);
			disableGiftViews();
			break;
		case R.id.btn_wp:
			//用于统计点击一键游戏的次数
			StatUploader.addTimedRecord(88808, false, "惊喜礼盒点击开始游戏次数=1");
			toRoom();
			close();
			break;
		default:
			break;
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		// buildPopupWindow binds titleView, so setValues must come after it.
		PopupWindow win = buildPopupWindow(popupWindow);
		setValues();
		return win;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
		// Nothing is refreshed on update; the window is returned unchanged.
		return popupWindow;
	}

}
