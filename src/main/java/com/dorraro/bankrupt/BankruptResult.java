/*
 * Outcome of a dole or card-use request; only parseUseResult fills tool.
 */
package com.dorraro.bankrupt;

public class BankruptResult {
	 public int result=0;
	 public  ToolItem tool;
	 public long money=0;
	 public String desc="";
}
