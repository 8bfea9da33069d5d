package com.lanveria.constants;

/**
 * Title: PayConstants
 * @ClassName PayConstants
 * @Description 支付常量收集类
 *
 */
public final class PayConstants {
	/**正常*/
	public static final int CODE_101 = 101;
	/**没有数据*/
	public static final int CODE_102 = 102;
	/**解析错误*/
	public static final int CODE_103 = 103;
	/**网络异常*/
	public static final int CODE_104 = 104;
	/**请求参数错误*/
	public static final int CODE_105 = 105;
	/**网络异常*/
	public static final int CODE_106 = 106;
	/**没有数据*/
	public static final int CODE_107 = 107;
	/**解析错误*/
	public static final int CODE_108 = 108;
	/**未知错误*/
	public static final int CODE_109 = 109;
	
	//////////////////////////////////
	// 相关编号定义
	//////////////////////////////////
	/**话费支付成功*/
	public static final int CODE_110 = 110;
	/**用户取消支付*/
	public static final int CODE_111 = 111;
	/**话费开通*/
	public static final int CODE_112 = 112;
	/**话费关闭*/
	public static final int CODE_113 = 113;
	/**话费该城市号码未开通--类似新疆电信暂未开通支付功能*/
	public static final int CODE_114 = 114;
	/**快钱成功非 0000至1004*/
	public static final int CODE_141 = 141;
	/**游戏币支付失败*/
	public static final int CODE_130 = 130;
	/**游戏币支付不存在*/
	public static final int CODE_132 = 132;
	/**游戏币支付不存在*/
	public static final int CODE_133_B = 133;
	/**请求参数错误*/
	public static final int CODE_150 = 150;
	/**快钱正在受理中*/
	public static final int CODE_140 = 140;
	/**快钱被拒绝*/
	public static final int CODE_141_B = 141;
	/**游戏币不足*/
	public static final int CODE_11001 = 11001;
	
	//////////////////////////////////
	// 支付宝相关编号定义
	//////////////////////////////////
	/**正常*/
	public static final int CODE_501 = 501;
	/**异常 没有签名*/
	public static final int CODE_561 = 561;
	/**请求参数错误*/
	public static final int CODE_478 = 478;
	
	//////////////////////////////////
	// 银联相关编号定义
	//////////////////////////////////
	/**银联成功*/
	public static final int CODE_562 = 562;
	/**操作被取消*/
	public static final int CODE_563 = 563;
	
	//////////////////////////////////
	// 神州行相关编号定义
	//////////////////////////////////
	/**充值失败*/
	public static final int CODE_115 = 115;
	/**用户取消充值*/
	public static final int CODE_116 = 116;
	/**不存在的套餐或道具*/
	public static final int CODE_133 = 133;
	/**充值确认*/
	public static final int CODE_117 = 117;
	/**无充值选项--快钱金额不存在判断*/
	public static final int CODE_10001 = 10001;
	/**现在不支持神州行--快钱无神州行判断*/
	public static final int CODE_342 = 342;
	/**充值确认结果*/
	public static final int CODE_117_B = 117;
	/**充值成功*/
	public static final int CODE_118 = 118;
	/**充值错误*/
	public static final int CODE_119 = 119;
	/**充值超时*/
	public static final int CODE_120 = 120;
	/**充值拒绝*/
	public static final int CODE_121 = 121;
	/**卡号和充值方式不匹配*/
	public static final int CODE_120_B  = 120;
	/**不存在的卡面值*/
	public static final int CODE_1103 = 1103;
	/**卡密错误*/
	public static final int CODE_121_B = 121;
	/**充值返回地址错误*/
	public static final int CODE_122 = 122;
	/**神州行此渠道暂不支持*/
	public static final int CODE_123 = 123;
	
	//////////////////////////////////
	// 酷宝相关编号定义
	//////////////////////////////////
	/**充值支持*/
	public static final int CODE_131 = 131;
	/**充值值不存在*/
	public static final int CODE_132_B = 132;
	/**不存在此卡面值*/
	public static final int CODE_1 = 1;
	/**卡号密码错误*/
	public static final int CODE_2 = 2;
	/**充值超时*/
	public static final int CODE_1099 = 1099;
	/**卡密被使用*/
	public static final int CODE_1100 = 1100;
	
	//////////////////////////////////
	// 联通相关编号定义
	//////////////////////////////////
	/**该卡面值卡号不存在*/
	public static final int CODE_124 = 124;
	/**此卡面值暂不支持*/
	public static final int CODE_125 = 125;
	/**充值失败*/
	public static final int CODE_128 = 128;
	
	//////////////////////////////////
	// 移动卡相关编号定义
	//////////////////////////////////
	/**移动卡支付支持*/
	public static final int CODE_126 = 126;
	
	//////////////////////////////////
	// 快钱默认partnerId默认商户号和密钥
	//////////////////////////////////
	/**默认商户号*/
	public static final String partnerId = "YOUR_PARTNER_ID"; 
	/**快钱密钥*/
	public static final String secretKey = "YOUR_SECRET_KEY";
}
