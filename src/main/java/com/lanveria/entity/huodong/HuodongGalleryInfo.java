/*
 * Minimal holder for one banner image URL and a sort value.
 */
package com.lanveria.entity.huodong;

public class HuodongGalleryInfo {
	public String huodongImageURL;
	public int sort;
}
