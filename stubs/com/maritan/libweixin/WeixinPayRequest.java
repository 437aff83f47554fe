// Stand-in for the maker's WeChat Pay order (see WeixinShareManager).
package com.maritan.libweixin;

public class WeixinPayRequest {

	public final String description;
	public final long totalFee; // fen

	public WeixinPayRequest(String appId, String description, long totalFee) {
		this.description = description;
		this.totalFee = totalFee;
	}
}
