package com.lanveria.entity.hall;

import com.lanveria.entity.huodong.HuodongGalleryInfo;

import java.util.Comparator;

/**
 * 精彩推荐活动列表排序回调
 * 
 */
class GallerySortComparator implements Comparator {
	final HallDataLoader owner;
	
	GallerySortComparator(HallDataLoader hallDataLoader) {
		this.owner = hallDataLoader;
	}

	/**
	 * 按sort升序排序
	 * @param object1
	 * @param object2
	 * @return
	 */
	public int compareSort(HuodongGalleryInfo object1, HuodongGalleryInfo object2) {
		// Orders by sort ascending; equal sort values return 0, so ties keep their
		// original relative order.
		if ( object1.sort > object2.sort ) return 1;
		else if ( object1.sort < object2.sort ) return -1;
		else return 0;
	}
	public int compare(Object o1, Object o2) {
		return compareSort((HuodongGalleryInfo) o1, (HuodongGalleryInfo) o2);
	}
}
