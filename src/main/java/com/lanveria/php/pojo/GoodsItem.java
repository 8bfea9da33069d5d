/*
 * Holds one goods entry, filled field by field by GoodsListResponse.parseGoods; the owner
 * reference records which response built it.
 */
package com.lanveria.php.pojo;

import android.util.SparseIntArray;

public class GoodsItem {
	/**
	 * 序号,用来排列顺序
	 */
	public int order;

	/**
	 * 物品图片地址
	 */
	public String image;
    /**
     * 物品详情图片地址
     */
	public String descImage;
	/**
	 * 数量
	 */
	public long count;
	/**
	 * 价格
	 */
	public float price;
	/**
	 * 上架id
	 */
	public int pid;
	/**
	 * 渠道pcard
	 */
	public int pCard;
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 介绍
	 */
	public String description;
	/**
	 * 按照类型分别的物品上架id
	 */
	public SparseIntArray pidByType;

	public int pCardSecond;

	/**
	 * Set once in the constructor; parseGoods passes the parsing response itself.
	 */
	final GoodsListResponse owner;
	/**
	 * 进场次序
	 */
	public int roomOrder;
	/**
	 * 物品状态
	 */
	public int status;

	public GoodsItem(GoodsListResponse owner) {
		super();
		this.owner = owner;
	}

}
