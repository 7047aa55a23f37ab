package com.tencent.android.tpush;

/*
 * Stand-in for the Tencent XG push SDK (a push service, not served by any registry). No push
 * service runs here: registration reports failure to its callback, and no message ever arrives.
 */
public class XGPushTextMessage {

	private String customContent;

	public String getCustomContent() {
		return customContent;
	}
}
