package com.lanveria.newpay.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品数据容器类
 */
public class ProductCatalog {
	public String version;     // 商品版本号
	public String notice;          // 公告
	public List<List<PayItem>> lists;
	
	/**
	 * 根据支付方式筛选产品列表
	 * @param payType 支付方式
	 * @param index 列表下标
	 * @return 没有对应的列表时返回 null
	 */
	public List<PayItem> getItemsByPayType(int payType,int index){
		List<PayItem> result=null;
		if(lists==null){
			result=null;
		}else{
			result=new ArrayList<PayItem>();
			//筛选
			if(index>=lists.size()){
				result=null;
			}else{
				List<PayItem> items = lists.get(index);
				if(items != null){
					for (int i = 0; i < items.size(); i++) {
						PayItem item = items.get(i);
						// 筛选出与 payType 对应的元素
						if (item.pidByPayType.indexOfKey(payType) >= 0) {
							result.add(item);
						}
					}
				}else{
					result=null;
				}
			}
		}
		
		return result;
	}
}
