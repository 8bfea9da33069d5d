package com.lanveria.message;

import com.lanveria.newpay.data.PayType;
import com.lanveria.quickpay.GoodsItem;

import java.util.List;

/**
 * Single eagerly created instance. payItems, orderNo and quickPayChannel are read and written only
 * under lock, while the public int fields have no guard.
 */
public class PayManager {
  private static PayManager instance = new PayManager();
  //Object lock
  private byte[] lock = new byte[0];
  private List<PayType> payItems;
  //订单号
  private String orderNo;
  //使用选中的支付方式Index
  public int selectedIndex = 0;
  //Local PayResult
  public int lastResult = 0;
  //quick pay channel
  private GoodsItem quickPayChannel;
  //false invalid
  public boolean enabled = false;
  public final static int MODE_TWO = 2;
  public final static int MODE_THREE = 3;
  
  private PayManager(){
  }
  public static PayManager getInstance(){
    return instance;
  }
 //setPayItems
  public void setPayItems(List<PayType> items){
    synchronized(lock){
      this.payItems = items;
    }
  }
  //getPayItems
  public List<PayType> getPayItems() {
    synchronized(lock){
      return this.payItems;
    }
  }
  //getOrderNo
  public String getOrderNo() {
    synchronized(lock){
      return orderNo;
    }
  }
  //setOrderNo
  public void setOrderNo(String orderNo) {
    synchronized(lock){
      this.orderNo = orderNo;
    }
  }
  public int retryCount;
  public int retryLimit;
  public int timeoutSeconds;
  public int maxAmount;
  public List<Integer> channelIds;
  
  public GoodsItem getQuickPayChannel() {
    synchronized(lock){
      return quickPayChannel;
    }    
  }
  public void setQuickPayChannel(GoodsItem quick) {
    synchronized(lock){
      this.quickPayChannel = quick;
    }
  }
  //auto login on the login screen's first focus; autoLoginType 0 guest, 1 Facebook
  public boolean autoLogin = false;
  public int autoLoginType = 0;
  //room top board: request periodically (0 no)
  public int topBoardAutoRequest;
  //room top-board toast: seconds between toasts, toasts a day, hidden data types
  public int toastInterval;
  public int toastDailyLimit;
  public List<Integer> toastHiddenTypes;
  //higher-room recommend popup: on (1), from this blind
  public int popupSwitch;
  public int popupMinBlind;

  public GoodsItem getQuickPayItem() {
    return getQuickPayChannel();
  }
}
