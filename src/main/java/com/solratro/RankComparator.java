/*
 * Orders billboard entries by their "rank" value, parsed with NumberUtil.getInt, smallest first.
 * compare passes straight to compareRank, which returns r1 - r2. For example, ranks 2 and 5 give
 * -3, so rank 2 sorts first.
 */
package com.solratro;

import com.lanveria.common.utils.NumberUtil;

import java.util.Comparator;
import java.util.Map;

		/** 自定义排名排序，用于更新用户排名 */
class RankComparator implements Comparator<Map<String, String>> {
	
		final BillboardPopup billboard;
		
		RankComparator(BillboardPopup billboard){
			this.billboard = billboard;
		}

        public int compareRank(Map<String, String> o1, Map<String, String> o2) {
            int r1 = NumberUtil.getInt(o1.get("rank"));
            int r2 = NumberUtil.getInt(o2.get("rank"));
            return r1 - r2;
        }

        @Override
        public int compare(Map<String, String> o1, Map<String, String> o2) {
            return compareRank(o1, o2);
        }

    }
