package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.ConditionInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.NewFirstPageInfo;
import com.jalnedex.zzx.user.model.ShortCutInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析类。
 */
public class JsonParser {
	/**
	 * 获取新首页返回数据。
	 * 
	 * @param jsonString json字符串。
	 * @return 结果对象。
	 */
	public NewFirstPageInfo getNewFirstPageInfo(String jsonString) {
		// The result stays null when status is not "0" or the string cannot be parsed, so callers
		// must handle null.
		NewFirstPageInfo temp = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// optString gives "" for a missing status, which never equals "0".
			String status = jsonObject.optString("status");
			if ("0".equals(status)) {
				JSONObject dataObject = jsonObject.optJSONObject("data");
				temp = new NewFirstPageInfo();
				/**
				 * 解析大分类
				 */
				JSONArray bigShortcutArray = dataObject.optJSONArray("bigShortcut");
				if (bigShortcutArray != null) {
					List<ShortCutInfo> info = new ArrayList<ShortCutInfo>();
					for (int i = 0; i < bigShortcutArray.length(); i++) {
						JSONObject jsonItem = bigShortcutArray.optJSONObject(i);
						// parseShortCutInfo returns null for an element that is not an object, and
						// this loop adds it anyway. The shortcut lists can therefore hold null
						// entries at those positions, whereas the banner loops skip such elements.
						info.add(this.parseShortCutInfo(jsonItem));
					}
					temp.setmBigShortCutList(info);
				}
				/**
				 * 解析Banner
				 */
				JSONArray bannerArray = dataObject.optJSONArray("banner");
				if (bannerArray != null) {
					// Banner lists live in shared static fields of PublicWay, so each one is
					// replaced only when its key is present. A missing key keeps the entries from
					// the previous response, while an empty array empties the list.
					PublicWay.homeBannerList.clear();
					for (int i = 0; i < bannerArray.length(); i++) {
						JSONObject jsonItem = bannerArray.optJSONObject(i);
						if (jsonItem != null) {
							BannerInfo banner = this.parseBannerInfo(jsonItem);
							PublicWay.homeBannerList.add(banner);
						}
					}
				}
				/**
				 * 解析限时活动
				 */
				PublicWay.limitActivity = dataObject.optString("limitActivity");
				/**
				 * 解析会员活动
				 */
				PublicWay.huiyuanActivity = dataObject.optString("huiyuan");
				/**
				 * 解析acase
				 */
				JSONArray acaseArray = dataObject.optJSONArray("acase");
				if (acaseArray != null) {
					PublicWay.acaseBannerList.clear();
					for (int i = 0; i < acaseArray.length(); i++) {
						JSONObject jsonItem = acaseArray.optJSONObject(i);
						if (jsonItem != null) {
							BannerInfo banner = this.parseBannerInfo(jsonItem);
							PublicWay.acaseBannerList.add(banner);
						}
					}
				}
				/**
				 * 解析bcase
				 */
				JSONArray bcaseArray = dataObject.optJSONArray("bcase");
				if (bcaseArray != null) {
					PublicWay.bcaseBannerList.clear();
					for (int i = 0; i < bcaseArray.length(); i++) {
						JSONObject jsonItem = bcaseArray.optJSONObject(i);
						if (jsonItem != null) {
							BannerInfo banner = this.parseBannerInfo(jsonItem);
							PublicWay.bcaseBannerList.add(banner);
						}
					}
				}
				/**
				 * 解析zcase
				 */
				JSONArray zcaseArray = dataObject.optJSONArray("zcase");
				if (zcaseArray != null) {
					// Entries under "zcase" are stored in ccaseBannerList.
					PublicWay.ccaseBannerList.clear();
					for (int i = 0; i < zcaseArray.length(); i++) {
						JSONObject jsonItem = zcaseArray.optJSONObject(i);
						if (jsonItem != null) {
							BannerInfo banner = this.parseBannerInfo(jsonItem);
							PublicWay.ccaseBannerList.add(banner);
						}
					}
				}
				/**
				 * 解析fcase
				 */
				JSONArray fcaseArray = dataObject.optJSONArray("fcase");
				if (fcaseArray != null) {
					PublicWay.furnitureBannerList.clear();
					for (int i = 0; i < fcaseArray.length(); i++) {
						JSONObject jsonItem = fcaseArray.optJSONObject(i);
						if (jsonItem != null) {
							BannerInfo banner = this.parseBannerInfo(jsonItem);
							PublicWay.furnitureBannerList.add(banner);
						}
					}
				}
				/**
				 * 解析jcase
				 */
				JSONArray jcaseArray = dataObject.optJSONArray("jcase");
				if (jcaseArray != null) {
					PublicWay.buildingBannerList.clear();
					for (int i = 0; i < jcaseArray.length(); i++) {
						JSONObject jsonItem = jcaseArray.optJSONObject(i);
						if (jsonItem != null) {
							BannerInfo banner = this.parseBannerInfo(jsonItem);
							PublicWay.buildingBannerList.add(banner);
						}
					}
					// 品牌信息
					JSONArray brandImagesArray = dataObject.optJSONArray("brand_images");
					if(brandImagesArray != null) {
						PublicWay.buildingBrandBannerList.clear();
						for (int i = 0; i < brandImagesArray.length(); i++) {
							JSONObject jsonItem = brandImagesArray.optJSONObject(i);
							if (jsonItem != null) {
								BannerInfo banner = this.parseBannerInfo(jsonItem);
								PublicWay.buildingBrandBannerList.add(banner);
							}
						}
					}
					// 类型信息
					JSONArray typeImagesArray = dataObject.optJSONArray("type_images");
					if(typeImagesArray != null) {
						PublicWay.buildingTypeBannerList.clear();
						for (int i = 0; i < typeImagesArray.length(); i++) {
							JSONObject jsonItem = typeImagesArray.optJSONObject(i);
							if (jsonItem != null) {
								BannerInfo banner = this.parseBannerInfo(jsonItem);
								PublicWay.buildingTypeBannerList.add(banner);
							}
						}
					}
				}
				/**
				 * 解析小分类
				 */
				JSONArray shortcutArray = dataObject.optJSONArray("shortcuts");
				if (shortcutArray != null) {
					List<ShortCutInfo> info = new ArrayList<ShortCutInfo>();
					for (int i = 0; i < shortcutArray.length(); i++) {
						JSONObject jsonItem = shortcutArray.optJSONObject(i);
						info.add(this.parseShortCutInfo(jsonItem));
					}
					temp.setmSmallShortCutList(info);
				}
				/**
				 * 解析线条分类
				 */
				JSONArray lineShortcutArray = dataObject.optJSONArray("lineShortcut");
				if (lineShortcutArray != null) {
					List<ShortCutInfo> info = new ArrayList<ShortCutInfo>();
					for (int i = 0; i < lineShortcutArray.length(); i++) {
						JSONObject jsonItem = lineShortcutArray.optJSONObject(i);
						info.add(this.parseShortCutInfo(jsonItem));
					}
					temp.setmLineShortCutList(info);
				}
				/**
				 * 解析独家
				 */
				JSONArray uniqueArray = dataObject.optJSONArray("unique");
				if (uniqueArray != null) {
					List<ShortCutInfo> info = new ArrayList<ShortCutInfo>();
					for (int i = 0; i < uniqueArray.length(); i++) {
						JSONObject jsonItem = uniqueArray.optJSONObject(i);
						info.add(this.parseShortCutInfo(jsonItem));
					}
					temp.setmUniqueList(info);
				}
				/**
				 * 解析leadersRank
				 */
				JSONObject leadersRankJsonObject = dataObject.optJSONObject("leadersRank");
				if (leadersRankJsonObject != null) {
					// LeadersRank and LeaderTag are inner classes, so each is created through an
					// instance of its enclosing class.
					NewFirstPageInfo.LeadersRank leadersRank = temp.new LeadersRank();
					leadersRank.setButtonTitle(leadersRankJsonObject.optString("buttonTitle"));
					JSONArray leadersArray = leadersRankJsonObject.optJSONArray("leaders");
					if (leadersArray != null) {
						List<NewFirstPageInfo.LeadersRank.LeaderTag> tempList = new ArrayList<NewFirstPageInfo.LeadersRank.LeaderTag>();
						for (int i = 0; i < leadersArray.length(); i++) {
							JSONObject jsonItem = leadersArray.optJSONObject(i);
							// Leader groups that are not objects are dropped. A group without a
							// "data" array is still added, with its leader list left unset.
							if (jsonItem != null) {
								NewFirstPageInfo.LeadersRank.LeaderTag tempTag = leadersRank.new LeaderTag();
								tempTag.setTitle(jsonItem.optString("title"));
								JSONArray itemArray = jsonItem.optJSONArray("data");
								if (itemArray != null) {
									List<LeaderInfo> tempLeaderList = new ArrayList<LeaderInfo>();
									for (int j = 0; j < itemArray.length(); j++) {
										JSONObject json = itemArray.optJSONObject(j);
										if (json != null) {
											LeaderInfo tempLeader = new LeaderInfo();
											tempLeader.setLeaderId(json.optString("Deco_Leader_Id"));
											tempLeader.setHeaderPhoto(json.optString("Deco_Leader_HeadPhoto"));
											tempLeader.setLeaderName(json.optString("Deco_Leader_Name"));
											tempLeader.setLeaderMobile(json.optString("Deco_Leader_Mobile"));
											tempLeader.setDeco_LeaderTag_QType(json.optString("Deco_LeaderTag_QType"));
											tempLeader.setLeaderAddItems(json.optString("Deco_LeaderTag_AddedItem"));
											tempLeader.setDeco_LeaderTag_AcceType(json.optString("Deco_LeaderTag_AcceType"));
											tempLeader.setDeco_LeaderTag_ServiceRating(json.optString("Deco_LeaderTag_ServiceRating"));
											tempLeader.setDeco_LeaderTag_QualityRating(json.optString("Deco_LeaderTag_QualityRating"));
											tempLeader.setDeco_ReqDispatchIndicator_Margins(json.optString("Deco_ReqDispatchIndicator_Margins"));
											tempLeader.setDeco_ReqDispatchIndicator_3MonthGrade(json.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
											tempLeader.setDeco_ReqDispatchIndicator_Complaint(json.optString("Deco_ReqDispatchIndicator_Complaint"));
											tempLeader.setDeco_Leader_isAvailable(json.optString("Deco_Leader_isAvailable"));
											tempLeader.setQuota_status(json.optString("quota_status"));
											tempLeader.setDeco_Leader_CertifStatus(json.optString("Deco_Leader_CertifStatus"));
											
											tempLeaderList.add(tempLeader);
										}
									}
									tempTag.setLeaderInfos(tempLeaderList);
								}
								tempList.add(tempTag);
							}
						}
						leadersRank.setLeaderTags(tempList);
					}
					// leadersRank is set even when "leaders" is missing, carrying only its button
					// title.
					temp.setLeadersRank(leadersRank);
				}
				/**
				 * 解析packages
				 */
				JSONArray packagesArray = dataObject.optJSONArray("packages");
				if (packagesArray != null) {
					List<DecoPackageInfo> tempList = new ArrayList<DecoPackageInfo>();
					for (int i = 0; i < packagesArray.length(); i++) {
						JSONObject jsonItem = packagesArray.optJSONObject(i);
						if (jsonItem != null) {
							tempList.add(JsonParseForBeautyMap.getInstnace()
									.parseDecoPackageInfoObj(jsonItem));
						}
					}
					temp.setPackages(tempList);
				}
				/**
				 * 解析companies
				 */
				JSONArray companiesArray = dataObject.optJSONArray("companies");
				if (companiesArray != null) {
					List<DecoCompanyInfo> tempList = new ArrayList<DecoCompanyInfo>();
					for (int i = 0; i < companiesArray.length(); i++) {
						JSONObject jsonItem = companiesArray.optJSONObject(i);
						if (jsonItem != null) {
							tempList.add(JsonParseForBeautyMap.getInstnace()
									.parseDecoCompanyInfo(jsonItem));
						}
					}
					temp.setCompanies(tempList);
				}
			}
		} catch (JSONException e) {
			// Parse errors are only printed, and the method then returns null.
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * 解析banner.
	 * 
	 * @param jsonObject
	 *            数据对象。
	 * @return BannerInfo 对象。
	 */
	public BannerInfo parseBannerInfo(JSONObject jsonObject) {
		// A null argument gives null back. Keys missing from the object become empty strings, not
		// null.
		BannerInfo temp = null;
		if (jsonObject != null) {
			temp = new BannerInfo();
			temp.setImageUrl(jsonObject.optString("imageurl"));
			temp.setType(jsonObject.optString("type"));
			temp.setGroupId(jsonObject.optString("groupId"));
			temp.setTitle(jsonObject.optString("title"));
			temp.setUrl(jsonObject.optString("url"));
			temp.setAchor(jsonObject.optString("anchor"));
			temp.setMerchantId(jsonObject.optString("merchantId"));
		}
		return temp;
	}

	/**
	 * 解析shortCut.
	 * 
	 * @param jsonObject
	 *            数据对象。
	 * @return ShortCutInfo 对象。
	 */
	public ShortCutInfo parseShortCutInfo(JSONObject jsonObject) {
		// A null argument gives null back. The sharing detail is read from the same object as the
		// other fields.
		ShortCutInfo temp = null;
		if (jsonObject != null) {
			temp = new ShortCutInfo();
			temp.setImageUrl(jsonObject.optString("imageurl"));
			temp.setTitle(jsonObject.optString("title"));
			temp.setSubTitle(jsonObject.optString("subTitle"));
			temp.setType(jsonObject.optString("type"));
			temp.setAnchor(jsonObject.optString("anchor"));
			temp.setWeburl(jsonObject.optString("url"));
			// 解析分享对象
			temp.setSharingDetailInfo(parseSharingDetail(jsonObject));
		}
		return temp;
	}
	
	/**
	 * 获取leader列表标签条件。
	 * 
	 * @param jsonString json字符串。
	 * @return 条件列表。
	 */
	public List<ConditionInfo> getConditionListForLeader(String jsonString) {
		// Returns null when status is not "0" or the string cannot be parsed. It returns an empty
		// list when status is "0" but "data" is absent. Otherwise the list starts with the "不限"
		// entry, followed by the leader-domain tags in server order.
		List<ConditionInfo> temp = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String status = jsonObject.optString("status");
			if ("0".equals(status)) {
				temp = new ArrayList<ConditionInfo>();
				JSONArray dataArray = jsonObject.optJSONArray("data");
				if (dataArray != null) {
					// 为leader列表添加一个"不限"条件
					ConditionInfo firstCondition = new ConditionInfo();
					firstCondition.setDeco_DesignTag_Id("");
					firstCondition.setDeco_DesignTag_Name("不限");
					firstCondition.setDeco_DesignTag_Display("1");
					firstCondition.setDeco_DesignTag_CategoryOrder("1");
					firstCondition.setDeco_DesignTag_Category("品质类型");
					firstCondition.setDeco_DesignTag_Active("0");
					temp.add(firstCondition);
					for (int i = 0; i < dataArray.length(); i++) {
						ConditionInfo item = new ConditionInfo();
						JSONObject jsonObj = dataArray.optJSONObject(i);
						// Only tags whose domain is exactly "leader" are kept; the comparison is
						// case-sensitive.
						if (jsonObj.optString("Deco_DesignTag_Domain").equals("leader")) {
							item.setDeco_DesignTag_Id(jsonObj.optString("Deco_DesignTag_Id"));
							item.setDeco_DesignTag_Name(jsonObj.optString("Deco_DesignTag_Name"));
							item.setDeco_DesignTag_UpdTime(jsonObj.optString("Deco_DesignTag_UpdTime"));
							item.setDeco_DesignTag_Display(jsonObj.optString("Deco_DesignTag_Display"));
							item.setDeco_DesignTag_CrtTime(jsonObj.optString("Deco_DesignTag_CrtTime"));
							item.setDeco_DesignTag_Code(jsonObj.optString("Deco_DesignTag_Code"));
							item.setDeco_DesignTag_CategoryOrder(jsonObj.optString("Deco_DesignTag_CategoryOrder"));
							item.setDeco_DesignTag_Category(jsonObj.optString("Deco_DesignTag_Category"));
							item.setDeco_DesignTag_Active(jsonObj.optString("Deco_DesignTag_Active"));
							temp.add(item);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}	
}
