/*
 * Public holder for a messaging account id and its password, both plain strings.
 */
package com.jalnedex.zzx.user.im.domain;

public class IMAccountInfo {
    /**
     * easeAccountId : [设计师：服务商：终端用户]在环信中的帐号ID
     * easePassword : [设计师：服务商：终端用户]在环信中的帐号密码
     */
    public String easeAccountId;
    public String easePassword;
}
