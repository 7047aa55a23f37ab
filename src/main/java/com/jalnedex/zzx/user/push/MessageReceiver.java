/*
 * Receives Tencent XG push callbacks and turns them into app behaviour. When a notification is
 * shown, it stores a timestamped record through NotificationService and sends two broadcasts. If
 * the app's main process is in the foreground, it also clears the system notification and opens a
 * dialog whose button opens a screen chosen by the payload type. When a notification is clicked,
 * it parses the same "nd" payload and restarts the activity name cached in preferences, passing
 * the parsed values as extras. The registration, tag and text callbacks only log their result and
 * pass it to show. The canClickNotify field links the two paths: showing a foreground dialog turns
 * click navigation off.
 */
package com.jalnedex.zzx.user.push;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.activity.ProjectOfferActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.MyDecoRingPostActivity;
import com.jalnedex.zzx.user.activity.main_material.MerchantOfferDetailActivity;
import com.jalnedex.zzx.user.activity.myself.MyProjectDetailActivity;
import com.jalnedex.zzx.user.activity.myself.NoticeDetailActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Log tag for most of this receiver's lines; a few calls pass their own tags instead.
     */
    public static final String LogTag = "TPushReceiver";

    /**
     * Sent on each shown notification that passes the null check, just before the refresh-notice
     * broadcast.
     */
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    /**
     * Checked by the click callback: while false, a click only logs. It is set to false when a
     * foreground dialog is shown for a notification.
     */
    public boolean canClickNotify = true;

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // A null context or result ends the callback before anything is stored, broadcast or
        // shown.
        if (context == null || notifiShowedRlt == null) {
            return;
        }

        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        notific.setActivity(notifiShowedRlt.getActivity());
        // The stored time is when this callback runs, formatted in the device's default zone, not
        // a time carried by the push.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        notific.setUpdate_time(sdf.format(Calendar.getInstance().getTime()));

        NotificationService.getInstance(context).save(notific);
        context.sendBroadcast(intent);
        // This local shadows the field, so this second broadcast uses the refresh-notice action
        // and leaves the field untouched.
        Intent intent = new Intent("com.jalnedex.zzx.user.refresh.notice");
        context.sendBroadcast(intent);

        AppLog.LOG(LogTag, "show dialog, result is " + notifiShowedRlt);

        // 应用在前台时弹出对话框
        if (receiveNotifInForeground(context)) {
            AppLog.LOG(LogTag, "show dialog");
            // Turning clicks off here means a later tap on a notification does not restart the
            // cached activity on top of the dialog's own navigation.
            canClickNotify = false;
            showDialog(context, notifiShowedRlt);
            //显示通知之后，清掉所有的通知
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll removes every notification this app has posted, not only the one just
            // shown, because the dialog now stands in for it.
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Unregistration only produces a log and show text; the error code is appended on failure.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        AppLog.LOG(LogTag, text);
        show(context, text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Tag results quote the tag name, so a null name prints as "null" inside the quotes.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        AppLog.LOG(LogTag, text);
        show(context, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        AppLog.LOG(LogTag, text);
        show(context, text);

    }

    // 通知点击回调 actionType=1为该消息被清除，actionType=0为该消息被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }

        // Action type 0 is a click (1 is a dismissal). Navigation also requires a non-empty user
        // id, so logged-out users only get the final log line.
        if (message.getActionType() == 0 && !CommonUtiles.isEmpty(AuthUtil.getUserId())) {
            // The name of the activity last on top comes from the "app_info" preferences. If
            // nothing is cached, it is the empty string.
            String activityName = context.getSharedPreferences("app_info", Context.MODE_PRIVATE).getString("top_activity_name", "");
            AppLog.LOG(LogTag, "get top activity from cache as: " + activityName);
            AppLog.LOG(LogTag, "canClickNotify====" + canClickNotify);
            if (canClickNotify) {
                JSONObject jsonObject = null;
                // 获取自定义key-value
                String customContent = message.getCustomContent();
                try {
                    // Null or empty custom content becomes an empty object, so optString returns
                    // "" and the isEmpty check below returns early.
                    if (customContent != null && !customContent.equalsIgnoreCase("")) {
                        jsonObject = new JSONObject(customContent);
                    } else {
                        jsonObject = new JSONObject();
                    }

                    String customStr = jsonObject.optString("nd");
                    if (CommonUtiles.isEmpty(customStr)) return;
                    // The pipe is escaped because split takes a regex. Example: "7|123|456|2"
                    // gives type 7, notifyId 123, objId 456, decoRingType 2. "3|99|x" gives type 3
                    // and notifyId 99, and objId stays null because s[2] is only read when four
                    // fields exist.
                    String[] s = customStr.split("\\|");
                    String type = null;
                    String notifyId = null;
                    String decoRingType = null;
                    String objId = null;
                    // With fewer than three fields, nothing is launched.
                    if (s.length >= 3) {
                        type = s[0];
                        notifyId = s[1];
                        if (s.length >= 4) {
                            objId = s[2];
                            decoRingType = s[3];
                        }

                        AppLog.LOG("TAG", "enter base activity =messager=" + activityName);
                        // The cached name is resolved by reflection. An empty or unknown name
                        // throws ClassNotFoundException, which is caught below, and no activity
                        // starts.
                        Intent intent = new Intent(context, Class.forName(activityName));
                        intent.putExtra("XG_flag", "1");
                        intent.putExtra("notifyId", notifyId);
                        intent.putExtra("type", type);
                        intent.putExtra("decoRingType", decoRingType);
                        intent.putExtra("objId", objId);
                        // NEW_TASK is needed to start an activity from a non-activity context.
                        // SINGLE_TOP lets an instance already on top receive these extras through
                        // onNewIntent instead of being stacked again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);

                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        AppLog.LOG("TPush", "message is " + message.toString());

    }

    /**
     * Builds and shows a system-level dialog for a notification received in the foreground. It
     * parses the "nd" custom field as type|notifyId|objId|extra and picks a title, buttons and
     * target screen from the type. In every branch, the positive button has a null listener and
     * only closes the dialog, while the negative button starts the target screen with extras built
     * from the parsed fields and the current user id. With an empty "nd", fewer than three fields
     * or invalid JSON, no dialog is shown.
     */
    private void showDialog(Context context, XGPushShowedResult result) {
        JSONObject jsonObject = null;
        String text = result.getContent();
        String customContent = result.getCustomContent();
        try {
            if (customContent != null && !customContent.equalsIgnoreCase("")) {
                jsonObject = new JSONObject(customContent);
            } else {
                jsonObject = new JSONObject();
            }

            String customStr = jsonObject.optString("nd");
            if (CommonUtiles.isEmpty(customStr)) return;
            String[] s = customStr.split("\\|");
            // Unlike the click path, s[2] is read here with only three fields; types 7 and 9 pass
            // it on as objId.
            if (s.length >= 3) {
                final String type = s[0];
                final String notifId = s[1];
                final String goToNext = s[2];
                // The fourth field is optional; without it, types 7 and 9 pass a null "type"
                // extra.
                final String finalDecoRingType = s.length >= 4 ? s[3] : null;

                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage(text);
                // Types 3, 4 and 5 pass notifyId and the current user id; type 5 sends an
                // "alert_pay" marker in place of the type.
                if (type.equals("3")) {//提醒工长报价
                    dialog.setTitle("工长报价");
                    dialog.setPositiveButton("稍后处理", null);
                    dialog.setNegativeButton("前去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, ProjectOfferActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("notifyId", notifId);
                            intent.putExtra("type", type);
                            intent.putExtra("acctId", AuthUtil.getUserId());
                            context.startActivity(intent);
                        }
                    });

                } else if (type.equals("4")) {//提醒雇主选择报价
                    dialog.setTitle("商家报价");
                    dialog.setPositiveButton("稍后处理", null);
                    dialog.setNegativeButton("前去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, MerchantOfferDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("notifyId", notifId);
                            intent.putExtra("type", type);
                            intent.putExtra("acctId", AuthUtil.getUserId());
                            context.startActivity(intent);
                        }
                    });

                } else if (type.equals("5")) {//提醒雇主支付
                    dialog.setTitle("支付提醒");
                    dialog.setPositiveButton("稍后再说", null);
                    dialog.setNegativeButton("立即支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, MyProjectDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("notifyId", notifId);
                            intent.putExtra("alert_pay", "unpay_bill");
                            intent.putExtra("acctId", AuthUtil.getUserId());
                            context.startActivity(intent);
                        }
                    });

                } else if (type.equals("8")) { // 回答通知的跳转
                    // Type 8 logs its fields but opens its screen with no extras, so the parsed
                    // ids are not forwarded.
                    AppLog.LOG("tag", "action===" + type + "==obectId===" + goToNext + "=finalDecoRingType=" + finalDecoRingType);
                    dialog.setTitle("回答通知");
                    dialog.setPositiveButton("稍后查看", null);
                    dialog.setNegativeButton("前去查看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent = new Intent(context, MyDecoRingPostActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        }
                    });

                } else if (type.equals("7")) { // 提醒回答
                    dialog.setTitle("提问通知");
                    dialog.setPositiveButton("稍后回答", null);
                    dialog.setNegativeButton("前去回答", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Types 7 and 9 open the same detail screen with the same extras and
                            // differ only in title and button text.
                            Intent intent = new Intent(context, AskingShareDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("objId", goToNext);
                            intent.putExtra("type", finalDecoRingType);
                            context.startActivity(intent);
                        }
                    });
                } else if (type.equals("9")) { // 提醒新帖子
                    dialog.setTitle("新帖推荐");
                    dialog.setPositiveButton("稍后查看", null);
                    dialog.setNegativeButton("前去查看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, AskingShareDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("objId", goToNext);
                            intent.putExtra("type", finalDecoRingType);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Any type not matched above, including non-numeric ones, falls through to the
                    // generic notice screen.
                    dialog.setTitle("平台消息");
                    dialog.setPositiveButton("稍后查看", null);
                    dialog.setNegativeButton("前去查看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent = new Intent(context, NoticeDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("notice_action", type);
                            intent.putExtra("notice_id", notifId);
                            intent.putExtra("notice_title", text);
                            intent.putExtra("notice_time", CommonUtiles.getCurrentTime());
                            // The notice page address carries notifId and the current user id as
                            // query parameters, read when the button is pressed.
                            intent.putExtra("notice_url", "https://api.decoration.example/notif/cgi/read_notif?notifId=" + notifId + "&acctId=" + AuthUtil.getUserId());
                            context.startActivity(intent);
                        }
                    });

                }
                AlertDialog alertDialog = dialog.create();
                // A dialog built from a receiver context has no activity window. TYPE_SYSTEM_ALERT
                // lets it appear over other apps, which needs the system alert window permission.
                alertDialog.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                // Outside taps are ignored, so the dialog closes only through one of its two
                // buttons or the back key.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // The token is read on success but not stored or sent anywhere in this class.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        AppLog.LOG(LogTag, text);
        show(context, text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Text (pass-through) messages never post a notification. They are only logged and passed
        // to show.
        AppLog.LOG(LogTag, "get custom value: " + message.toString());
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Only non-empty custom content is parsed. Invalid JSON is printed and the message is
        // still logged and shown below.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true for both a missing key and a JSON null, so getString runs only
                // when a real value exists.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    AppLog.LOG(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AppLog.LOG(LogTag, text);
        show(context, text);
    }

    private void show(final Context context, String text) {
    }


    /**
     * 判断应用是否在前台
     */
    private Boolean receiveNotifInForeground(Context context) {
        // Foreground means this app's main process is reported at IMPORTANCE_FOREGROUND.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //返回当前正在运行的进程
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                AppLog.LOG(LogTag, "process as: " + info.processName + "--" + info.importance);
                //判断本应用主进程是否在前台
                if ("com.jalnedex.zzx.user".equals(info.processName)
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        // Also reached when the main process is running but only visible or in the background.
        return false;
    }
}
