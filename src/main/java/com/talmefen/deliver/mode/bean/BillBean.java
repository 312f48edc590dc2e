package com.talmefen.deliver.mode.bean;

/**
 * One line of the rider's bill (delivery/user_bill): what it was, the amount and when.
 */
public class BillBean {
    private String title;
    private String money;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreated_at() {
        return created_at;
    }
}
