/*
 * Plain holder for one promotion entry as filled in by PromoCmdSender.getAdList; it has no
 * behavior of its own.
 */
package com.lanveria.entity.huodong;

public class PromoCmdSender$Ad {
    public String actdec;//广告描述
    public String actid;//推广活动id
    public String appid;
    public String appname;
    public String down_url;
    public int flag;
    public String icon;
    public int money;
    public String run_url;
    public String toappid;
}
