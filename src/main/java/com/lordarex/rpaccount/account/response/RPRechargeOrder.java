/*
 * Holds one order's values in public fields; only orderId has accessors, and getOrder_id returns 0
 * when it is null.
 */
package com.lordarex.rpaccount.account.response;

import java.util.Date;

public class RPRechargeOrder {

    public Long orderId;
    public Long uid;

    public String subject;

    public String content;

    public String trade_no;

    public Integer total_fee;

    public Integer status;

    public Integer payment_type;

    public Integer order_type;

    /**
     * Set to the time the object is constructed, so it holds a value unless something assigns null
     * to it later.
     */
    public Date createdOn = new Date();
    public Date modifiedOn;

    public long getOrder_id() {
        return orderId == null ? 0 : orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
