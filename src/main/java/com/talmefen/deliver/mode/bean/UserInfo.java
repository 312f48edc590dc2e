/*
 * Holds the rider's profile as Gson fills it from JSON by field name.
 */
package com.talmefen.deliver.mode.bean;

/**
 * 骑手信息
 */
public class UserInfo {
    private int user_id;
    private String nickname;
    private String realname;
    private String headimgurl;
    /**
     * The balance is kept as the server's text, not a number.
     */
    private String rider_money;
    /**
     * An absent status reads as 0; no codes are defined in this class.
     */
    private int work_status;
    /** 全职（0） 兼职（1） */
    private int rider_type;
    private String alipay_number;
    private String wechat_number;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    /**
     * headimgurl is the only field with a setter; every other field changes only through parsing.
     */
    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getRider_money() {
        return rider_money;
    }

    public int getWork_status() {
        return work_status;
    }

    public int getRider_type() {
        return rider_type;
    }

    public String getAlipay_number() {
        return alipay_number;
    }

    public String getWechat_number() {
        return wechat_number;
    }
}
