/*
 * Data holder for one exchangeable item: id, title, point cost, remaining amount, type and icon
 * URL.
 */
package com.lanveria.entity.match;

public class ChangeIntegralItem {
	int id;
	String title;
	int cost;
	int amount;
	int type; // 0 = 图标需下载，1 = 需填写联系信息
	String iconUrl;
	final MatchInfoLoader manager;

	public ChangeIntegralItem(MatchInfoLoader manager) {
		super();
		this.manager = manager;
	}
}
