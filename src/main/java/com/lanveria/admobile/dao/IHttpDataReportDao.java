/*
 * Declares insert, delete by record id, and list operations for stored report records.
 */
package com.lanveria.admobile.dao;

import com.lanveria.admobile.entity.BasicMessageData;

import java.util.List;

/**
 * 拆分出的数据上报，需要插入和删除，以及查询。
 * 
 */
public interface IHttpDataReportDao{
	
	boolean insert(BasicMessageData msgData);

	boolean delete(String recordId);
	
	List<BasicMessageData> queryReportData();

}
