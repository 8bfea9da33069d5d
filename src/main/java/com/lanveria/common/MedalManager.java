/*
 * Works out which medals a player holds and queues a display task for each newly earned one.
 * fetchMedals takes the server's medal list and progress counters, then adds medals granted
 * locally from money thresholds, counters, completed groups and player level, so later checks see
 * earlier additions. Medals form seven triples headed by ids 1, 4, 7, 10, 13, 16 and 19, a linked
 * set 71 to 77, six money medals 35 to 45, and group medals 78, 79 and 84. The singleton holds the
 * threshold and group tables; earnedMedals, written by fetchMedals, steers findNextMedal, whose
 * medalCount reportMedalCount sends.
 */
package com.lanveria.common;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedalManager {
	/**
	 * Returned by toMedalId and findNextMedal when nothing applies; reportMedalCount also treats a
	 * pair count equal to it as no medal.
	 */
	public static final int NO_MEDAL = -1;
	private static final int medalStartOne = 1;
	/**
	 * Ids 71 to 77 are granted by fetchMedals at a counter of 50 and together earn group medal 79;
	 * findNextMedal links one of them to each triple as its middle step.
	 */
	private static final int medalSeventyOne = 71;
	private static final int medalSeventyTwo = 72;
	private static final int medalSeventyThree = 73;
	private static final int medalSeventyFour = 74;
	private static final int medalSeventyFive = 75;
	private static final int medalSeventySix = 76;
	private static final int medalSeventySeven = 77;
	private static final int medalSeventyNine = 79;
	private static final int medalSeventyEight = 78;
	private static final int medalEightyFour = 84;
	
	/**
	 * Together with medalStartOne, these start ids each head a triple (start, start+1, start+2)
	 * that fetchMedals grants at counters of 1, 30 and 100; medal 78 needs all seven start ids.
	 */
	private static final int medalGroupFourStart = 4;
	private static final int medalGroupSevenStart = 7;
	private static final int medalGroupTenStart = 10;
	private static final int medalGroupThirteenStart = 13;
	private static final int medalGroupSixteenStart = 16;
	private static final int medalGroupNineteenStart = 19;
	/**
	 * Money medals: initThresholds gives each a money threshold, getThresholdMedals grants them,
	 * and all six together earn medal 84.
	 */
	private static final int medalThirtyFive = 35;
	private static final int medalThirtySeven = 37;
	private static final int medalForty = 40;
	private static final int medalFortyThree = 43;
	private static final int medalFortyFour = 44;
	private static final int medalFortyFive = 45;
	
	public static int counter = 0;
	/**
	 * Medal ids reportMedalCount treats as held; it calls contains on this directly, so it must be
	 * set before that method runs.
	 */
	static ArrayList<Integer> medalIds;
	private static MedalManager instance = null;
	static List<Integer> rewardedMedals = new ArrayList<Integer>();
	
	/**
	 * Medal id to money threshold; only the six money medals have entries, and getThresholdMedals
	 * unboxes each lookup.
	 */
	private HashMap<Integer, Integer> medalThresholds;
	/**
	 * Group medal id to a comma-separated list of member ids; getCompletedGroups grants the key
	 * once every member is held.
	 */
	private HashMap<Integer, String> medalGroups;
	
	/**
	 * Count chosen by the last findNextMedal call, read by reportMedalCount when it sends
	 * Members.medalCount.
	 */
	public int medalCount = 0;
	
	/**
	 * Ids whose progress counter was positive in the last reply that carried doingmedal;
	 * findNextMedal leaves medalCount at 1 for an id found here.
	 */
	private static List<Integer> earnedMedals = new ArrayList<Integer>();
	
	/**
	 * Private, so getInstance is the only way to build one, and both tables are filled before any
	 * caller can read them.
	 */
	private MedalManager(){
		initThresholds();
	}
	
	/**
	 * Builds the player's full medal list: the server list first, then local awards from money,
	 * counters, completed groups and level. Each local award calls showMedal only when its id was
	 * absent, except the money medal noted below. The result is a new list.
	 */
	static ArrayList<Integer> fetchMedals(Activity context, PhpResult result, PhpRequest request) {
		ArrayList<Integer> medals;
		JSONObject ret;
		JSONArray medalsFromServer;
		JSONObject medalsToUpdate;
		JSONObject medalsPhoto;
		// Defaults to an empty string when nothing has been stored; the reply's vers overwrites it
		// below, also defaulting to empty.
		String localMedalVer = Prefs.getString("chengjiu_ver", "");
		
		TreeMap<String, Object> paramsMap = new TreeMap<String, Object>();
		
		paramsMap.put("vers", localMedalVer);
		
        // result.response is parsed right after send returns, so this code relies on send having
        // filled the result by then.
        request.setMode(0);
        request.send(result, "Members.getMedal",
        		paramsMap,
                10000);
        
        // A null from these lookups is taken as absent data and the matching step is skipped; ret
        // itself is not checked.
        ret = JsonUtil.getJSONObject(JsonUtil.parse(result.response), "ret");
        medalsFromServer = JsonUtil.getJSONArray(ret, "medal");
        medalsToUpdate = JsonUtil.getJSONObject(ret, "doingmedal");
        medalsPhoto = JsonUtil.getJSONObject(ret, "imgs");
        
        Prefs.putString("chengjiu_ver", JsonUtil.getString(ret, "vers", ""));
        
        // The image map is stored as raw JSON text; when imgs is absent the earlier stored value
        // stays.
        if (null != medalsPhoto) {
        	Prefs.putString("chengjiu_url", medalsPhoto.toString());
        }
        medals = new ArrayList<Integer>();
        if (null != medalsFromServer) {
        	int len = medalsFromServer.length();
        	// An entry that is not an int is logged and skipped, so the list can be shorter than
        	// the array.
        	for (int i = 0 ; i < len ; i++) {
        		try {
        			medals.add(medalsFromServer.getInt(i));
        		} catch (JSONException e) {
        			e.printStackTrace();
        		}
        	}
        }
        
        // With money 500000, getThresholdMedals gives [35, 37]; both are added if absent and 37,
        // the last and highest, is shown.
        List<Integer> thresholdMedals = MedalManager.getInstance().getThresholdMedals(MessageManager.getInstance().getMmoney());
        int highestThresholdMedal = 0;
        if (null != thresholdMedals && thresholdMedals.size() > 0) {
	        highestThresholdMedal = thresholdMedals.get(thresholdMedals.size() - 1);
        	for (int m : thresholdMedals) {
        		if (!medals.contains(m)) {
        			medals.add(m);
        		}
        	}
        	// The highest money medal is shown whenever any threshold is passed, whether or not
        	// the server list already held it.
        	if (highestThresholdMedal != 0) {
        		MedalManager.getInstance();
				MedalManager.showMedal(context, highestThresholdMedal);
        	}
        }
        
        // When doingmedal is present earnedMedals is rebuilt from it; when absent the previous
        // contents stay.
        if (null != medalsToUpdate) {
        	earnedMedals.clear();
        	Iterator<String> iterator = medalsToUpdate.keys();
        	while (iterator.hasNext()) {
        		String medalKey = iterator.next();
        		int next;
				try {
					// A non-int value counts as 0, so that id is neither recorded nor awarded.
					next = medalsToUpdate.getInt(medalKey);
				} catch (JSONException e) {
					e.printStackTrace();
					next = 0;
				}
        		// Keys must be numeric; Integer.valueOf throws NumberFormatException otherwise,
        		// and nothing here catches it.
        		int id = Integer.valueOf(medalKey);
        		// Any positive counter records the id even when it misses the award threshold: key
        		// 3 with value 45 is recorded but needs 100, while key 2 with 45 passes its 30 and
        		// grants medal 2.
        		if (next > 0) {
            		earnedMedals.add(id);
        			// Each counter applies to its own medal id; ids outside these cases are
        			// recorded but award nothing here.
        			switch(id) {
        			case medalStartOne:
        				if (next >= 1 && !medals.contains(medalStartOne)) {
        					medals.add(medalStartOne);
        					showMedal(context, medalStartOne);
        				}
        				break;
        			case medalStartOne + 1:
        				if (next >= 30 && !medals.contains(medalStartOne+1)) {
        					medals.add(medalStartOne+1);
        					showMedal(context, medalStartOne+1);
        				}
        				break;
        			case medalStartOne + 2:
        				if (next >= 100 && !medals.contains(medalStartOne+2)) {
        					medals.add(medalStartOne+2);
        					showMedal(context, medalStartOne+2);
        				}
        				break;
        			case medalGroupFourStart:
        				if (next >= 1 && !medals.contains(medalGroupFourStart)) {
        					medals.add(medalGroupFourStart);
        					showMedal(context, medalGroupFourStart);
        				}
        				break;
        			case medalGroupFourStart + 1:
        				if (next >= 30 && !medals.contains(medalGroupFourStart+1)) {
        					medals.add(medalGroupFourStart+1);
        					showMedal(context, medalGroupFourStart+1);
        				}
        				break;
        			case medalGroupFourStart + 2:
        				if (next >= 100 && !medals.contains(medalGroupFourStart+2)) {
        					medals.add(medalGroupFourStart+2);
        					showMedal(context, medalGroupFourStart+2);
        				}
        				break;
        				
        			case medalGroupSevenStart:
        				if (next >= 1 && !medals.contains(medalGroupSevenStart)) {
        					medals.add(medalGroupSevenStart);
        					showMedal(context, medalGroupSevenStart);
        				}
        				break;
        			case medalGroupSevenStart + 1:
        				if (next >= 30 && !medals.contains(medalGroupSevenStart+1)) {
        					medals.add(medalGroupSevenStart+1);
        					showMedal(context, medalGroupSevenStart+1);
        				}
        				break;
        			case medalGroupSevenStart + 2:
        				if (next >= 100 && !medals.contains(medalGroupSevenStart+2)) {
        					medals.add(medalGroupSevenStart+2);
        					showMedal(context, medalGroupSevenStart+2);
        				}
        				break;
        			case medalGroupTenStart:
        				if (next >= 1 && !medals.contains(medalGroupTenStart)) {
        					medals.add(medalGroupTenStart);
        					showMedal(context, medalGroupTenStart);
        				}
        				break;
        			case medalGroupTenStart + 1:
        				if (next >= 30 && !medals.contains(medalGroupTenStart+1)) {
        					medals.add(medalGroupTenStart+1);
        					showMedal(context, medalGroupTenStart+1);
        				}
        				break;
        			case medalGroupTenStart + 2:
        				if (next >= 100 && !medals.contains(medalGroupTenStart+2)) {
        					medals.add(medalGroupTenStart+2);
        					showMedal(context, medalGroupTenStart+2);
        				}
        				break;
        			case medalGroupThirteenStart:
        				if (next >= 1 && !medals.contains(medalGroupThirteenStart)) {
        					medals.add(medalGroupThirteenStart);
        					showMedal(context, medalGroupThirteenStart);
        				}
        				break;
        			case medalGroupThirteenStart + 1:
        				if (next >= 30 && !medals.contains(medalGroupThirteenStart+1)) {
        					medals.add(medalGroupThirteenStart+1);
        					showMedal(context, medalGroupThirteenStart+1);
        				}
        				break;
        			case medalGroupThirteenStart + 2:
        				if (next >= 100 && !medals.contains(medalGroupThirteenStart+2)) {
        					medals.add(medalGroupThirteenStart+2);
        					showMedal(context, medalGroupThirteenStart+2);
        				}
        				break;
        			case medalGroupSixteenStart:
        				if (next >= 1 && !medals.contains(medalGroupSixteenStart)) {
        					medals.add(medalGroupSixteenStart);
        					showMedal(context, medalGroupSixteenStart);
        				}
        				break;
        			case medalGroupSixteenStart + 1:
        				if (next >= 30 && !medals.contains(medalGroupSixteenStart+1)) {
        					medals.add(medalGroupSixteenStart+1);
        					showMedal(context, medalGroupSixteenStart+1);
        				}
        				break;
        			case medalGroupSixteenStart + 2:
        				if (next >= 100 && !medals.contains(medalGroupSixteenStart+2)) {
        					medals.add(medalGroupSixteenStart+2);
        					showMedal(context, medalGroupSixteenStart+2);
        				}
        				break;
        			case medalGroupNineteenStart:
        				if (next >= 1 && !medals.contains(medalGroupNineteenStart)) {
        					medals.add(medalGroupNineteenStart);
        					showMedal(context, medalGroupNineteenStart);
        				}
        				break;
        			case medalGroupNineteenStart + 1:
        				if (next >= 30 && !medals.contains(medalGroupNineteenStart+1)) {
        					medals.add(medalGroupNineteenStart+1);
        					showMedal(context, medalGroupNineteenStart+1);
        				}
        				break;
        			case medalGroupNineteenStart + 2:
        				if (next >= 100 && !medals.contains(medalGroupNineteenStart+2)) {
        					medals.add(medalGroupNineteenStart+2);
        					showMedal(context, medalGroupNineteenStart+2);
        				}
        				break;
        				
        			// Ids 71 to 77 all share the threshold of 50.
        			case medalSeventyOne:
        				if (next >= 50 && !medals.contains(medalSeventyOne)) {
        					medals.add(medalSeventyOne);
        					showMedal(context, medalSeventyOne);
        				}
        				break;
        			case medalSeventyTwo:
        				if (next >= 50 && !medals.contains(medalSeventyTwo)) {
        					medals.add(medalSeventyTwo);
        					showMedal(context, medalSeventyTwo);
        				}
        				break;
        			case medalSeventyThree:
        				if (next >= 50 && !medals.contains(medalSeventyThree)) {
        					medals.add(medalSeventyThree);
        					showMedal(context, medalSeventyThree);
        				}
        				break;
        			case medalSeventyFour:
        				if (next >= 50 && !medals.contains(medalSeventyFour)) {
        					medals.add(medalSeventyFour);
        					showMedal(context, medalSeventyFour);
        				}
        				break;
        			case medalSeventyFive:
        				if (next >= 50 && !medals.contains(medalSeventyFive)) {
        					medals.add(medalSeventyFive);
        					showMedal(context, medalSeventyFive);
        				}
        				break;
        			case medalSeventySix:
        				if (next >= 50 && !medals.contains(medalSeventySix)) {
        					medals.add(medalSeventySix);
        					showMedal(context, medalSeventySix);
        				}
        				break;
        			case medalSeventySeven:
        				if (next >= 50 && !medals.contains(medalSeventySeven)) {
        					medals.add(medalSeventySeven);
        					showMedal(context, medalSeventySeven);
        				}
        				break;
        			}
        		}
        	}
        }
        /*
         * Add the medals earned by completing a whole group of medals
         */
		List<Integer> groupCompletedMedals = MedalManager
				.getInstance().getCompletedGroups(medals);
		// Runs after the counter step, so a group finished by medals added earlier in this call is
		// granted now; once 35, 37, 40, 43, 44 and 45 are all present, 84 is added.
		if (groupCompletedMedals.size() != 0) {
			for (int i = 0; i < groupCompletedMedals.size(); ++i) {
				if (!medals.contains(groupCompletedMedals.get(i))) {
					medals.add(groupCompletedMedals.get(i));
					showMedal(context, groupCompletedMedals.get(i));
				}
			}
		}
        // Level 7 grants medal 10 through toMedalId; levels outside 5 to 11 add nothing. This runs
        // after the group check, so a start id granted here counts toward medal 78 only on the
        // next fetch.
        int id = toMedalId(MessageManager.getInstance().getLevel());
        if (id != -1 && !medals.contains(id)) {
        	medals.add(id);
        	showMedal(context, id);
        }
        return medals;
	}
	
	/**
	 * Hands a PhpRequestTask carrying the callback to TipsTaskLauncher, with the phh_medal_loading
	 * text as its tip.
	 */
	public static void loadMedals(Activity context, TaskCallback callback) {
		TipsTaskLauncher
				.executeWithTips(context,
						context.getString(R.string.phh_medal_loading), true,
						new PhpRequestTask(context, callback));
	}

	/**
	 * Reads pair.count as a medal id and acts only when it is not NO_MEDAL and pair.type is 1. An
	 * id missing from medalIds is shown instead of reported; otherwise the next step of its triple
	 * and medalCount go to Members.medalCount. All other cases return without a request.
	 */
	final void reportMedalCount(IdCountPair pair) {
		PhpResult result = new PhpResult();
		PhpRequest request = new PhpRequest();
		if (pair.count != NO_MEDAL) {
			if (pair.type == 1) {
				// showMedal gets a null Activity here.
				if (!medalIds.contains(pair.count)) {
					showMedal(null, pair.count);
					return;
				}
				// findNextMedal must run first because it writes medalCount, read just below; id 1
				// with 2 held and 72 neither held nor in earnedMedals sends mdid 72 and mdcount
				// 31.
				int newMedalId = findNextMedal(pair.count, medalIds);
				if (newMedalId != NO_MEDAL) {
					TreeMap<String, Object> paramsMap = new TreeMap<String, Object>();
					paramsMap.put("mdid", newMedalId);
					paramsMap.put("mdcount", medalCount);
					request.setMode(0);
					request.send(result, "Members.medalCount", paramsMap, 10000);
					// The reply is only logged; nothing is parsed or returned.
					AppLog.logDebugTag("CDH", result.response);
					return;
				}
			}
		}
		return;
	}
	
	/**
	 * Queues an EarnMedalTask for the id through TipsTaskLauncher with no tip text; the Activity
	 * can be null, as reportMedalCount passes.
	 */
	public static void showMedal(Activity context, int medalId) {
		TipsTaskLauncher.executeWithTips(context, null, false,
				new EarnMedalTask(medalId));
	}
	
    /**
     * Maps a player level to a triple start id: level 5 gives 4, 6 gives 1, 7 gives 10, 8 gives 7,
     * 9 gives 13, 10 gives 16, 11 gives 19; any other level gives NO_MEDAL.
     */
    public static int toMedalId(int value) {
    	int medalId = NO_MEDAL;
    	switch (value) {
    	case 5:
    		medalId = medalGroupFourStart;
    		break;
    	case 6:
    		medalId = medalStartOne;
    		break;
    	case 7:
    		medalId = medalGroupTenStart;
    		break;
    	case 8:
    		medalId = medalGroupSevenStart;
    		break;
    	case 9:
    		medalId = medalGroupThirteenStart;
    		break;
    	case 10:
    		medalId = medalGroupSixteenStart;
    		break;
    	case 11:
    		medalId = medalGroupNineteenStart;
    		break;
    		default:
    			break;
    	}
    	return medalId;
    }
    
    /**
     * Builds the instance on first call; static paths such as fetchMedals reach the tables through
     * here.
     */
    public static MedalManager getInstance() {
    	if (instance == null) {
    		instance = new MedalManager();
    	}
    	return instance;
    }
    
    private void initThresholds() {
    	medalThresholds = new HashMap<Integer, Integer>();
    	medalGroups = new HashMap<Integer, String>();
    	medalThresholds.put(medalThirtyFive, 100000);
    	medalThresholds.put(medalThirtySeven, 400000);
    	medalThresholds.put(medalForty, 1000000);
    	medalThresholds.put(medalFortyThree, 10000000);
    	medalThresholds.put(medalFortyFour, 50000000);
    	medalThresholds.put(medalFortyFive, 100000000);
    	// Medal 78 needs all seven triple start ids, 79 needs 71 to 77, and 84 needs the six money
    	// medals.
    	medalGroups.put(medalSeventyEight, "13,10,7,16,19,4,1" );
    	medalGroups.put(medalSeventyNine, "71,72,73,74,75,76,77" );
		medalGroups.put(medalEightyFour, "35,37,40,43,44,45");
    }
    
    /**
     * Queues a MedalXmlDownloadTask for the activity with no tip text.
     */
    public static void showMedalList(Activity activity) {
    	TipsTaskLauncher.executeWithTips(activity, null, false, new MedalXmlDownloadTask(activity));
    }
    
    /**
     * Checks thresholds in ascending order, so the result is sorted and its last element is the
     * highest medal reached, which fetchMedals relies on. The test is strictly greater: money of
     * exactly 100000 gives an empty list, 100001 gives [35]. Subtracting from a long keeps the
     * arithmetic in long.
     */
    public List<Integer> getThresholdMedals(long money) {
    	List<Integer> list = new ArrayList<Integer>();
    	if (money - medalThresholds.get(medalThirtyFive) > 0) {
    		list.add(medalThirtyFive);
    	}
    	if (money - medalThresholds.get(medalThirtySeven) > 0) {
    		list.add(medalThirtySeven);
    	}
    	if (money - medalThresholds.get(medalForty) > 0) {
    		list.add(medalForty);
    	}
    	if (money - medalThresholds.get(medalFortyThree) > 0) {
    		list.add(medalFortyThree);
    	}
    	if (money - medalThresholds.get(medalFortyFour) > 0) {
    		list.add(medalFortyFour);
    	}
    	if (money - medalThresholds.get(medalFortyFive) > 0) {
    		list.add(medalFortyFive);
    	}
    	return list;
    }
    
    /**
     * For a triple start id, returns the first missing step of its chain and sets medalCount:
     * start+1 with 2, then its linked id from 71 to 77 with 31, then start+2 with 51. If the
     * chosen id is in earnedMedals, medalCount stays 1. Returns NO_MEDAL when medalId is not a
     * start id or all three steps are held.
     */
    public int findNextMedal(int medalId, List<Integer> medals) {
    	int newMedalId = -1;
    	// Reset first so every return path leaves a defined value for reportMedalCount.
    	medalCount = 1;
    	// This block stands apart from the chain below; start 4 links to 73 and ends at 6, and
    	// when 5, 73 and 6 are all held it falls through to NO_MEDAL.
    	if (medalId == medalGroupFourStart) {
    		if (!medals.contains(medalGroupFourStart + 1)) {
    			newMedalId = medalGroupFourStart + 1;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 2;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalStartOne + 72)) {
    			newMedalId = medalStartOne + 72;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 31;
				}
				return newMedalId;
			} else if (!medals.contains(medalStartOne + 5)) {
				newMedalId = medalStartOne + 5;
				if (!earnedMedals.contains(newMedalId)) {
					medalCount = 51;
				}
				return newMedalId;
			}
    	}
    	// Links per start: 1 uses 72, 10 uses 74, 7 uses 71, 13 uses 75, 16 uses 76, 19 uses 77.
    	// Start 10 with 11 held and 74 neither held nor in earnedMedals returns 74 with medalCount
    	// 31.
    	if (medalId == medalStartOne) {
    		if (!medals.contains(medalStartOne + 1)) {
    			newMedalId = medalStartOne + 1;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 2;
				}
        		return medalStartOne + 1;
        	} else if (!medals.contains(medalStartOne + 71)) {
        		newMedalId = medalStartOne + 71;
        		if (!earnedMedals.contains(newMedalId)) {
					medalCount = 31;
				}
        		return newMedalId;
        	} else if (!medals.contains(medalStartOne + 2)) {
        		newMedalId = medalStartOne + 2;
        		if (!earnedMedals.contains(newMedalId)) {
					medalCount = 51;
				}
        		return newMedalId;
        	}
    	} else if (medalId == medalGroupTenStart) {
    		if (!medals.contains(medalGroupTenStart + 1)) {
    			newMedalId = medalGroupTenStart + 1;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 2;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalStartOne + 73)) {
    			newMedalId = medalStartOne + 73;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 31;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalGroupTenStart + 2)) {
    			newMedalId = medalGroupTenStart + 2;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 51;
				}
    			return newMedalId;
    		}
    	} else if (medalId == medalGroupSevenStart) {
    		if (!medals.contains(medalGroupSevenStart + 1)) {
    			newMedalId = medalGroupSevenStart + 1;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 2;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalStartOne + 70)) {
    			newMedalId = medalStartOne + 70;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 31;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalGroupSevenStart + 2)) {
    			newMedalId = medalGroupSevenStart + 2;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 51;
				}
    			return newMedalId;
    		}
    	} else if (medalId == medalGroupThirteenStart) {
    		if (!medals.contains(medalGroupThirteenStart + 1)) {
    			newMedalId = medalGroupThirteenStart + 1;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 2;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalStartOne + 74)) {
    			newMedalId = medalStartOne + 74;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 31;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalGroupThirteenStart + 2)) {
    			newMedalId = medalGroupThirteenStart + 2;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 51;
				}
    			return newMedalId;
    		}
    	} else if (medalId == medalGroupSixteenStart) {
    		if (!medals.contains(medalGroupSixteenStart + 1)) {
    			newMedalId = medalGroupSixteenStart + 1;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 2;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalStartOne + 75)) {
    			newMedalId = medalStartOne + 75;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 31;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalGroupSixteenStart + 2)) {
    			newMedalId = medalGroupSixteenStart + 2;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 51;
				}
    			return newMedalId;
    		}
    	} else if (medalId == medalGroupNineteenStart) {
    		if (!medals.contains(medalGroupNineteenStart + 1)) {
    			newMedalId = medalGroupNineteenStart + 1;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 2;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalStartOne + 76)) {
    			newMedalId = medalStartOne + 76;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 31;
				}
    			return newMedalId;
    		} else if (!medals.contains(medalGroupNineteenStart + 2)) {
    			newMedalId = medalGroupNineteenStart + 2;
    			if (!earnedMedals.contains(newMedalId)) {
					medalCount = 51;
				}
    			return newMedalId;
    		}
    	}
    	return NO_MEDAL;
    }
    
    /**
     * Queues a RoomLoadTask with this manager, the activity and the room's start id; rooms without
     * a medal do nothing. The static instance it reads is this object, since getInstance is the
     * only caller of the private constructor.
     */
    public void showRoomMedal(RoomActivity context, int roomId) {
		int id = instance.toRoomMedalId(roomId);
		if (id != -1) {
			TipsTaskLauncher.executeWithTips(context, null, false,
					new RoomLoadTask(this, context, id));
		}
    }
    
    /**
     * Rooms 12 to 18 give 4, 1, 10, 7, 13, 16 and 19, the ids toMedalId gives for levels 5 to 11,
     * so room minus 7 equals the matching level; other rooms give -1.
     */
    public int toRoomMedalId(int roomId) {
		int mediId = -1;
		switch (roomId) {
		case 12:
			mediId = 4;
			break;
		case 13:
			mediId = 1;
			break;
		case 14:
			mediId = 10;
			break;
		case 15:
			mediId = 7;
			break;
		case 16:
			mediId = 13;
			break;
		case 17:
			mediId = 16;
			break;
		case 18:
			mediId = 19;
			break;

		default:
			break;
		}
		return mediId;
	}
    
    /**
     * Returns group medals 78, 79 and 84, in that order, whose every member is in ids; each member
     * is counted once via contains, so duplicates in ids add nothing. Null or five or fewer ids
     * give an empty list, as the smallest group has six members.
     */
    public List<Integer> getCompletedGroups(List<Integer> ids) {
    	List<Integer> list = new ArrayList<Integer>();
    	if (ids == null) {
    		return list;
    	}
    	if (ids.size() <= 5) {
    		return list;
    	}
    	String groups = medalGroups.get(medalSeventyEight);
    	String[] groupIds = groups.split(",");
    	if (null != groupIds && groupIds.length > 0) {
    		int count = 0;
    		for (String s : groupIds) {
    			if (ids.contains(Integer.valueOf(s))) {
    				count++;
    			}
    		}
    		// Only a full match grants the group: 78 needs seven hits, 84 six.
    		if (count == groupIds.length) {
    			list.add(medalSeventyEight);
    		}
    	}
    	groups = medalGroups.get(medalSeventyNine);
    	groupIds = groups.split(",");
    	if (null != groupIds && groupIds.length > 0) {
    		int count = 0;
    		for (String s : groupIds) {
    			if (ids.contains(Integer.valueOf(s))) {
    				count++;
    			}
    		}
    		if (count == groupIds.length) {
    			list.add(medalSeventyNine);
    		}
    	}
    	groups = medalGroups.get(medalEightyFour);
    	groupIds = groups.split(",");
    	if (null != groupIds && groupIds.length > 0) {
    		int count = 0;
    		for (String s : groupIds) {
    			if (ids.contains(Integer.valueOf(s))) {
    				count++;
    			}
    		}
    		if (count == groupIds.length) {
    			list.add(medalEightyFour);
    		}
    	}
    	return list;
    }
    
    /**
     * Returns a copy of the held-medal list, so changes made by callers do not reach it.
     */
    public List<Integer> getRewardedMedals() {
    	// Null passes through when medalIds has not been set, so callers must check for it.
    	return medalIds == null ? null : new ArrayList<Integer>(medalIds);
    }
}
