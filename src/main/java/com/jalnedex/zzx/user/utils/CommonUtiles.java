package com.jalnedex.zzx.user.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具方法
 */
public class CommonUtiles {

	/**
	 * The string of a network answer: obj of a message with what 200. Any other message shows a
	 * network error toast and gives null.
	 */
	public static String getResponseData(Context context, Message msg) {
		if (msg.what == 200 && msg.obj != null) {
			return msg.obj.toString();
		}
		if (context != null) {
			Toast.makeText(context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
		}
		return null;
	}

	/** null, "" and the JSON text "null" count as empty. */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0 || "null".equals(str);
	}

	public static String getValidString(String str) {
		return isEmpty(str) ? "" : str;
	}

	public static String escapeEmptyStr(String str) {
		return isEmpty(str) ? "" : str;
	}

	public static int dip2px(Context context, double dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getStatusBarHeight() {
		return AttributeSetObject.getStatusBarHeight(BaseApplication.getInstance());
	}

	/** The banner pager at the top of a page is half as high as the screen is wide. */
	public static void setNavigationBarHeight(View view, Activity activity) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			params.height = getScreenWidth(activity) / 2;
			view.setLayoutParams(params);
		}
	}

	/** Gives a ListView inside a ScrollView the full height of its rows. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	public static DisplayImageOptions getImageOptions() {
		return ImageLoaderOptions.getInstance().getImageLoaderOptions();
	}

	public static String getDeviceId() {
		return getDeviceId(BaseApplication.getInstance());
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** "2016-05-03 12:30:00" (or milliseconds) as "2016-05-03". */
	public static String covertDateTimeToDate(String dateTime) {
		return formatDateTime(dateTime, 10);
	}

	/** "2016-05-03 12:30:00" (or milliseconds) as "2016-05-03 12:30". */
	public static String covertDateTimeToDateHM(String dateTime) {
		return formatDateTime(dateTime, 16);
	}

	private static String formatDateTime(String dateTime, int length) {
		if (isEmpty(dateTime)) {
			return "";
		}
		if (dateTime.matches("\\d{10,}")) {
			dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(dateTime)));
		}
		return dateTime.length() > length ? dateTime.substring(0, length) : dateTime;
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** Remaining milliseconds as days, hours and minutes. */
	public static String twoDateDistance(long millis) {
		long minutes = millis / 60000;
		return (minutes / 1440) + "天" + (minutes / 60 % 24) + "小时" + (minutes % 60) + "分";
	}

	/** Days of the given month (1-12) in the current year. */
	public static int getDaysByMonth(int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DATE);
	}

	/** Serializes an object into a Base64 string (read back by String2Object). */
	public static String Object2String(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object String2Object(String str) {
		if (isEmpty(str)) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The value of a query parameter in a URL, or null. */
	public static String getValueByName(String url, String name) {
		Matcher matcher = Pattern.compile("[?&]" + Pattern.quote(name) + "=([^&#]*)").matcher(url);
		return matcher.find() ? matcher.group(1) : null;
	}

	public static int parseInteger(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double parseDouble(String str, double defaultValue) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** Two decimal places, rounded half up. */
	public static double convertStringToDouble(String str) {
		return new BigDecimal(String.valueOf(parseDouble(str, 0))).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** One decimal place, cut off (a rating of 4.29 gives 4.2). */
	public static double convertStringToDoubleDown(String str) {
		return new BigDecimal(String.valueOf(parseDouble(str, 0))).setScale(1, RoundingMode.DOWN).doubleValue();
	}

	/** A rating with one decimal place, rounded half up: "4.25" gives "4.3". */
	public static String formatRating(String rating) {
		return new BigDecimal(rating.trim()).setScale(1, RoundingMode.HALF_UP).toPlainString();
	}

	/** A price without trailing zero decimals: "12.50" gives "12.5", "12.00" gives "12". */
	public static String getIndexOf(String price) {
		if (isEmpty(price)) {
			return "";
		}
		if (price.indexOf('.') < 0) {
			return price;
		}
		return price.replaceAll("0+$", "").replaceAll("\\.$", "");
	}

	/** True for a negative (deducted) integral. */
	public static boolean getIntegral(String integral) {
		return integral != null && integral.trim().startsWith("-");
	}

	/** Shows an amount as "¥value"; withUnit adds "元". */
	public static void setBillValueForTextView(String value, TextView textView, boolean withUnit) {
		textView.setText("¥" + getValidString(value) + (withUnit ? "元" : ""));
	}

	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/** 6 to 16 letters or digits. */
	public static boolean isPasswordOK(String password) {
		return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
	}

	/** A mainland identity card number: 15 digits, or 17 digits and a digit or X. */
	public static boolean checkSocialId(String id) {
		return id != null && id.matches("^(\\d{15}|\\d{17}[\\dXx])$");
	}

	public static boolean isIPAddress(String address) {
		return address != null && address.matches("^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");
	}

	public static boolean isChineseByREG(String str) {
		return str != null && Pattern.compile("[\\u4E00-\\u9FA5]+").matcher(str).find();
	}

	/** Text length with each Chinese character counted as two. */
	public static int length(String str) {
		int length = 0;
		for (char c : str.toCharArray()) {
			length += (c >= 0x4E00 && c <= 0x9FA5) ? 2 : 1;
		}
		return length;
	}

	/** The 4 to 6 digit code in a verification SMS. */
	public static String getDynamicPassword(String smsBody) {
		Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(smsBody == null ? "" : smsBody);
		return matcher.find() ? matcher.group() : "";
	}

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Drops the cookies and web storage of the pages shown in the app. */
	public static void clearWebViewCache() {
		CookieManager.getInstance().removeAllCookies(null);
		WebStorage.getInstance().deleteAllData();
	}
}
