/*
 * Builds and serves the lists of game rooms shown in the hall. syncRooms takes a zone-tables
 * response and turns it into a room map with buildRoomMap, which also records a compact array
 * string of the rows. It overlays room details from the local GameDataStore, asks the server for
 * any tables not stored there, and saves the result in the Prefs key for that tier. It then copies
 * the map into cachedRooms. Readers take deep copies through getCachedRooms, then narrow and order
 * them in place with the filter, remove and sort helpers. Room flag groups are parsed from JSON,
 * at construction from the copy saved in Prefs.
 */
package com.lanveria.entity.halllist;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.RoomInfo;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.protobuf.Common$systemInfo;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse$results;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse$tableInfo;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoRequest;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoRequest$Builder;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoRequest$parameter;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoRequest$parameter$Builder;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoResponse;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoResponse$results;
import com.lanveria.protobuf.GetTablesInfo$getTablesInfoResponse$tableInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomListManager {

	/**
	 * loadRoomList assigns this; the show* methods pass it to TipsTaskLauncher, so they use the
	 * activity from the latest loadRoomList call.
	 */
	Activity mActivity;
	// 对外提供的房间列表缓存
	private LinkedHashMap<Integer, RoomInfo> cachedRooms;
	// 从服务器获取的房间列表
	private LinkedHashMap<Integer, RoomInfo> fetchedRooms;
	// 颜色标识的房间组
	private HashMap<String, LinkedList<Integer>> roomFlagGroups;
	// 用于记录tablelist为json数组的房间列表
	private String tableListJson;
	// 用于记录新手场是否已经加载过
	boolean newbieLoaded;
	// 用于记录初级场是否已经加载过
	boolean juniorLoaded;
	// 用于记录中级场是否已经加载过
	boolean middleLoaded;
	// 用于记录高级场是否已经加载过
	boolean seniorLoaded;

	public RoomListManager() {
		// cachedRooms is created here and never reassigned in this class, so getCachedRooms and
		// replaceCachedRooms can both lock on it; fetchedRooms stays null until syncRooms first
		// runs.
		cachedRooms = new LinkedHashMap<Integer, RoomInfo>();
		roomFlagGroups = new HashMap<String, LinkedList<Integer>>();
		tableListJson = null;
		newbieLoaded = false;
		juniorLoaded = false;
		middleLoaded = false;
		seniorLoaded = false;

		String room_flag_ver = Prefs.getString("room_flag_ver", "0");// 房间名称颜色版本号
		String room_flag_data = Prefs.getString("room_flag_data", "");// 房间名称颜色数据

		// Saved flags are used only when parseRoomFlags stored both a version other than "0" and
		// non-empty data.
		if (!room_flag_ver.equals("0") && !room_flag_data.equals("")) {
			// The flag is static, so when it is already set, a new instance skips parsing and its
			// roomFlagGroups stays empty.
			if (HallListActivity.roomFlagsFromCache)
				return;
			parseRoomFlags(room_flag_data, false);
			// Set after the call because parseRoomFlags itself resets this flag to false.
			HallListActivity.roomFlagsFromCache = true;
		}
	}

	public void handleEvent(final Activity activity,
			final TaskCallback callback, final int type, final boolean bAutoJoin) {
	}

	/**
	 * 显示创建私人房参数设定窗口
	 * 
	 * @param callback
	 */
	public void showPrivateRoomSettings(final PopupListCallback callback)

	{
		String tips = LanveriaApp.getInstance().getString(R.string.privateroom_setting_info);
		TipsTaskLauncher.executeWithTips(mActivity, tips, true, new PrivateRoomListTask(this, callback));
	}

	/**
	 * 房间列表的排序
	 * 
	 * @param rooms
	 *            服务器返回的房间列表
	 * @param sortType
	 *            排序类型，0:不排序 2:按底注排序 3:按入场金币排序
	 * @param isHideFullRoom
	 *            传给比较器的排序方向标志
	 */
	public void sortRooms(ArrayList<RoomInfo> rooms, int sortType, boolean isHideFullRoom) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else if (0 == sortType) {
			return;
		} else {
			// This is a process-wide system property, so the request for the legacy merge sort
			// also applies to later sorts elsewhere in the process.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			// The list is reordered in place; the comparator is built with this manager, the sort
			// type and the direction flag.
			Collections.sort(rooms, new RoomComparator(this, sortType, isHideFullRoom));
		}
	}

	/**
	 * 房间类型过滤
	 * 
	 * @param rooms
	 *            经过排序之后的房间列表
	 * @param bLocation
	 *            true:从房间列表中删除roomType这种房间类型；false:从房间列表中只保留roomType这种房间类型
	 * @param roomType
	 *            房间类型
	 */
	public void filterRoomsByType(ArrayList<RoomInfo> rooms, boolean bLocation, int roomType) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else {
			Iterator<RoomInfo> iterator = rooms.iterator();
			while (iterator.hasNext()) {
				RoomInfo tempRoomInfo = iterator.next();
				// Keeps a room when bLocation is true and its type differs from roomType, or when
				// bLocation is false and its type equals roomType. Example: roomType 2 with
				// bLocation true removes a room whose type is 2.
				if (!(bLocation && tempRoomInfo.getTtype() != roomType || !bLocation && tempRoomInfo.getTtype() == roomType)) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 房间号过滤
	 * 
	 * @param rooms
	 *            经过排序之后的房间列表
	 * @param strRoomId
	 *            要选择的房间号
	 */
	public void filterRoomsById(List<RoomInfo> rooms, String strRoomId) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else {
			Iterator<RoomInfo> iterator = rooms.iterator();
			while (iterator.hasNext()) {
				RoomInfo tempRoomInfo = iterator.next();
				// The match is on a substring of the decimal id: "12" keeps rooms 12, 112 and
				// 1203, and an empty strRoomId keeps every room.
				if (!("" + tempRoomInfo.getTid()).contains(strRoomId)) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 展示创建房间窗口
	 * 
	 * @param tablefeeMap
	 * @param callback
	 */
	public void showCreateRoomDialog(TreeMap<String, Object> tablefeeMap, int price, final PopupDataCallback callback) {
		String tips = LanveriaApp.getInstance().getString(R.string.iscreate_privateroom);
		TipsTaskLauncher.executeWithTips(mActivity, tips, false, new CreatePrivateRoomTask(this, tablefeeMap, callback));
	}

	/**
	 * 展示更新窗口
	 * 
	 * @param callback
	 */
	public void showUpdateRoomDialog(int gameId, final TaskCallback callback) {
		TipsTaskLauncher.executeWithTips(mActivity, LanveriaApp.getInstance().getString(R.string.update_room), true, new ServerInfoTask(this, gameId, callback));
	}

	/**
	 * 加载房间列表，每种场次只加载一次
	 * 
	 * @param activity
	 * @param callback
	 * @param roomType
	 *            新手场、初级场、中级场、高级场
	 * @param bRefresh
	 *            true:不显示加载提示文字;false:显示加载提示文字
	 */
	public void loadRoomList(final Activity activity, final TaskCallback callback, final int roomType, final boolean bRefresh) {
		// 根据第一次加载来确定是否需要加载房间列表
		switch (roomType) {
		// Each tier has a one-shot flag, and any unknown roomType shares the newbie flag with case
		// 0, as saveTypeCache does.
		case 0:
			if (!newbieLoaded) {
				// The flag is set before the task is launched, so a second call for the same tier
				// returns at once, even while the first load is still running or after it failed.
				newbieLoaded = true;
			} else {
				return;
			}
			break;
		case 1:
			if (!juniorLoaded) {
				juniorLoaded = true;
			} else {
				return;
			}
			break;
		case 2:
			if (!middleLoaded) {
				middleLoaded = true;
			} else {
				return;
			}
			break;
		case 3:
			if (!seniorLoaded) {
				seniorLoaded = true;
			} else {
				return;
			}
			break;
		default:
			if (!newbieLoaded) {
				newbieLoaded = true;
			} else {
				return;
			}
			break;
		}

		mActivity = activity;
		// A refresh passes an empty tips text, so the loading tip is not shown.
		final String text = bRefresh ? "" : LanveriaApp.getInstance().getString(
				R.string.get_tablelist);
		StatUploader.startTimedRecord(10017);
		StatUploader.startTimedRecord(10018);
		// The task gets this manager, the tier and the callback; the tier is later used to pick
		// the Prefs key in saveTypeCache.
		TipsTaskLauncher.executeWithTips(mActivity, text, true, new GameZoneTablesTask(this, roomType, bRefresh, callback));
	}

	/**
	 * 以url执行带提示的任务
	 * 
	 * @param callback
	 */
	public void showMessageDialog(final TaskCallback callback, String url) {
		TipsTaskLauncher.executeWithTips(mActivity, "", false, new ImageLoadTask(this, url));
	}

	/**
	 * 从特定的字符串解析得到的的房间列表
	 * 
	 * @param responseString
	 * @return 加载房间列表是否成功
	 */
	public boolean loadRoomsFromJson(String responseString) {
		boolean result = false;
		// Blank strings and strings shorter than five characters are rejected before parsing, and
		// the result stays false.
		if (!responseString.trim().equals("") && responseString.length() >= 5) { // 长度小于5的字符串有：[],[[]]
			LinkedHashMap<Integer, RoomInfo> loadedRooms = new LinkedHashMap<Integer, RoomInfo>();
			GameDataStore cGameDataStore = new GameDataStore();
			loadedRooms = cGameDataStore.loadTablesFromString(responseString);
			if (loadedRooms != null && 0 != loadedRooms.size()) {
				// replaceCachedRooms copies the entries and then clears loadedRooms; the cache is
				// left untouched when parsing gives nothing.
				replaceCachedRooms(loadedRooms);
				result = true;
			}
		}
		return result;
	}

	/**
	 * 从房间列表中删除满房
	 * 
	 * @param rooms
	 *            经过排序之后的房间列表
	 */
	public void removeFullRooms(List<RoomInfo> rooms) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else {
			Iterator<RoomInfo> iterator = rooms.iterator();
			while (iterator.hasNext()) {
				RoomInfo tempRoomInfo = iterator.next();
				// Only an exact match counts as full, so a room with more players than seats is
				// kept.
				if (tempRoomInfo.getPlay() == tempRoomInfo.getMaxPlayers()) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 从房间列表中删除空房间
	 * 
	 * @param rooms
	 *            经过排序之后的房间列表
	 */
	public void removeEmptyRooms(List<RoomInfo> rooms) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else {
			Iterator<RoomInfo> iterator = rooms.iterator();
			while (iterator.hasNext()) {
				RoomInfo tempRoomInfo = iterator.next();
				// Keeps only rooms that have at least one player seated.
				if (0 == tempRoomInfo.getPlay()) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 获取带颜色标识的房间组
	 * 
	 * @return
	 */
	public HashMap<String, LinkedList<Integer>> getRoomFlagGroups() {
		// Returns the live map, not a copy; parseRoomFlags clears and refills this same instance.
		return roomFlagGroups;
	}

	/**
	 * 获取缓存房间列表的副本
	 * 
	 * @return
	 */
	public LinkedHashMap<Integer, RoomInfo> getCachedRooms() {
		LinkedHashMap<Integer, RoomInfo> tmpRooms = new LinkedHashMap<Integer, RoomInfo>();
		if (cachedRooms != null) {
			// Locks the same monitor as replaceCachedRooms, so a copy never sees a half-replaced
			// cache.
			synchronized (cachedRooms) {
				Iterator<Integer> itor = cachedRooms.keySet().iterator();
				while (itor.hasNext()) {
					int key = itor.next();
					if (cachedRooms.get(key) == null) {
						continue;
					}
					// Each entry is copied into a new RoomInfo, so callers can filter or change
					// the result without touching the cache; insertion order is kept and null
					// values are skipped.
					RoomInfo info = new RoomInfo();
					info.copyFrom(cachedRooms.get(key));
					tmpRooms.put(key, info);
				}
				return tmpRooms;
			}
		} else {
			return tmpRooms;
		}
	}

	/**
	 * 删除带颜色标识的房间列表
	 * 
	 * @param rooms
	 *            经过排序之后的房间列表
	 */
	public void removeRoomsWithFlag(List<RoomInfo> rooms) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else {
			Iterator<RoomInfo> iterator = rooms.iterator();
			while (iterator.hasNext()) {
				RoomInfo tempRoomInfo = iterator.next();
				// Any nonzero flag value counts as flagged.
				if (0 != tempRoomInfo.getFlag()) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 删除最大人数不是5的房间
	 * 
	 * @param rooms
	 */
	public void removeNonType5Rooms(List<RoomInfo> rooms) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else {
			Iterator<RoomInfo> iterator = rooms.iterator();
			while (iterator.hasNext()) {
				RoomInfo tempRoomInfo = iterator.next();
				// Keeps only rooms whose maximum is exactly 5 players.
				if (tempRoomInfo.getMaxPlayers() != 5) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 删除最大人数为5的房间
	 * 
	 * @param rooms
	 */
	public void removeType5Rooms(List<RoomInfo> rooms) {
		if (null == rooms || 0 == rooms.size()) {
			return;
		} else {
			Iterator<RoomInfo> iterator = rooms.iterator();
			while (iterator.hasNext()) {
				RoomInfo tempRoomInfo = iterator.next();
				if (tempRoomInfo.getMaxPlayers() == 5) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 根据类型来缓存数据
	 * 
	 * @param strTablelist
	 *            房间列表数据
	 * @param type
	 *            类型，0:新手场、1：初级场、2：中级场、3：高级场
	 */
	private void saveTypeCache(String strTablelist, int type) {
		switch (type) {
		case 0:
			Prefs.putString("xinshouchang", strTablelist);
			break;
		case 1:
			Prefs.putString("chujichang", strTablelist);
			break;
		case 2:
			Prefs.putString("zhongjichang", strTablelist);
			break;
		case 3:
			Prefs.putString("gaojichang", strTablelist);
			break;
		// Unknown types fall back to the newbie key, matching the default branch in loadRoomList.
		default:
			Prefs.putString("xinshouchang", strTablelist);
			break;
		}
	}

	/**
	 * 核心函数，比较两个房间的排序权重，越高越应该放在前面
	 * 
	 * @param left
	 *            左房间
	 * @param right
	 *            右房间
	 * @param sortType
	 *            排序类型
	 * @param isHideFullRoom
	 *            决定按入场金币和底注排序时的方向
	 * @return 比较的结果
	 */
	int compareRooms(RoomInfo left, RoomInfo right, int sortType, boolean isHideFullRoom) {
		/**
		 * 排序权重，权重越大，这个房间越应该靠前
		 * 当前存储[0]为左房间,[1]为右房间
		 */
		int result[] = { 0, 0 };
		/* 根据入场金币进行处理 */
		if (3 == sortType) {
			// Sort type 3 weights entry gold. With isHideFullRoom true, the room with the smaller
			// minimum buy-in loses 5000, so larger buy-ins come first; with false, the sign flips,
			// the smaller one gains 5000, and ascending order results.
			if (right.getTbuymin() > left.getTbuymin()) {
				result[0] = result[0] - 5000 * (isHideFullRoom ? 1 : -1);
			} else if (right.getTbuymin() < left.getTbuymin()) {
				result[1] = result[1] - 5000 * (isHideFullRoom ? 1 : -1);
			}
		}

		/* 根据底注进行处理 */
		if (2 == sortType) {
			// Sort type 2 does the same with the minimum blind, using 2000 and the same direction
			// flag.
			if (right.getTblindmin() > left.getTblindmin()) {
				result[0] = result[0] - 2000 * (isHideFullRoom ? 1 : -1);
			} else if (right.getTblindmin() < left.getTblindmin()) {
				result[1] = result[1] - 2000 * (isHideFullRoom ? 1 : -1);
			}
		} else {
			// For types 0 and 3 the blind is a fixed tiebreak that ignores the flag: the smaller
			// blind loses 2000, so larger blinds come first.
			if (0 == sortType || 3 == sortType) {
				if (right.getTblindmin() > left.getTblindmin()) {
					result[0] = result[0] - 2000;
				} else if (right.getTblindmin() < left.getTblindmin()) {
					result[1] = result[1] - 2000;
				}
			}
		}

		/* 根据房间最大人数进行处理 */
		if (right.getMaxPlayers() > left.getMaxPlayers()) {
			// Applied for every sort type: the room with more seats loses 1000, so smaller tables
			// rank ahead.
			result[1] = result[1] - 1000;
		} else if (right.getMaxPlayers() < left.getMaxPlayers()) {
			result[0] = result[0] - 1000;
		}

		/* 根据判断房间是否满座进行处理 */
		for (int i = 0; i < 2; i++) {
			RoomInfo room = (0 == i ? left : right);
			// A full room loses 10000, which outweighs every other adjustment here. An empty room
			// loses 10, and a partly filled room loses one point per player, so a room with 3
			// players ranks below one with 1 player but above an empty room.
			if (room.getMaxPlayers() == room.getPlay()) {
				result[i] = result[i] - 10000;
			} else if (0 == room.getPlay()) {
				result[i] = result[i] - 10;
			} else
				result[i] = result[i] - room.getPlay();
		}

		/* 根据房间状态进行处理 */
		for (int i = 0; i < 2; i++) {
			RoomInfo room = (0 == i ? left : right);
			// 房间状态不等于1的
			if (1 != room.getState()) {
				// Any state other than 1 costs 100.
				result[i] = result[i] - 100;
			}
		}

		// The result is negative when the left room has the larger weight. Example: type 3 with
		// the flag true, left buy-in 100 with 3 of 9 seated, right buy-in 200 and full, both state
		// 1: left gets -5003, right gets -10000, and the return is -4997.
		return (result[1] - result[0]);
	}

	/**
	 * 将房间信息设置到房间列表中
	 * 
	 * @param tablelist
	 *            服务器返回的房间列表
	 * @param type
	 *            场次类型
	 * @return 0 : 标识该房间列表能够成功解析; -3 : 标识失败
	 */
	int syncRooms(GetGameZoneTables$getGameZoneTablesResponse tablelist, int type) {
		int result = -3;// 标识错误
		// A missing results block only logs, then falls through to the final -3.
		GetGameZoneTables$getGameZoneTablesResponse$results getGameZoneTablesResponseData = tablelist.getRet();
		if (getGameZoneTablesResponseData == null) {
			AppLog.logDebugTag("DEBUG", "getGameZoneTables ret is null");
		} else {
			Common$systemInfo systemInfo = tablelist.getSys();
			if (systemInfo == null) {
				return -3;
			} else {
				/*
				 * 直接通过版本号与本地记录进行对比,如果不一致说明需要同步数据库，那么就清空本地数据库
				 */
				String strSqlDataTime = systemInfo.getVersion();
				// Only the first ten characters of the version are compared; for example
				// "12345678901234" becomes "1234567890".
				int sqldatatime = NumberUtil.getInt(strSqlDataTime.length() > 10 ? strSqlDataTime.substring(0, 10) : strSqlDataTime);
				int savedsqldatatime = Prefs.getInt("sqldatatime", 0);
				GameDataStore cGameDataStore = new GameDataStore();

				// 和游戏系统版本进行比较
				if (sqldatatime != savedsqldatatime) {
					cGameDataStore.clearGameTables();// 版本号不同，清空该表
					Prefs.putString("xinshouchang", "");
					Prefs.putString("chujichang", "");
					Prefs.putString("zhongjichang", "");
					Prefs.putString("gaojichang", "");
					Prefs.putInt("sqldatatime", sqldatatime);
				}

				// 从sql中取出房间信息并设置到房间列表中
				List<GetGameZoneTables$getGameZoneTablesResponse$tableInfo> listTableInfo = getGameZoneTablesResponseData.getListList();
				if (listTableInfo != null && listTableInfo.size() > 0) {
					// buildRoomMap also rewrites tableListJson, which saveTypeCache stores later
					// in this method.
					if (fetchedRooms != null)
						fetchedRooms.clear();
					fetchedRooms = buildRoomMap(listTableInfo);
					if (fetchedRooms == null || 0 == fetchedRooms.size()) {
						return -3;
					} else {
						ArrayList<Integer> idNotExisted = new ArrayList<Integer>();
						// fillGameTables returns the rooms already known locally. Replacing values
						// for existing keys does not change the structure of this
						// insertion-ordered map, so the iteration below can continue.
						LinkedHashMap<Integer, RoomInfo> tablesFromSql = cGameDataStore.fillGameTables(fetchedRooms);
						Iterator<Integer> itor = fetchedRooms.keySet().iterator();
						while (itor.hasNext()) {
							int tid = itor.next();
							if (!tablesFromSql.containsKey(tid)) {
								idNotExisted.add(tid);
							} else {
								// 进行赋值
								fetchedRooms.put(tid, tablesFromSql.get(tid));
							}
						}
						// 房间id不在本地数据库中，则需要从服务器拿
						if (0 != idNotExisted.size()) {
							// The missing ids go to the header parameters under the string keys
							// "0", "1" and so on; TreeMap orders these as strings, so "10" comes
							// before "2".
							int[] arr = new int[idNotExisted.size()];
							for (int i = 0; i < arr.length; i++) {
								arr[i] = idNotExisted.get(i);
							}
							TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
							TreeMap<String, String> tableIdsMap = new TreeMap<String, String>();
							for (int i = 0; i < arr.length; i++) {
								tableIdsMap.put("" + i, "" + arr[i]);
							}
							paramMap.put("tableIds", tableIdsMap);

							GetTablesInfo$getTablesInfoRequest$Builder getTablesInfoRequestB = GetTablesInfo$getTablesInfoRequest.newBuilder();
							getTablesInfoRequestB.setHeader(PhpRequestHelper.getInstance().buildRequestHeader(paramMap,
									"Tables.getTablesInfo"));
							GetTablesInfo$getTablesInfoRequest$parameter$Builder parameterB = GetTablesInfo$getTablesInfoRequest$parameter
									.newBuilder();
							// The request body carries the ids from idNotExisted in their original
							// order.
							parameterB.addAllTableIds(idNotExisted);
							getTablesInfoRequestB.setParam(parameterB.build());

							if (LanveriaApp.getInstance().isTestMode()) {
								AppLog.logDebugTag("DEBUG", "getTablesInfoRequest=" + getTablesInfoRequestB.build());
							}

							PhpRequest request = new PhpRequest();
							request.setMode(0);
							byte[] responseData = request.sendProtobuf(getTablesInfoRequestB.build(), "Tables.getTablesInfo", 10000, false,
									100004);

							JSONObject jsonParam = new JSONObject();
							JsonUtil.put(jsonParam, "m", "3");

							// A null response returns -3 without recording a report, unlike the
							// failure paths below.
							if (responseData != null) {
								GetTablesInfo$getTablesInfoResponse getTablesInfoResponse = null;
								try {
									// A parse failure records r=-100 with the exception class and
									// host, and the method returns -3.
									getTablesInfoResponse = GetTablesInfo$getTablesInfoResponse.parseFrom(responseData);
								} catch (InvalidProtocolBufferException e) {
									JsonUtil.put(jsonParam, "r", "-100");
									JsonUtil.put(jsonParam, "e", e.getClass().getName());
									JsonUtil.put(jsonParam, "h", MessageManager.getInstance().getHostInfo());
									UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", jsonParam, true, new int[0]);
									return -3;
								}
								if (getTablesInfoResponse != null) {
									if (LanveriaApp.getInstance().isTestMode()) {
										AppLog.logDebugTag("DEBUG",
												"getTablesInfoResponse=" + getTablesInfoResponse.toString());
									}
									// On success the tier's array string is saved, fetchedRooms is
									// copied into the cache and emptied by replaceCachedRooms, and
									// f=1 is recorded.
									boolean rlt = applyTableInfo(getTablesInfoResponse, cGameDataStore, idNotExisted);
									if (rlt) {
										saveTypeCache(tableListJson, type);
										replaceCachedRooms(fetchedRooms);
										JsonUtil.put(jsonParam, "f", "1");
										UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", jsonParam, true, new int[0]);
										return 0;
									} else {
										JsonUtil.put(jsonParam, "r", "-7");
										JsonUtil.put(jsonParam, "h", MessageManager.getInstance().getHostInfo());
										UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", jsonParam, true, new int[0]);
										return -3;
									}
								} else {
									JsonUtil.put(jsonParam, "r", "-7");
									JsonUtil.put(jsonParam, "h", MessageManager.getInstance().getHostInfo());
									UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", jsonParam, true, new int[0]);
									return -3;
								}
							} else {
								return -3;
							}
						} else {
							// Every room was found locally, so no request is made.
							saveTypeCache(tableListJson, type);
							replaceCachedRooms(fetchedRooms);
							return 0;
						}
					}
				}
			}
		}
		return -3;
	}

	/**
	 * 把房间信息能够变成HashMap的就先变成HashMap
	 * 
	 * @param info
	 * @return
	 */
	private HashMap<String, String> roomInfoToMap(GetTablesInfo$getTablesInfoResponse$tableInfo info) {
		HashMap<String, String> tableInfo = null;
		if (info == null) {
			return tableInfo;
		}
		tableInfo = new HashMap<String, String>();
		tableInfo.put("tid", info.getTid() + "");
		// The single-argument URLDecoder.decode turns percent escapes and '+' into characters
		// using the platform default charset.
		tableInfo.put("tname", URLDecoder.decode(info.getName()));
		tableInfo.put("tplayermax", info.getTotalSeats() + "");
		tableInfo.put("tbuymin", info.getTbuymin() + "");
		tableInfo.put("tbuymax", info.getTbuymax() + "");
		tableInfo.put("ttype", info.getTtype() + "");
		return tableInfo;
	}

	/**
	 * 获取缺失房间信息。。。
	 * 
	 * @param getTablesInfoResponse
	 * @param cGameDataStore
	 * @param idNotExisted
	 */
	private boolean applyTableInfo(GetTablesInfo$getTablesInfoResponse getTablesInfoResponse, GameDataStore cGameDataStore,
			ArrayList<Integer> idNotExisted) {
		boolean rlt = false;// 获取信息是否成功标志
		GetTablesInfo$getTablesInfoResponse$results ret = getTablesInfoResponse.getRet();
		// A results block with result 0 is treated as failure.
		if (ret == null || ret.getResult() == 0) {
			return rlt;
		} else {
			List<GetTablesInfo$getTablesInfoResponse$tableInfo> tablesList = ret.getATablesList();
			if (tablesList == null || tablesList.size() == 0) {
				return rlt;
			}
			int size = tablesList.size();
			ArrayList<HashMap<String, String>> tables = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < size; i++) {// 更新数据
				GetTablesInfo$getTablesInfoResponse$tableInfo tableInfo = tablesList.get(i);
				if (tableInfo == null) {
					// One null entry makes the whole call fail before anything is written to the
					// database, even if earlier entries already changed fetchedRooms.
					return rlt;
				}
				int tabid = tableInfo.getTid();
				// Only tables that were requested and are present in fetchedRooms are updated; the
				// RoomInfo is changed in place and a row is queued for the database.
				if (idNotExisted.contains(tabid)) {
					RoomInfo room = fetchedRooms.get(tabid);
					if (room != null) {
						room.setName((URLDecoder.decode(tableInfo.getName())));
						room.setMaxPlayers(tableInfo.getTotalSeats());
						room.setBuyMin(tableInfo.getTbuymin());
						room.setBuyMax(tableInfo.getTbuymax());
						room.setTtype(tableInfo.getTtype());
						HashMap<String, String> temp = roomInfoToMap(tableInfo);
						if (temp != null) {
							tables.add(temp);
						}
					}
				}
			}
			// It succeeds if at least one row was built, even when the server answered only part
			// of the ids; rooms it left out keep just the fields from the zone response.
			if (tables == null || tables.size() <= 0) {
				return rlt;
			}
			cGameDataStore.insertGameTables(tables);// 更新数据库
			rlt = true;
			return rlt;
		}
	}

	/**
	 * 将旧的房间列表替换为这个新的房间列表
	 * 
	 * @param newRoomList
	 */
	private void replaceCachedRooms(LinkedHashMap<Integer, RoomInfo> newRoomList) {
		try {
			if (cachedRooms != null) {
				synchronized (cachedRooms) {
					// The cache is cleared first, so a null or empty newRoomList leaves it empty.
					cachedRooms.clear();
					if (newRoomList != null && 0 != newRoomList.size()) {
						Iterator<Integer> itor = newRoomList.keySet().iterator();
						while (itor.hasNext()) {
							int key = itor.next();
							if (newRoomList.get(key) == null) {
								continue;
							}
							RoomInfo info = new RoomInfo();
							info.copyFrom(newRoomList.get(key));
							cachedRooms.put(key, info);
						}
						// The caller's map is emptied after copying, so fetchedRooms and the map
						// passed by loadRoomsFromJson are empty after this call.
						newRoomList.clear();
					}
				}
			}
		} catch (ConcurrentModificationException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析包含房间名称颜色的数据字符串
	 * 
	 * @param data
	 * @param haveVer
	 *            是否将数据保存到本地
	 */
	final void parseRoomFlags(String data, boolean haveVer) {
		try {
			JSONObject jsonRet = new JSONObject(data);
			// Expects {"ret":{"data":[{"icon":...,"tables":[ids]}],"ver":...,"round":...}};
			// without "ret" it returns before touching the static fields.
			JSONObject jsonObj = JsonUtil.getJSONObject(jsonRet, "ret");
			if (jsonObj == null)
				return;
			JSONArray groups = JsonUtil.getJSONArray(jsonObj, "data");
			String ver = JsonUtil.getString(jsonObj, "ver", "0");
			// These static fields are written on every parse that has "ret", and round defaults to
			// 1.
			HallListActivity.roomFlagRound = JsonUtil.getInt(jsonObj, "round", 1);
			HallListActivity.roomFlagsFromCache = false;
			if (null != groups && groups.length() > 0) {
				// Existing groups are dropped only when the new data has at least one group.
				roomFlagGroups.clear();
				JSONObject obj;
				String icon;
				JSONArray roomtables;
				// tableIds is declared outside the loop; a group with no tables or no icon is
				// skipped and stores nothing.
				LinkedList<Integer> tableIds = null;
				for (int i = 0; i < groups.length(); i++) {
					obj = (JSONObject) groups.get(i);
					icon = obj.optString("icon");
					roomtables = obj.optJSONArray("tables");
					// Groups with an empty icon or no tables are skipped; a later group with the
					// same icon replaces an earlier one.
					if (roomtables != null && roomtables.length() > 0 && !icon.equals("")) {
						tableIds = new LinkedList<Integer>();
						for (int j = 0; j < roomtables.length(); j++) {
							tableIds.add(roomtables.getInt(j));
						}
						if (tableIds.size() > 0)
							roomFlagGroups.put(icon, tableIds);
					}
				}
				// Only data that came with haveVer true is saved, so the constructor's re-parse
				// never rewrites Prefs.
				if (haveVer) {
					Prefs.putString("room_flag_ver", ver);
					Prefs.putString("room_flag_data", data);
				}
			} else {
				// Empty data falls back to the saved copy; the recursive call passes false, so it
				// cannot recurse again.
				if (haveVer) {
					String tempdata = Prefs.getString("room_flag_data", "");
					parseRoomFlags(tempdata, false);
				}
			}
		} catch (Exception e) {
			// Every parse error, including a non-object group entry, is caught here and can leave
			// roomFlagGroups partly rebuilt.
			e.printStackTrace();
		}
	}

	/**
	 * 创建房间列表
	 * 
	 * @param tableInfoList
	 *            根据getTableList返回来的tableInfoList创建HashMap类型的房间列表
	 * @return
	 */
	private LinkedHashMap<Integer, RoomInfo> buildRoomMap(List<GetGameZoneTables$getGameZoneTablesResponse$tableInfo> tableInfoList) {
		if (tableInfoList != null && tableInfoList.size() > 0) {
			LinkedHashMap<Integer, RoomInfo> tables = new LinkedHashMap<Integer, RoomInfo>();
			// Each table becomes a row [tid,players,viewers,blindMin,vip,haspsd,rank,emptySeats];
			// two tables give "[[5,2,0,10,0,0,0,3],[6,...]]".
			StringBuilder sb = new StringBuilder("[");

			for (GetGameZoneTables$getGameZoneTablesResponse$tableInfo ti : tableInfoList) {
				sb.append("[");
				// 解析房间基本数据
				RoomInfo cTempRoom = new RoomInfo();
				int tid = ti.getTid();
				cTempRoom.setTid(tid);
				sb.append(tid + ",");
				int playerNow = ti.getTplayernow();
				cTempRoom.setPlay(playerNow);
				sb.append(playerNow + ",");
				int tviewers = ti.getTviewers();
				cTempRoom.setWaitCount(tviewers);
				sb.append(tviewers + ",");
				int tblindmin = ti.getTblindmin();
				cTempRoom.setBlindMin(tblindmin);
				sb.append(tblindmin + ",");

				// 解析扩展数据
				String strExtra = ti.getExtra();
				// Missing extra data counts as zeros in both the RoomInfo and the row.
				if (strExtra != null && !"".equals(strExtra)) {
					try {
						JSONObject extraObj = new JSONObject(strExtra);
						int vip = extraObj.optInt("vip", 0);
						int haspsd = extraObj.optInt("haspsd", 0);
						int rank = extraObj.optInt("rank", 0);
						cTempRoom.setVipLevel(vip);
						cTempRoom.setHasPsw(haspsd);
						cTempRoom.setIsRank(rank);
						sb.append(vip + ",");
						sb.append(haspsd + ",");
						sb.append(rank + ",");
					} catch (JSONException e) {
						// Malformed extra JSON leaves the RoomInfo defaults and drops those three
						// values from the row, so that row has five items instead of eight.
						e.printStackTrace();
					}
				} else {
					cTempRoom.setVipLevel(0);
					cTempRoom.setHasPsw(0);
					cTempRoom.setIsRank(0);
					sb.append(0 + ",");
					sb.append(0 + ",");
					sb.append(0 + ",");
				}
				// The empty-seat count goes only into the string; RoomInfo does not store it.
				int emptyseatsleft = ti.getEmptySeats();
				sb.append(emptyseatsleft + "],");

				// A repeated tid replaces the earlier map entry, but both rows stay in the string.
				tables.put(tid, cTempRoom);

			}

			// The last comma is the one after the final row, so swapping it for ']' closes the
			// outer array.
			sb.setCharAt(sb.lastIndexOf(","), ']');
			tableListJson = sb.toString();
			return tables;
		} else
			return null;
	}

}
