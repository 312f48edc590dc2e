package com.talmefen.deliver.mode.bean;

import java.util.List;

/**
 * Today's red-packet award (delivery/award): the rider's order count, the award terms, the riders
 * who have claimed a packet, and whether this rider may claim now.
 */
public class RiderAwardInfo {
    private int order_num;
    private AwardBean award;
    private List<UserBean> user_list;
    private boolean is_receive;

    public int getOrder_num() {
        return order_num;
    }

    public AwardBean getAward() {
        return award;
    }

    public List<UserBean> getUser_list() {
        return user_list;
    }

    public boolean isIs_receive() {
        return is_receive;
    }

    /**
     * condition: orders needed; money: one packet's amount; send_num: packets on offer today.
     */
    public static class AwardBean {
        private int condition;
        private double money;
        private int send_num;

        public int getCondition() {
            return condition;
        }

        public double getMoney() {
            return money;
        }

        public int getSend_num() {
            return send_num;
        }
    }
}
