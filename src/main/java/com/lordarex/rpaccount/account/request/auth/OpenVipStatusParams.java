/*
 * Request parameters that extend RPAuthParams with two Long values marked @UrlParam, both null
 * until set, and name the path "/open_vip_with_coins.do" through getAuthMethod.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class OpenVipStatusParams extends RPAuthParams {

    @UrlParam
    private Long deadline;

    @UrlParam
    private Long vip_start_time;

    @Override
    public String getAuthMethod() {
        return "/open_vip_with_coins.do";
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public Long getVipStartTime() {
        return vip_start_time;
    }

    /**
     * The accessor pair uses the name VipStartTime, but it reads and writes the underscore-named
     * field vip_start_time.
     */
    public void setVipStartTime(Long vipStartTime) {
        this.vip_start_time = vipStartTime;
    }

}
