/*
 * Plain data for one tool entry; name and extra start null, and the other strings start empty.
 */
package com.dorraro.bankrupt;

/**
 * 破产工具实体
 */
public class ToolItem {
    public int amount;
    public String imageUrl="";
    public float ratio;
    public String description="";
    public String btnTitle="";
    public String name;
    public int type=0;
    public int itemId=0;
    public String extra;
    public int btnType=0;
}
