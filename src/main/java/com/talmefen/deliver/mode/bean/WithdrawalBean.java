/*
 * Holds one withdrawal record filled by Gson; all fields are read-only once parsed.
 */
package com.talmefen.deliver.mode.bean;

/**
 * One withdrawal record (delivery/withdrawal_list). status: 0 and 3 in progress, 1 done, 2 failed.
 */
public class WithdrawalBean {
    private String bank_name;
    private String bank_card;
    /**
     * An absent status reads as 0, which counts as in progress.
     */
    private int status;
    private String money;
    private String created_at;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public int getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getCreated_at() {
        return created_at;
    }
}
