/*
 * Holds one order as Gson fills it from JSON by field name; only getters are exposed, so nothing
 * in the app changes an order after parsing. The shop, goods, promotions and delivery side are
 * nested beans carried inside the order when it is serialized for an Intent. Fields missing from
 * the JSON stay null for objects and strings and 0 for ints.
 */
package com.talmefen.deliver.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order (delivery/order_list, delivery/history_order). It travels to the details screen as an
 * Intent extra, so it and every type it holds are Serializable. order_status: 0 new, 1 grabbed,
 * 2 handed over, 4 completed; shipping_status: 0 to pick up, 1 picked up. Times are
 * "yyyy-MM-dd HH:mm:ss" or "".
 */
public class OrderBean implements Serializable {
    private int id;
    private String order_sn;
    private String day_num;
    /**
     * Null when the JSON has no shop, so callers check before reading its name or phone.
     */
    private ShopBean shop;
    private String consignee;
    private String mobile;
    private String address;
    private String remark;
    /**
     * Kept as the server's text rather than numbers; parse before doing arithmetic on them.
     */
    private String total_amount;
    private String income;
    /**
     * Either list may be null when its key is absent, rather than empty.
     */
    private List<OrderGoodsBean> order_goods;
    private List<PromBean> prom;
    /**
     * An empty time means that step has not happened; MyTimeUtil.getYYMMDDHHMMSSLByString turns it
     * into 0.
     */
    private String created_at;
    private String pay_time;
    private String scramble_time;
    private String relay_time;
    private String finish_time;
    private int order_type;
    private int delivery_type;
    private int ps_id;
    private int relay_id;
    /**
     * An absent order_status or shipping_status reads as 0, which is the same as new or to pick
     * up.
     */
    private int order_status;
    private int shipping_status;
    /**
     * May be null when the key is absent, so check it before calling getKey.
     */
    private DistributionStatusBean distribution_status;
    private String ps_name;
    private String relay_name;
    private String group_id;

    public int getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getDay_num() {
        return day_num;
    }

    public ShopBean getShop() {
        return shop;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getIncome() {
        return income;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public List<PromBean> getProm() {
        return prom;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getScramble_time() {
        return scramble_time;
    }

    public String getRelay_time() {
        return relay_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getPs_id() {
        return ps_id;
    }

    public int getRelay_id() {
        return relay_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getShipping_status() {
        return shipping_status;
    }

    public DistributionStatusBean getDistribution_status() {
        return distribution_status;
    }

    public String getPs_name() {
        return ps_name;
    }

    public String getRelay_name() {
        return relay_name;
    }

    /**
     * The shop that sells the order.
     */
    public static class ShopBean implements Serializable {
        /**
         * Shop fields are filled only from the nested shop object of the order JSON.
         */
        private int id;
        private String name;
        private String address;
        private String phone;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * Who delivers: key 0 the platform's riders, any other key the seller (value names it).
     */
    public static class DistributionStatusBean implements Serializable {
        /**
         * Defaults to 0 when the key is absent, which reads as the platform's riders.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
