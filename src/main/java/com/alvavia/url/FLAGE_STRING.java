/*
 * Groups the ALVAVIA keys as public static final String fields so that callers use a field instead
 * of a literal. The class has no state or behaviour.
 */
package com.alvavia.url;

/**
 * Parameter and result key names used in ALVAVIA requests and responses; each value equals its
 * constant name, so the names must match the service exactly.
 */
public class FLAGE_STRING {
	
	public static final String method = "method"; 
	public static final String apCode = "apCode"; 
	public static final String amt = "amt";
	public static final String curr_type = "curr_type";
	public static final String inv = "inv"; 
	public static final String itm = "itm";
	public static final String com = "com"; 
	public static final String result = "result";
	public static final String psbID = "psbID"; 
	public static final String username = "username"; 
	public static final String secureCode = "secureCode"; 
	public static final String opt_fix_method = "opt_fix_method";
	public static final String opt_fix_redirect = "opt_fix_redirect";
	public static final String opt_detail = "opt_detail"; 
	public static final String opt_name = "opt_name"; 
	public static final String opt_address = "opt_address"; 
	public static final String opt_email = "opt_email"; 
	public static final String opt_mobile = "opt_mobile"; 
	public static final String opt_param = "opt_param"; 
	public static final String paypal_amt = "paypal_amt"; 
	public static final String language = "language";
	public static final String biz = "biz";
	/**
	 * Invoice differs from inv in both name and case, and the two are separate keys that must not
	 * be swapped.
	 */
	public static final String Invoice = "Invoice";

}
