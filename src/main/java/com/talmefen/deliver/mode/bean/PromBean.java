package com.talmefen.deliver.mode.bean;

import java.io.Serializable;

/**
 * One promotion of an order. prom_type: 0 full reduction, 1 gift, 2 discount.
 */
public class PromBean implements Serializable {
    private String prom_title;
    private int prom_type;
    private String deduction_money;

    public String getProm_title() {
        return prom_title;
    }

    public int getProm_type() {
        return prom_type;
    }

    public String getDeduction_money() {
        return deduction_money;
    }
}
