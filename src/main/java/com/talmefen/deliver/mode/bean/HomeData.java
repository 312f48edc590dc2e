package com.talmefen.deliver.mode.bean;

/**
 * 首页统计 (delivery/index): this month's figures, average minutes per order, on-time rate, and the
 * duty check-in card (is_show 1 when the rider has a duty shift today, 0 hides the card).
 */
public class HomeData {
    private OrderMonth order_month;
    private int average_minute;
    private int rate;
    private int is_show;
    private boolean is_check_in_time;
    private String time_bucket;
    private String check_in_time;

    public OrderMonth getOrder_month() {
        return order_month;
    }

    public int getAverage_minute() {
        return average_minute;
    }

    public int getRate() {
        return rate;
    }

    public int getIs_show() {
        return is_show;
    }

    public boolean isIs_check_in_time() {
        return is_check_in_time;
    }

    public String getTime_bucket() {
        return time_bucket;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    /**
     * Completed orders of this month: their count and the rider's income from them.
     */
    public static class OrderMonth {
        private int total_number;
        private double total_amount;

        public int getTotal_number() {
            return total_number;
        }
    }
}
