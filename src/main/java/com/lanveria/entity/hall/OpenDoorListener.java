package com.lanveria.entity.hall;

/**
 * 开门动画结束侦听接口
 * 
 */
public interface OpenDoorListener {
	/**
	 * 开门动画结束
	 */
	public void onOpenDoorFinished();
}
