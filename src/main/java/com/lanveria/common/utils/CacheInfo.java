package com.lanveria.common.utils;

public class CacheInfo {
	public String group = "SOUND";//sound分组
	public boolean enabled;
	public String svVersion;//版本
	/**
	 * Boxed values stay null until set, and toString then prints "null".
	 */
	public Long duration;//时长
	public Long time;//时间
	@Override
	public String toString() {
		return "svVer=" + svVersion + " dura=" + duration + " time=" + time;
	};
}
