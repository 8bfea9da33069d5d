package com.lanveria.common.utils;

/**
 * 支付引导场景与场次的描述文本
 */
public class PromptTextConstants {

	/**
	 * Fields 02 to 29 each describe a payment-guide scene, and 30 to 36 name room types, with '*'
	 * kept as written. ConstantLookup.getStaticString finds fields by exact declared name and
	 * returns "" for a missing one. Renaming or renumbering a field therefore yields "" there
	 * without any error.
	 */
	public static final String promptText01 = "";
	public static final String promptText02 = "大厅商城";
	public static final String promptText03 = "活动引导的大厅商城";
	public static final String promptText04 = "房间内右上角的商城";
	public static final String promptText05 = "玩牌买入不足的支付引导";
	public static final String promptText06 = "房间内老虎机买入不足的支付引导";
	public static final String promptText07 = "大厅老虎机买入不足的支付引导";
	public static final String promptText08 = "猜手牌买入不足的支付引导";
	public static final String promptText09 = "房间破产弹窗的支付引导";
	public static final String promptText10 = "支付推送的支付引导";
	public static final String promptText11 = "房间首付礼包的支付引导";
	public static final String promptText12 = "房间列表的支付引导";
	public static final String promptText13 = "个人资料处的支付引导";
	public static final String promptText14 = "发送互动道具游戏币不足的支付引导";
	public static final String promptText15 = "淘汰赛买入不足支付引导";
	public static final String promptText16 = "大厅小喇叭购买引导";
	public static final String promptText17 = "房间内小喇叭购买引导";
	public static final String promptText18 = "房间内菜单商城";
	public static final String promptText19 = "房间破产购买框支付引导";
	
	public static final String promptText20 = "房间破产救济框支付引导";
	public static final String promptText21 = "大厅破产弹窗的支付引导";
	public static final String promptText22 = "大厅挽留弹框的支付引导";
	public static final String promptText23 = "房间内挽留弹框的支付引导";
	public static final String promptText24 = "大厅首付礼包的支付引导";
	public static final String promptText25 = "潜在推送的支付引导";
	public static final String promptText26 = "未完成支付推送支付引导";
	public static final String promptText27 = "营销型支付推送引导";
	public static final String promptText28 = "支付成功后商品推荐支付引导";
	public static final String promptText29 = "输光一次携带的付费引导";
	public static final String promptText30 = "游戏场-新手场-";
	public static final String promptText31 = "游戏场-初级场-";
	public static final String promptText32 = "游戏场-中级场-";
	public static final String promptText33 = "游戏场-高手场-";
	public static final String promptText34 = "游戏场-快速场-";
	public static final String promptText35 = "比赛场-*-";
	public static final String promptText36 = "*-*-0";
	public static final String promptText37 = "";
}
