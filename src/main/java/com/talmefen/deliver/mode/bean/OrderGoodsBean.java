package com.talmefen.deliver.mode.bean;

import java.io.Serializable;

/**
 * One line of an order's goods. goods_price and spec_price are numbers so that their sum is
 * shown, not their joined text.
 */
public class OrderGoodsBean implements Serializable {
    private String goods_name;
    private String spec_key_name;
    private int goods_num;
    private String goods_amount;
    private String details_figure;
    private double goods_price;
    private double spec_price;

    public String getGoods_name() {
        return goods_name;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getDetails_figure() {
        return details_figure;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public double getSpec_price() {
        return spec_price;
    }
}
