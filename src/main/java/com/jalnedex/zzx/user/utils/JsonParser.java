package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.AccountInfo;
import com.jalnedex.zzx.user.model.CommentInfo;
import com.jalnedex.zzx.user.model.CouponInfo;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.model.LeaderDetailInfo2;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.LeaderProjectInfo;
import com.jalnedex.zzx.user.model.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json工具类
 * 
 */
public class JsonParser {

	/**
	 * Log tag shared by every parse failure in this class.
	 */
	private static final String TAG = "JSON_PARSER_ERROR";
	private static JsonParser _instance;

	/**
	 * The instance is created on the first call and reused afterwards. isSuccess, getErroMsg and
	 * getVersion are static and do not need it.
	 */
	public static JsonParser getInstnace() {
		if (_instance == null) {
			_instance = new JsonParser();
		}
		return _instance;
	}

	/**
	 * 判断返回结果
	 * 
	 * @return
	 */
	public static Boolean isSuccess(String result) {
		// Empty input counts as a failure without any attempt to parse it.
		if (CommonUtiles.isEmpty(result)) {
			return false;
		}

		try {
			JSONObject o = new JSONObject(result);
			String status = o.optString("status");
			String state = o.optString("result");
			// Two response shapes count as success: a status of "0" or a result of "success".
			// optString gives "" for a missing key, so a body with neither key is a failure.
			if (status.equals("0") || state.equals("success")) {
				return true;
			} else {
				return false;
			}
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * 得到错误信息
	 * 
	 * @return
	 */
	public static String getErroMsg(String result) {
		// Returns "" both when the body is not JSON and when errmsg is absent.
		try {
			JSONObject o = new JSONObject(result);
			String errmsg = o.optString("errmsg");
			return errmsg;
		} catch (JSONException e) {
		}
		return "";
	}

	/**
	 * 得到版本信息
	 * 
	 * @param result
	 * @return
	 */
	public static VersionInfo getVersion(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The status must render as "0", which holds for the string "0" and for the number 0.
			// Any other status, or a missing data object, returns null.
			if ("0".equals(jsonObject.optString("status"))) {
				JSONObject dataObj = jsonObject.optJSONObject("data");
				if (dataObj != null) {
					VersionInfo vInfo = new VersionInfo();
					vInfo.setVersion(dataObj.optString("version"));
					vInfo.setForce(dataObj.optString("force"));
					vInfo.setTitle(dataObj.optString("tile"));
					vInfo.setDesc(dataObj.optString("desc"));
					vInfo.setSize(dataObj.optString("size"));
					vInfo.setUrl(dataObj.optString("url"));
					return vInfo;
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return null;
	}

	/**
	 * 评论列表
	 * 
	 * @param result
	 * @return
	 */
	public List<CommentInfo> getCommentList(String result) {
		List<CommentInfo> listInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.optString("status");
			// Comment and diary responses mark success with status "success", compared ignoring
			// case, not with the "0" used by the leader, version and coupon responses.
			if (status.equalsIgnoreCase("success")) {
				JSONObject temp = jsonObject.optJSONObject("result");
				// The list is created only when total is above zero, so a successful response with
				// no comments returns null rather than an empty list.
				if (Integer.parseInt(temp.optString("total")) > 0) {
					JSONArray array = temp.optJSONArray("comments");
					listInfo = new ArrayList<CommentInfo>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						CommentInfo info = new CommentInfo();
						info.setCommentContent(obj
								.optString("Deco_Comment_Content"));
						info.setCommentLeaderHeaderPhoto(obj
								.optString("Deco_Leader_HeadPhoto"));
						info.setCommentOwnerHeaderPhoto(obj
								.optString("Deco_Owner_HeadPhoto"));
						info.setCommentId(obj.optString("Deco_Comment_Id"));
						info.setCommentLeaderMobile(obj
								.optString("Deco_Leader_Mobile"));
						info.setCommentLeaderName(obj
								.optString("Deco_Leader_Name"));
						info.setCommentType(obj.optString("Deco_Comment_Type"));
						info.setCommentTime(obj.optString("Deco_Comment_Time"));
						info.setCommentObjectId(obj
								.optString("Deco_Comment_Object_Id"));
						info.setCommentUserId(obj
								.optString("Deco_Comment_User_Id"));
						info.setCommentOwnerName(obj
								.optString("Deco_Owner_Name"));
						info.setCommentOwnerMobile(obj
								.optString("Deco_Owner_Mobile"));
						info.setCommentProjOwner(obj
								.optString("Deco_Proj_Owner"));
						listInfo.add(info);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		// A body that is not JSON is logged and returns null.
		return listInfo;
	}

	public CommentInfo getCommentInfo(String result) {
		CommentInfo commentInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.optString("status");
			if (status.equalsIgnoreCase("success")) {
				// Only four fields are read for a single comment. The rest of the CommentInfo
				// stays unset.
				JSONObject obj = jsonObject.optJSONObject("result");
				if (obj != null) {
					commentInfo = new CommentInfo();
					commentInfo.setCommentContent(obj
							.optString("Deco_Comment_Content"));
					commentInfo.setCommentTime(obj
							.optString("Deco_Comment_Time"));
					commentInfo.setCommentType(obj
							.optString("Deco_Comment_Type"));
					commentInfo.setCommentId(obj.optString("Deco_Comment_Id"));
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return commentInfo;
	}

	public List<LeaderInfo> getLeadersList(String result) {
		List<LeaderInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// optInt yields 0 when status is absent or not numeric, so such a response passes this
			// check just like an explicit 0. A string "0" passes too.
			if (jsonObject.optInt("status") == 0) {
				JSONObject temp = jsonObject.optJSONObject("data");
				// Without a data object the result is null. With data but an empty leaderList, it
				// is an empty list.
				if (temp == null) {
					return null;
				}
				JSONArray array = temp.optJSONArray("leaderList");
				list = new ArrayList<LeaderInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					// Entries that are not objects are skipped, so the list can be shorter than
					// the array.
					if (obj != null) {
						LeaderInfo info = new LeaderInfo();
						info.setLeaderId(obj.optString("Deco_Leader_Id"));
						info.setLeaderName(obj.optString("Deco_Leader_Name"));
						info.setHeaderPhoto(obj
								.optString("Deco_Leader_HeadPhoto"));
						// The service and quality ratings are each read twice, once here and once
						// further down into the Deco_ setters, so both copies hold the same value.
						info.setLeaderServiceSocre(obj
								.optString("Deco_LeaderTag_ServiceRating"));
						info.setLeaderQualityScore(obj
								.optString("Deco_LeaderTag_QualityRating"));
						info.setLeaderCredit(obj
								.optString("Deco_Leader_Credit"));
						info.setLeaderProjNum(obj
								.optString("Deco_Leader_ProjNum"));
						info.setLeaderTotalWarranty(obj
								.optString("Deco_Leader_Total_Warranty"));
						info.setProjArea(obj.optString("Deco_Proj_Area"));
						info.setProjHouseType(obj
								.optString("Deco_Proj_HouseType"));
						info.setProjSoc(obj.optString("Deco_Proj_Soc"));
						info.setLeaderMobile(obj
								.optString("Deco_Leader_Mobile"));
						info.setAccGroupType(obj
								.optString("Deco_AccGroup_Type"));
						info.setLeaderAddItems(obj
								.optString("Deco_LeaderTag_AddedItem"));
						info.setDeco_LeaderTag_QType(obj
								.optString("Deco_LeaderTag_QType"));
						info.setDeco_LeaderTag_AcceType(obj
								.optString("Deco_LeaderTag_AcceType"));
						info.setDeco_LeaderTag_ServiceRating(obj
								.optString("Deco_LeaderTag_ServiceRating"));
						info.setDeco_LeaderTag_QualityRating(obj
								.optString("Deco_LeaderTag_QualityRating"));
						info.setDeco_ReqDispatchIndicator_Margins(obj
								.optString("Deco_ReqDispatchIndicator_Margins"));
						info.setDeco_ReqDispatchIndicator_3MonthGrade(obj
								.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
						info.setDeco_ReqDispatchIndicator_Complaint(obj
								.optString("Deco_ReqDispatchIndicator_Complaint"));
						info.setDeco_Leader_isAvailable(obj
								.optString("Deco_Leader_isAvailable"));
						info.setQuota_status(obj.optString("quota_status"));
						info.setDeco_Leader_CertifStatus(obj
								.optString("Deco_Leader_CertifStatus"));
						list.add(info);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, "leader exception is " + e.getMessage());
		}
		// Nothing inside the loop throws JSONException, so a body that is not JSON returns null
		// and a parsed one returns the full list.
		return list;

	}

	public LeaderDetailInfo2 getLeaderDetailInfo2(String result) {
		LeaderDetailInfo2 info = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.optInt("status") == 0) {
				JSONObject temp = jsonObject.optJSONObject("data");
				if (temp != null) {
					JSONObject object = temp.optJSONObject("leader");
					// The result stays null unless status is 0 and both data and data.leader are
					// objects.
					if (object != null) {
						info = new LeaderDetailInfo2();
						info.setCompany_Mobile(object
								.optString("Company_Mobile"));
						info.setCompany_name(object.optString("Company_name"));
						info.setQuota_status(object.optString("quota_status"));
						info.setDeco_AccGroup_Type(object
								.optString("Deco_AccGroup_Type"));
						info.setDeco_Leader_AccountStatus(object
								.optString("Deco_Leader_AccountStatus"));
						info.setDeco_Leader_AddedItems(object
								.optString("Deco_Leader_AddedItems"));
						info.setDeco_Leader_CertificationStatus(object
								.optString("Deco_Leader_CertificationStatus"));
						info.setDeco_Leader_Company(object
								.optString("Deco_Leader_Company"));
						info.setDeco_Leader_Credit(object
								.optString("Deco_Leader_Credit"));
						info.setDeco_Leader_CrtTime(object
								.optString("Deco_Leader_CrtTime"));
						info.setDeco_Leader_Deposit(object
								.optString("Deco_Leader_Deposit"));
						info.setDeco_Leader_CertifStatus(object
								.optString("Deco_Leader_CertifStatus"));
						info.setDeco_Leader_Fav(object
								.optString("Deco_Leader_Fav"));
						info.setDeco_Leader_HeadPhoto(object
								.optString("Deco_Leader_HeadPhoto"));
						info.setDeco_Leader_HomeTown(object
								.optString("Deco_Leader_HomeTown"));
						info.setDeco_Leader_Id(object
								.optString("Deco_Leader_Id"));
						info.setDeco_Leader_isAvailable(object
								.optString("Deco_Leader_isAvailable"));
						info.setDeco_Leader_IsManager(object
								.optString("Deco_Leader_IsManager"));
						info.setDeco_Leader_Mail(object
								.optString("Deco_Leader_Mail"));
						info.setDeco_Leader_Mobile(object
								.optString("Deco_Leader_Mobile"));
						info.setDeco_Leader_Name(object
								.optString("Deco_Leader_Name"));
						info.setDeco_Leader_PopIndex(object
								.optString("Deco_Leader_PopIndex"));
						info.setDeco_Leader_Preference(object
								.optString("Deco_Leader_Preference"));
						info.setDeco_Leader_Proficient(object
								.optString("Deco_Leader_Proficient"));
						info.setDeco_Leader_ProjNum(object
								.optString("Deco_Leader_ProjNum"));
						info.setDeco_Leader_RecLeadId(object
								.optString("Deco_Leader_RecLeadId"));
						info.setDeco_Leader_ScoreDetail(object
								.optString("Deco_Leader_ScoreDetail"));
						info.setDeco_Leader_SelfDesc(object
								.optString("Deco_Leader_SelfDesc"));
						info.setDeco_Leader_Total_Warranty(object
								.optString("Deco_Leader_Total_Warranty"));
						info.setDeco_Leader_Type(object
								.optString("Deco_Leader_Type"));
						info.setDeco_Leader_UpdTime(object
								.optString("Deco_Leader_UpdTime"));
						info.setDeco_Leader_Warranty(object
								.optString("Deco_Leader_Warranty"));
						info.setDeco_Leader_WorkCity(object
								.optString("Deco_Leader_WorkCity"));
						info.setDeco_Leader_WorkYear(object
								.optString("Deco_Leader_WorkYear"));
						info.setDeco_LeaderTag_QType(object
								.optString("Deco_LeaderTag_QType"));
						info.setDeco_LeaderTag_QualityRating(object
								.optString("Deco_LeaderTag_QualityRating"));
						info.setDeco_LeaderTag_ServiceRating(object
								.optString("Deco_LeaderTag_ServiceRating"));
						info.setDeco_Offer_Count(object
								.optString("Deco_Offer_Count"));
						info.setDeco_ReqDispatchIndicator_3MonthGrade(object
								.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
						info.setDeco_ReqDispatchIndicator_Complaint(object
								.optString("Deco_ReqDispatchIndicator_Complaint"));
						info.setDeco_ReqDispatchIndicator_CompletedDeco(object
								.optString("Deco_ReqDispatchIndicator_CompletedDeco"));
						info.setDeco_ReqDispatchIndicator_ContractedRate(object
								.optString("Deco_ReqDispatchIndicator_ContractedRate"));
						info.setDeco_ReqDispatchIndicator_HasPromotion(object
								.optString("Deco_ReqDispatchIndicator_HasPromotion"));
						info.setDeco_ReqDispatchIndicator_Margins(object
								.optString("Deco_ReqDispatchIndicator_Margins"));
						info.setDeco_ReqDispatchIndicator_UnderDeco(object
								.optString("Deco_ReqDispatchIndicator_UnderDeco"));
						info.setDeco_ReqDispatchIndicator_UnderDeco1(object
								.optString("Deco_ReqDispatchIndicator_UnderDeco1"));
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return info;
	}

	public List<LeaderProjectInfo> getProjectsByLeader(String result) {
		List<LeaderProjectInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.optInt("status") == 0) {
				JSONObject temp = jsonObject.optJSONObject("data");
				if (temp != null) {
					JSONArray array = temp.optJSONArray("projList");
					list = new ArrayList<LeaderProjectInfo>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						LeaderProjectInfo info = new LeaderProjectInfo();
						info.setProjectId(object.optString("Deco_Proj_Id"));
						info.setProjectImageUrl(object
								.optString("Deco_Post_ImgURL"));
						info.setProject_product_type(object
								.optString("Deco_ProjAudit_Product"));
						info.setProjectSoc(object.optString("Deco_Proj_Soc"));
						info.setProjectHouseType(object
								.optString("Deco_Proj_HouseType"));
						info.setProjectArea(object
								.optString("Deco_Proj_Area"));
						String scoreStr = object
								.optString("Deco_Proj_ScoreDetail");
						if (!CommonUtiles.isEmpty(scoreStr)) {
							// The score detail arrives as a JSON string nested inside the project
							// object, so it is parsed on its own. If that string is not valid
							// JSON, the exception reaches the outer catch and the method returns
							// the list built so far, without this project or any after it.
							JSONObject scoreObj = new JSONObject(scoreStr);
							info.setDeco_Proj_QualityScore(scoreObj
									.optString("quality"));
							info.setDeco_Proj_ServiceScore(scoreObj
									.optString("service"));
						}
						info.setProjAuditAllWorkStatus(object.optString("Deco_ProjAudit_AllWorkStatus"));
						info.setDeco_Proj_CurrCheckItemIndex(object.optString("Deco_Proj_CurrCheckItemIndex"));
						info.setDeco_Proj_CurrCheckItemText(object.optString("Deco_Proj_CurrCheckItemText"));
						info.setDeco_Proj_DesignImageNum(object.optString("Deco_Proj_DesignImageNum"));
						info.setDeco_Proj_DiaryNum(object.optString("Deco_Proj_DiaryNum"));
						info.setDeco_Proj_TotalCheckItem(object.optString("Deco_Proj_TotalCheckItem"));
						info.setPorjectOwner(object.optString("Deco_Proj_Owner"));
						info.setProjectCateg(object.optString("Deco_Proj_Categ"));
						info.setProjectCity(object.optString("Deco_Proj_City"));
						info.setProjectCreateTime(object.optString("Deco_Proj_CrtTime"));
						info.setProjectDesc(object.optString("Deco_Proj_Desc"));
						info.setProjectPopIndex(object.optString("Deco_Proj_PopIndex"));
						info.setProjectPraiseNum(object.optString("Deco_Proj_PraiseNum"));
						info.setProjectStyle(object.optString("Deco_Proj_Style"));
						info.setProjectStatus(object.optString("Deco_Proj_StatNew"));
						info.setProjAuditOpenStatus(object.optString("Deco_ProjAudit_OpenStatus"));
						info.setDeco_Proj_OwnerScore(object.optString("Deco_Proj_OwnerScore"));
						info.setDeco_Proj_CaseType(object.optString("Deco_Proj_CaseType"));
						list.add(info);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return list;

	}

	public List<LeaderProjectInfo> getProjectsByCollection(String result) {
		JSONObject jsonObject;
		List<LeaderProjectInfo> list = null;
		try {
			jsonObject = new JSONObject(result);
			// This response carries no status, and projects is read straight from the top level.
			// An empty projects array gives an empty list.
			JSONArray array = jsonObject.optJSONArray("projects");
			list = new ArrayList<LeaderProjectInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				LeaderProjectInfo info = new LeaderProjectInfo();
				info.setProjectId(object.optString("Deco_Proj_Id"));
				info.setProjectImageUrl(object.optString("Deco_Post_ImgURL"));
				info.setProject_product_type(object.optString("Deco_ProjAudit_Product"));
				info.setProjectSoc(object.optString("Deco_Proj_Soc"));
				info.setProjectHouseType(object.optString("Deco_Proj_HouseType"));
				info.setProjectArea(object.optString("Deco_Proj_Area"));
				list.add(info);
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return list;
	}

	public List<DiaryInfo> getDiaryList(String result) {
		List<DiaryInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.optString("status");
			if (status.equalsIgnoreCase("success")) {
				// The diary array sits at the top level beside status, not inside a result or data
				// object.
				JSONArray array = jsonObject.optJSONArray("diary");
				list = new ArrayList<DiaryInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					DiaryInfo info = new DiaryInfo();
					info.setCommentNum(obj.optString("comment_num"));
					info.setDetail(obj.optString("Deco_Score_Detail"));
					info.setDigest(obj.optString("Deco_Score_Digest"));
					info.setId(obj.optString("Deco_Score_Id"));
					info.setProjId(obj.optString("Deco_Score_Proj_Id"));
					info.setSubject(obj.optString("Deco_Score_Subject"));
					info.setCrtTime(obj.optString("Deco_Score_Time"));
					list.add(info);
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return list;
	}

	public AccountInfo getUserInfo(String result) {
		AccountInfo userInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.optString("acctStatus");
			// An AccountInfo is returned for any body that parses, even one with no acctStatus, so
			// callers must check the stored status rather than test for null.
			userInfo = new AccountInfo();
			userInfo.setUserAcctStatus(status);
			// The whole raw response is kept alongside the parsed fields.
			userInfo.setmSyncInfo(jsonObject.toString());
			// Only account status "0" or "2" fills in the identity fields. Any other status leaves
			// them unset.
			if (status.equals("0") || status.equals("2")) {
				userInfo.setUserId(jsonObject.optString("id"));
				userInfo.setUserToken(jsonObject.optString("token"));
				userInfo.setUserName(jsonObject.optString("name"));
				userInfo.setUserPhoto(jsonObject.optString("photo"));
				userInfo.setUserUnionId(jsonObject.optString("unionid"));
				userInfo.setUserCreateTime(jsonObject.optString("crttime"));
				userInfo.setUserExtraId(jsonObject.optString("extraId"));
				userInfo.setJkId(jsonObject.optString("jkId"));
				userInfo.setShareCode(jsonObject.optString("shareCode"));
				userInfo.setBillId(jsonObject.optString("billId"));
				// optBoolean gives false when isVip is missing or is not a boolean.
				userInfo.setVip(jsonObject.optBoolean("isVip"));
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return userInfo;
	}

	/**
	 * 获取优惠券列表
	 * 
	 * @param result
	 * @return
	 */
	public List<CouponInfo> getCouponsList(String result, String key) {
		// key names the array inside data that holds the coupons. getCouponsAvailableList does the
		// same parse with the key fixed to "avl".
		List<CouponInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if ("0".equals(jsonObject.optString("status"))) {
				JSONObject temp = jsonObject.optJSONObject("data");
				// isNull is true both for an absent key and for an explicit JSON null, and either
				// one returns null. An empty array gives an empty list instead.
				if (temp.isNull(key)) {
					return null;
				}
				JSONArray array = temp.optJSONArray(key);
				list = new ArrayList<CouponInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					CouponInfo info = parseCouponItem(object);
					list.add(info);
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return list;
	}

	/**
	 * 优惠券列表,可用的那些券
	 * 
	 * @param result
	 * @return
	 */
	public List<CouponInfo> getCouponsAvailableList(String result) {
		List<CouponInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if ("0".equals(jsonObject.optString("status"))) {
				JSONObject temp = jsonObject.optJSONObject("data");
				if (temp.isNull("avl")) {
					return null;
				}
				JSONArray array = temp.optJSONArray("avl");
				list = new ArrayList<CouponInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					CouponInfo info = parseCouponItem(object);
					list.add(info);
				}
			}
		} catch (JSONException e) {
			AppLog.LOG(TAG, e.getMessage());
		}
		return list;
	}

}
