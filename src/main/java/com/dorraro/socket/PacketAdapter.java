package com.dorraro.socket;

/**
 * 
 * 适配器
 * 
 *         <p>
 *         Adapter是适配器
 *         </p>
 * 
 */
public interface PacketAdapter {

	/**
	 * seq
	 * 
	 * @return
	 */
	public int nextSeq();

	/**
	 * 包头部分
	 * 
	 * @return byte
	 */
	public byte[] getHeadBuffer();

	/**
	 * 包头读取完成后回调
	 */
	public void onHeadConsumed();

	/**
	 * 包体部分 && 发包
	 * 
	 * @param pkt
	 */
	public void onPacketSend(Packet pkt);

}
