package com.talmefen.deliver.mode.bean;

/**
 * One record of the statistics list (delivery/earnings): order number, time and the rider's income.
 */
public class StatisticalBean {
    private String order_sn;
    private String created_at;
    private String income;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIncome() {
        return income;
    }
}
