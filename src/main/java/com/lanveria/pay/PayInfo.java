/*
 * Data holder for one payment entry: public fields plus two name maps, keyed by Integer and by
 * Long, created empty so callers can put into them at once.
 */
package com.lanveria.pay;

import java.util.HashMap;
import java.util.Map;

public class PayInfo {
    public Long userId;
    public String name;
    public int type;
    public double value;
    public double rate;
    public Map<Integer, String> integerNames;
    public Map<Long, String> longNames;

    public PayInfo() {
        integerNames = new HashMap<Integer, String>();
        longNames = new HashMap<Long, String>();
    }
}
