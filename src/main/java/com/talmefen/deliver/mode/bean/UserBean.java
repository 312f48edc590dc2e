package com.talmefen.deliver.mode.bean;

/**
 * A rider who claimed a red packet. A bean made with the no-arg constructor has user_id 0 and
 * stands for an unclaimed packet.
 */
public class UserBean {
    private int user_id;
    private String created_at;
    private PsInfo ps_info;

    public UserBean() {
    }

    public int getUser_id() {
        return user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public PsInfo getPs_info() {
        return ps_info;
    }

    public static class PsInfo {
        private String realname;
        private String headimgurl;

        public String getRealname() {
            return realname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
