package com.tencent.mm.sdk.modelmsg;

/*
 * Stand-in for the WeChat open SDK (sign-in, share and pay, not served by any registry). No WeChat
 * is here: the app counts as not installed, so no request is sent and nobody gets signed in.
 */
public class WXMediaMessage {

	public WXWebpageObject mediaObject;
	public String title;
	public String description;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
