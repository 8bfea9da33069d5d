/*
 * Shows a game's room list, split into four fields (difficulty tiers), and sends the player into a
 * chosen room. A field selection first shows rooms cached in Prefs, then asks RoomListManager for
 * a fresh list. The field's rooms are copied into roomList. refreshRoomList filters and sorts a
 * copy of it, and fillRoomList turns that copy into roomData rows. One HallListAdapter serves all
 * four pager pages. The hide-full-rooms, table-type, sort and keyword settings live in fields
 * shared by these methods, so each change ends by calling refreshRoomList again. Entering a room
 * fills MessageManager, starts RoomActivity and finishes this activity.
 */
package com.lanveria.entity.halllist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberImageRenderer;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.RoomInfo;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.pushpay.PushPayManager;
import com.lanveria.message.MessageManager;
import com.message.socket.manager.MessageHandler;
import com.solratro.FieldSelectPopup;
import com.solratro.PopupMessage;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HallListActivity extends LanveriaActivity
{
  private PushPayManager pushPayHelper;
  TextView idSortHeader;
  TextView blindSortHeader;
  TextView carrySortHeader;
  TextView playSortHeader;
  public static final int requestCodeBase = 16910336;
  public static int lastField = 0;
  private static boolean firstLoad = true;
  public static boolean allowRefresh = true;
  public static boolean quickEnterPending = false;
  private HallListView newbieRoomList;
  private HallListView juniorRoomList;
  private HallListView middleRoomList;
  private HallListView seniorRoomList;
  private ImageView idSortArrow;
  private ImageView blindSortArrow;
  private ImageView carrySortArrow;
  private ImageView playSortArrow;
  RoomListManager roomManager;
  ImageView backIcon;
  private ImageView userMoneyIcon;
  ViewGroup userMoneyLayout;
  ImageView quickCommonButton;
  ImageView hideRoomIcon;
  Button fieldButton;
  ImageView fieldArrowIcon;
  Button quickStartButton;
  Button refreshButton;
  private ViewGroup quickCommonToast;
  private TextView toastText;
  TextView hiddenText;
  HallListViewPager roomPager;
  List<View> roomListViews;
  ImageView privateRoomEnter;
  private TouchFeedback touchListener;
  public Bitmap bgBitmap;
  boolean sortClicked = false;
  boolean sortTouched = false;
  /**
   * Taken when the instance is built; enterRoom reports the seconds from here until a room is
   * picked.
   */
  private long openTime = System.currentTimeMillis();
  boolean roomsLoaded = false;
  boolean hasEmptyRooms = false;
  boolean listScrollReported = false;
  boolean pageSwipeReported = false;
  boolean pageSwiped = false;
  // Room flag groups: whether they came from the Prefs cache, and the server's round.
  static boolean roomFlagsFromCache = false;
  static int roomFlagRound = 1;
  static boolean forceRefreshFlags = false;
  private boolean hiddenMan = false;
  boolean commonTable = false;
  /**
   * 0 means no column chosen yet; 1 to 4 are the id, blind, carry and players columns in sortBy.
   */
  private int sortType = 0;
  private boolean sortDescending = false;
  /**
   * Unfiltered rooms of the current field, in the manager's cache order; refreshRoomList only ever
   * filters copies of it.
   */
  private List<RoomInfo> roomList = null;
  /**
   * Row maps built by fillRoomList from the filtered rooms; rebuilt as a new list on every fill.
   */
  List<Map<String, Object>> roomData = null;
  /**
   * Zero-based field, always selectedField minus one except in enterRoomById; it also indexes the
   * pager pages and the four list views.
   */
  int fieldIndex = 0;
  /**
   * Set once a private-room entry starts, so a second call to enterRoomById does nothing.
   */
  boolean entering = false;
  public final int popupIdRoomInfo = 107;
  public final int popupIdPassword = 199;
  public final int popupIdField = 228;
  public final int popupIdHelp = 229;
  HallListAdapter roomAdapter = null;

  /**
   * One-based field number, 1 to 4, as used by selectField and the field popup.
   */
  private int selectedField = 1;
  private BackgroundHelper backgroundHelper = new BackgroundHelper();
  private AnimationSet enterAnimation = new AnimationSet(true);
  /**
   * Why the last refresh came out empty: 0 none, 2 the hide-full filter, 6 the table-type filter;
   * read by loadRoomsFromManager.
   */
  private int emptyReason = 0;
  /**
   * Set only after a carry sort (type 3); showBuyTip compares the player's money with it.
   */
  private long buyThreshold = 0L;
  /**
   * Room-id search text; empty means no id filter, and it also suppresses the buy tip.
   */
  private String keyword = "";
  private View.OnClickListener clickListener = new HallListButtonClickListener(this);

  HashMap<String, Boolean> hotTagFlags = new HashMap();
  /**
   * Returns true only when rooms remain after filtering and they were shown. The flags count
   * chooses what happens on an empty result: no flags shows a banner and leaves the list
   * unchanged, one flag shows the unfiltered roomList, and two flags show the empty result. For
   * example, a keyword with no match and two flags clears the list on screen.
   */
  private boolean refreshRoomList(boolean... flags)
  {
    emptyReason = 0;
    // Without a loaded room list there is nothing to filter; emptyReason stays 0 so callers relax
    // no filter.
    if ((roomList == null) || (roomList.size() <= 0))
      return false;
    // When the table type reports 0, common tables are switched on once so the table-type filter
    // below does not remove every room.
    if ((!this.commonTable) && (MessageManager.getInstance().getTtype() == 0))
    {
      LanveriaApp.getInstance().showBanner(getString(R.string.alert_null__new_room));
      this.commonTable = true;
    }
    // Works on a shallow copy, so the filters below remove rooms without shrinking roomList
    // itself.
    ArrayList<RoomInfo> rooms = copyRoomList();
    if (this.hiddenMan)
    {
      this.roomManager.removeFullRooms(rooms);
      // Only the first filter that empties the list records a reason, because each check requires
      // emptyReason to still be 0.
      if ((this.emptyReason == 0) && ((rooms == null) || (rooms.size() == 0)))
      {
        this.emptyReason = 2;
      }
    }
    this.roomManager.filterRoomsByType(rooms, this.commonTable, 6);
    if ((this.emptyReason == 0) && ((rooms == null) || (rooms.size() == 0)))
    {
      this.emptyReason = 6;
    }
    // Id search runs after the two reason-tracked filters, so an empty result caused by the
    // keyword leaves emptyReason at 0.
    if (!(TextUtils.isEmpty(keyword)))
      this.roomManager.filterRoomsById(rooms, keyword);
    this.roomManager.sortRooms(rooms, this.sortType, this.sortDescending);
    // The first room in ascending order, or the last in descending order, gives the same end of
    // the carry ordering; for example, ascending rooms with tbuymin 200, 500 and 1000 set the
    // threshold to 200.
    if ((this.sortType == 3) && (rooms.size() > 0))
      if (this.sortDescending)
        this.buyThreshold = rooms.get(rooms.size() - 1).getTbuymin();
      else
        this.buyThreshold = rooms.get(0).getTbuymin();
    if ((rooms == null) || (rooms.size() == 0))
    {
      if (flags.length == 0)
        LanveriaApp.getInstance().showBanner(getString(R.string.alert_null_room));
      else if ((flags.length == 2) && (rooms.size() == 0))
        fillRoomList(rooms);
      else
        fillRoomList(roomList);
      return false;
    }
    fillRoomList(rooms);
    return true;
  }

  /**
   * Field index 0 has no quick/common switch, so the button is removed from layout (GONE); other
   * fields show it with the image for the current mode.
   */
  final void updateQuickButton(boolean common)
  {
    if (this.fieldIndex == 0)
    {
      this.quickCommonButton.setVisibility(8);
      return;
    }
    this.quickCommonButton.setVisibility(0);
    this.quickCommonButton.setBackgroundResource(common ? R.drawable.hall_list_common_btn : R.drawable.hall_list_quick_btn);
  }

  /**
   * Mode 2 marks a quick start in the intent; 0 and 1 differ only in the caller's setup. Timing
   * and session stats are written first. The elapsed time uses integer division, so 65,400 ms is
   * reported as 65. The activity then finishes, so returning from the room does not come back
   * here.
   */
  final void enterRoom(int mode)
  {
    MessageManager.getInstance().setEnterMode(1);
    StatUploader.addTimedRecord(77016, false, "从房间列表到选定房间所需时间=" + (System.currentTimeMillis() - this.openTime) / 1000L);
    StatUploader.endTimedRecord(10019, false);
    StatUploader.startTimedRecord(10020);
    StatUploader.startTimedRecord(10021);
    UploadReporter.sessionFor(100005).recordParam(100005, "subname", "游戏场type=" + this.selectedField, false, new int[0]);
    UploadReporter.sessionFor(100005).recordParam(100005, "start_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
    UploadReporter.sessionFor(100005).recordParam(100005, "is_quick", Integer.valueOf(0), false, new int[0]);
    UploadReporter.sessionFor(100005).recordParam(100005, "pname", "游戏场", false, new int[0]);
    UploadReporter.sessionFor(100005).recordParam(100005, "tbl_id", Integer.valueOf(MessageManager.getInstance().getTid()), false, new int[0]);
    RoomState.getInstance().badgeCount = this.selectedField;
    LanveriaApp.retryCount = 3;
    Intent intent = new Intent(this, RoomActivity.class);
    if (mode == 2)
      intent.putExtra("hall_list_quick_start", true);
    intent.putExtra("findroom", 1);
    startActivity(intent);
    finish();
  }

  /**
   * Expects field 1 to 4, and needs the four list views, sort headers and arrows to exist already.
   * Rooms cached in Prefs are shown at once when they parse. loadRoomList then always fetches the
   * field, and is told whether the cache was used.
   */
  final void selectField(int field)
  {
    // The quick/common button is disabled on field 1, matching updateQuickButton hiding it when
    // fieldIndex is 0.
    this.quickCommonButton.setEnabled(field != 1);
    this.fieldIndex = (field - 1);
    MessageManager.getInstance().setFieldIndex(this.fieldIndex);
    this.selectedField = field;
    String roomJson = "";
    String fieldName = "";
    // Each field passes the current keyword to its own list view and picks its own Prefs cache
    // key; any other value leaves the JSON empty.
    switch (field)
    {
    case 1:
      this.newbieRoomList.setSearchText(this.keyword);
      fieldName = "新手场";
      roomJson = Prefs.getString("xinshouchang", "");
      break;
    case 2:
      this.juniorRoomList.setSearchText(this.keyword);
      fieldName = "初级场";
      roomJson = Prefs.getString("chujichang", "");
      break;
    case 3:
      this.middleRoomList.setSearchText(this.keyword);
      fieldName = "中级场";
      roomJson = Prefs.getString("zhongjichang", "");
      break;
    case 4:
      this.seniorRoomList.setSearchText(this.keyword);
      fieldName = "高级场";
      roomJson = Prefs.getString("gaojichang", "");
      break;
    default:
    	break;
    }
    boolean r = this.roomManager.loadRoomsFromJson(roomJson);
    if (r)
    {
      // Field 1 always uses common tables; higher fields take the stored common_table preference,
      // with the current value passed as the default.
      if (this.fieldIndex == 0)
        this.commonTable = true;
      else
        this.commonTable = BitmapCache.putUserBoolean("common_table", Boolean.valueOf(this.commonTable));
      updateQuickButton(this.commonTable);
      refreshField(field);
    }
    UploadReporter.sessionFor(100004).recordParam(100004, "subname", fieldName, false, new int[0]);
    UploadReporter.sessionFor(100004).recordParam(100004, "start_time", Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
    this.roomManager.loadRoomList(this, new LoginResultCallback(this), MessageManager.getInstance().getTtype(), r);
    showBuyTip();
  }

  /**
   * Resets the sort header and arrow images for the new field before reloading. The title, header
   * and arrow steps only touch views, so their order among themselves does not matter; the room
   * load must come last.
   */
  final void refreshField(int field)
  {
    setFieldTitle(field);
    clearSortHeaders();
    resetSortArrows();
    markFirstLoadDone();
    loadRoomsFromManager();
  }

  private void setFieldTitle(int field)
  {
    String str = "";
    switch (field)
    {
    case 1:
      str = getString(R.string.xsc);
      break;
    case 2:
      str = getString(R.string.cjc);
      break;
    case 3:
      str = getString(R.string.zjc);
      break;
    case 4:
      str = getString(R.string.gjc);
      break;
    default:
    }
    this.fieldButton.setText(str);
  }

  /**
   * Clicking the active column flips its direction. Clicking a different column resets every
   * header and arrow, then selects the new column but keeps the current direction. For example, an
   * id sort in descending order followed by a blind click gives a descending blind sort.
   */
  final void sortBy(int type)
  {
    String str = "";
    this.sortTouched = true;
    // Clicking the active column again flips the direction
    if (this.sortType == type)
      this.sortDescending = (!this.sortDescending);
    else
    {
      this.sortType = type;
      resetSortArrows();
      clearSortHeaders();
    }
    switch (type)
    {
    case 1:
      str = "房间id排序点击数";
      com.umeng.analytics.b.n(this, "btn_sort_id", "排序ID");
      this.idSortHeader.setBackgroundResource(R.drawable.hall_list_sorthead_selected_bg);
      if (this.sortDescending)
        this.idSortArrow.setBackgroundResource(R.drawable.hall_list_desc);
      else
        this.idSortArrow.setBackgroundResource(R.drawable.hall_list_asc);
      this.idSortArrow.setVisibility(0);
      break;
    case 2:
      str = "盲注排序点击数";
      this.blindSortHeader.setBackgroundResource(R.drawable.hall_list_sorthead_selected_bg);
      com.umeng.analytics.b.n(this, "btn_sort_blind", "排序小/大盲注");
      if (this.sortDescending)
        this.blindSortArrow.setBackgroundResource(R.drawable.hall_list_desc);
      else
        this.blindSortArrow.setBackgroundResource(R.drawable.hall_list_asc);
      this.blindSortArrow.setVisibility(0);
      break;
    case 3:
      str = "携带排序点击数";
      this.carrySortHeader.setBackgroundResource(R.drawable.hall_list_sorthead_selected_bg);
      com.umeng.analytics.b.n(this, "btn_sort_carry", "排序最小/最大携带");
      if (this.sortDescending)
        this.carrySortArrow.setBackgroundResource(R.drawable.hall_list_desc);
      else
        this.carrySortArrow.setBackgroundResource(R.drawable.hall_list_asc);
      this.carrySortArrow.setVisibility(0);
      break;
    case 4:
      str = "在玩人数排序点击数";
      this.playSortHeader.setBackgroundResource(R.drawable.hall_list_sorthead_selected_bg);
      com.umeng.analytics.b.n(this, "btn_sort_play_num", "排序在玩人数");
      if (this.sortDescending)
        this.playSortArrow.setBackgroundResource(R.drawable.hall_list_desc);
      else
        this.playSortArrow.setBackgroundResource(R.drawable.hall_list_asc);
      this.playSortArrow.setVisibility(0);
      break;
    }
    // The stat label ends with one of two direction markers, picked from sortDescending, then =1
    // as a single click count.
    StatUploader.addTimedRecord(77012, false, str + (this.sortDescending ? "降" : "升") + "=1");
    refreshRoomList();
  }

  /**
   * Restores the hide-full and table-type settings first, because chooseDefaultField and the
   * refreshes it starts read them. Each of the four lists is inflated from its own copy of the row
   * layout. All four share one scroll listener and one adapter, so the adapter must exist before
   * chooseDefaultField fills roomData. The pager page is set afterwards from the chosen field.
   */
  private void initViews()
  {
    this.hiddenMan = BitmapCache.putUserBoolean("hidden_man", Boolean.valueOf(this.hiddenMan));
    this.commonTable = BitmapCache.putUserBoolean("common_table", Boolean.valueOf(this.commonTable));
    UploadReporter.sessionFor(100005).recordParam(100005, "is_fast_game", this.commonTable ? "0" : "1", false, new int[0]);
    // Sets the speaker message text only when no speaker message is already pending in
    // MessageHandler.
    if (!MessageHandler.speakerPending)
    {
      String str = LanveriaApp.getInstance().getString(R.string.xiaolb_m);
      MessageManager.getInstance().setSpeakerMessage(str + "#lanveria#" + MessageManager.getInstance().getNickName());
    }

    this.backIcon = ((ImageView)findViewById(R.id.hall_list_back));
    this.privateRoomEnter = ((ImageView)findViewById(R.id.privateroom_enter));
    this.userMoneyIcon = ((ImageView)findViewById(R.id.user_money));
    Bitmap moneyBitmap = NumberImageRenderer.getInstance().renderNumber(MessageManager.getInstance().getMmoney(), NumberUtil.scaleWidth(14), NumberUtil.scaleHeight(22));
    // The rendered money image is used only when the renderer returned a bitmap; otherwise the
    // view keeps its layout image.
    if (moneyBitmap != null)
    {
      this.userMoneyIcon.setImageBitmap(moneyBitmap);
    }
    this.userMoneyLayout = ((ViewGroup)findViewById(R.id.user_money_lay));
    this.quickCommonButton = ((ImageView)findViewById(R.id.quick_common_btn));
    this.quickCommonToast = ((ViewGroup)findViewById(R.id.quick_common_toast));
    this.toastText = ((TextView)findViewById(R.id.toast_tv));
    this.hideRoomIcon = ((ImageView)findViewById(R.id.hide_room));
    this.hiddenText = ((TextView)findViewById(R.id.hidden_text));
    this.hideRoomIcon.setBackgroundResource(this.hiddenMan ? R.drawable.hall_list_hide_room_gou : R.drawable.hall_list_hide_room_kuang);
    this.fieldButton = ((Button)findViewById(R.id.field_btn));
    this.fieldArrowIcon = ((ImageView)findViewById(R.id.field_arrows));
    this.quickStartButton = ((Button)findViewById(R.id.quick_start_btn));
    this.refreshButton = ((Button)findViewById(R.id.refresh));
    this.roomPager = ((HallListViewPager)findViewById(R.id.viewpager));
    this.idSortArrow = ((ImageView)findViewById(R.id.order_1));
    this.blindSortArrow = ((ImageView)findViewById(R.id.order_2));
    this.carrySortArrow = ((ImageView)findViewById(R.id.order_3));
    this.playSortArrow = ((ImageView)findViewById(R.id.order_4));
    resetSortArrows();
    this.idSortHeader = ((TextView)findViewById(R.id.bianhao_name));
    this.blindSortHeader = ((TextView)findViewById(R.id.blind_title));
    this.carrySortHeader = ((TextView)findViewById(R.id.carry_title));
    this.playSortHeader = ((TextView)findViewById(R.id.play_title));
    clearSortHeaders();
    this.newbieRoomList = ((HallListView)LayoutInflater.from(this).inflate(R.layout.hall_list_row, null).findViewById(R.id.room_list));
    this.juniorRoomList = ((HallListView)LayoutInflater.from(this).inflate(R.layout.hall_list_row, null).findViewById(R.id.room_list));
    this.middleRoomList = ((HallListView)LayoutInflater.from(this).inflate(R.layout.hall_list_row, null).findViewById(R.id.room_list));
    this.seniorRoomList = ((HallListView)LayoutInflater.from(this).inflate(R.layout.hall_list_row, null).findViewById(R.id.room_list));
    this.newbieRoomList.setVerticalScrollBarEnabled(true);
    this.roomListViews.add(this.newbieRoomList);
    this.roomListViews.add(this.juniorRoomList);
    this.roomListViews.add(this.middleRoomList);
    this.roomListViews.add(this.seniorRoomList);
    this.touchListener = TouchFeedback.getInstance();
    ListScrollListener listScrollListener = new ListScrollListener(this);
    this.newbieRoomList.setOnScrollListener(listScrollListener);
    this.juniorRoomList.setOnScrollListener(listScrollListener);
    this.middleRoomList.setOnScrollListener(listScrollListener);
    this.seniorRoomList.setOnScrollListener(listScrollListener);
    this.roomData = new ArrayList();
    this.roomAdapter = new HallListAdapter(this, this);
    this.newbieRoomList.setAdapter(this.roomAdapter);
    this.juniorRoomList.setAdapter(this.roomAdapter);
    this.middleRoomList.setAdapter(this.roomAdapter);
    this.seniorRoomList.setAdapter(this.roomAdapter);
    chooseDefaultField();
    this.roomPager.setAdapter(new HallPagerAdapter(this));
    this.roomPager.setCurrentItem(this.selectedField - 1);
    this.roomPager.setOnPageChangeListener(new PageChangeListener(this));
  }

  /**
   * Converts each room into an adapter row keyed text1 to text6 plus flags. The blind column shows
   * the small blind and twice it, so tblindmin 50 becomes "50/100". The current field's list then
   * scrolls back to the top. A ConcurrentModificationException during the loops is printed and
   * stops the fill partway.
   */
  private void fillRoomList(List<RoomInfo> listData)
  {
    try
    {
      if ((this.roomData != null) && (this.roomData.size() > 0))
      {
        this.roomData.clear();
        this.roomData = null;
      }
      this.roomData = new ArrayList();
      for (RoomInfo room : listData)
      {
        Map<String, Object> row = new HashMap();
        row.put("text1", room.getTid());
        row.put("text2", room.getName());
        row.put("text3", room.getTblindmin() + "/" + room.getTblindmin() * 2);
        row.put("text4", room.getPlay() + "/" + room.getMaxPlayers());
        row.put("text5", room.getTbuymin());
        row.put("text6", room.getTbuymax());
        row.put("hasPsw", room.getHasPsw());
        row.put("vipLevel", room.getVipLevel());
        row.put("isRank", room.getIsRank());
        // A room in several flag groups gets the icon of the first group, in keySet order, that
        // lists its tid. If no group lists it, hottag ends at 0. Rows get no hottag key at all
        // when there are no flag groups.
        if ((this.roomManager != null) && (this.roomManager.getRoomFlagGroups() != null) && (this.roomManager.getRoomFlagGroups().size() > 0))
        {
          for (String str : this.roomManager.getRoomFlagGroups().keySet())
          {
            LinkedList tids = (LinkedList)this.roomManager.getRoomFlagGroups().get(str);
            if ((tids != null) && (tids.contains(room.getTid())))
            {
              row.put("hottag", Integer.valueOf(1));
              row.put("icon", str);
              break;
            }
            row.put("hottag", Integer.valueOf(0));
          }

        }
        this.roomData.add(row);
      }
      // Notified after roomData is replaced, so all four lists sharing the adapter redraw from the
      // new rows.
      this.roomAdapter.notifyDataSetChanged();
      switch (this.fieldIndex)
      {
      case 0:
        if (this.newbieRoomList != null)
          this.newbieRoomList.setSelection(0);
        break;
      case 1:
        if (this.juniorRoomList != null)
          this.juniorRoomList.setSelection(0);
        break;
      case 2:
        if (this.middleRoomList != null)
          this.middleRoomList.setSelection(0);
        break;
      case 3:
        if (this.seniorRoomList != null)
          this.seniorRoomList.setSelection(0);
        break;
      }
    }
    catch (ConcurrentModificationException e)
    {
      e.printStackTrace();
    }
  }

  private void setupPushCallback()
  {
    this.pushPayHelper.showPaidRecom(new PayPopupListener(this));
  }

  // Picks the starting field from the player's money and last level
  final void chooseDefaultField()
  {
    long money = MessageManager.getInstance().getMmoney();
    // Money below GameConfig.MAX_FILE_SIZE always starts on field 1. Otherwise a positive last
    // level wins: 1 maps to field 2, 2 to field 3, and anything higher to field 4. Without one,
    // money below MAX_DISK_SIZE gives field 2, below MAX_TOTAL_SIZE gives field 3, and more gives
    // field 4.
    if (money >= GameConfig.MAX_FILE_SIZE)
    {
      if (MessageManager.getInstance().getLastLevel() > 0)
        selectField(MessageManager.getInstance().getLastLevel() == 1 ? 2 : MessageManager.getInstance().getLastLevel() == 2 ? 3 : 4);

      else if (money < GameConfig.MAX_DISK_SIZE)
        selectField(2);
      else if (money < GameConfig.MAX_TOTAL_SIZE)
        selectField(3);

      else selectField(4);
    }

    else selectField(1);
  }

  private void clearSortHeaders()
  {
    this.idSortHeader.setBackgroundColor(0);
    this.blindSortHeader.setBackgroundColor(0);
    this.carrySortHeader.setBackgroundColor(0);
    this.playSortHeader.setBackgroundColor(0);
  }

  /**
   * Flips the field arrow image, then opens the field picker as popup 5671 with a size scaled from
   * 307 by 47; FieldSwitchListener receives the choice.
   */
  final void showFieldPopup()
  {
    this.fieldArrowIcon.setBackgroundResource(R.drawable.hall_list_field_asc);
    openPopupWindow(5671, new FieldSelectPopup(this, this.selectedField, new FieldSwitchListener(this)), 0, NumberUtil.scaleWidth(307), NumberUtil.scaleHeight(47));
  }

  /**
   * Hiding full rooms is undone when it would leave nothing to show: refreshRoomList returns false
   * and the flag is flipped back before the icon and preference are written.
   */
  final void toggleHideRoom()
  {
    this.hiddenMan = (!this.hiddenMan ? true : false);
    if (!(refreshRoomList()))
      this.hiddenMan = (!this.hiddenMan ? true : false);
    if (this.hiddenMan)
      this.hideRoomIcon.setBackgroundResource(R.drawable.hall_list_hide_room_gou);
    else
      this.hideRoomIcon.setBackgroundResource(R.drawable.hall_list_hide_room_kuang);
    BitmapCache.putBoolean("hidden_man", this.hiddenMan);
  }

  /**
   * Keeps the previous mode when the new one filters every room away. The toast and button update
   * only when the switch took effect, but the stat and preference are written either way.
   */
  final void toggleCommonTable()
  {
    boolean previous = this.commonTable;
    this.commonTable = (!this.commonTable ? true : false);
    if (!refreshRoomList())
      this.commonTable = previous;
    else
    {
      updateQuickButton(this.commonTable);
      showCommonTableToast();
    }
    if (this.commonTable)
      UploadReporter.sessionFor(100005).recordParam(100005, "is_fast_game", "0", false, new int[0]);
    else
      UploadReporter.sessionFor(100005).recordParam(100005, "is_fast_game", "1", false, new int[0]);
    BitmapCache.putBoolean("common_table", this.commonTable);
  }

  /**
   * Uses enterAnimation from onCreate: it fades in over 0.5 s, holds until 1.5 s, fades out by 2
   * s, and stays faded because of fillAfter.
   */
  private void showCommonTableToast()
  {
    if (this.commonTable)
      this.toastText.setText(getString(R.string.common_game));
    else
      this.toastText.setText(getString(R.string.ksc));
    this.quickCommonToast.startAnimation(this.enterAnimation);
  }

  /**
   * Every interactive view gets the one shared click listener, so HallListButtonClickListener
   * tells them apart by view. Long clicks on rows are turned off, so only item clicks reach
   * RoomItemClickListener.
   */
  private void bindListeners()
  {
    this.backIcon.setOnTouchListener(this.touchListener);
    this.backIcon.setOnClickListener(this.clickListener);

    this.hiddenText.setOnClickListener(this.clickListener);

    this.userMoneyLayout.setOnTouchListener(this.touchListener);
    this.userMoneyLayout.setOnClickListener(this.clickListener);

    this.quickCommonButton.setOnTouchListener(this.touchListener);
    this.quickCommonButton.setOnClickListener(this.clickListener);

    this.fieldButton.setOnTouchListener(this.touchListener);
    this.fieldButton.setOnClickListener(this.clickListener);

    this.hideRoomIcon.setOnClickListener(this.clickListener);
    this.hideRoomIcon.setOnTouchListener(this.touchListener);

    this.privateRoomEnter.setOnClickListener(this.clickListener);
    this.privateRoomEnter.setOnTouchListener(this.touchListener);

    this.quickStartButton.setOnClickListener(this.clickListener);
    this.quickStartButton.setOnTouchListener(this.touchListener);

    this.refreshButton.setOnTouchListener(this.touchListener);
    this.refreshButton.setOnClickListener(this.clickListener);

    this.idSortHeader.setOnClickListener(this.clickListener);
    this.blindSortHeader.setOnClickListener(this.clickListener);
    this.carrySortHeader.setOnClickListener(this.clickListener);
    this.playSortHeader.setOnClickListener(this.clickListener);

    RoomItemClickListener roomItemClickListener = new RoomItemClickListener(this);
    this.newbieRoomList.setOnItemClickListener(roomItemClickListener);
    this.newbieRoomList.setLongClickable(false);
    this.juniorRoomList.setOnItemClickListener(roomItemClickListener);
    this.juniorRoomList.setLongClickable(false);
    this.middleRoomList.setOnItemClickListener(roomItemClickListener);
    this.middleRoomList.setLongClickable(false);
    this.seniorRoomList.setOnItemClickListener(roomItemClickListener);
    this.seniorRoomList.setLongClickable(false);
  }

  final boolean isActivityFinishing()
  {
    return isFinishing();
  }

  /**
   * Shown only when no keyword is set and the player's money is below buyThreshold. The tip slides
   * down from one own-height above its position over 1.5 s. The slide-up animation is handed to
   * SlideInAnimationListener together with the layout.
   */
  private void showBuyTip()
  {
    if ((TextUtils.isEmpty(keyword)) && (MessageManager.getInstance().getMmoney() < this.buyThreshold))
    {
      ViewGroup tipsLayout = (ViewGroup)findViewById(R.id.toast_tips);
      Button buyButton = (Button)findViewById(R.id.btn_buy);
      buyButton.setOnTouchListener(TouchFeedback.getInstance());
      buyButton.setOnClickListener(new RoomListBackListener(this));
      TranslateAnimation slideIn = new TranslateAnimation(1, 0, 1, 0, 1, -1.0F, 1, 0);
      slideIn.setDuration(1500L);
      tipsLayout.setVisibility(0);
      TranslateAnimation slideOut = new TranslateAnimation(1, 0, 1, 0, 1, 0.0F, 1, -1.0F);
      slideOut.setDuration(1500L);
      slideIn.setAnimationListener(new SlideInAnimationListener(this, slideOut, tipsLayout));
      tipsLayout.startAnimation(slideIn);
    }
  }

  /**
   * Rebuilds roomList from the manager's cache in insertion order and refreshes. With no keyword,
   * one flag means an empty filtered result shows the unfiltered rooms; with a keyword, two flags
   * show the empty result. The emptying filter is then switched off in state and on its control
   * for later refreshes, without refreshing again here.
   */
  private void loadRoomsFromManager()
  {
    if ((this.roomList != null) && (this.roomList.size() > 0))
    {
      this.roomList.clear();
      this.roomList = null;
    }
    if (this.roomManager != null)
    {
      LinkedHashMap<Integer, RoomInfo> cachedRooms = this.roomManager.getCachedRooms();
      if ((this.roomManager == null) || (cachedRooms == null) || (cachedRooms.size() <= 0))
        return;
      this.roomList = new ArrayList();
      for (Integer num : cachedRooms.keySet())
      {
        int keyId = num.intValue();
        this.roomList.add(cachedRooms.get(Integer.valueOf(keyId)));
      }
      if (this.roomList == null)
      {
        LanveriaApp.getInstance().showBanner(getResources().getString(R.string.list_parse_fail));
        return;
      }
      boolean empty;
      if (TextUtils.isEmpty(keyword))
        empty = !refreshRoomList(new boolean[] { false });
      else
        empty = !refreshRoomList(new boolean[] { false, false });

      // Relax the filter that emptied the list
      if (empty)
      {
        // The hide-full filter emptied the list, so it is turned off and stored, matching the
        // unchecked icon.
        if (this.emptyReason == 2)
        {
          this.hiddenMan = false;
          this.hideRoomIcon.setBackgroundResource(R.drawable.hall_list_hide_room_kuang);
          BitmapCache.putBoolean("hidden_man", this.hiddenMan);
          return;
        }
        // The table-type filter emptied the list, so common tables are turned on and the
        // quick/common button is updated; this choice is not written to the preference.
        if (this.emptyReason == 6)
        {
          this.commonTable = true;
          updateQuickButton(this.commonTable);
          return;
        }
      }
    }
  }

  /**
   * Shallow copy: the list is new but holds the same RoomInfo objects, so filters can remove
   * entries while roomList keeps them. Needs roomList to be non-null.
   */
  private ArrayList<RoomInfo> copyRoomList()
  {
    ArrayList<RoomInfo> rooms = new ArrayList<RoomInfo>();
    List<RoomInfo> listroom = roomList;
    for (RoomInfo room : listroom)
      rooms.add(room);
    return rooms;
  }

  /**
   * Gives every arrow the descending image; visibility is not changed here.
   */
  private void resetSortArrows()
  {
    this.idSortArrow.setBackgroundResource(R.drawable.hall_list_desc);
    this.blindSortArrow.setBackgroundResource(R.drawable.hall_list_desc);
    this.carrySortArrow.setBackgroundResource(R.drawable.hall_list_desc);
    this.playSortArrow.setBackgroundResource(R.drawable.hall_list_desc);
  }

  /**
   * firstLoad is static, so once cleared it stays false for later instances in the same process.
   */
  private void markFirstLoadDone()
  {
    if (firstLoad)
      firstLoad = (firstLoad ? false : true);
  }

  public void requestRooms(TreeMap<String, Object> params)
  {
    this.roomManager.showCreateRoomDialog(params, 0, new PopupDataCallback(this));
  }

  @Override
  public void back()
  {
    startActivity(new Intent(this, HallActivity.class));
    finish();
  }

  public void showPopup(String message)
  {
    openPopupWindow(107, new PopupMessage(this, message, null));
  }

  /**
   * Passes two flags, so a search with no match shows an empty list rather than a banner over the
   * old rows.
   */
  public void setFilterKeyword(String keyword)
  {
    this.keyword = keyword;
    refreshRoomList(new boolean[] { false, false });
  }

  /**
   * Private-room entry always uses field index 3 as the room level and stores the id as both the
   * private tid and the target tid before entering.
   */
  public void enterRoomById(int roomId)
  {
    if (!(this.entering))
    {
      this.entering = true;
      this.fieldIndex = 3;
      MessageManager.getInstance().setPrivateTid(roomId);
      MessageManager.getInstance().setRoomLevel(this.fieldIndex);
      MessageManager.getInstance().setQuickStart(false);
      MessageManager.getInstance().setTargetTid(roomId);
      MessageManager.getInstance().setPrivateEnter(true);
      enterRoom(1);
    }
  }

  /**
   * The room id is the text of hall_t1 up to the first "/", trimmed; for example "1234 / x" gives
   * 1234. It becomes the target tid before a normal entry.
   */
  public void onRoomItemClick(View view)
  {
    MessageManager.getInstance().setRoomLevel(this.fieldIndex);
    TextView idText = (TextView) view.findViewById(R.id.hall_t1);
    view.setBackgroundColor(2395375);
    String idValue = idText.getText().toString();
    int i = NumberUtil.getInt(idValue.split("/")[0].trim());
    MessageManager.getInstance().setQuickStart(false);
    MessageManager.getInstance().setTargetTid(i);
    AppLog.logInfoMessage(this, "LoginCallBack onFailed:" + i);
    enterRoom(0);
  }

  /**
   * Animation and helper objects are built before initViews, because initViews ends with
   * chooseDefaultField, which can already show rooms. Listeners are bound only after all views
   * exist.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.halllist_new);
    this.backgroundHelper.setBackgroundFromRaw(findViewById(R.id.hool), R.drawable.hall_list_bg, new boolean[0]
    );
    
    com.umeng.analytics.b.n(this, "hall_hallList", "大厅-进入游戏大厅");
    // Stream 3 is AudioManager.STREAM_MUSIC, so the volume keys adjust game sound here.
    setVolumeControlStream(3);
    this.roomManager = new RoomListManager();
    this.pushPayHelper = new PushPayManager(this);
    this.roomListViews = new ArrayList();
    this.enterAnimation = new AnimationSet(true);
    AlphaAnimation inAnimation = new AlphaAnimation(0.0F, 1.0F);
    inAnimation.setDuration(500L);
    AlphaAnimation outAnimation = new AlphaAnimation(1.0F, 0.0F);
    outAnimation.setStartOffset(1500L);
    outAnimation.setDuration(500L);
    this.enterAnimation.addAnimation(inAnimation);
    this.enterAnimation.addAnimation(outAnimation);
    this.enterAnimation.setFillAfter(true);
    initViews();
    bindListeners();
    StatUploader.addTimedRecord(77018, false, "游戏大厅总展示次数=1");
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The background bitmap is recycled only once and only if still live; the field is cleared so
    // nothing draws it again.
    if ((this.bgBitmap != null) && (!(this.bgBitmap.isRecycled())))
    {
      this.bgBitmap.recycle();
      this.bgBitmap = null;
    }
    this.backgroundHelper.recycleBackground(findViewById(R.id.hool));
  }

  @Override
  protected void onHandleBroadcast(int cmd, int subCmd, String payload)
  {
    // 503 switches to pay scene 2 and shows the paid recommendation. 501 and 502 show a toast
    // whose type for 502 is offset by 10, so 502 with subCmd 3 gives type 13. Every command still
    // reaches the base class.
    if (cmd == 503)
    {
      MessageManager.getInstance().setPayScene(2);
      setupPushCallback();
    }
    else if ((cmd == 501) || (cmd == 502))
    {
      int type = cmd == 502 ? subCmd + 10 : subCmd;
      this.pushPayHelper.showToast(type, payload);
    }
    super.onHandleBroadcast(cmd, subCmd, payload);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Popups are closed on pause except those closePopupExceptSome keeps.
    closePopupExceptSome();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Action 0 is ACTION_DOWN: a touch outside an input closes the soft keyboard with flag 2
    // (HIDE_NOT_ALWAYS) before normal handling.
    if (event.getAction() == 0)
    {
      InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
      if ((getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null))
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
  }

  public void requestRoomRefresh()
  {
    this.roomManager.showPrivateRoomSettings(new PopupListCallback(this));
  }
}
