/*
 * Turns the activity's medal records into the three row lists that BillboardAdapter shows. Each
 * record is sorted into the title, hand or chip group and marked rewarded if its flag appears in
 * MedalManager's rewarded list. The records are then packed into rows of 4, 3 and 3, with rewarded
 * entries first. Afterwards the tab is switched, and message 1 is sent so BillboardHandler calls
 * initAdapter, which builds the list on the handler's thread. Every error callback re-enables
 * achievementTab.
 */
package com.lanveria.entity.billboard;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.MedalManager;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.db.MedalRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class BoardListCallback implements TaskCallback {
	
	final BillboardActivity activity;

	BoardListCallback(BillboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAbort(String errMsg) {
		// An abort only re-enables the tab and shows no banner.
		activity.achievementTab.setEnabled(true);
	}

	@Override
	public void onFailed() {
		activity.achievementTab.setEnabled(true);
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail));
	}

	@Override
	public void onJsonError(String errMsg) {
		activity.achievementTab.setEnabled(true);
		
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showBanner(errMsg);
		}
		else {
			LanveriaApp.getInstance().showBanner(activity.getString(R.string.json_err));
		}
	}

	@Override
	public void onNetWorkError(String errMsg) {
		activity.achievementTab.setEnabled(true);
		
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showBanner(errMsg);
		}
		else {
			LanveriaApp.getInstance().showBanner(activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onSucceed() {
		// Cleared before refilling, so a repeated success does not duplicate rows.
		activity.handAchievements.clear();
		activity.chipAchievements.clear();
		activity.overallAchievements.clear();

		LinkedList<BillboardEntry> handWin = new LinkedList<BillboardEntry>();
		LinkedList<BillboardEntry> handFail = new LinkedList<BillboardEntry>();
		LinkedList<BillboardEntry> chipWin = new LinkedList<BillboardEntry>();
		LinkedList<BillboardEntry> chipFail = new LinkedList<BillboardEntry>();
		LinkedList<BillboardEntry> titleWin = new LinkedList<BillboardEntry>();
		LinkedList<BillboardEntry> titleFail = new LinkedList<BillboardEntry>();
		
		List<Integer> list = MedalManager.getInstance().getRewardedMedals();
		if (activity.friendList != null && activity.friendList.size() > 0) {
			for (MedalRecord record : activity.friendList) {
				boolean isRewarded = false;
				// A matched flag is removed from the rewarded list, so only the first record with
				// a given flag counts as rewarded; later records with the same flag count as not
				// rewarded.
				if (list.contains(record.flag)) {
					// The Integer cast selects remove(Object); without it, the flag would be used
					// as an index into the list.
					list.remove((Integer)record.flag);
					isRewarded = true;
				}
				// Flags 78, 79 and 84 go to the title group with prefix "zhcj_". Other records go
				// by rank: rank 3 goes to the hand group ("pxcj_"), and any other rank goes to the
				// chip group ("zccj_").
				if (record.flag == 78 || record.flag == 79 || record.flag == 84) {
					if (isRewarded) {
						titleWin.add(new BillboardEntry(record.flag, "zhcj_" + record.flag, record.tag, record.note, isRewarded));
					}
					else {
						titleFail.add(new BillboardEntry(record.flag, "zhcj_" + record.flag, record.tag, record.note, isRewarded));
					}
				}
				else {
					if (record.rank == 3) {
						if (isRewarded) {
							handWin.add(new BillboardEntry(record.flag, "pxcj_" + record.flag, record.tag, record.note, isRewarded));
						}
						else {
							handFail.add(new BillboardEntry(record.flag, "pxcj_" + record.flag, record.tag, record.note, isRewarded));
						}
					}
					else {
						if (isRewarded) {
							chipWin.add(new BillboardEntry(record.flag, "zccj_" + record.flag, record.tag, record.note, isRewarded));
						}
						else {
							chipFail.add(new BillboardEntry(record.flag, "zccj_" + record.flag, record.tag, record.note, isRewarded));
						}
					}
				}
			}
		}

		// The win list is drained with remove(0) until the empty LinkedList throws
		// IndexOutOfBoundsException, which ends the loop. The fail list then continues in the same
		// partly filled row. For example, with 5 wins and 2 fails: [w1..w4] is stored, list1 =
		// [w5] with cursor 1, then f1 and f2 follow and [w5, f1, f2] is stored by the inner catch.
		int cursor = 0;
		ArrayList<BillboardEntry> list1;
		
		list1 = new ArrayList<BillboardEntry>();
		try {
			while (true) {
				list1.add(handWin.remove(0));
				if (++cursor % 4 == 0) {
					activity.handAchievements.add(list1);
					list1 = new ArrayList<BillboardEntry>();
				}
			}
		}
		catch (Exception e) {
			try {
				// The cursor restarts at the open row's size, so the modulo test closes the row
				// when it is full, not after a count of fail entries.
				cursor = list1.size();
				while (true) {
					list1.add(handFail.remove(0));
					if (++cursor % 4 == 0) {
						activity.handAchievements.add(list1);
						list1 = new ArrayList<BillboardEntry>();
					}
				}
			}
			catch (Exception ex) {
				// Stores the last partial row; when the total is a multiple of 4 (or zero), list1
				// is empty and nothing is added.
				if (list1.size() > 0) {
					activity.handAchievements.add(list1);
				}
			}
		}
		
		// Same packing for the chip group, with rows of 3.
		cursor = 0;
		list1 = new ArrayList<BillboardEntry>();
		try {
			while (true) {
				list1.add(chipWin.remove(0));
				if (++cursor % 3 == 0) {
					activity.chipAchievements.add(list1);
					list1 = new ArrayList<BillboardEntry>();
				}
			}
		}
		catch (Exception e) {
			try {
				cursor = list1.size();
				while (true) {
					list1.add(chipFail.remove(0));
					if (++cursor % 3 == 0) {
						activity.chipAchievements.add(list1);
						list1 = new ArrayList<BillboardEntry>();
					}
				}
			}
			catch (Exception ex) {
				if (list1.size() > 0) {
					activity.chipAchievements.add(list1);
				}
			}
		}
		
		// Same packing for the title group, with rows of 3.
		cursor = 0;
		list1 = new ArrayList<BillboardEntry>();
		try {
			while (true) {
				list1.add(titleWin.remove(0));
				if (++cursor % 3 == 0) {
					activity.overallAchievements.add(list1);
					list1 = new ArrayList<BillboardEntry>();
				}
			}
		}
		catch (Exception e) {
			try {
				cursor = list1.size();
				while (true) {
					list1.add(titleFail.remove(0));
					if (++cursor % 3 == 0) {
						activity.overallAchievements.add(list1);
						list1 = new ArrayList<BillboardEntry>();
					}
				}
			}
			catch (Exception ex) {
				if (list1.size() > 0) {
					activity.overallAchievements.add(list1);
				}
			}
		}
		
		ScreenUtils.switchTab(activity.billboardTab, activity.achievementTab);

		// BillboardHandler answers message 1 with activity.initAdapter, which runs after the row
		// lists above are complete.
		activity.mHandler.sendEmptyMessage(1);
		activity.listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUserDefineError(int code, String errMsg) {
		activity.achievementTab.setEnabled(true);
		
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showBanner(errMsg);
		}
		else {
			// Outside test mode, this path shows the generic failure text, not the network error
			// text.
			LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail));
		}
	}

}
