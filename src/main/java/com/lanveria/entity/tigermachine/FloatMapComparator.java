/*
 * Orders maps of string values by one float each: the value under the last key the map's key-set
 * iterator yields, parsed with NumberUtil.getFloat. An empty map counts as 0.0.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.common.utils.NumberUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

class FloatMapComparator implements Comparator {

    /**
     * Example: {"a":"2.5"} against {"b":"1"} compares 2.5 with 1.0 and gives 1, and equal floats
     * give 0. With several keys, only the last one iterated counts.
     */
    public int compareFloatMaps(Map map, Map map1) {
        float f = 0.0F;
        float f1;
        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();)
        {
            String key = (String)iterator.next();
            f1 = NumberUtil.getFloat((String)map.get(key));
            f = f1;
        }

        float f2 = 0.0F;

        String key = "";
        for (Iterator iterator = map1.keySet().iterator(); iterator.hasNext();)
        {
            key = (String)iterator.next();
            f2 = NumberUtil.getFloat((String)map1.get(key));
        }

        f1 = f2;
        if (f > f1)
            return 1;
        return f < f1 ? -1 : 0;
    }

    final TigerMachineData owner;
    @Override
    public int compare(Object o1, Object o2) {
        return compareFloatMaps((Map)o1, (Map)o2);
    }

    FloatMapComparator(TigerMachineData maps) {
        owner = maps;
    }
}
