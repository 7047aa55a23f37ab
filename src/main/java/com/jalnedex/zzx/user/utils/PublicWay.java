/*
 * Holds app-wide data in static fields that every screen can read and change. These include
 * per-city lists, banner lists, shortcut entries, tags, the list of open Activities and all
 * cities. The only method shows a warning dialog about how many foremen have been added. Nothing
 * here synchronizes access, so readers and writers share the same list and map objects directly.
 */
package com.jalnedex.zzx.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.CityInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.ShortCutInfo;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据共享
 */
public class PublicWay
{
	/** 当前城市名，上面按城市存放的列表以它为键 */
	public static String mCityName;
	/**
	 * Holds one list per city, keyed as the mCityName comment describes; a city with no stored
	 * list gets null from get.
	 */
	public static HashMap<String, List<LeaderInfo>> leaderListMapStored = new HashMap<String, List<LeaderInfo>>();
	/**
	 * Product lists are stored by city name in the same way as the leader lists.
	 */
	public static HashMap<String, List<ProductInfo>> productListMapStored = new HashMap<String, List<ProductInfo>>();
	/** 存储Activity类对象引用信息 */
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static int num = 9;
	public static String huiyuanActivity;
	public static String limitActivity;
	/**
	 * 项目标签
	 */
	public static HashMap<String, String> project_marks_list = new HashMap<String, String>();
	/**
	 * 首页轮播图对象
	 */
	public static List<BannerInfo> homeBannerList = new ArrayList<BannerInfo>();
	public static List<BannerInfo> acaseBannerList = new ArrayList<BannerInfo>();
	public static List<BannerInfo> bcaseBannerList = new ArrayList<BannerInfo>();
	public static List<BannerInfo> ccaseBannerList = new ArrayList<BannerInfo>();
	/** 推荐大师： 快捷菜单条目 */
	public static List<ShortCutInfo> leaderShortList = new ArrayList<ShortCutInfo>();
	/**
	 * 全包轮播图
	 */
	public static List<BannerInfo> furnitureBannerList = new ArrayList<BannerInfo>();

	/**
	 * 主材轮播图
	 */
	public static List<BannerInfo> buildingBannerList = new ArrayList<BannerInfo>();
	/**
	 * 主材品牌轮播图
	 */
	public static List<BannerInfo> buildingBrandBannerList = new ArrayList<BannerInfo>();
	/**
	 * 主材品类轮播图
	 */
	public static List<BannerInfo> buildingTypeBannerList = new ArrayList<BannerInfo>();
	
	/** 城市信息集合*/
	public static List<CityInfo> allCityList = new ArrayList<CityInfo>();

	/**
	 * The two-argument Builder constructor with a theme needs a newer API level than the app's
	 * minimum, so the lint check is turned off here.
	 */
	@SuppressLint("NewApi")
	public static void alertForFullShoppingCar(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("提示");
		// Only a warning: the dialog does not count or block additions, and the caller decides
		// when to show it.
		builder.setMessage("为避免您求报价时房屋信息被发送给过多的工长，建议您最多添加4位备选工长！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The only button just closes the dialog.
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
