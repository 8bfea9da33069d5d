package com.dorraro.socket;

/**
 * 
 * 回调接口
 * 
 */
public interface SocketListener {

	/**
	 * 连接状态：-1 连接成功；-2 连接失败；0 收到心跳回包；正数为空闲计数
	 * 
	 * @param state
	 */
	public void onStateChanged(int state);

	/**
	 * 包内容
	 * 
	 * @param cmd
	 * @param pkt
	 */
	public void onServerPacket(int cmd, Packet pkt);
	
	/**
	 * 异常信息
	 * 
	 * @param message
	 */
	public void onError(String message);
	
	/**
	 * 重连次数
	 * 
	 * @param count
	 */
	public void onReconnectCount(int count);

	/**
	 * Socket链接成功
	 */
	public void onConnected();

	/**
	 * Socket连接失败
	 */
	public void onFailed();
	
	/**
	 * 登录超时
	 */
	public void onLogTimeout();
}
