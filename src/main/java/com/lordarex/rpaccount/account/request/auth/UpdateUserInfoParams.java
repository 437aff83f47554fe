package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Changes the user's nickname and gender ('M', 'F' or 'O').
 */
public class UpdateUserInfoParams extends RPAuthParams {

	@UrlParam
	private String nickname;

	@UrlParam
	private Character gender;

	@Override
	public String getAuthMethod() {
		return "update_user_info.do";
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setGender(Character gender) {
		this.gender = gender;
	}
}
