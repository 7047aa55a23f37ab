package com.tencent.mm.sdk.modelbase;

/*
 * Stand-in for the WeChat open SDK (sign-in, share and pay, not served by any registry). No WeChat
 * is here: the app counts as not installed, so no request is sent and nobody gets signed in.
 */
public abstract class BaseReq {

	public String transaction;
}
