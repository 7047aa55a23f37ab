package com.tencent.android.tpush;

/*
 * Stand-in for the Tencent XG push SDK (a push service, not served by any registry). No push
 * service runs here: registration reports failure to its callback, and no message ever arrives.
 */
public interface XGIOperateCallback {

	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
