/*
 * Request on RPAuthParams that creates a recharge order from content, subject, total_fee and
 * order_type values.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class CreateAlihbRechargeOrderParams extends RPAuthParams {
	
	@UrlParam
	private String content;
	@UrlParam
	private String subject;
	@UrlParam
	private Integer total_fee;
	@UrlParam
	private Integer order_type;
	
	
	@Override
	public String getAuthMethod() {
		return "create_recharge_order.do";
	}
	/**
	 * Returns 0 while total_fee was never set. The setter takes a primitive int, so once it is
	 * called the field cannot become null again, and the same holds for order_type.
	 */
	public int getTotal_fee() {
		return total_fee == null ? 0 : total_fee;
	}
	public void setTotal_fee(int total_fee) {
		this.total_fee = total_fee;
	}
	public int getOrder_type() {
		return order_type == null ? 0 : order_type;
	}
	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	} 
	
}
