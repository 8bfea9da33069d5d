/*
 * Mutable policy group holding ids, status, show type and a raw list that starts empty.
 */
package com.lanrevan.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一组策略
 */
public class PolicyItem {

	public long policyId;
	public int historyId;
	// 有效状态
	public int adminStatus;
	public int showType;

	public List policyItems = new ArrayList();

}
