/*
 * Backs a billboard ranking list. The constructor splits the player's own entry off the front of
 * the given list, and getCount shows at most loadedCount rows. loadMore picks the user ids of the
 * next batch and loadRanks runs a UserFieldTask for them through TipsTaskLauncher.
 * parseBoardResponse then fills names, gender, icon, VIP level and room id into the entries from
 * loadedCount onward, and posts message 3 to the handler with the batch size in arg1. getView
 * binds each row and drives the avatar load state: waiting entries are queued into a pool of 20
 * runners, and ready entries start an AvatarLoadTask. Each RankEntry's load state is read and
 * written both while binding and by loader work.
 */
package com.lanveria.entity.billboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.concurrent.loader.GenericRunnerPool;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.lanveria.share.ShareManager;
import com.solratro.SharePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "deprecation" })
public class DetailAdapter extends BaseAdapter {

	// Source of strings, resources and popups; isActivityGone treats null as gone.
	BillboardSubActivity activity = null;
	private LayoutInflater mInflater = null;
	// Both hold the scaled 72 and are passed as width and height when fitting cached user bitmaps.
	private final int avatarSize, thumbSize;
	private final List<RankEntry> allEntries;
	// rankCap is the highest rank bindRankText prints as a number, and higher ranks show as
	// "rankCap+". boardType picks the board name, the share icon and the score label.
	private final int rankCap, boardType, filterType, viewMode;
	// The board type codes are matched against boardType by getBoardName, getView and shareRank.
	private static final int MAX_RANKED_COUNT = 101, DEFAULT_PAGE_SIZE = 100,
			BOARD_TYPE_CHIP = 1, BOARD_TYPE_BEST_WINNER = 2,
			BOARD_TYPE_KING_GAMBLERS = 3;
	// Copy of the detail entries without the player's own entry, so index 0 is first place.
	final List<RankEntry> rankEntries;
	// Entry removed from the front in the constructor. getView compares each row's userId with it
	// to disable following on the player's own row.
	private RankEntry selfEntry;
	// Created by startLoader; getView queues row indexes into it.
	private GenericRunnerPool<Integer> imageLoader;
	// Fallback avatars, where gender 1 selects the female one.
	final Drawable maleAvatar, femaleAvatar;
	private String boardName = null;
	// Extended in the constructor with board type, filter and view mode. For example, 2, 0 and 1
	// give "DetailAdapter201", and getCacheKey appends an index to it.
	private String cacheKeyPrefix = "DetailAdapter";
	// Upper bound on the rows shown. loadMore starts the next batch at this index, and
	// parseBoardResponse writes entries from it.
	int loadedCount = 0;
	// While true, requestRefresh sends nothing to the handler.
	private boolean suspended = false;

	// Receives message 1 from requestRefresh and message 3 from parseBoardResponse.
	Handler handler = new DetailHandler(this);

	// Request code passed to openPopupWindow when sharing a rank.
	public static final int OPEN_SHARE_POPUP_CODE = 186;

	public DetailAdapter(BillboardSubActivity activity,
			List<RankEntry> detailEntries, List<RankEntry> baseEntries,
			int capCount, int boardType, int filter, int viewMode) {
		mInflater = LayoutInflater.from(activity);
		avatarSize = NumberUtil.scaleSize(72);
		thumbSize = avatarSize;
		this.allEntries = baseEntries;
		this.activity = activity;
		this.rankCap = capCount;
		this.boardType = boardType;
		this.filterType = filter;
		this.viewMode = viewMode;
		// The list is copied so that removing the self entry leaves the caller's list untouched.
		rankEntries = new ArrayList<RankEntry>(detailEntries);
		// the first entry is the current player
		if (rankEntries.size() > 0)
			selfEntry = rankEntries.remove(0);
		boardName = this.getBoardName(boardType);
		cacheKeyPrefix += "" + boardType + filter + viewMode;
		maleAvatar = this.activity.getResources().getDrawable(
				R.drawable.men_head);
		femaleAvatar = this.activity.getResources().getDrawable(
				R.drawable.women_head);
		// Runs last, so the pool exists before any getView call can queue into it.
		this.startLoader();
	}

	final Bitmap loadScaledBitmap(String key, String fileName) {
		return BitmapCache.getUserBitmapFit(fileName, avatarSize, thumbSize);
	}

	// With 100 entries and loadedCount 20, this gives 20 rows, so entries whose details are not
	// fetched stay hidden.
	@Override
	public int getCount() {
		try {
			return Math.min(rankEntries.size(), loadedCount);
		} catch (Exception e) {
			return 0;
		}
	}

	// An out-of-range index returns null instead of throwing, and getView then leaves the row
	// unbound.
	public RankEntry getEntry(int pos) {
		try {
			return rankEntries.get(pos);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Object getItem(int arg0) {
		return getEntry(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	// For rank 0 or less (unranked): view mode 1 shows "rankCap+". A list of one entry or fewer,
	// or two entries with the player last, shows "No. 1". Otherwise it shows one past the last
	// index. For ranks 2 up to the last index, the gap is to the entry at index rank-1; for
	// example, rank 5 uses rankEntries.get(4). Ranks up to rankCap take the gap to the last entry,
	// and anything higher shows "rankCap+".
	private void bindRankText(DetailViewHolder holder, RankEntry rankEntry) {
		final int rank = rankEntry.rank, lastEntryIndex = rankEntries.size() - 1, lastEntryRank = lastEntryIndex;
		if (rank <= 0) {
			if (this.viewMode == 1)
				holder.rankText.setText(this.activity.getString(R.string.my_place)
						+ rankCap + "+");
			else if (lastEntryIndex < 1
					|| (lastEntryIndex == 1 && rankEntry.userId == getEntry(
							lastEntryIndex).userId))
				holder.rankText.setText(this.activity.getString(R.string.my_place)
						+ "No. 1");
			else
				holder.rankText.setText(this.activity.getString(R.string.my_place)
						+ "No. " + (lastEntryRank + 1));
		} else if (rank <= 1)
			holder.rankText.setText(this.activity.getString(R.string.my_place)
					+ "No.1");
		else if (rank <= lastEntryRank) {
			rankEntry.scoreGap = rankEntries.get(rankEntry.rank - 1).score
					- rankEntry.score;
			holder.rankText.setText(this.activity.getString(R.string.my_place)
					+ "No." + rank);
		} else if (rank <= rankCap) {
			rankEntry.scoreGap = rankEntries.get(lastEntryRank).score
					- rankEntry.score;
			holder.rankText.setText(this.activity.getString(R.string.my_place)
					+ "No." + rank);
			this.activity.getString(R.string.distance_from_ranking);
		} else
			holder.rankText.setText(this.activity.getString(R.string.my_place)
					+ rankCap + "+");
	}

	// Any other type gets the fixed "unknown board error" text.
	private String getBoardName(int type) {
		String name;
		switch (type) {
		case BOARD_TYPE_CHIP:
			name = this.activity.getString(R.string.chip_board);
			break;
		case BOARD_TYPE_BEST_WINNER:
			name = this.activity.getString(R.string.best_winner_board);
			break;
		case BOARD_TYPE_KING_GAMBLERS:
			name = this.activity.getString(R.string.king_of_gamblers_board);
			break;
		default:
			name = "unknown board error";
			break;
		}
		return name;
	}

	final String getCacheKey(int arg) {
		return cacheKeyPrefix + arg;
	}

	// The download runs on the calling thread, and the result is stored in BitmapCache under the
	// icon URL.
	final void loadAvatarAt(int arg) {
		Bitmap bmp = null;
		RankEntry entry = rankEntries.get(arg);
		entry.setLoadState(RankEntry.STATE_REQUESTED);
		bmp = PhpRequest.loadBitmap(entry.iconUrl);
		// When the download fails, the bundled default for the entry's gender is stored instead,
		// so the entry still ends in STATE_READY. The cast requires both avatar resources to be
		// BitmapDrawable.
		if (bmp == null)
			if (entry.gender == 1)
				bmp = BitmapDrawable.class.cast(femaleAvatar).getBitmap();
			else
				bmp = BitmapDrawable.class.cast(maleAvatar).getBitmap();
		entry.setLoadState(RankEntry.STATE_PARSING);
		entry.setLoadState(RankEntry.STATE_DOWNLOADING);
		BitmapCache.putUserBitmap(entry.iconUrl, bmp);
		entry.setLoadState(RankEntry.STATE_READY);
	}

	// getView calls this for every READY row it binds, so rebinding the same row starts the task
	// again.
	private void requestPlayerInfo(final int idx) {
		TipsTaskLauncher.executeWithTips(activity, null, false, new AvatarLoadTask(this, idx));
	}

	// ranks holds user ids, since loadMore fills it from each entry's userId.
	public void loadRanks(int[] ranks, TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(this.activity, null, true, new UserFieldTask(this, ranks, callback));
	}

	// Returns true only when a batch was requested. For example, with 100 entries, loadedCount 20
	// and moreCount 30, it sends the ids of entries 20 to 49. With loadedCount 90, the batch is
	// capped at 10 ids. The available size never exceeds 101.
	public boolean loadMore(int moreCount, TaskCallback callback) {
		boolean ended = false;
		final int availableSize = Math.min(rankEntries.size(), 101);
		if (moreCount > 0 && this.loadedCount < availableSize) {
			ended = true;
			final int limit = this.loadedCount + moreCount;
			final int loadEndIdx = limit > availableSize ? availableSize
					: limit, diff = loadEndIdx - this.loadedCount;
			final int[] ranks = new int[diff];
			for (int i = this.loadedCount; i < loadEndIdx; ++i)
				ranks[i - this.loadedCount] = this.rankEntries.get(i).userId;
			this.loadRanks(ranks, callback);
		}
		return ended;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		RankEntry e;
		// A new row is inflated once and its views are kept in the tag; recycled rows reuse the
		// holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.billboard_detail_item,
					null);
			holder = new DetailViewHolder();
			holder.orderText = (TextView) convertView
					.findViewById(R.id.billboard_detail_order);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.billboard_portrait);
			holder.avatarFrame = convertView
					.findViewById(R.id.billboard_portrait_frame);
			holder.vipIcon = (ImageView) convertView
					.findViewById(R.id.billboard_vip);
			holder.rankText = (TextView) convertView
					.findViewById(R.id.name_or_rank);
			holder.trendIcon = (ImageView) convertView
					.findViewById(R.id.billboard_trend);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_img);
			holder.scoreText = (TextView) convertView.findViewById(R.id.rank_desc);
			holder.followButton = (Button) convertView.findViewById(R.id.billboard_follow);
			holder.roomIdText = (TextView) convertView.findViewById(R.id.room_id);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		e = this.getEntry(pos);
		if (e != null) {
			// VIP levels 1 to 4 map to badges; any other level clears the badge.
			switch (e.vipLevel) {
			case 1:
				holder.vipIcon.setBackgroundResource(R.drawable.function_vip_blue);
				break;
			case 2:
				holder.vipIcon.setBackgroundResource(R.drawable.function_vip_silver);
				break;
			case 3:
				holder.vipIcon.setBackgroundResource(R.drawable.function_vip_gold);
				break;
			case 4:
				holder.vipIcon.setBackgroundResource(R.drawable.function_vip_violet);
				break;
			default:
				holder.vipIcon.setBackgroundDrawable(null);
				break;
			}
			if(e.trend > 0) {
				holder.trendIcon.setBackgroundResource(R.drawable.rank_rise);
			} else if (e.trend < 0){
				holder.trendIcon.setBackgroundResource(R.drawable.rank_drop);
			} else {
				holder.trendIcon.setBackgroundResource(R.drawable.rank_still);
			}
			holder.orderText.setVisibility(View.VISIBLE);
			holder.rankText.setText(e.name);
			holder.avatarFrame
					.setBackgroundResource(R.drawable.billboard_portrait_frame);
			holder.followButton.setVisibility(View.VISIBLE);
            int param = NumberUtil.scaleSize(40);
			// The first three positions show medal images at a scaled height of 40 with no text,
			// and later positions show pos+1 (7 shows "8") at height 30. Every branch resets the
			// height because rows are recycled.
			switch (pos) {
			case 0:
				holder.orderText.getLayoutParams().height = param;
				holder.orderText.setText("");
				holder.orderText.setBackgroundResource(R.drawable.first_place);
				break;
			case 1:
				holder.orderText.getLayoutParams().height = param;
				holder.orderText.setText("");
				holder.orderText.setBackgroundResource(R.drawable.second_place);
				break;
			case 2:
				holder.orderText.getLayoutParams().height = param;
				holder.orderText.setText("");
				holder.orderText.setBackgroundResource(R.drawable.third_place);
				break;
			default:
				holder.orderText.getLayoutParams().height = NumberUtil.scaleSize(30);
				holder.orderText.setText(pos + 1 + "");
				holder.orderText.setBackgroundResource(0);
				break;
			}
			// The player's own row never offers following or a room id, and this needs selfEntry
			// to be non-null.
			if(rankEntries.get(pos).userId == selfEntry.userId){
				holder.followButton.setBackgroundResource(0);
				holder.followButton.setText("");
				holder.followButton.setEnabled(false);
				holder.roomIdText.setVisibility(View.GONE);
			} else {
				// A positive roomId enables the follow button with a listener for this entry. The
				// room id text is hidden when the row is the user known to MessageManager.
				if(e.roomId > 0){
					holder.followButton.setText("");
					holder.followButton.setBackgroundResource(R.drawable.billboard_track);
					holder.followButton.setEnabled(true);
					if(e.userId == MessageManager.getInstance().getUserId()) {
						holder.roomIdText.setVisibility(View.GONE);
					} else {
						holder.roomIdText.setVisibility(View.VISIBLE);
					}
					holder.roomIdText.setText(this.activity.getString(R.string.room_id) + e.roomId);
					holder.followButton.setOnClickListener(new FollowClickListener(this, e));
				} else {
					holder.roomIdText.setVisibility(View.GONE);
					holder.followButton.setEnabled(false);
					holder.followButton.setBackgroundResource(0);
					holder.followButton.setText(this.activity.getString(R.string.friend_roomstate2));
				}
			}

			 // The default image is reset first, so a recycled row never keeps another entry's
			 // avatar.
			 holder.avatarView.setImageResource(R.drawable.lanveria_moren);

			// Only WAITING queues work. REQUESTED, DOWNLOADING and FALLBACK keep the default
			// image, and NONE, PARSING and ERROR show the gender avatar.
			switch (e.getLoadState()) {
			case RankEntry.STATE_WAITING: {
				// The entry is marked before it is queued, so a rebind before loading starts does
				// not queue it twice.
				e.setLoadState(RankEntry.STATE_REQUESTED);
				// an index pushed out of the loader queue goes back to waiting
				final Integer auxIdx = this.imageLoader.process(pos);
				if (auxIdx != null)
					this.getEntry(auxIdx).setLoadState(RankEntry.STATE_WAITING);
				break;
			}
			case RankEntry.STATE_REQUESTED:
			case RankEntry.STATE_DOWNLOADING:
			case RankEntry.STATE_FALLBACK:
				break;
			case RankEntry.STATE_READY:
				this.requestPlayerInfo(pos);
				break;
			case RankEntry.STATE_CUSTOM:
				holder.avatarView.setImageDrawable(e.customAvatar);
				break;
			default:
				if (e.gender == 1) {
					holder.avatarView.setImageDrawable(femaleAvatar);
				} else {
					holder.avatarView.setImageDrawable(maleAvatar);
				}
				break;
			}
			// The plain comma-formatted score stays only when boardType matches none of the three
			// codes.
			holder.scoreText.setText(GameConfig.formatWithCommas(e.score));
			switch (boardType) {
			case BOARD_TYPE_BEST_WINNER:
			case BOARD_TYPE_CHIP:
				holder.scoreText.setText(this.activity.getString(R.string.coin_nums)
						+ GameConfig.formatWithCommas(e.score));
				break;
			case BOARD_TYPE_KING_GAMBLERS:
				holder.scoreText.setText(this.activity.getString(R.string.win_counts) + e.score);
				break;
			}
		}
		return convertView;
	}

	public boolean isActivityGone() {
		return this.activity == null || this.activity.isFinishing();
	}

	// Ends the pool started by startLoader; getView still calls process on it afterwards.
	public void stopLoader() {
		imageLoader.finish();
	}

	// A pool of 20 runners whose results go to a DetailCallback bound to this adapter.
	public void startLoader() {
		imageLoader = new GenericRunnerPool<Integer>(
				20);
		imageLoader.setListener(new DetailCallback(this));
		imageLoader.start();
	}

	// This and setSuspended share the adapter lock, so the flag check and the send see one
	// consistent value.
	public synchronized void requestRefresh() {
		if (!this.suspended)
			handler.sendEmptyMessage(1);
	}

	public synchronized void setSuspended(boolean f) {
		if (this.suspended != f)
			this.suspended = f;
	}

	// Expects result.json.ret keyed by each requested user id as a string. Entry i is written at
	// loadedCount+i, so requestRanks must keep loadMore's order and loadedCount must not change
	// until the parse is done. A missing key stops the loop with earlier entries already filled,
	// logs the error, sets an error message on the result and sends no message.
	void parseBoardResponse(PhpResult result, int[] requestRanks) {
		try {
			JSONObject resultInfo = result.json.getJSONObject("ret");
			for (int i = 0; i < requestRanks.length; ++i) {
				JSONObject userInfo = resultInfo.getJSONObject(requestRanks[i] + "");
				int index = loadedCount + i;
				RankEntry entry = rankEntries.get(index);
				entry.name = userInfo.getString("mnick");
				entry.gender = userInfo.getInt("mgender");
				entry.iconUrl = userInfo.getString("micon");
				entry.vipLevel = userInfo.getInt("mvip");
				entry.roomId = userInfo.getInt("tid");
				// Entries whose icon URL already has a cached string go straight to READY; the
				// rest wait for the loader.
				if(BitmapCache.getUserStringPlain(entry.iconUrl) != null) {
					entry.setLoadState(RankEntry.STATE_READY);
				} else {
					entry.setLoadState(RankEntry.STATE_WAITING);
				}
			}
			Message message = this.handler.obtainMessage();
			message.what = 3;
			message.arg1 = requestRanks.length;
			// Sent at the front of the queue with the batch size, ahead of pending refreshes.
			this.handler.sendMessageAtFrontOfQueue(message);
		} catch (JSONException e) {
			AppLog.logErrorException(this, e);
			result.setErrorMessage(AppInitializer.getCallerLocation() + " parse explainGetCardFriendList");
		}
	}

	public void shareRank(int myRank) {
		com.umeng.analytics.b.n(this.activity, "btn_board_share", "排行榜分享");
		StatUploader.endTimedRecord(21011, false);
		final int rank = myRank;
		// teacher is the fallback icon when boardType matches no board.
		int resID = R.drawable.teacher;
		String template = this.activity.getString(R.string.share_template);
		switch (this.boardType) {
		case BOARD_TYPE_CHIP:
			resID = R.drawable.fuhaoicon;
			break;
		case BOARD_TYPE_BEST_WINNER:
			resID = R.drawable.yingjiaicon;
			break;
		case BOARD_TYPE_KING_GAMBLERS:
			resID = R.drawable.dushenicon;
			break;
			}
		Bitmap shareBmp = BitmapFactory.decodeResource(LanveriaApp.getInstance().getResources(), resID);
		// Fills the ${which_board}, ${rank} and ${link} placeholders of the share template.
		final String text = template.replace("${which_board}", this.boardName).replace("${rank}", rank + "").replace("${link}", ShareManager.getShareAppName());
		SharePopup sharePopup = new SharePopup(activity, text, shareBmp, false, 2);
		activity.openPopupWindow(OPEN_SHARE_POPUP_CODE, sharePopup);
	}

}
