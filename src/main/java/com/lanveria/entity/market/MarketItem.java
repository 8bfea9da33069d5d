/*
 * Plain public fields for one market product: id, name, description, price and image address.
 */
package com.lanveria.entity.market;

public class MarketItem{

    public int id = 0;
    public String name = "";
    public String description = "";
    public int price = 0;
    public String imageUrl = "";
    
}
