/*
 * Pairs a tool id with the drawable ToolAdapter shows for it.
 */
package com.solratro;

class ToolItem {
	final DealerPopup dealerPopup;

	public int toolId;
	
	public int iconRes;
	
	public ToolItem(DealerPopup dealerPopup, int toolId, int iconRes){
		this.dealerPopup=dealerPopup;
		this.toolId = toolId;
		this.iconRes = iconRes;
	}
}
