/*
 * Static helpers that turn millisecond durations into Chinese display text or whole-minute counts,
 * and classify orders and riders by comparing integer status fields with fixed codes. Each order
 * check comes as a pair of overloads, one for OrderBean and one for OrderDetails, and the two in a
 * pair read the same fields and give the same answer. String-to-time parsing is delegated to the
 * inherited MyTimeUtil method. The class keeps no state, so any method can be called in any order.
 */
package com.talmefen.deliver.mode.utils;

import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.mode.bean.OrderDetails;
import com.talmefen.deliver.mode.bean.UserInfo;

public class OrderUtil extends MyTimeUtil {
    /**
     * 字符串时间转毫秒值
     */
    public static long getTimeByString(String time) {
        return getYYMMDDHHMMSSLByString(time);
    }


    /**
     * 1分钟以下按秒显示
     * 超过1分钟显示分钟+秒
     */
    public static String timeTransformS(long time) {
        String timeStr = "";
        // The day test runs first, so a value of one day or more never reaches the hour branch.
        // For example, 90,000,000 ms gives "超1天" and 5,400,000 ms gives "超1小时", because the hours
        // are truncated.
        if (time / 86400000L > 0) {
            timeStr = "超1天";
        } else if (time / 3600000L > 0) {
            //超过一个小时
            timeStr = "超" + time / 3600000L + "小时";
        } else {
            // Below one minute, time % 60000 equals time, and the leftover milliseconds are
            // dropped: 45,500 ms gives "45秒" and 999 ms gives "0秒".
            if (time / 60000L == 0) {//小于一分钟显示按秒计算
                long secondTime = time % 60000L;
                secondTime /= 1000;
                timeStr = secondTime + "秒";
            } else {
                long minuteTime = time / 60000L;
                long secondTime = time % 60000L;//剩余的秒
                secondTime /= 1000;
                // The seconds test runs after the milliseconds are truncated. So 150,000 ms gives
                // "2分30秒", while 120,400 ms gives "2分钟" even though 400 ms remain.
                if (secondTime == 0) {//如果秒为0
                    timeStr = minuteTime + "分钟";
                } else {
                    timeStr = minuteTime + "分" + secondTime + "秒";
                }
            }
        }

        return timeStr;
    }


    /**
     * 以分钟为计时方式（不足一分钟按一分钟算）
     */
    public static String timeTransform(long time) {
        String timeStr = "";
        if (time / 86400000L > 0) {
            timeStr = "超1天";
        } else if (time / 3600000L > 0) {
            //超过一个小时
            timeStr = "超" + time / 3600000L + "小时";
        } else {
            long minuteTime = time / 60000L;
            long secondTime = time % 60000L;//剩余的秒
            // secondTime still holds raw milliseconds here, so any remainder at all rounds up.
            // 60,001 ms gives "2分钟", 60,000 ms gives "1分钟", and 0 gives "0分钟".
            if (secondTime == 0) {//如果秒为0
                timeStr = minuteTime + "分钟";
            } else {
                timeStr = (minuteTime + 1) + "分钟";
            }
        }
        return timeStr;
    }

    /**
     * 剩余时间算分钟（秒数不够算1分钟）
     */
    public static long getMinuteNumber(long leftTime) {
        // This is the same round-up rule as timeTransform, but without the day or hour caps.
        // 61,000 ms gives 2 and 120,000 ms gives 2.
        long time = leftTime / 60 / 1000;
        long secondTime = leftTime % 60000L;//剩余的秒
        if (secondTime != 0) {//如果有剩余的秒
            time++;
        }
        return time;
    }


    /**
     * 是否为外卖单
     */
    public static boolean isWmOrder(OrderBean data) {
        // Only order_type 1 together with delivery_type 0 yields false. Every other combination,
        // including codes not listed here, falls through to true.
        if (data.getOrder_type() == 0 && data.getDelivery_type() == 0) {
            return true;//自营（0） 配送（0）
        } else if (data.getOrder_type() == 1 && data.getDelivery_type() == 0) {
            return false;//第三方（1）众包（0）
        }
        return true;
    }

    /**
     * 是否为外卖单
     */
    public static boolean isWmOrder(OrderDetails data) {
        if (data.getOrder_type() == 0 && data.getDelivery_type() == 0) {
            return true;//自营（0） 配送（0）
        } else if (data.getOrder_type() == 1 && data.getDelivery_type() == 0) {
            return false;//第三方（1）众包（0）
        }
        return true;
    }

    /**
     * 新订单显示
     */
    public static boolean isFullTimeNewOrder(OrderBean data) {
        // A ps_id of zero or below is treated as not yet assigned to a full-time rider.
        return data.getPs_id() <= 0;
    }

    /**
     * 新订单显示
     */
    public static boolean isFullTimeNewOrder(OrderDetails data) {
        if (data.getPs_id() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 兼职新订单显示
     */
    public static boolean isPartTimeNewOrder(OrderBean data) {
        // This is the same test as isFullTimeNewOrder, applied to relay_id.
        return data.getRelay_id() <= 0;
    }

    /**
     * 兼职新订单显示
     */
    public static boolean isPartTimeNewOrder(OrderDetails data) {
        if (data.getRelay_id() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 已接订单显示
     */
    public static boolean isPickedOrder(OrderBean data) {
        return data.getOrder_status() == 1;//未到店（1）
    }

    /**
     * 已接订单显示
     */
    public static boolean isPickedOrder(OrderDetails data) {
        if (data.getOrder_status() == 1) {//未到店（1）
            return true;
        }
        return false;
    }

    /**
     * 已出现时间
     */
    public static boolean isAppearedOrder(OrderBean data) {
        return data.getOrder_status() == 2;//	已到店（2）
    }

    /**
     * 已出现时间
     */
    public static boolean isAppearedOrder(OrderDetails data) {
        if (data.getOrder_status() == 2) {//	已到店（2）
            return true;
        }
        return false;
    }

    /**
     * 到店取餐
     */
    public static boolean isTakeMeals(OrderBean data) {
        // Only shipping_status 0 yields false. Status 1 and any unlisted value yield true.
        if (data.getShipping_status() == 1) {//	待送达（1）
            return true;
        } else if (data.getShipping_status() == 0) {//待取餐（0）
            return false;
        }
        return true;
    }

    /**
     * 到店取餐
     */
    public static boolean isTakeMeals(OrderDetails data) {
        if (data.getShipping_status() == 1) {//	待送达（1）
            return true;
        } else if (data.getShipping_status() == 0) {//待取餐（0）
            return false;
        }
        return true;
    }

    /**
     * 商家配送
     */
    public static boolean isSellerDelivery(OrderBean data) {
        // Any distribution_status key other than 0 counts as seller delivery. The getter's result
        // is dereferenced directly.
        return data.getDistribution_status().getKey() != 0;
    }

    /**
     * 商家配送
     */
    public static boolean isSellerDelivery(OrderDetails data) {
        if (data.getDistribution_status().getKey() != 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否完成币订单
     */
    public static boolean isCompletedOrder(OrderBean data) {
        return data.getOrder_status() == 4;//已完成（4）
    }

    /**
     * 是否完成币订单
     */
    public static boolean isCompletedOrder(OrderDetails data) {
        if (data.getOrder_status() == 4) {//已完成（4）
            return true;
        }
        return false;
    }

    /**
     * 是否全职
     */
    public static boolean isFullTimeRider(UserInfo data) {
        // Rider types other than 0 and 1 make both this check and isPartTimeRider return false.
        return data.getRider_type() == 0;//	全职（0）
    }

    /**
     * 是否兼职骑手
     */
    public static boolean isPartTimeRider(UserInfo data) {
        return data.getRider_type() == 1;//	兼职（1）
    }

    /**
     * 是否已到期
     *
     * @param nowTime 当前的时间 毫秒值
     */
    public static boolean isTimeout(long timeout, long nowTime) {
        // Equal values count as expired: with timeout 1000 and nowTime 1000 the result is true.
        if (timeout <= nowTime) {
            return true;//已到期
        }
        return false;
    }
}
