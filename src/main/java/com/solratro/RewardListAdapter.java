/*
 * Rows of the reward table, one per map in the owner's grid data. Each map's key is parsed into
 * icon indexes, which are forced into exactly three valid indexes into the owner's icon array. Its
 * value, a multiplier, times the machine index gives the dollar prize shown.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.download.FormatUtil;
import com.lanveria.common.utils.NumberUtil;

import java.util.Iterator;
import java.util.Map;

class RewardListAdapter extends BaseAdapter {
	final TigerRewardPopupWindow owner;

	RewardListAdapter(TigerRewardPopupWindow context) {
		owner = context;
	}

	public int getCount() {
		return owner.gridData == null ? 0 : owner.gridData.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RewardViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.tiger_reward_list_item, null);
			holder = new RewardViewHolder(owner);
			holder.rewardIcon1 = (ImageView) convertView.findViewById(R.id.p1);
			holder.rewardIcon2 = (ImageView) convertView.findViewById(R.id.p2);
			holder.rewardIcon3 = (ImageView) convertView.findViewById(R.id.p3);
			holder.rewardText = (TextView) convertView.findViewById(R.id.reward_text);
			convertView.setTag(holder);
		} else {
			holder = (RewardViewHolder) convertView.getTag();
		}

		Map<String, String> map = owner.gridData.get(position);
		if (map != null) {
			// With several entries, the loop keeps the last pair iterated; an empty map leaves
			// both null.
			String reward = null;
			String multi = null;
			for (Iterator<String> iterator = map.keySet().iterator(); iterator
					.hasNext();) {
				reward = (String) iterator.next();
				multi = (String) map.get(reward);
			}

			int numIcons[] = owner.tigerData.parseIcons(reward);
			int numToBig = numIcons.length;
			// Fewer than three icons: missing slots stay 7 and the given ones are range-checked,
			// e.g. parsed {2, 9} becomes {2, 7, 7}.
			if (numToBig < 3) {
				int iconValues[] = numIcons;
				int i = iconValues.length;
				numIcons = new int[] { 7, 7, 7 };
				int k = 0;
				do {
					if (k >= i) {
						break;
					}
					int tmp;
					tmp = iconValues[k];
					numIcons[k] = (tmp < 0 || tmp > 6) ? 7 : tmp;
					k++;
				} while (true);
			} else {
				// icon values outside 0..6 fall back to icon 7
				for (int i = 0; i < numToBig; i++) {
					if (numIcons[i] < 0 || numIcons[i] > 6)
						numIcons[i] = 7;
				}

			}
			// Only the first three indexes are shown, and tigerIcons needs at least eight entries
			// for index 7.
			holder.rewardIcon1.setBackgroundResource(owner.tigerIcons[numIcons[0]]);
			holder.rewardIcon2.setBackgroundResource(owner.tigerIcons[numIcons[1]]);
			holder.rewardIcon3.setBackgroundResource(owner.tigerIcons[numIcons[2]]);
			
			holder.rewardText
					.setText("$" + FormatUtil.getNumberFormat().format((int) (NumberUtil.getFloat(multi) * owner.machineIndex)));
			return convertView;
		} else {

			// A null map returns the view untouched, so a recycled row keeps its previous icons
			// and text.
			return convertView;
		}
	}

}
