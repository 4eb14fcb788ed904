/*
 * Plain record of one sign-in, with a no-argument constructor and a getter and setter for each of
 * its eight fields, so any of them can be filled after construction. Every field is a reference
 * type, so unset values read back as null.
 */
package com.galvator.mbsf.bean;

import java.util.Date;

/**
 * 登录记录，greenDAO 实体（表 LOGIN_RECORD，主键 userId），见 LoginRecordDao。
 */
public class LoginRecord {
    private String userId;
    private String username;
    private String nickname;
    private String phone;
    private String loginMethod;
    /**
     * loginTime is a mutable java.util.Date. The getter returns the stored instance and the setter
     * keeps the passed one, so changing that object changes this record.
     */
    private Date loginTime;
    private String avatarUrl;
    private String other;

    public LoginRecord() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
