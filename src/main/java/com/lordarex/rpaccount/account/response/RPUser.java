package com.lordarex.rpaccount.account.response;

import com.lordarex.libmars.util.PreferenceHelper;

/**
 * A user as the register and user-info calls return it: the id and token that sign the
 * authenticated calls, and the profile. gender is 'M', 'F' or 'O'.
 */
public class RPUser {
    @PreferenceHelper.PrefField
    private Long uid;

    @PreferenceHelper.PrefField
    private String token;

    @PreferenceHelper.PrefField
    private String nickname;

    @PreferenceHelper.PrefField
    private String header;

    @PreferenceHelper.PrefField
    private Character gender;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public Character getGender() {
        return gender;
    }

    public void setGender(Character gender) {
        this.gender = gender;
    }
}
