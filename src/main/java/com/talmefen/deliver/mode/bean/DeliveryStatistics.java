package com.talmefen.deliver.mode.bean;

import java.util.List;

/**
 * 配送统计 (delivery/statistics): score and on-time rate with the monthly task, this month's
 * completed orders, and six months of totals for the chart (oldest first).
 */
public class DeliveryStatistics {
    private Other other;
    private MonthBean current_month;
    private List<MonthBean> chart;

    public Other getOther() {
        return other;
    }

    public MonthBean getCurrent_month() {
        return current_month;
    }

    public List<MonthBean> getChart() {
        return chart;
    }

    /**
     * average: average minutes per order (the score shown); rate: on-time percent; task: the
     * month's order target (0 when none is set).
     */
    public static class Other {
        private int average;
        private int rate;
        private int task;

        public int getAverage() {
            return average;
        }

        public int getRate() {
            return rate;
        }

        public int getTask() {
            return task;
        }
    }

    /**
     * Completed orders of one month: count and the rider's income; month ("yyyy-MM") is set only
     * in the chart.
     */
    public static class MonthBean {
        private String month;
        private int total_number;
        private double total_amount;

        public String getMonth() {
            return month;
        }

        public int getTotal_number() {
            return total_number;
        }

        public double getTotal_amount() {
            return total_amount;
        }
    }
}
