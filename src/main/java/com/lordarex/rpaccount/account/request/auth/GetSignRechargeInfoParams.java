/*
 * Request on RPAuthParams for signed recharge info on one order, identified by order_id, with a
 * payment_type.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class GetSignRechargeInfoParams extends RPAuthParams {
	@UrlParam
	private Long order_id;
	@UrlParam
	private Integer payment_type;
	 
	@Override
	public String getAuthMethod() {
		return "get_signed_recharge_info.do";
	}
	public long getOrder_id() {
		return order_id == null ? 0L : order_id;
	}
	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	} 
	/**
	 * A null payment_type reads back as 2 and a null order_id as 0; both fields stay boxed until
	 * the getters unbox them.
	 */
	public int getPayment_type() {
		return payment_type == null ? 2 : payment_type;
	}
	public void setPayment_type(Integer payment_type) {
		this.payment_type = payment_type;
	} 

}
