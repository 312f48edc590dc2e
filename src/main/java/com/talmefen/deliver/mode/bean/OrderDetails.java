package com.talmefen.deliver.mode.bean;

/**
 * One order as order_info returns it. The fields are those of OrderBean, so the details screen
 * handles both alike; OrderUtil's OrderDetails overloads are the more specific ones and win for
 * this type.
 */
public class OrderDetails extends OrderBean {
}
