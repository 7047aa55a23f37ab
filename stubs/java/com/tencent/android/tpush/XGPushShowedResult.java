package com.tencent.android.tpush;

/*
 * Stand-in for the Tencent XG push SDK (a push service, not served by any registry). No push
 * service runs here: registration reports failure to its callback, and no message ever arrives.
 */
public class XGPushShowedResult {

	private long msgId;
	private String title;
	private String content;
	private String customContent;
	private String activity;
	private int notificationActionType;

	public long getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}

	public String getActivity() {
		return activity;
	}

	public int getNotificationActionType() {
		return notificationActionType;
	}
}
