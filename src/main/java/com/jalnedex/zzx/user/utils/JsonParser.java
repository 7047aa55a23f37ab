package com.jalnedex.zzx.user.utils;

import android.util.Log;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.im.domain.IMAccountInfo;
import com.jalnedex.zzx.user.model.AboutPageInfo;
import com.jalnedex.zzx.user.model.AccountInfo;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.AuditReportInfo;
import com.jalnedex.zzx.user.model.BandCategoryInfo;
import com.jalnedex.zzx.user.model.BandContentInfo;
import com.jalnedex.zzx.user.model.BandProductInfo;
import com.jalnedex.zzx.user.model.BandProductSkuInfo;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.BottomBarInfo;
import com.jalnedex.zzx.user.model.Branch;
import com.jalnedex.zzx.user.model.CatInfo;
import com.jalnedex.zzx.user.model.CatItemInfo;
import com.jalnedex.zzx.user.model.CheckOption;
import com.jalnedex.zzx.user.model.CheckOptionMap;
import com.jalnedex.zzx.user.model.CityInfo;
import com.jalnedex.zzx.user.model.CommentInfo;
import com.jalnedex.zzx.user.model.ConditionInfo;
import com.jalnedex.zzx.user.model.DesignProjectInfo;
import com.jalnedex.zzx.user.model.CouponInfo;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.ArticlesBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean.BasicInfoBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean.ServiceLevelBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean.TagsBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.ImagesBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo;
import com.jalnedex.zzx.user.model.DesignInfo;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.model.GreenAccessoryInfo;
import com.jalnedex.zzx.user.model.HouseRequirementInfo;
import com.jalnedex.zzx.user.model.LeaderBillInfo;
import com.jalnedex.zzx.user.model.LeaderCollectionInfo;
import com.jalnedex.zzx.user.model.NotificationInfo;
import com.jalnedex.zzx.user.model.ProjectCollectionInfo;
import com.jalnedex.zzx.user.model.LeaderCommentInfo;
import com.jalnedex.zzx.user.model.LeaderConfigInfo;
import com.jalnedex.zzx.user.model.LeaderDetailInfo2;
import com.jalnedex.zzx.user.model.LeaderFirstPageInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.LeaderInfoForMyPrj;
import com.jalnedex.zzx.user.model.LeaderIntegralData;
import com.jalnedex.zzx.user.model.LeaderIntegralInfo;
import com.jalnedex.zzx.user.model.LeaderOfferInfo;
import com.jalnedex.zzx.user.model.LeaderOtherCommentInfo;
import com.jalnedex.zzx.user.model.LeaderProjectInfo;
import com.jalnedex.zzx.user.model.LeaderScoreInfo;
import com.jalnedex.zzx.user.model.MediaInfo;
import com.jalnedex.zzx.user.model.MyNewProjectInfo;
import com.jalnedex.zzx.user.model.MyProject2Info;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.model.MyProjectInfo;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.model.NewFirstPageInfo;
import com.jalnedex.zzx.user.model.NewHouseRequirementInfo;
import com.jalnedex.zzx.user.model.NewProjectDetailInfo;
import com.jalnedex.zzx.user.model.NewRoomRequirementInfo;
import com.jalnedex.zzx.user.model.NoticeItemInfo;
import com.jalnedex.zzx.user.model.NoticeOverview;
import com.jalnedex.zzx.user.model.OfferInfoForMyPrj;
import com.jalnedex.zzx.user.model.PackageInfo;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.model.ProjectBillForPayInfo;
import com.jalnedex.zzx.user.model.ProjectBillInfo;
import com.jalnedex.zzx.user.model.ProjectImageInfo;
import com.jalnedex.zzx.user.model.QualityCheckInfo;
import com.jalnedex.zzx.user.model.RequestInfo;
import com.jalnedex.zzx.user.model.RoomInfo;
import com.jalnedex.zzx.user.model.RoomRequirementInfo;
import com.jalnedex.zzx.user.model.ServiceInfo;
import com.jalnedex.zzx.user.model.ShigongProjectInfo;
import com.jalnedex.zzx.user.model.ShortCutInfo;
import com.jalnedex.zzx.user.model.SocInfo;
import com.jalnedex.zzx.user.model.SocNameInfo;
import com.jalnedex.zzx.user.model.TemplateImageInfo;
import com.jalnedex.zzx.user.model.VersionInfo;
import com.jalnedex.zzx.user.model.VipUserInfo;
import com.jalnedex.zzx.user.model.WarnLeaderInfo;
import com.jalnedex.zzx.user.model.WeixinPayInfo;
import com.jalnedex.zzx.user.model.WorkersInfo;
import com.jalnedex.zzx.user.model.ZXBInfo;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo.Tips_Content;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;
import com.jalnedex.zzx.user.model.deco_contract.PayInfoBean.PayItemBean;
import com.jalnedex.zzx.user.model.deco_contract.PayInfoBean;
import com.jalnedex.zzx.user.model.deco_designer.NewDesignerDetailInfo;
import com.jalnedex.zzx.user.model.deco_leader.BasicLeaderInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewIntegralInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderDetailInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderProjectInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderSocreInfo;
import com.jalnedex.zzx.user.model.deco_order.AddContractSign;
import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.ContractInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBill;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillDetail;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillStatus;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderDetailInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderRequestInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderServiceInfo;
import com.jalnedex.zzx.user.model.deco_order.RecListBean;
import com.jalnedex.zzx.user.model.deco_order.RequestPeople;
import com.jalnedex.zzx.user.model.deco_order.ServiceStep;
import com.jalnedex.zzx.user.model.deco_order.SupervisorCheck;
import com.jalnedex.zzx.user.model.deco_order.TopAlert;
import com.jalnedex.zzx.user.model.deco_package.ApplyCompanyConfInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoUserHouseInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;
import com.jalnedex.zzx.user.seek_designer.model.WorkInfo;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin.PickerItem;
import com.jalnedex.zzx.user.model.material_store.MaterialConditionInfo;
import com.jalnedex.zzx.user.model.material_store.MaterialStoreInfo;
import com.jalnedex.zzx.user.model.material_store.ProductCategoryInfo;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;
import com.jalnedex.zzx.user.model.material_store.ReceiptorInfo;
import com.jalnedex.zzx.user.model.material_store.ShoppingCarInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
			return o.optString("errmsg");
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

	/**
	 * Converts server JSON strings into model objects with org.json. Every method catches
	 * JSONException, logs it under "JSON_PARSER_ERROR" and returns whatever was built up to that
	 * point, so callers must handle null. A non-null result may also be only partly filled. Missing
	 * fields come back as the opt* defaults: "" for strings, 0 for ints, NaN for doubles and false for
	 * booleans.
	 */
	
	/**
	 * 返回不可用优惠券列表 .
	 * 
	 * <p>如果 JSONObject 的 status 为0且data包含unavl数组，则返回数组列表；
	 * <br>否则返回null
	 * 
	 * @param jsonString 需要解析的 JSON 的对象 .
	 * @return List<CouponInfo> 不可用优惠券列表 .
	 */
	public List<CouponInfo> getCouponsUnavailableList(String jsonString) {
		List<CouponInfo> couponsList = null;
		try {
			JSONObject soap = new JSONObject(jsonString);
			// optInt returns 0 when status is missing, so a reply with no status passes this
			// check. On a non-zero status the result is null, not an empty list.
			if (soap.optInt("status") != 0)
				return couponsList;
			JSONObject data = soap.optJSONObject("data");
			// isNull is true both when "unavl" is absent and when it is JSON null. In either case
			// the result is null.
			if (data.isNull("unavl"))
				return couponsList;
			JSONArray items = data.optJSONArray("unavl");
			couponsList = new ArrayList<CouponInfo>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				CouponInfo couponsItem = parseCouponItem(item);
				couponsList.add(couponsItem);
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return couponsList;
	}

	public HouseRequirementInfo genReqHouseDetail(String string) {
		HouseRequirementInfo houseRequirementInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(string);
			String status = jsonObject.optString("status");
			// The result is built only when status is "success" in any letter case and "result"
			// has a non-null "rooms". Otherwise the method returns null.
			if (status.equalsIgnoreCase("success")) {
				JSONObject request = jsonObject.optJSONObject("result");
				if (!request.isNull("rooms")) {
					houseRequirementInfo = new HouseRequirementInfo();
					houseRequirementInfo.setHouseArea(request.optString("area"));
					houseRequirementInfo.setUtilization(request.optString("utilization"));
					houseRequirementInfo.setBedroom(request.optString("bedroom"));
					houseRequirementInfo.setLiveroom(request.optString("liveroom"));
					houseRequirementInfo.setKitchen(request.optString("kitchen"));
					houseRequirementInfo.setWashroom(request.optString("washroom"));
					houseRequirementInfo.setDecoType(request.optString("deco_type"));
					houseRequirementInfo.setWater(request.optString("water"));
					houseRequirementInfo.setPrice(request.optString("price"));
					houseRequirementInfo.setElec(request.optString("elec"));
					JSONArray roomsArray = request.optJSONArray("rooms");
					List<RoomRequirementInfo> roomRequirementInfos = new ArrayList<RoomRequirementInfo>();
					// The null check also covers a "rooms" value that is present but is not an
					// array. In that case the room list is set but left empty.
					for (int i = 0; roomsArray != null && i < roomsArray.length(); i++) {
						JSONObject sonObject = roomsArray.optJSONObject(i);
						RoomRequirementInfo roomRequirementInfo = new RoomRequirementInfo();
						roomRequirementInfo.setDimianChaiChu(sonObject.optString("floor_old"));
						roomRequirementInfo.setDimianGaiZao(sonObject.optString("floor"));
						roomRequirementInfo.setDingmianChaiChu(sonObject.optString("ceil_old"));
						roomRequirementInfo.setDingmianGaiZao(sonObject.optString("ceil"));
						roomRequirementInfo.setQiangmianChaiChu(sonObject.optString("wall_old"));
						roomRequirementInfo.setQianmianGaiZao(sonObject.optString("wall"));
						roomRequirementInfo.setRoomArea(sonObject.optString("area"));
						roomRequirementInfo.setRoomDisplayName(sonObject.optString("displayName"));
						roomRequirementInfo.setRoomName(sonObject.optString("name"));
						roomRequirementInfo.setRoomType(sonObject.optString("type"));
						
						roomRequirementInfos.add(roomRequirementInfo);
					}
					houseRequirementInfo.setRoomRequirementInfo(roomRequirementInfos);
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}

		return houseRequirementInfo;
	}

	public MyRequestInfo genRequestDetail(String string) {
		MyRequestInfo myRequestInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(string);
			String status = jsonObject.optString("status");
			// The status check ignores letter case. Without a "request" object the method returns
			// null.
			if (status.equalsIgnoreCase("success")) {
				JSONObject request = jsonObject.optJSONObject("request");
				if (request != null)// request不为空
				{
					myRequestInfo = new MyRequestInfo();

					myRequestInfo.setDeco_Proj_Area(request
							.optString("Deco_Proj_Area"));
					myRequestInfo.setDeco_Proj_City(request
							.optString("Deco_Proj_City"));
					myRequestInfo.setDeco_Proj_CrtTime(request
							.optString("Deco_Proj_CrtTime"));
					myRequestInfo.setDeco_Proj_DecoType(request
							.optString("Deco_Proj_DecoType"));
					myRequestInfo.setDeco_Proj_HouseType(request
							.optString("Deco_Proj_HouseType"));
					myRequestInfo.setDeco_Proj_Id(request
							.optString("Deco_Proj_Id"));
					myRequestInfo.setDeco_Proj_Soc(request
							.optString("Deco_Proj_Soc"));
					// Deco_Proj_ReqDetail holds JSON encoded as a string, so it is parsed a second
					// time here. If it is absent, empty or not valid JSON, this throws.
					// myRequestInfo has already been created by then, so the method returns it
					// with the basic fields set but no HouseRequirementInfo.
					JSONObject houseRequestObject = new JSONObject(
							request.optString("Deco_Proj_ReqDetail"));

					myRequestInfo.setHouseRequestJson(request.optString("Deco_Proj_ReqDetail"));
					
					HouseRequirementInfo houseRequirementInfo = new HouseRequirementInfo();
					houseRequirementInfo.setHouseArea(houseRequestObject
							.optString("area"));
					houseRequirementInfo.setUtilization(houseRequestObject
							.optString("utilization"));

					houseRequirementInfo.setBedroom(houseRequestObject
							.optString("bedroom"));

					houseRequirementInfo.setLiveroom(houseRequestObject
							.optString("liveroom"));

					houseRequirementInfo.setKitchen(houseRequestObject
							.optString("kitchen"));

					houseRequirementInfo.setWashroom(houseRequestObject
							.optString("washroom"));
					houseRequirementInfo.setDecoType(houseRequestObject
							.optString("deco_type"));
					houseRequirementInfo.setWater(houseRequestObject
							.optString("water"));
					houseRequirementInfo.setPrice(houseRequestObject
							.optString("price"));
					houseRequirementInfo.setElec(houseRequestObject
							.optString("elec"));
					JSONArray roomsArray = houseRequestObject
							.optJSONArray("rooms");
					List<RoomRequirementInfo> roomRequirementInfos = new ArrayList<RoomRequirementInfo>();
					// A missing or non-array "rooms" in the request detail gives an empty room
					// list, not null.
					for (int i = 0; roomsArray != null && i < roomsArray.length(); i++) {
						JSONObject sonObject = roomsArray.optJSONObject(i);
						RoomRequirementInfo roomRequirementInfo = new RoomRequirementInfo();
						roomRequirementInfo.setDimianChaiChu(sonObject
								.optString("floor_old"));
						roomRequirementInfo.setDimianGaiZao(sonObject
								.optString("floor"));
						roomRequirementInfo.setDingmianChaiChu(sonObject
								.optString("ceil_old"));
						roomRequirementInfo.setDingmianGaiZao(sonObject
								.optString("ceil"));
						roomRequirementInfo.setQiangmianChaiChu(sonObject
								.optString("wall_old"));
						roomRequirementInfo.setQianmianGaiZao(sonObject
								.optString("wall"));
						roomRequirementInfo.setRoomArea(sonObject
								.optString("area"));
						roomRequirementInfo.setRoomDisplayName(sonObject
								.optString("displayName"));
						roomRequirementInfo.setRoomName(sonObject
								.optString("name"));
						roomRequirementInfo.setRoomType(sonObject
								.optString("type"));

						roomRequirementInfos.add(roomRequirementInfo);
					}
					houseRequirementInfo
							.setRoomRequirementInfo(roomRequirementInfos);
					myRequestInfo.setHouseRequirementInfo(houseRequirementInfo);

				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}

		return myRequestInfo;
	}
	
	public List<SocNameInfo> getSocNameList(String jsonString){
		List<SocNameInfo> socList = null;
		try {
			JSONObject soap = new JSONObject(jsonString);
			// As with the coupons, a missing status reads as 0 and is treated as success. The
			// result is null when "data" is missing or is not an array.
			if(soap.optInt("status")!=0) return socList;
			JSONArray items = soap.optJSONArray("data");
			if(items == null) return socList;
			socList = new ArrayList<SocNameInfo>();
			for(int i=0;i<items.length();i++){
				JSONObject item = items.optJSONObject(i);
				SocNameInfo socItem = new SocNameInfo();
				socItem.setComm(item.optString("comm"));
				socItem.setSocCode(item.optString("code"));
				socItem.setBuzSec(item.optString("buz_sec"));
				socItem.setCountry(item.optString("county"));
				socList.add(socItem);
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return socList;
	}
	
	public List<SocInfo> getSocInfoList(String jsonString){
		List<SocInfo> socInfoList = null;

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String status = jsonObject.optString("status");
			// The status is compared as a string. optString turns a numeric 0 into "0", so both
			// forms of status pass.
			if ("0".equals(status)) {
				JSONArray tips = jsonObject.optJSONArray("tips");
				if (tips != null) {
					socInfoList = new ArrayList<SocInfo>();
					for (int i = 0; i < tips.length(); i++) {
						JSONObject tip = tips.optJSONObject(i);
						SocInfo socInfo = new SocInfo();
						socInfo.setName(tip.optString("name"));
						socInfo.setAdcode(tip.optString("adcode"));
						socInfo.setAddress(tip.optString("address"));
						socInfo.setAreaId(tip.optString("areaId"));
						socInfo.setDistrict(tip.optString("district"));
						socInfo.setId(tip.optString("id"));
						socInfo.setLocation(tip.optString("location"));
						socInfo.setTypecode(tip.optString("typecode"));
						JSONArray childs = tip.optJSONArray("childs");
						if (childs != null) {
							List<SocInfo.ChildsBean> childsList = new ArrayList<SocInfo.ChildsBean>();
							for (int j = 0; j < childs.length(); j++) {
								JSONObject child = childs.optJSONObject(j);
								SocInfo.ChildsBean childsBean = new SocInfo.ChildsBean();
								childsBean.setAreaId(child.optString("areaId"));
								childsBean.setAreaName(child.optString("areaName"));
								childsBean.setSubdistrict(child.optString("subdistrict"));
								childsList.add(childsBean);
							}
							socInfo.setChilds(childsList);
						}

						socInfoList.add(socInfo);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}

		return socInfoList;
	}
	
	public List<CityInfo> getCityList(String jsonString){
		List<CityInfo> allCity = null;
		try {
			JSONObject outterObject = new JSONObject(jsonString);
			String status = outterObject.optString("status");
			if(status.equals("0")){
				JSONObject dataObject = outterObject.optJSONObject("data");
				// The returned list holds the online cities first, then the coming ones, then all
				// of them. A city can therefore appear more than once, with a different cityType
				// each time. If status is "0" but data is missing, the result is an empty list
				// rather than null.
				allCity = new ArrayList<CityInfo>();
				if(dataObject!=null){
					JSONArray onlineCityLists=dataObject.optJSONArray("online");
					for(int i=0;i<onlineCityLists.length();i++){
						JSONObject onlineCityJsonObject=onlineCityLists.optJSONObject(i);
						CityInfo cityInfo=new CityInfo();
						cityInfo.setCityCode(onlineCityJsonObject.optString("City_Code"));
						cityInfo.setCityName(onlineCityJsonObject.optString("City_Name"));
						cityInfo.setCity_dir(onlineCityJsonObject.optString("City_Dir"));
						cityInfo.setCityType("online");
						allCity.add(cityInfo);
					}
					JSONArray comingCityLists=dataObject.optJSONArray("coming");
					for(int i=0;i<comingCityLists.length();i++){
						JSONObject comingCityJsonObject=comingCityLists.optJSONObject(i);
						CityInfo cityInfo=new CityInfo();
						cityInfo.setCityCode(comingCityJsonObject.optString("City_Code"));
						cityInfo.setCityName(comingCityJsonObject.optString("City_Name"));
						cityInfo.setCity_dir(comingCityJsonObject.optString("City_Dir"));
						cityInfo.setCityType("coming");
						allCity.add(cityInfo);
					}
					// The shared PublicWay.allCityList is cleared and refilled only here, and only
					// when status is "0" and data is present. It receives just the "all" entries.
					PublicWay.allCityList.clear();
					JSONArray allCityLists=dataObject.optJSONArray("all");
					for(int i=0;i<allCityLists.length();i++){
						JSONObject cityJsonObject=allCityLists.optJSONObject(i);
						CityInfo cityInfo=new CityInfo();
						cityInfo.setCityCode(cityJsonObject.optString("City_Code"));
						cityInfo.setCityName(cityJsonObject.optString("City_Name"));
						cityInfo.setCity_dir(cityJsonObject.optString("City_Dir"));
						cityInfo.setCityType("all");
						allCity.add(cityInfo);
						
						PublicWay.allCityList.add(cityInfo);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return allCity;
	}
	
	public List<MyNewProjectInfo> getMyNewProjectList(String mStr){
		List<MyNewProjectInfo> myNewProjectList = null;
		try {
			JSONObject object=new JSONObject(mStr);
			String status=object.optString("status");
			// This comparison is case-sensitive, unlike the ones in genReqHouseDetail and
			// genRequestDetail. With status "success" but no "result" array, the result is an
			// empty list.
			if(status.equals("success")){
				JSONArray resultArray=object.optJSONArray("result");
				myNewProjectList=new ArrayList<MyNewProjectInfo>();
				if(resultArray!=null){
					for(int i=0;i<resultArray.length();i++){
						JSONObject jsonObject=resultArray.optJSONObject(i);
						MyNewProjectInfo myProjectInfoItem=new MyNewProjectInfo();
						myProjectInfoItem.setArea(jsonObject.optString("Deco_Proj_Area"));
						myProjectInfoItem.setCity(jsonObject.optString("Deco_Proj_City"));
						myProjectInfoItem.setHouseType(jsonObject.optString("Deco_Proj_HouseType"));
						myProjectInfoItem.setProjectId(jsonObject.optString("Deco_Proj_Id"));
						myProjectInfoItem.setSoc(jsonObject.optString("Deco_Proj_Soc"));
						myProjectInfoItem.setTotalOffers(jsonObject.optString("Total_offers"));
						myProjectInfoItem.setMyproject_imgURL(jsonObject.optString("Deco_Post_ImgURL"));
						myProjectInfoItem.setDeco_Proj_DecoType(jsonObject.optString("Deco_Proj_DecoType"));
						// This is false when hasReqDetail is absent.
						myProjectInfoItem.setHasReqDetail(jsonObject.optBoolean("hasReqDetail"));
						JSONArray stylesArray = jsonObject.optJSONArray("styles");
						List<StyleInfo> stylelist = new ArrayList<StyleInfo>();
						if (stylesArray != null) {
							for (int j = 0; j < stylesArray.length(); j++) {
								JSONObject styleObj = stylesArray.optJSONObject(j);
								// Style entries that are not JSON objects are skipped. A project
								// with no styles gets an empty list rather than null.
								if (styleObj != null) {
									StyleInfo styleInfo = new StyleInfo();
									styleInfo.setStyleId(styleObj.optString("styleId"));
									styleInfo.setStyleName(styleObj.optString("styleName"));
									stylelist.add(styleInfo);
								}
							}
						}
						myProjectInfoItem.setStyles(stylelist);
						myNewProjectList.add(myProjectInfoItem);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return myNewProjectList;
	}
	
	public MyProjectInfo getProjectAndOfferInfo(String myString) {
		MyProjectInfo myProjectInfo = null;
		try {
			JSONObject object = new JSONObject(myString);
			String status = object.optString("status");
			// Only a "success" status (any letter case) together with a "request" object produces
			// a result. Otherwise the method returns null.
			if (status.equalsIgnoreCase("success")) {
				JSONObject request = object.optJSONObject("request");
				if (request != null)// request不为空
				{
					myProjectInfo = new MyProjectInfo();
					myProjectInfo.setArea(request.optString("Deco_Proj_Area"));
					myProjectInfo.setCity(request.optString("Deco_Proj_City"));
					myProjectInfo.setCreateTime(request
							.optString("Deco_Proj_CrtTime"));
					myProjectInfo.setDecroType(request
							.optString("Deco_Proj_DecoType"));
					myProjectInfo.setHouseType(request
							.optString("Deco_Proj_HouseType"));
					myProjectInfo.setLeaderId(request
							.optString("Deco_Proj_Deco_Leader_Id"));
					myProjectInfo
							.setOwner(request.optString("Deco_Proj_Owner"));
					myProjectInfo.setOwnerPhone(request
							.optString("Deco_Proj_OwnerPhone"));
					myProjectInfo.setProjectCateg(request
							.optString("Deco_Proj_Categ"));
					myProjectInfo.setProjectId(request
							.optString("Deco_Proj_Id"));
					myProjectInfo.setSoc(request.optString("Deco_Proj_Soc"));
					myProjectInfo
							.setStyle(request.optString("Deco_Proj_Style"));
					myProjectInfo.setUpdateTime(request
							.optString("Deco_Proj_UpdTime"));
					myProjectInfo.setUserId(request
							.optString("Deco_Proj_Deco_User_Id"));

					// Offers are only set when the "offers" key exists and is not JSON null. If
					// the key holds something that is not an array, an empty list is set instead.
					if (!object.isNull("offers")) {
						List<LeaderInfoForMyPrj> leaderInfoForMyPrjs = new ArrayList<LeaderInfoForMyPrj>();

						JSONArray offers = object.optJSONArray("offers");
						if (offers != null) {
							for (int i = 0; i < offers.length(); i++) {
								JSONObject offer = offers.optJSONObject(i);

								LeaderInfoForMyPrj leaderInfoForMyPrj = new LeaderInfoForMyPrj();
								leaderInfoForMyPrj.setLeaderId(offer
										.optString("Deco_Leader_Id"));
								leaderInfoForMyPrj.setLeaderName(offer
										.optString("Deco_Leader_Name"));
								leaderInfoForMyPrj.setLeaderMobile(offer
										.optString("Deco_Leader_Mobile"));
								leaderInfoForMyPrj.setLeaderCredit(offer
										.optString("Deco_Leader_Credit"));
								leaderInfoForMyPrj
										.setLeaderTotalWarranty(offer
												.optString("Deco_Leader_Total_Warranty"));

								// Deco_Leader_ScoreDetail is also JSON inside a string. The null
								// and empty-string checks stop the common blank cases from
								// throwing. Any other invalid text throws, and this ends the whole
								// method: myProjectInfo is returned without offers.
								if (!offer.isNull("Deco_Leader_ScoreDetail")) {
									String leaderScoreDetail = offer
											.optString("Deco_Leader_ScoreDetail");
									if (!leaderScoreDetail.equals("")) {
										JSONObject scoreObject = new JSONObject(
												leaderScoreDetail);
										leaderInfoForMyPrj
												.setLeaderSericeScore(scoreObject
														.optDouble("service"));
										leaderInfoForMyPrj
												.setLeaderQualityScore(scoreObject
														.optDouble("quality"));
									}
								}

								leaderInfoForMyPrj.setLeaderAddedItem(offer
										.optString("Deco_Leader_AddedItems"));
								leaderInfoForMyPrj.setAccGroupType(offer
										.optString("Deco_AccGroup_Type"));

								leaderInfoForMyPrj.setProjectSoc1(offer
										.optString("Deco_Proj_Soc1"));
								leaderInfoForMyPrj.setProjectHouseType1(offer
										.optString("Deco_Proj_HouseType1"));
								leaderInfoForMyPrj.setProjectArea1(offer
										.optString("Deco_Proj_Area1"));

								leaderInfoForMyPrj
										.setLeaderHeadPhoto(offer
												.optString("Deco_Leader_HeadPhoto"));
								leaderInfoForMyPrj.setOfferPrice(offer
										.optString("Deco_Offer_Price"));
								leaderInfoForMyPrj.setOfferStatus(offer
										.optString("Deco_Offer_Status"));
								leaderInfoForMyPrj.setOfferContent(offer
										.optString("Deco_Offer_Content"));

								leaderInfoForMyPrj
										.setLeaderTagQtype(offer
												.optString("Deco_LeaderTag_QType"));

								leaderInfoForMyPrjs.add(leaderInfoForMyPrj);
							}
						}
						myProjectInfo.setOffers(leaderInfoForMyPrjs);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return myProjectInfo;
	}
	
	/**
	 * Parses a bare offer object with no status wrapper. It returns null only when mStr is not
	 * valid JSON.
	 */
	public OfferInfoForMyPrj getOfferInfo(String mStr)
	{
		OfferInfoForMyPrj offerInfo = null;
		try {
			JSONObject object=new JSONObject(mStr);
			AppLog.LOG("JSON_PARSER_ERROR", "#####################  value is  " + mStr);
			// After the constructor succeeds, none of the calls below throw JSONException, so
			// offerInfo is always returned once created.
			offerInfo = new OfferInfoForMyPrj();
			offerInfo.setArea(object.optString("area"));
			// The count fields become 0 and the money and rate fields become NaN when absent. For
			// example, with no "discount" key, setDiscCount receives NaN.
			offerInfo.setBedroom(object.optInt("bedroom"));
			offerInfo.setDecoType(object.optString("deco_type"));
			offerInfo.setElec(object.optString("elec"));
			offerInfo.setKitchen(object.optInt("kitchen"));
			offerInfo.setLiveroom(object.optInt("liveroom"));
			offerInfo.setPrice(object.optDouble("price"));
			offerInfo.setUtilization(object.optDouble("utilization"));
			offerInfo.setWashroom(object.optInt("washroom"));
			offerInfo.setWater(object.optString("water"));
			offerInfo.setSelTemplateName(object.optString("selTemplateName"));
			offerInfo.setsetTemplateId(object.optString("selTemplateId"));
			offerInfo.setDiscPrice(object.optDouble("discPrice"));
			offerInfo.setDiscCount(object.optDouble("discount"));
			offerInfo.setUpRate(object.optString("upRate"));
			List<RoomInfo> roomInfoItems = new ArrayList<RoomInfo>();
			JSONArray rooms = object.optJSONArray("rooms");
			if(rooms!=null)
			{
				for(int i=0;i<rooms.length();i++)
				{
					JSONObject oRoom = rooms.optJSONObject(i);
					RoomInfo roomInfoItem=new RoomInfo();
					roomInfoItem.setArea(oRoom.optDouble("area"));
					roomInfoItem.setAutogen(oRoom.optBoolean("autogen"));
					roomInfoItem.setName(oRoom.optString("name"));
					roomInfoItem.setPrice(oRoom.optDouble("price"));
					roomInfoItem.setType(oRoom.optString("type"));
					// The display name and the wall, ceiling and floor fields are copied only when
					// both "wall" and "displayName" are non-null. Otherwise those fields keep the
					// RoomInfo defaults.
					if(!oRoom.isNull("wall"))
					{
						if(!oRoom.isNull("displayName"))
						{
							roomInfoItem.setDisplayName(oRoom.optString("displayName"));
							roomInfoItem.setWall(oRoom.optString("wall"));
							roomInfoItem.setWallOld(oRoom.optString("wall_old"));
							roomInfoItem.setCeil(oRoom.optString("ceil"));
							roomInfoItem.setCeilOld(oRoom.optString("ceil_old"));
							roomInfoItem.setFloor(oRoom.optString("floor"));
							roomInfoItem.setFloorOld(oRoom.optString("floor_old"));
						}
					}
					// Every room gets a cats list, and every cat gets an items list. These are
					// empty when the array is missing.
					List<CatInfo> catItems = new ArrayList<CatInfo>();
					JSONArray cats = oRoom.optJSONArray("cats");
					if(cats!=null)
					{
						for(int j=0;j<cats.length();j++)
						{
							JSONObject oCat = cats.optJSONObject(j);
							CatInfo catInfoItem =   new CatInfo();
							catInfoItem.setArea(oCat.optDouble("area"));
							catInfoItem.setAutogen(oCat.optBoolean("autogen"));
							catInfoItem.setName(oCat.optString("name"));
							catInfoItem.setPrice(oCat.optDouble("price"));
							List<CatItemInfo> itemItems=new ArrayList<CatItemInfo>();
							JSONArray items = oCat.optJSONArray("items");
							if(null!=items)
							{
								for(int k=0;k<items.length();k++)
								{
									JSONObject oItem = items.optJSONObject(k);
									CatItemInfo itemItem=new CatItemInfo();
									itemItem.setAmount(oItem.optInt("amount"));
									itemItem.setAutogen(oItem.optBoolean("autogen"));
									itemItem.setCat(oItem.optString("cat"));
									itemItem.setDesc(oItem.optString("desc"));
									itemItem.setItem(oItem.optString("item"));
									itemItem.setPrice(oItem.optDouble("price"));
									itemItem.setTitle(oItem.optString("title"));
									itemItem.setUnit(oItem.optString("unit"));
									itemItem.setUnitprice(oItem.optDouble("unitprice"));
									itemItems.add(itemItem);
								}
							}
							catInfoItem.setCatItemInfo(itemItems);
							catItems.add(catInfoItem);
						}
					}
					roomInfoItem.setCats(catItems);
					roomInfoItems.add(roomInfoItem);
				}
			}
			offerInfo.setRooms(roomInfoItems);
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return offerInfo;
	}

	/**
	 * JSON解析类。
	 */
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
	 * 获取设计方案列表的标签条件：status 为 "0" 时 "data" 里的全部标签，按服务器顺序。
	 */
	public List<ConditionInfo> getConditionList(String jsonString) {
		List<ConditionInfo> temp = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			if ("0".equals(jsonObject.optString("status"))) {
				temp = new ArrayList<ConditionInfo>();
				JSONArray dataArray = jsonObject.optJSONArray("data");
				for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
					JSONObject jsonObj = dataArray.optJSONObject(i);
					ConditionInfo item = new ConditionInfo();
					item.setDeco_DesignTag_Id(jsonObj.optString("Deco_DesignTag_Id"));
					item.setDeco_DesignTag_Name(jsonObj.optString("Deco_DesignTag_Name"));
					item.setDeco_DesignTag_Display(jsonObj.optString("Deco_DesignTag_Display"));
					item.setDeco_DesignTag_Code(jsonObj.optString("Deco_DesignTag_Code"));
					item.setDeco_DesignTag_CategoryOrder(jsonObj.optString("Deco_DesignTag_CategoryOrder"));
					item.setDeco_DesignTag_Category(jsonObj.optString("Deco_DesignTag_Category"));
					item.setDeco_DesignTag_Active(jsonObj.optString("Deco_DesignTag_Active"));
					temp.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * 获取设计方案列表：status 为 "0" 时 "data" 里的每个方案。
	 */
	public List<DesignProjectInfo> getDesignProjectList(String jsonString) {
		List<DesignProjectInfo> temp = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			if ("0".equals(jsonObject.optString("status"))) {
				temp = new ArrayList<DesignProjectInfo>();
				JSONArray dataArray = jsonObject.optJSONArray("data");
				for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
					JSONObject jsonObj = dataArray.optJSONObject(i);
					DesignProjectInfo item = new DesignProjectInfo();
					item.setDeco_Favorite_Id(jsonObj.optString("Deco_Favorite_Id"));
					item.setDeco_Proj_Area(jsonObj.optString("Deco_Proj_Area"));
					item.setDeco_Proj_HouseType(jsonObj.optString("Deco_Proj_HouseType"));
					item.setDeco_Proj_Id(jsonObj.optString("Deco_Proj_Id"));
					item.setDeco_Template_DesignStyle(jsonObj.optString("Deco_Template_DesignStyle"));
					item.setDeco_Template_Id(jsonObj.optString("Deco_Template_Id"));
					item.setDeco_Template_Thumbnail(jsonObj.optString("Deco_Template_Thumbnail"));
					temp.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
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

	/**
	 * Turns server JSON responses into model objects. Each method catches JSONException, logs it and
	 * returns what it holds at that point: null if the failure came before the result was created,
	 * otherwise a partly filled result.
	 */
	/**
	 * Returns null unless the top-level "status" is "success". Once the object exists, a later
	 * JSONException leaves it partly filled and still returns it.
	 */
	public NewProjectDetailInfo getDesignProjectDetailInfo(String json) {
		NewProjectDetailInfo d = null;
		try {
			JSONObject o = new JSONObject(json);
			// This response marks success with "success", while the other methods here expect "0".
			if ("success".equals(o.optString("status"))) {
				JSONObject result = o.optJSONObject("result");
				JSONObject project = result.optJSONObject("project");
				d = new NewProjectDetailInfo();
				d.setProduct_type(project.optString("product"));
				// optBoolean gives false when the flag is missing, so a missing flag reads as "no
				// designer/leader/supervisor".
				d.setHasDesigner(project.optBoolean("hasDesigner"));
				d.setHasLeader(project.optBoolean("hasLeader"));
				d.setHasSupervisor(project.optBoolean("hasSupervisor"));
				d.setDeco_Proj_Deco_User_Id(project
						.optString("Deco_Proj_Deco_User_Id"));
				d.setDeco_Proj_Id(project.optString("Deco_Proj_Id"));
				d.setDeco_Proj_City(project.optString("Deco_Proj_City"));
				d.setDeco_Proj_Soc(project.optString("Deco_Proj_Soc"));
				d.setDeco_Proj_Owner(project.optString("Deco_Proj_Owner"));
				d.setDeco_Proj_OwnerPhone(project
						.optString("Deco_Proj_OwnerPhone"));
				d.setDeco_Proj_HouseType(project
						.optString("Deco_Proj_HouseType"));
				d.setDeco_Proj_Style(project.optString("Deco_Proj_Style"));
				d.setDeco_Proj_Categ(project.optString("Deco_Proj_Categ"));
				d.setDeco_Proj_DecoType(project.optString("Deco_Proj_DecoType"));
				d.setDeco_Proj_Area(project.optString("Deco_Proj_Area"));
				d.setDeco_Proj_Desc(project.optString("Deco_Proj_Desc"));
				d.setDeco_Proj_CrtTime(project.optString("Deco_Proj_CrtTime"));
				d.setDeco_Proj_UpdTime(project.optString("Deco_Proj_UpdTime"));
				d.setDeco_Proj_DeleteTag(project
						.optString("Deco_Proj_DeleteTag"));
				d.setDeco_Proj_BidStatus(project
						.optString("Deco_Proj_BidStatus"));
				d.setDeco_Proj_Case_Type(project
						.optString("Deco_Proj_CaseType"));
				d.setDeco_Proj_OwnerScore(project
						.optString("Deco_Proj_OwnerScore"));

				// The score detail arrives as a JSON object encoded inside a string, so it needs a
				// second parse.
				String scoreDetail = project
						.optString("Deco_Proj_ScoreDetail");
				if (!CommonUtiles.isEmpty(scoreDetail)) {
					// A malformed detail string throws here. The fields set above stay on the
					// returned object, and everything below is skipped.
					JSONObject scoreObject = new JSONObject(scoreDetail);
					d.setDeco_Proj_QualityScore(scoreObject.optString("quality"));
					d.setDeco_Proj_ServiceScore(scoreObject.optString("service"));
					d.setDeco_Proj_Comments(scoreObject.optString("comments"));
				}

				// Without a leader object, all leader fields keep the defaults of
				// NewProjectDetailInfo.
				JSONObject leader = project.optJSONObject("leader");
				if (leader != null) {// 有队长
					d.setDeco_Leader_Id(leader.optString("Deco_Leader_Id"));
					d.setDeco_Leader_Name(leader.optString("Deco_Leader_Name"));
					d.setDeco_Leader_HeadPhoto(leader
							.optString("Deco_Leader_HeadPhoto"));
					d.setDeco_Leader_WorkCity(leader
							.optString("Deco_Leader_WorkCity"));
					d.setDeco_Leader_Mobile(leader
							.optString("Deco_Leader_Mobile"));
					d.setDeco_Leader_CertificationStatus(leader
							.optString("Deco_Leader_CertificationStatus"));
					d.setDeco_Leader_AccountStatus(leader
							.optString("Deco_Leader_AccountStatus"));
					d.setDeco_LeaderTag_QType(leader
							.optString("Deco_LeaderTag_QType"));
					d.setDeco_LeaderTag_AcceType(leader
							.optString("Deco_LeaderTag_AcceType"));
					d.setDeco_LeaderTag_AddedItem(leader
							.optString("Deco_LeaderTag_AddedItem"));
					d.setDeco_LeaderTag_ServiceRating(leader
							.optString("Deco_LeaderTag_ServiceRating"));
					d.setDeco_LeaderTag_QualityRating(leader
							.optString("Deco_LeaderTag_QualityRating"));
					d.setDeco_ReqDispatchIndicator_Complaint(leader
							.optString("Deco_ReqDispatchIndicator_Complaint"));
					d.setDeco_ReqDispatchIndicator_Margins(leader
							.optString("Deco_ReqDispatchIndicator_Margins"));
					d.setDeco_ReqDispatchIndicator_HasPromotion(leader
							.optString("Deco_ReqDispatchIndicator_HasPromotion"));
					d.setDeco_ReqDispatchIndicator_3MonthGrade(leader
							.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
					d.setDeco_Leader_isAvailable(leader
							.optString("Deco_Leader_isAvailable"));
				}
				// Built before the template check so that construct and finish images are still
				// gathered when there is no template. It is always set on the result, even when
				// empty.
				List<TemplateImageInfo> allImageList = new ArrayList<TemplateImageInfo>();
				JSONObject template = project.optJSONObject("template");
				if (template != null) {// 有模板
					d.setDeco_Template_Id(template
							.optString("Deco_Template_Id"));
					d.setDeco_Template_DesignStyle(template
							.optString("Deco_Template_DesignStyle"));
					d.setDeco_Template_Thumbnail(template
							.optString("Deco_Template_Thumbnail"));
					// The same TemplateImageInfo instance goes into both this list and
					// allImageList. Changing one entry shows up in both lists.
					List<TemplateImageInfo> mTemplateImageList3d = new ArrayList<TemplateImageInfo>();
					JSONArray images = template
							.optJSONArray("Deco_TemplateImages_Images");
					for (int i = 0; images != null && i < images.length(); i++) {
						JSONObject imageObj = images.optJSONObject(i);
						TemplateImageInfo ti = new TemplateImageInfo();
						ti.setTemplateImageId(imageObj
								.optString("Deco_TemplateImages_Id"));
						ti.setTemplateImageTabText(imageObj
								.optString("Deco_TemplateImages_TabText"));
						ti.setTemplateImageType(imageObj
								.optString("Deco_TemplateImages_Type"));
						ti.setTemplateImageUrl(imageObj
								.optString("Deco_TemplateImages_ImgURL"));
						ti.setDeco_TemplateImages_PanoFlash(imageObj
								.optString("Deco_TemplateImages_PanoFlash"));
						ti.setDeco_TemplateImages_PanoHtml5(imageObj
								.optString("Deco_TemplateImages_PanoHtml5"));
						ti.setDeco_TemplateImages_PanoSN(imageObj
								.optString("Deco_TemplateImages_PanoSN"));
						ti.setDeco_TemplateImages_CrtTime(imageObj
								.optString("Deco_TemplateImages_CrtTime"));
						// The image type tag tells entries apart in the combined list. Its order
						// is 3D, then layout, then construct, then finish images.
						ti.setImageType("3D");
						mTemplateImageList3d.add(ti);
						allImageList.add(ti);
					}
					d.setmDesignImageList(mTemplateImageList3d);
					List<TemplateImageInfo> mTemplateImageListLayout = new ArrayList<TemplateImageInfo>();
					JSONArray layoutImages = template
							.optJSONArray("Deco_TemplateImages_Images_Layout");
					for (int i = 0; layoutImages != null && i < layoutImages.length(); i++) {
						JSONObject imageObj = layoutImages.optJSONObject(i);
						TemplateImageInfo ti = new TemplateImageInfo();
						ti.setTemplateImageId(imageObj
								.optString("Deco_TemplateImages_Id"));
						ti.setTemplateImageTabText(imageObj
								.optString("Deco_TemplateImages_TabText"));
						ti.setTemplateImageType(imageObj
								.optString("Deco_TemplateImages_Type"));
						ti.setTemplateImageUrl(imageObj
								.optString("Deco_TemplateImages_ImgURL"));
						ti.setDeco_TemplateImages_PanoFlash(imageObj
								.optString("Deco_TemplateImages_PanoFlash"));
						ti.setDeco_TemplateImages_PanoHtml5(imageObj
								.optString("Deco_TemplateImages_PanoHtml5"));
						ti.setDeco_TemplateImages_PanoSN(imageObj
								.optString("Deco_TemplateImages_PanoSN"));
						ti.setDeco_TemplateImages_CrtTime(imageObj
								.optString("Deco_TemplateImages_CrtTime"));
						ti.setImageType("layout");
						mTemplateImageListLayout.add(ti);
						allImageList.add(ti);
					}
					d.setmDesignLayoutImageList(mTemplateImageListLayout);
				}
				// Each leader image becomes two separate objects: a ProjectImageInfo for the
				// construct list and a TemplateImageInfo for the combined list. Editing one does
				// not touch the other.
				List<ProjectImageInfo> mConstructImageList = new ArrayList<ProjectImageInfo>();
				JSONArray ldrImgs = project.optJSONArray("ldrImgs");
				for (int i = 0; ldrImgs != null && i < ldrImgs.length(); i++) {

					JSONObject ldrImgsObj = ldrImgs.optJSONObject(i);
					ProjectImageInfo pi = new ProjectImageInfo();
					pi.setProjectImageUrl(ldrImgsObj.optString("url"));
					pi.setProject_image_desc(ldrImgsObj.optString("desc"));
					pi.setProject_image_iscover(ldrImgsObj.optString("isCover"));
					mConstructImageList.add(pi);

					// Only the url and desc are copied into the combined entry. isCover stays only
					// on the ProjectImageInfo.
					TemplateImageInfo constructImage = new TemplateImageInfo();
					constructImage.setTemplateImageUrl(ldrImgsObj
							.optString("url"));
					constructImage.setTemplateImageTabText(ldrImgsObj
							.optString("desc"));
					constructImage.setImageType("construct");
					allImageList.add(constructImage);
				}
				d.setmConstructImageList(mConstructImageList);
				List<ProjectImageInfo> mFinishImageList = new ArrayList<ProjectImageInfo>();
				JSONArray svrImgs = project.optJSONArray("svrImgs");
				for (int i = 0; svrImgs != null && i < svrImgs.length(); i++) {
					JSONObject svrImgsObj = svrImgs.optJSONObject(i);
					ProjectImageInfo pi = new ProjectImageInfo();
					pi.setProjectImageUrl(svrImgsObj.optString("url"));
					pi.setProject_image_desc(svrImgsObj.optString("desc"));
					pi.setProject_image_iscover(svrImgsObj.optString("isCover"));
					mFinishImageList.add(pi);

					// Same split as for construct images, tagged "finish".
					TemplateImageInfo finishImage = new TemplateImageInfo();
					finishImage.setTemplateImageUrl(svrImgsObj.optString("url"));
					finishImage.setTemplateImageTabText(svrImgsObj
							.optString("desc"));
					finishImage.setImageType("finish");
					allImageList.add(finishImage);
				}
				d.setmFinishImageList(mFinishImageList);
				d.setAllImageList(allImageList);
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return d;
	}

	/**
	 * Returns null when status is not "0", or when "data" or "items" is missing. Returns an empty
	 * list when "items" is an empty array. On a JSONException, items parsed so far are still
	 * returned.
	 */
	public List<QualityCheckInfo> getQualityCheckItem(String json) {
		List<QualityCheckInfo> list = null;
		try {
			JSONObject obj = new JSONObject(json);
			if ("0".equals(obj.optString("status"))) {
				JSONObject data = obj.optJSONObject("data");
				if (data != null) {
					JSONArray items = data.optJSONArray("items");
					if (items != null) {
						list = new ArrayList<QualityCheckInfo>();
						for (int i = 0; i < items.length(); i++) {
							QualityCheckInfo qcInfo = new QualityCheckInfo();
							JSONObject item = items.optJSONObject(i);
							qcInfo.setCategory(item.optString("category"));
							qcInfo.setType(item.optString("type"));
							qcInfo.setDescription(item.optString("description"));
							qcInfo.setIndex(item.optString("index"));
							qcInfo.setRateType(item.optString("ratetype"));
							// optInt yields 0 when "id" is missing or not numeric.
							qcInfo.setId(item.optInt("id"));
							// Every parsed item starts with mark "O", whatever the server sent.
							qcInfo.setMark("O");
							qcInfo.setMenuType(item.optString("menutype"));
							list.add(qcInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return list;
	}
	
	/**
	 * No status check here. The list is built whenever a "leaders" array is present, and null is
	 * returned when it is absent.
	 */
	/**
	 * 收藏的案例：顶层 projects 数组，缺少时返回 null
	 */
	public List<ProjectCollectionInfo> getProjectListCollected(String json) {
		List<ProjectCollectionInfo> list = null;
		try {
			JSONArray projects = new JSONObject(json).optJSONArray("projects");
			if (projects != null) {
				list = new ArrayList<ProjectCollectionInfo>();
				for (int i = 0; i < projects.length(); i++) {
					JSONObject project = projects.optJSONObject(i);
					ProjectCollectionInfo info = new ProjectCollectionInfo();
					info.setDeco_Favorite_Id(project.optString("Deco_Favorite_Id"));
					info.setDeco_Proj_Id(project.optString("Deco_Proj_Id"));
					info.setDeco_Proj_Area(project.optString("Deco_Proj_Area"));
					info.setDeco_Proj_HouseType(project.optString("Deco_Proj_HouseType"));
					info.setDeco_Template_DesignStyle(project.optString("Deco_Template_DesignStyle"));
					info.setDeco_Template_Thumbnail(project.optString("Deco_Template_Thumbnail"));
					list.add(info);
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return list;
	}

	/**
	 * 历史通知：顶层 notices 数组，缺少时返回 null
	 */
	public List<NotificationInfo> getAllNotification(String json) {
		List<NotificationInfo> list = null;
		try {
			JSONArray notices = new JSONObject(json).optJSONArray("notices");
			if (notices != null) {
				list = new ArrayList<NotificationInfo>();
				for (int i = 0; i < notices.length(); i++) {
					JSONObject notice = notices.optJSONObject(i);
					NotificationInfo info = new NotificationInfo();
					info.setNoticeId(notice.optInt("noticeId"));
					info.setType(notice.optInt("type"));
					info.setIsRead(notice.optInt("isRead"));
					info.setDesc(notice.optString("desc"));
					info.setSend_time(notice.optString("send_time"));
					info.setProjId(notice.optString("projId"));
					info.setOfferId(notice.optString("offerId"));
					list.add(info);
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return list;
	}

	public List<LeaderCollectionInfo> getLeaderListCollected(String json){
		List<LeaderCollectionInfo> list = null;
		try {
			JSONObject o = new JSONObject(json);
			JSONArray leaders = o.optJSONArray("leaders");
			if(leaders != null){
				list = new ArrayList<LeaderCollectionInfo>();
				for (int i = 0; i < leaders.length(); i++) {
					LeaderCollectionInfo l = new LeaderCollectionInfo();
					JSONObject leader = leaders.optJSONObject(i);
					l.setDeco_Favorite_Id(leader.optString("Deco_Favorite_Id"));
					l.setDeco_Favorite_ObjId(leader.optString("Deco_Favorite_ObjId"));
					l.setDeco_Favorite_Type(leader.optString("Deco_Favorite_Type"));
					l.setDeco_Favorite_UpdTime(leader.optString("Deco_Favorite_UpdTime"));
					
					l.setDeco_Leader_HeadPhoto(leader.optString("Deco_Leader_HeadPhoto"));
					l.setDeco_Leader_Id(leader.optString("Deco_Leader_Id"));
					l.setDeco_Favorite_UserId(leader.optString("Deco_Favorite_UserId"));
					l.setDeco_Leader_Mobile(leader.optString("Deco_Leader_Mobile"));
					l.setDeco_Leader_Name(leader.optString("Deco_Leader_Name"));
					l.setDeco_Leader_SelfDesc(leader.optString("Deco_Leader_SelfDesc"));
					l.setDeco_LeaderTag_AcceType(leader.optString("Deco_LeaderTag_AcceType"));
					l.setDeco_LeaderTag_AddedItem(leader.optString("Deco_LeaderTag_AddedItem"));
					l.setDeco_LeaderTag_QType(leader.optString("Deco_LeaderTag_QType"));
					l.setDeco_LeaderTag_QualityRating(leader.optString("Deco_LeaderTag_QualityRating"));
					l.setDeco_LeaderTag_ServiceRating(leader.optString("Deco_LeaderTag_ServiceRating"));
					l.setDeco_Leader_Mobile(leader.optString("Deco_Leader_Mobile"));
					l.setDeco_ReqDispatchIndicator_CompletedDeco(leader.optString("Deco_ReqDispatchIndicator_CompletedDeco"));
					l.setDeco_ReqDispatchIndicator_UnderDeco(leader.optString("Deco_ReqDispatchIndicator_UnderDeco"));
					l.setDeco_ReqDispatchIndicator_3MonthGrade(leader.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
					l.setDeco_ReqDispatchIndicator_Margins(leader.optString("Deco_ReqDispatchIndicator_Margins"));
					l.setDeco_ReqDispatchIndicator_Complaint(leader.optString("Deco_ReqDispatchIndicator_Complaint"));
					l.setDeco_ReqDispatchIndicator_HasPromotion(leader.optString("Deco_ReqDispatchIndicator_HasPromotion"));
					list.add(l);
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return list;
	}
	/**
	 * Returns null unless status is "0" and "data" is an array. Each array element becomes one
	 * MyProject2Info, in server order.
	 */
	public List<MyProject2Info> getMyProjects(String json) {
		List<MyProject2Info> data = null;
		try {
			JSONObject o = new JSONObject(json);
			if ("0".equals(o.optString("status"))) {
				JSONArray array = o.optJSONArray("data");
				if (array != null) {
					data = new ArrayList<MyProject2Info>();
					for (int j = 0; j < array.length(); j++) {
						MyProject2Info myProject = new MyProject2Info();
						JSONObject obj = array.optJSONObject(j);
						myProject.setDeco_Post_ImgURL(obj.optString("Deco_Post_ImgURL"));
						myProject.setDeco_Proj_Area(obj.optString("Deco_Proj_Area"));
						myProject.setDeco_Proj_BidStatus(obj.optString("Deco_Proj_BidStatus"));
						myProject.setDeco_Proj_City(obj.optString("Deco_Proj_City"));
						myProject.setDeco_Proj_CrtTime(obj.optString("Deco_Proj_CrtTime"));
						myProject.setDeco_Proj_HouseType(obj.optString("Deco_Proj_HouseType"));
						myProject.setDeco_Proj_Id(obj.optString("Deco_Proj_Id"));
						myProject.setDeco_Proj_Owner(obj.optString("Deco_Proj_Owner"));
						myProject.setDeco_Proj_OwnerPhone(obj.optString("Deco_Proj_OwnerPhone"));
						myProject.setDeco_Proj_PriPost(obj.optString("Deco_Proj_PriPost"));
						myProject.setDeco_Proj_Soc(obj.optString("Deco_Proj_Soc"));
						myProject.setDeco_Proj_Style(obj.optString("Deco_Proj_Style"));
						myProject.setDeco_Proj_UpdTime(obj.optString("Deco_Proj_UpdTime"));
						myProject.setDeco_ProjAudit_PaymentStatus(obj.optString("Deco_ProjAudit_PaymentStatus"));
						myProject.setDeco_ProjAudit_Product(obj.optString("Deco_ProjAudit_Product"));
						myProject.setDeco_Template_Thumbnail(obj.optString("Deco_Template_Thumbnail"));
						myProject.setDiscount_price(obj.optString("discount_price"));
						myProject.setOrgin_price(obj.optString("orgin_price"));
						myProject.setDeco_ProjAudit_AllWorkStatus(obj.optString("Deco_ProjAudit_AllWorkStatus"));
						myProject.setDeco_Proj_OwnerScore(obj.optString("Deco_Proj_OwnerScore"));
						myProject.setTradeNo(obj.optString("tradeNo"));
						myProject.setDeco_ProjAudit_Id(obj.optString("Deco_ProjAudit_Id"));
						myProject.setDeco_Designer_HeadPhoto(obj.optString("Deco_Designer_HeadPhoto"));
						myProject.setDeco_Designer_Mobile(obj.optString("Deco_Designer_Mobile"));
						myProject.setDeco_Designer_Name(obj.optString("Deco_Designer_Name"));
						myProject.setDeco_Leader_HeadPhoto(obj.optString("Deco_Leader_HeadPhoto"));
						myProject.setDeco_Leader_Mobile(obj.optString("Deco_Leader_Mobile"));
						myProject.setDeco_Leader_Name(obj.optString("Deco_Leader_Name"));
						myProject.setDeco_Supervisor_HeadPhoto(obj.optString("Deco_Supervisor_HeadPhoto"));
						myProject.setDeco_Supervisor_Mobile(obj.optString("Deco_Supervisor_Mobile"));
						myProject.setDeco_Supervisor_Name(obj.optString("Deco_Supervisor_Name"));
						myProject.setDeco_Leader_Id(obj.optString("Deco_Leader_Id"));
						myProject.setDeco_UserComplaint_Id(obj.optString("Deco_UserComplaint_Id"));
						myProject.setDeco_UserComplaint_OffTime(obj.optString("Deco_UserComplaint_OffTime"));
						myProject.setDeco_ProjAudit_MgrRequested(obj.optString("Deco_ProjAudit_MgrRequested"));
						myProject.setDeco_ProjAudit_MgrContractSigned(obj.optString("Deco_ProjAudit_MgrContractSigned"));
						myProject.setDeco_ProjAudit_DesignerAssigned(obj.optString("Deco_ProjAudit_DesignerAssigned"));
						myProject.setDeco_ProjAudit_DesignRequested(obj.optString("Deco_ProjAudit_DesignRequested"));
						myProject.setDeco_ProjAudit_MgrNum(obj.optString("Deco_ProjAudit_MgrNum"));
						myProject.setCurrPhrase(obj.optString("currPhrase"));
						myProject.setReqIsNull(obj.optString("reqIsNull"));
						myProject.setDeco_Supervisor_Id(obj.optString("Deco_Supervisor_Id"));
						myProject.setDeco_ChatSession_SessionId(obj.optString("Deco_ChatSession_SessionId"));
						myProject.setDesigntatus(obj.optString("designtatus"));
						myProject.setDesignerNum(obj.optString("designerNum"));
						myProject.setLeaderSubmitNum(obj.optString("leaderSubmitNum"));
						myProject.setPartyType(obj.optString("partyType"));
						myProject.setCompanyOfferNum(obj.optString("companyOfferNum"));
						myProject.setDeco_Service_Id(obj.optString("Deco_Service_Id"));
						myProject.setDeco_Service_Name(obj.optString("Deco_Service_Name"));
						myProject.setDeco_ProjAudit_MgrRequestTime(obj.optString("Deco_ProjAudit_MgrRequestTime"));
						myProject.setDeco_ProjAudit_DesignRequestTime(obj.optString("Deco_ProjAudit_DesignRequestTime"));
						JSONObject designerScoreObj = obj
								.optJSONObject("designerScore");
						// Left null when the response has no designerScore, so readers of
						// getDesignerScore must handle null.
						MyProject2Info.DesignerScoreInfo designerScore = null;
						if (designerScoreObj != null) {
							designerScore = new MyProject2Info.DesignerScoreInfo();
							designerScore.setComments(designerScoreObj
									.optString("comments"));
							// optInt gives 0 for a missing or non-numeric service score.
							designerScore.setService(designerScoreObj
									.optInt("service"));
						}
						myProject.setDesignerScore(designerScore);
						// 装修质量评分明细
						String decoProjScoreDetail = obj.optString("Deco_Proj_ScoreDetail");
						// An empty string or the literal text "null" means there is no score
						// detail. Any other value must be a JSON object text. If it fails to
						// parse, the exception ends the whole loop, and only the projects added
						// before this one are returned.
						if(decoProjScoreDetail != null && !decoProjScoreDetail.isEmpty() && !"null".equals(decoProjScoreDetail)){
							JSONObject scoreDetail = new JSONObject(decoProjScoreDetail);
							myProject.setQualityScore(scoreDetail.optString("quality"));
							myProject.setServiceScore(scoreDetail.optString("service"));
							myProject.setLeader_comment(scoreDetail.optString("comments"));
						}
						// When "buttons" is absent, the button list on the project is never set.
						JSONArray buttonsArray = obj.optJSONArray("buttons");
						if(null != buttonsArray) {
							List<MyProject2Info.ButtonBean> buttonBeanList = new ArrayList<MyProject2Info.ButtonBean>();
							for(int i = 0; i < buttonsArray.length(); i++){
								JSONObject buttonItemObj = buttonsArray.optJSONObject(i);
								// Non-object entries in the buttons array are skipped, so the
								// button list can be shorter than the array.
								if(buttonItemObj != null){
									MyProject2Info.ButtonBean buttonBean = new MyProject2Info.ButtonBean();
									buttonBean.setCode(buttonItemObj.optString("code"));
									buttonBean.setTitle(buttonItemObj.optString("title"));
									JSONArray subButtonArray = buttonItemObj.optJSONArray("subBtns");
									// When a button has no "subBtns", its sub-button list is not
									// set.
									if(subButtonArray != null){
										List<MyProject2Info.ButtonBean.SubButtonBean> subList = new ArrayList<MyProject2Info.ButtonBean.SubButtonBean>();
										for(int k = 0; k < subButtonArray.length(); k++){
											JSONObject subObj = subButtonArray.optJSONObject(k);
											MyProject2Info.ButtonBean.SubButtonBean subButtonBean = new MyProject2Info.ButtonBean.SubButtonBean();
											subButtonBean.setCode(subObj.optString("code"));
											subButtonBean.setTitle(subObj.optString("title"));
											subList.add(subButtonBean);
										}
										buttonBean.setSubButtonBeanList(subList);
									}
									buttonBeanList.add(buttonBean);
								}
							}
							myProject.setButtonBeenList(buttonBeanList);
						}
						// Read last, but it does not depend on the button parsing above.
						myProject.setProject_status(obj.optString("project_status"));
						data.add(myProject);
					}
				}
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return data;
	}

	/**
	 * Turns server JSON responses into model objects. Every field is read with optString, so a missing
	 * key gives an empty string instead of an error, and numbers or booleans come through as their
	 * string form.
	 */
	/**
	 * 获取项目详情信息
	 * @param jsonData 接口返回的json数据
	 * @return 这个项目的项目详情
	 */
	public MyProjectDetailInfo getMyProjectDetail(String jsonData) {
		// Stays null until both the status check and the result check pass, so a null return means
		// the response was rejected, malformed or had no result object.
		MyProjectDetailInfo projectInfo = null;
		try {
			// Malformed text throws JSONException here; the catch below logs it and the method
			// returns null because projectInfo has not been created yet.
			JSONObject jsonObject = new JSONObject(jsonData);
			String status = jsonObject.optString("status");
			// The match is exact and case-sensitive; a missing status reads as "" and also returns
			// null.
			if (!"success".equals(status)) {
				return projectInfo;
			}
			JSONObject result = jsonObject.optJSONObject("result");
			if (result == null) {
				return projectInfo;
			}
			projectInfo = new MyProjectDetailInfo();
			projectInfo.setDeco_Proj_Area(result.optString("Deco_Proj_Area"));
			projectInfo.setDeco_Proj_City(result.optString("Deco_Proj_City"));
			projectInfo.setDeco_Proj_HouseType(result
					.optString("Deco_Proj_HouseType"));
			projectInfo.setDeco_Proj_Id(result.optString("Deco_Proj_Id"));
			projectInfo.setDeco_Proj_Owner(result.optString("Deco_Proj_Owner"));
			projectInfo.setDeco_Proj_Soc(result.optString("Deco_Proj_Soc"));
			projectInfo.setDeco_Proj_Deco_Leader_Id(result
					.optString("Deco_Proj_Deco_Leader_Id"));
			projectInfo.setDeco_ProjAudit_Product(result
					.optString("Deco_ProjAudit_Product"));
			projectInfo.setDeco_ProjAudit_MgrContractBooked(result
					.optString("Deco_ProjAudit_MgrContractBooked"));
			projectInfo.setDeco_ProjAudit_MgrContractMgrId(result
					.optString("Deco_ProjAudit_MgrContractMgrId"));
			projectInfo.setDeco_ProjAudit_MgrPayMethod(result
					.optString("Deco_ProjAudit_MgrPayMethod"));// 支付方式
			projectInfo.setDeco_ProjAudit_MgrPayMethodText(result
					.optString("Deco_ProjAudit_MgrPayMethodText"));// 支付方式
			projectInfo.setDeco_ProjAudit_MgrContractPrice(result
					.optString("Deco_ProjAudit_MgrContractPrice"));// 管家合理价
			projectInfo.setDeco_ProjAudit_WaterElecPrice(result
					.optString("Deco_ProjAudit_WaterElecPrice"));// 水电造价
			projectInfo.setDeco_ProjAudit_IsAWPIncluded(result
					.optString("Deco_ProjAudit_IsAWPIncluded"));// 是否包工包料

			projectInfo.setDeco_Leader_Id(result.optString("Deco_Leader_Id"));
			projectInfo.setDeco_Leader_HeadPhoto(result
					.optString("Deco_Leader_HeadPhoto"));
			projectInfo.setDeco_Leader_Name(result
					.optString("Deco_Leader_Name"));
			projectInfo.setDeco_Leader_Mobile(result
					.optString("Deco_Leader_Mobile"));
			projectInfo.setDeco_Supervisor_Id(result
					.optString("Deco_Supervisor_Id"));
			projectInfo.setDeco_Supervisor_Mobile(result
					.optString("Deco_Supervisor_Mobile"));
			projectInfo.setDeco_Supervisor_HeadPhoto(result
					.optString("Deco_Supervisor_HeadPhoto"));
			projectInfo.setDeco_Supervisor_Name(result
					.optString("Deco_Supervisor_Name"));
			projectInfo.setDeco_Designer_Mobile(result
					.optString("Deco_Designer_Mobile"));
			projectInfo.setDeco_Designer_HeadPhoto(result
					.optString("Deco_Designer_HeadPhoto"));
			projectInfo
					.setDeco_Designer_Name(result.optString("Deco_Designer_Name"));
			projectInfo.setDeco_Designer_Id(result.optString("Deco_Designer_Id"));
			projectInfo.setDeco_UserComplaint_OffTime((result.optString("Deco_UserComplaint_OffTime")));
			projectInfo.setDeco_ProjAudit_Id((result.optString("Deco_ProjAudit_Id")));
			
			// Each status group below is optional; when a group is absent its fields are simply
			// not set on the model.
			JSONObject designStatus = result.optJSONObject("designStatus");
			if (designStatus != null) {
				// 找设计师
				projectInfo
						.setDeco_ProjAudit_DesignRequested(designStatus
								.optString("Deco_ProjAudit_DesignRequested"));
				// 业主确认支付
				projectInfo
						.setDeco_ProjAudit_PaymentStatus(designStatus
								.optString("Deco_ProjAudit_PaymentStatus"));
				// 业主确认现场测量
				projectInfo
						.setDeco_ProjAudit_DesignMeasured(designStatus
								.optString("Deco_ProjAudit_DesignMeasured"));
				// 设计完成
				projectInfo
						.setDeco_ProjAudit_DesignCompleted(designStatus
								.optString("Deco_ProjAudit_DesignCompleted"));
			}
			JSONObject foremanStatus = result.optJSONObject("foremanStatus");
			if (foremanStatus != null) {
				// 找管家
				projectInfo
						.setDeco_ProjAudit_MgrRequested(foremanStatus
								.optString("Deco_ProjAudit_MgrRequested"));
				// 收到合同价
				projectInfo
						.setDeco_ProjAudit_MgrOffered(foremanStatus
								.optString("Deco_ProjAudit_MgrOffered"));
				// 签订管家合同
				projectInfo
						.setDeco_ProjAudit_MgrContractSigned(foremanStatus
								.optString("Deco_ProjAudit_MgrContractSigned"));
				// 管家现场测量
				projectInfo
						.setDeco_ProjAudit_MgrMeasured(foremanStatus
								.optString("Deco_ProjAudit_MgrMeasured"));
				// The counts are kept as strings; an absent key gives "" rather than "0".
				projectInfo.setOffer_count(foremanStatus.optString("offer_count"));
				projectInfo.setResponse_count(foremanStatus.optString("response_count"));
			}
			JSONObject projAuditStatus = result.optJSONObject("projAuditStatus");
			if (projAuditStatus != null) {
				// 竣工开启状态
				projectInfo
						.setDeco_ProjAudit_OpenStatus(projAuditStatus
								.optString("Deco_ProjAudit_OpenStatus"));
				// 全屋竣工状态
				projectInfo
						.setDeco_ProjAudit_AllWorkStatus(projAuditStatus
								.optString("Deco_ProjAudit_AllWorkStatus"));
				// 完工验收状态
				projectInfo
						.setDeco_ProjAudit_PreworkCheckStatus(projAuditStatus
								.optString("Deco_ProjAudit_PreworkCheckStatus"));
			}
			JSONObject designTemplates = result.optJSONObject("designTemplates");
			if( designTemplates != null ){
				projectInfo.setDeco_Template_CrtTime(designTemplates.optString("Deco_Template_CrtTime"));
				projectInfo.setDeco_Template_Designer(designTemplates.optString("Deco_Template_Designer"));
				projectInfo.setDeco_Template_DesignStyle(designTemplates.optString("Deco_Template_DesignStyle"));
				projectInfo.setDeco_Template_Thumbnail(designTemplates.optString("Deco_Template_Thumbnail"));
				projectInfo.setDeco_Template_Title(designTemplates.optString("Deco_Template_Title"));
			}
			// A response without billList returns here, so the SD, SJ and SG lists and the sharing
			// hongbao info below are all left unset, even if result holds hongbao data.
			JSONObject billList = result.optJSONObject("billList");
			if (billList == null) {
				return projectInfo;
			}

			// Each bill list is set only when its array exists. An absent array leaves the model's
			// list untouched, while an empty array sets an empty list.
			JSONArray sdBillList = billList.optJSONArray("SD");
			if (sdBillList != null) {
				List<ProjectBillInfo> tempBillList = new ArrayList<ProjectBillInfo>();
				for (int i = 0; i < sdBillList.length(); i++) {
					// Bills are added in the order the server sends them, one model object per
					// array element.
					JSONObject billJsonInfo = sdBillList.optJSONObject(i);
					ProjectBillInfo info = new ProjectBillInfo();
					info.setDeco_Bill_ActualAmt(billJsonInfo
							.optString("Deco_Bill_ActualAmt"));
					info.setDeco_Bill_Desc(billJsonInfo
							.optString("Deco_Bill_Desc"));
					info.setDeco_Bill_Id(billJsonInfo
							.optString("Deco_Bill_Id"));
					info.setDeco_Bill_Merchant(billJsonInfo
							.optString("Deco_Bill_Merchant"));
					info.setDeco_Bill_PayLeaderStatus(billJsonInfo
							.optString("Deco_Bill_PayLeaderStatus"));
					info.setDeco_Bill_PayStatus(billJsonInfo
							.optString("Deco_Bill_PayStatus"));
					info.setDeco_Bill_PayTime(billJsonInfo
							.optString("Deco_Bill_PayTime"));
					info.setDeco_Bill_SN(billJsonInfo
							.optString("Deco_Bill_SN"));
					info.setDeco_Bill_Status(billJsonInfo
							.optString("Deco_Bill_Status"));
					info.setDeco_Bill_Subject(billJsonInfo
							.optString("Deco_Bill_Subject"));
					info.setDeco_ProjAuditRecord_Status(billJsonInfo
							.optString("Deco_ProjAuditRecord_Status"));
					info.setDeco_ProjAuditRecord_Text(billJsonInfo
							.optString("Deco_ProjAuditRecord_Text"));
					info.setDeco_Bill_Amount(billJsonInfo
							.optString("Deco_Bill_Amount"));
					info.setDeco_Bill_Discount(billJsonInfo
							.optString("Deco_Bill_Discount"));
					info.setDeco_Coupon_Amount(billJsonInfo
							.optString("Deco_Coupon_Amount"));
					info.setDeco_Coupon_PTypeName(billJsonInfo
							.optString("Deco_Coupon_PTypeName"));
					info.setDeco_Coupon_Store_Id(billJsonInfo
							.optString("Deco_Coupon_Store_Id"));
					info.setDeco_Bill_PayNodeText(billJsonInfo
							.optString("Deco_Bill_PayNodeText"));
					info.setDeco_Bill_ConfirmType(billJsonInfo
							.optString("Deco_Bill_ConfirmType"));
					info.setDeco_Bill_ConfirmEvent(billJsonInfo
							.optString("Deco_Bill_ConfirmEvent"));
					tempBillList.add(info);
				}
				projectInfo.setmProjectSDBillList(tempBillList);
			}
			// SJ bills carry a different field set from SD and SG: they have no audit record
			// status or text, pay node text or confirm fields, but they add PayEndedStatus. Check
			// this difference before copying fields between the three blocks.
			JSONArray sjBillList = billList.optJSONArray("SJ");
			if (sjBillList != null) {
				List<ProjectBillInfo> tempBillList = new ArrayList<ProjectBillInfo>();
				for (int i = 0; i < sjBillList.length(); i++) {
					JSONObject billJsonInfo = sjBillList.optJSONObject(i);
					ProjectBillInfo info = new ProjectBillInfo();
					info.setDeco_Bill_ActualAmt(billJsonInfo
							.optString("Deco_Bill_ActualAmt"));
					info.setDeco_Bill_Desc(billJsonInfo
							.optString("Deco_Bill_Desc"));
					info.setDeco_Bill_Id(billJsonInfo
							.optString("Deco_Bill_Id"));
					info.setDeco_Bill_Merchant(billJsonInfo
							.optString("Deco_Bill_Merchant"));
					info.setDeco_Bill_PayLeaderStatus(billJsonInfo
							.optString("Deco_Bill_PayLeaderStatus"));
					info.setDeco_Bill_PayStatus(billJsonInfo
							.optString("Deco_Bill_PayStatus"));
					info.setDeco_Bill_PayTime(billJsonInfo
							.optString("Deco_Bill_PayTime"));
					info.setDeco_Bill_SN(billJsonInfo
							.optString("Deco_Bill_SN"));
					info.setDeco_Bill_Status(billJsonInfo
							.optString("Deco_Bill_Status"));
					info.setDeco_Bill_Subject(billJsonInfo
							.optString("Deco_Bill_Subject"));
					info.setDeco_Bill_Amount(billJsonInfo
							.optString("Deco_Bill_Amount"));
					info.setDeco_Bill_Discount(billJsonInfo
							.optString("Deco_Bill_Discount"));
					info.setDeco_Coupon_Amount(billJsonInfo
							.optString("Deco_Coupon_Amount"));
					info.setDeco_Coupon_PTypeName(billJsonInfo
							.optString("Deco_Coupon_PTypeName"));
					info.setDeco_Coupon_Store_Id(billJsonInfo
							.optString("Deco_Coupon_Store_Id"));
					info.setDeco_Bill_PayEndedStatus(billJsonInfo
							.optString("Deco_Bill_PayEndedStatus"));
					tempBillList.add(info);
				}
				projectInfo.setmProjectSJBillList(tempBillList);
			}
			// SG bills read the same fields as SD bills.
			JSONArray sgBillList = billList.optJSONArray("SG");
			if (sgBillList != null) {
				List<ProjectBillInfo> tempBillList = new ArrayList<ProjectBillInfo>();
				for (int i = 0; i < sgBillList.length(); i++) {
					JSONObject billJsonInfo = sgBillList.optJSONObject(i);
					ProjectBillInfo info = new ProjectBillInfo();
					info.setDeco_Bill_ActualAmt(billJsonInfo
							.optString("Deco_Bill_ActualAmt"));
					info.setDeco_Bill_Desc(billJsonInfo
							.optString("Deco_Bill_Desc"));
					info.setDeco_Bill_Id(billJsonInfo
							.optString("Deco_Bill_Id"));
					info.setDeco_Bill_Merchant(billJsonInfo
							.optString("Deco_Bill_Merchant"));
					info.setDeco_Bill_PayLeaderStatus(billJsonInfo
							.optString("Deco_Bill_PayLeaderStatus"));
					info.setDeco_Bill_PayStatus(billJsonInfo
							.optString("Deco_Bill_PayStatus"));
					info.setDeco_Bill_PayTime(billJsonInfo
							.optString("Deco_Bill_PayTime"));
					info.setDeco_Bill_SN(billJsonInfo
							.optString("Deco_Bill_SN"));
					info.setDeco_Bill_Status(billJsonInfo
							.optString("Deco_Bill_Status"));
					info.setDeco_Bill_Subject(billJsonInfo
							.optString("Deco_Bill_Subject"));
					info.setDeco_ProjAuditRecord_Status(billJsonInfo
							.optString("Deco_ProjAuditRecord_Status"));
					info.setDeco_ProjAuditRecord_Text(billJsonInfo
							.optString("Deco_ProjAuditRecord_Text"));
					info.setDeco_Bill_Amount(billJsonInfo
							.optString("Deco_Bill_Amount"));
					info.setDeco_Bill_Discount(billJsonInfo
							.optString("Deco_Bill_Discount"));
					info.setDeco_Coupon_Amount(billJsonInfo
							.optString("Deco_Coupon_Amount"));
					info.setDeco_Coupon_PTypeName(billJsonInfo
							.optString("Deco_Coupon_PTypeName"));
					info.setDeco_Coupon_Store_Id(billJsonInfo
							.optString("Deco_Coupon_Store_Id"));
					info.setDeco_Bill_PayNodeText(billJsonInfo
							.optString("Deco_Bill_PayNodeText"));
					info.setDeco_Bill_ConfirmType(billJsonInfo
							.optString("Deco_Bill_ConfirmType"));
					info.setDeco_Bill_ConfirmEvent(billJsonInfo
							.optString("Deco_Bill_ConfirmEvent"));
					tempBillList.add(info);
				}
				projectInfo.setmProjectSGBillList(tempBillList);
			}
			// Reached only when billList exists. The hongbao data is read from result, not from
			// billList.
			projectInfo.setSharingHongbaoInfo(JsonParseForBeautyMap.parseSharingHongbao(result));
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return projectInfo;
	}


	/**
	 * 简介: 获取我的项目的leader的offer
	 * 
	 * @param jsonData 接口返回的json数据
	 * @return 工长报价信息，解析失败时为null
	 */
	
	public LeaderOfferInfo getMyProjectLeaderOffers(String jsonData) {
		// Null only when the text fails to parse or status is not "success". A successful response
		// with no offers still returns an empty LeaderOfferInfo.
		LeaderOfferInfo leaderOfferInfo = null;
		
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			String status = jsonObject.optString("status");
			// Same exact, case-sensitive status rule as in getMyProjectDetail.
			if (!"success".equals(status)) {
				return leaderOfferInfo;
			}
			leaderOfferInfo = new LeaderOfferInfo();
			// Offers are optional. Without this array neither offer list is set on the result.
			JSONArray offersList = jsonObject.optJSONArray("offers");
			if (offersList != null) {
				List<MyProjectLeaderOfferlInfo> qualityLeaderOfferList = new ArrayList<MyProjectLeaderOfferlInfo>();
				List<MyProjectLeaderOfferlInfo> publicLeaderOfferList = new ArrayList<MyProjectLeaderOfferlInfo>();
				for (int i = 0; i < offersList.length(); i++) {
					JSONObject projectJsonObject = offersList.optJSONObject(i);
					MyProjectLeaderOfferlInfo tempProjectInfo = new MyProjectLeaderOfferlInfo();
					tempProjectInfo.setDeco_AccGroup_Type(projectJsonObject
							.optString("Deco_AccGroup_Type"));
					tempProjectInfo.setDeco_Leader_AccountStatus(projectJsonObject
							.optString("Deco_Leader_AccountStatus"));
					tempProjectInfo.setDeco_Leader_AddedItems(projectJsonObject
							.optString("Deco_Leader_AddedItems"));
					tempProjectInfo.setDeco_Leader_CertifStatus(projectJsonObject
							.optString("Deco_Leader_CertifStatus"));
					tempProjectInfo.setDeco_Leader_CertificationStatus(projectJsonObject
							.optString("Deco_Leader_CertificationStatus"));
					tempProjectInfo.setDeco_Leader_HeadPhoto(projectJsonObject
							.optString("Deco_Leader_HeadPhoto"));
					tempProjectInfo.setDeco_Leader_Mobile(projectJsonObject
							.optString("Deco_Leader_Mobile"));
					tempProjectInfo.setDeco_Leader_Name(projectJsonObject
							.optString("Deco_Leader_Name"));
					tempProjectInfo.setDeco_Offer_Leader_Id(projectJsonObject
							.optString("Deco_Offer_Leader_Id"));
					tempProjectInfo.setDeco_LeaderTag_QType(projectJsonObject
							.optString("Deco_LeaderTag_QType"));
					tempProjectInfo.setDeco_Leader_CertifStatus(projectJsonObject
							.optString("Deco_Leader_CertifStatus"));
					tempProjectInfo.setDeco_LeaderTag_QualityRating(projectJsonObject
							.optString("Deco_LeaderTag_QualityRating"));
					tempProjectInfo.setDeco_LeaderTag_ServiceRating(projectJsonObject
							.optString("Deco_LeaderTag_ServiceRating"));
					tempProjectInfo.setDeco_Offer_Comments(projectJsonObject
							.optString("Deco_Offer_Comments"));
					tempProjectInfo.setDeco_Offer_Id(projectJsonObject
							.optString("Deco_Offer_Id"));
					tempProjectInfo.setDeco_Offer_Price(projectJsonObject
							.optString("Deco_Offer_Price"));
					tempProjectInfo.setDeco_Offer_Status(projectJsonObject
							.optString("Deco_Offer_Status"));
					tempProjectInfo
							.setDeco_ReqDispatchIndicator_Complaint(projectJsonObject
									.optString("Deco_ReqDispatchIndicator_Complaint"));
					tempProjectInfo
							.setDeco_ReqDispatchIndicator_CompletedDeco(projectJsonObject
									.optString("Deco_ReqDispatchIndicator_CompletedDeco"));
					tempProjectInfo
							.setDeco_ReqDispatchIndicator_Margins(projectJsonObject
									.optString("Deco_ReqDispatchIndicator_Margins"));
					tempProjectInfo
							.setDeco_ReqDispatchIndicator_UnderDeco(projectJsonObject
									.optString("Deco_ReqDispatchIndicator_UnderDeco"));
					tempProjectInfo.setDeco_Offer_Selected(projectJsonObject
							.optString("Deco_Offer_Selected"));
					tempProjectInfo
							.setDeco_ReqDispatchIndicator_3MonthGrade(projectJsonObject
									.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
					tempProjectInfo.setDeco_ChatSession_SessionId(projectJsonObject
							.optString("Deco_ChatSession_SessionId"));
					
					
					// A QType of "0" marks a quality leader. Every other value, including a
					// missing tag that reads as "", goes to the public list. Both lists keep the
					// server's order.
					if("0".equals(tempProjectInfo.getDeco_LeaderTag_QType())){
						qualityLeaderOfferList.add(tempProjectInfo);
					}else{
						publicLeaderOfferList.add(tempProjectInfo);
					}
				}
				// Both lists are set together, even when one of them is empty, so callers can tell
				// "no offers of this kind" from "no offers array".
				leaderOfferInfo.setmPublicLeaderOfferList(publicLeaderOfferList);
				leaderOfferInfo.setmQualityLeaderOfferList(qualityLeaderOfferList);
			}
			
			
			
			
			// Only the SGDJ array inside billList is read here; any other keys in billList are
			// ignored.
			JSONObject leaderBillList = jsonObject.optJSONObject("billList");
			if( leaderBillList != null ){
				JSONArray sgdjList = leaderBillList.optJSONArray("SGDJ");
				if( sgdjList != null ){
					List<LeaderBillInfo> leaderBillInfoList = new ArrayList<LeaderBillInfo>();
					// Bill fields are copied one to one, in server order.
					for( int i=0; i<sgdjList.length(); i++){
						JSONObject billJsonObject = sgdjList.optJSONObject(i);
						LeaderBillInfo billInfo = new LeaderBillInfo();
						billInfo.setDeco_Bill_ActualAmt(billJsonObject.optString("Deco_Bill_ActualAmt"));
						billInfo.setDeco_Bill_Amount(billJsonObject.optString("Deco_Bill_Amount"));
						billInfo.setDeco_Bill_CrtTime(billJsonObject.optString("Deco_Bill_CrtTime"));
						billInfo.setDeco_Bill_Desc(billJsonObject.optString("Deco_Bill_Desc"));
						billInfo.setDeco_Bill_Id(billJsonObject.optString("Deco_Bill_Id"));
						billInfo.setDeco_Bill_PayStatus(billJsonObject.optString("Deco_Bill_PayStatus"));
						billInfo.setDeco_Bill_PayTime(billJsonObject.optString("Deco_Bill_PayTime"));
						billInfo.setDeco_Bill_SN(billJsonObject.optString("Deco_Bill_SN"));
						billInfo.setDeco_Bill_Status(billJsonObject.optString("Deco_Bill_Status"));
						billInfo.setDeco_Bill_Subject(billJsonObject.optString("Deco_Bill_Subject"));
						leaderBillInfoList.add(billInfo);
					}
					leaderOfferInfo.setmLeaderBillList(leaderBillInfoList);
				}
			}
			// These two values come from the top level of the response, not from an offer or a
			// bill. They are set on every successful response and become "" when absent.
			leaderOfferInfo.setMgrContractMgrId(jsonObject.optString("mgrContractMgrId"));
			leaderOfferInfo.setMgrContractSigned(jsonObject.optString("mgrContractSigned"));
		} catch (JSONException e) {
			// Only the JSONObject constructor in this method is shown to throw. When it does,
			// leaderOfferInfo is still null and null is returned.
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return leaderOfferInfo;
	}

	// JSON parsing methods that turn server responses into package, band, worker,
	// green accessory, audit and news model objects.
    /**
     * Returns null on a parse failure or when status is not "success". Otherwise it returns a
     * PackageInfo whose lists may still be unset.
     */
    public PackageInfo getPackageInfo(String jsonString) {
        PackageInfo packageInfo = null;
        try {
            JSONObject mJson = new JSONObject(jsonString);
            String status = mJson.optString("status");
            if ("success".equals(status)) {
                JSONObject mJsonResult = mJson.optJSONObject("result");
                packageInfo = new PackageInfo();
                List<ServiceInfo> mServiceList = new ArrayList<ServiceInfo>();
                JSONArray mServiceArrays = mJsonResult.optJSONArray("services");
                if (mServiceArrays != null) {
                    for (int i = 0; i < mServiceArrays.length(); i++) {
                        ServiceInfo mInfo = new ServiceInfo();
                        JSONObject mJsonService = mServiceArrays.optJSONObject(i);
                        mInfo.setGroup(mJsonService.optString("group"));
                        // optInt gives 0 for a missing or non-numeric price, so a price of 0
                        // cannot be told apart from an absent one. addPrice is kept as a string.
                        mInfo.setPrice(mJsonService.optInt("price"));
                        mInfo.setServiceId(mJsonService.optInt("serviceId"));
                        mInfo.setType(mJsonService.optString("type"));
                        mInfo.setUnit(mJsonService.optString("unit"));
                        mInfo.setAddGroup(mJsonService.optString("addGroup"));
                        mInfo.setAddPrice(mJsonService.optString("addPrice"));
                        mInfo.setAddUnit(mJsonService.optString("addUnit"));
                        mInfo.setIsAvailable(mJsonService.optString("isAvailable"));
                        mServiceList.add(mInfo);
                    }
                    // The service list is set only when "services" is an array. A missing key
                    // leaves the PackageInfo without a list rather than with an empty one.
                    packageInfo.setServiceList(mServiceList);
                }
                List<DesignInfo> mDesignList = new ArrayList<DesignInfo>();
                JSONArray mDesignArrays = mJsonResult.optJSONArray("designs");
                if (mDesignArrays != null) {
                    for (int i = 0; i < mDesignArrays.length(); i++) {
                        DesignInfo mInfo = new DesignInfo();
                        JSONObject mJsonService = mDesignArrays.optJSONObject(i);
                        mInfo.setDesc(mJsonService.optString("desc"));
                        mInfo.setDesignId(mJsonService.optString("designId"));
                        mInfo.setProjId(mJsonService.optString("projId"));
                        mInfo.setThumbnail(mJsonService.optString("thumbnail"));

                        mDesignList.add(mInfo);
                    }
                    // As with services, a missing "designs" array leaves the design list unset.
                    packageInfo.setmDesignList(mDesignList);
                }
            }
        } catch (JSONException e) {
            // Parse errors here are printed rather than logged through AppLog, and the method
            // returns null.
            e.printStackTrace();
        }
        return packageInfo;
    }

    public List<BandCategoryInfo> getBandContentListByCategory(String jsonString) {
        List<BandCategoryInfo> mCategoryList = null;
        try {
            JSONObject mJson = new JSONObject(jsonString);
            String status = mJson.optString("status");
            if ("success".equals(status)) {
                JSONArray mJsonResultList = mJson.optJSONArray("result");
                // The result list is created only when "result" is an array. Null therefore means
                // a parse failure, a non-success status or no array, while an empty array yields
                // an empty list.
                if (mJsonResultList != null) {
                    mCategoryList = new ArrayList<BandCategoryInfo>();
                    for (int i = 0; i < mJsonResultList.length(); i++) {
                        JSONObject mJsonResult = mJsonResultList.optJSONObject(i);
                        BandCategoryInfo mCategoryInfo = new BandCategoryInfo();

                        // The category id comes from the "key" field, not "id".
                        mCategoryInfo.setId(mJsonResult.optString("key"));
                        mCategoryInfo.setName(mJsonResult.optString("name"));

                        JSONArray mJsonBandList = mJsonResult.optJSONArray("brands");
                        if (mJsonBandList != null) {
                            List<BandContentInfo> mProductList = new ArrayList<BandContentInfo>();
                            for (int n = 0; n < mJsonBandList.length(); n++) {
                                JSONObject mJsonProduct = mJsonBandList.optJSONObject(n);
                                BandContentInfo mInfo = new BandContentInfo();

                                // The brand name is read from the brand object's "name" field.
                                mInfo.setBand(mJsonProduct.optString("name"));
                                mInfo.setDesc(mJsonProduct.optString("desc"));
                                mInfo.setLogo(mJsonProduct.optString("logo"));
                                mInfo.setPrice(mJsonProduct.optString("price"));

                                List<BandProductInfo> mBandProductList = new ArrayList<BandProductInfo>();
                                JSONArray mProductArrays = mJsonProduct.optJSONArray("thumbnail");
                                for (int k = 0; k < mProductArrays.length(); k++) {
                                    JSONObject mJsonBandProductInfo = mProductArrays.optJSONObject(k);
                                    BandProductInfo mProductInfo = new BandProductInfo();

                                    mProductInfo.setProduct_desc(mJsonBandProductInfo.optString("desc"));
                                    mProductInfo.setProduct_img_url(mJsonBandProductInfo
                                            .optString("imgURL"));

                                    mBandProductList.add(mProductInfo);
                                }
                                mInfo.setProductList(mBandProductList);

                                List<BandProductSkuInfo> mSkuList = new ArrayList<BandProductSkuInfo>();
                                JSONArray mSkuArrays = mJsonProduct.optJSONArray("skus");
                                for (int m = 0; m < mSkuArrays.length(); m++) {
                                    JSONObject mJsonSkuProduct = mSkuArrays.optJSONObject(m);
                                    BandProductSkuInfo mSkuProductInfo = new BandProductSkuInfo();

                                    mSkuProductInfo.setMaterial_imgurl(mJsonSkuProduct
                                            .optString("imgURL"));
                                    mSkuProductInfo.setMaterial_model(mJsonSkuProduct
                                            .optString("skuNo"));
                                    mSkuProductInfo.setMaterial_name(mJsonSkuProduct
                                            .optString("name"));
                                    mSkuProductInfo.setMaterial_price(mJsonSkuProduct
                                            .optString("price"));
                                    mSkuProductInfo.setMaterial_size(mJsonSkuProduct
                                            .optString("size"));
                                    mSkuList.add(mSkuProductInfo);
                                }
                                mInfo.setSubProductList(mSkuList);
                                mProductList.add(mInfo);
                            }
                            // A category without a "brands" array is still added, but its product
                            // list stays unset.
                            mCategoryInfo.setProductList(mProductList);
                        }
                        mCategoryList.add(mCategoryInfo);
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return mCategoryList;
    }

    /**
     * Null means a parse failure, a non-success status or no "result" array. Entries only carry a
     * description and an image URL.
     */
    public List<WorkersInfo> getWorkerInfoList(String mJsonString) {
        List<WorkersInfo> mWorkerList = null;
        try {
            JSONObject mJson = new JSONObject(mJsonString);
            String status = mJson.optString("status");
            if ("success".equals(status)) {
                JSONArray mJsonResultList = mJson.optJSONArray("result");
                if (mJsonResultList != null) {
                    mWorkerList = new ArrayList<WorkersInfo>();
                    for (int i = 0; i < mJsonResultList.length(); i++) {
                        JSONObject mJsonResultObj = mJsonResultList.optJSONObject(i);
                        WorkersInfo mInfo = new WorkersInfo();
                        mInfo.setDesc(mJsonResultObj.optString("desc"));
                        mInfo.setImgURL(mJsonResultObj.optString("imgURL"));

                        mWorkerList.add(mInfo);
                    }
                }
            }

        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return mWorkerList;
    }

    /**
     * Same null and empty rules as the worker list. Each entry is read from one element of the
     * "result" array.
     */
    public List<GreenAccessoryInfo> getGreenAccessoryInfoList(String mJsonString) {
        List<GreenAccessoryInfo> mList = null;
        try {
            JSONObject mJson = new JSONObject(mJsonString);
            String status = mJson.optString("status");
            if ("success".equals(status)) {
                JSONArray mJsonArray = mJson.optJSONArray("result");
                if (mJsonArray != null) {
                    mList = new ArrayList<GreenAccessoryInfo>();
                    for (int i = 0; i < mJsonArray.length(); i++) {
                        GreenAccessoryInfo mInfo = new GreenAccessoryInfo();
                        JSONObject mJsonObject = mJsonArray.optJSONObject(i);

                        // Missing or non-numeric "id" and "isGreen" both become 0.
                        mInfo.setId(mJsonObject.optInt("id"));
                        mInfo.setIsGreen(mJsonObject.optInt("isGreen"));
                        mInfo.setName(mJsonObject.optString("name"));
                        mInfo.setDesc(mJsonObject.optString("desc"));
                        mInfo.setImgURL(mJsonObject.optString("imgURL"));
                        mList.add(mInfo);
                    }
                }
            }
        } catch (JSONException mJsonException) {
            AppLog.LOG("JSON_PARSER_ERROR", mJsonException.getMessage());
        }
        return mList;
    }

    public CheckOptionMap parseCheckOptionMap(String checkOPtionMap) {
        // Only empty input returns null. Any non-empty input returns a CheckOptionMap, even when
        // parsing fails or status is not "0". Callers must treat an empty map as "no options"
        // rather than test for null.
        if (CommonUtiles.isEmpty(checkOPtionMap)) {
            return null;
        }
        CheckOptionMap mList = new CheckOptionMap();
        try {
            JSONObject mJsonObject = new JSONObject(checkOPtionMap);
            String status = mJsonObject.optString("status");
            // These check endpoints signal success with status "0". The package, band, worker and
            // green accessory parsers expect "success" instead.
            if ("0".equals(status)) {
                AppLog.LOG("JSON_PARSER_ERROR", "audit phase config success status");
                JSONObject mDataObject = mJsonObject.optJSONObject("data");
                if (mDataObject != null) {
                    JSONObject mMuneType = mDataObject.optJSONObject("options");
                    if (mMuneType != null) {
                        Iterator<String> mit = mMuneType.keys();
                        while (mit.hasNext()) {
                            String mMuneTypeString = mit.next();
                            AppLog.LOG("JSON_PARSER_ERROR", "audit phase config menuType "
                                    + mMuneTypeString);
                            JSONArray mInfoArray = mMuneType.optJSONArray(mMuneTypeString);
                            for (int i = 0; i < mInfoArray.length(); i++) {
                                JSONObject mOptionObject = mInfoArray.optJSONObject(i);
                                CheckOption mOption = new CheckOption();
                                mOption.setName(mOptionObject.optString("name"));
                                mOption.setIcon(mOptionObject.optString("icon"));
                                mOption.setValue(mOptionObject.optString("value"));
                                // Every option in a menu type's array is added under that menu
                                // type's key, in array order. The map keeps no other structure
                                // from the JSON.
                                mList.putCheckOption(mMuneTypeString, mOption);
                            }

                        }
                    }
                }
            }
        } catch (JSONException mJsonException) {
            AppLog.LOG("JSON_PARSER_ERROR", mJsonException.getMessage());
        }
        return mList;
    }

    public ProjCheckInfo parseCheckData(String checkData) {
        if (CommonUtiles.isEmpty(checkData)) {
            return null;
        }
        ProjCheckInfo mCheckInfo = null;
        try {
            JSONObject mCheckDataObj = new JSONObject(checkData);
            String status = mCheckDataObj.optString("status");
            if ("0".equals(status)) {
                mCheckInfo = new ProjCheckInfo();
                String version = mCheckDataObj.optString("version");
                String prodct = mCheckDataObj.optString("product");
                mCheckInfo.setVersion(version);
                // An empty or missing "product" is stored as "A", so getProduct never yields an
                // empty string from here. parseCheckInfo applies the same default.
                mCheckInfo.setProduct(CommonUtiles.isEmpty(prodct) ? "A" : prodct);
                // In this older format version, product and the audit phases are read from the
                // root of the response. parseCheckData_New reads the same fields from the "data"
                // object through parseCheckInfo.
                mCheckInfo.setAuditList(parseAuditPhaseList(mCheckDataObj));
            }
        } catch (JSONException mJsonException) {
            AppLog.LOG("JSON_PARSER_ERROR", mJsonException.getMessage());
        }
        return mCheckInfo;
    }

    public ProjCheckInfo parseCheckData_New(String checkData) {
        if (CommonUtiles.isEmpty(checkData)) {
            return null;
        }
        ProjCheckInfo mCheckInfo = null;
        try {
            JSONObject mCheckDataObj = new JSONObject(checkData);
            String status = mCheckDataObj.optString("status");
            if ("0".equals(status)) {
                JSONObject dataObj = mCheckDataObj.optJSONObject("data");
                // A success status without a "data" object still returns null.
                if (dataObj != null) {
                    mCheckInfo = parseCheckInfo(dataObj);
                }
            }
        } catch (JSONException mJsonException) {
            AppLog.LOG("JSON_PARSER_ERROR", mJsonException.getMessage());
        }
        return mCheckInfo;
    }

    /**
     * Returns null only for null input. Missing sub-objects such as supervisor or progress are
     * simply left unset on the result.
     */
    public ProjCheckInfo parseCheckInfo(JSONObject jsonData) {
        ProjCheckInfo mCheckInfo = null;
        if (jsonData != null) {
            mCheckInfo = new ProjCheckInfo();
            String version = jsonData.optString("version");
            String prodct = jsonData.optString("product");
            mCheckInfo.setVersion(version);
            mCheckInfo.setProduct(CommonUtiles.isEmpty(prodct) ? "A" : prodct);
            mCheckInfo.setProductName(jsonData.optString("productName"));

            JSONObject supervisor = jsonData.optJSONObject("supervisor");
            if (supervisor != null) {
                ProjCheckInfo.SupervisorBean supervisorBean = new ProjCheckInfo.SupervisorBean();
                supervisorBean.setId(supervisor.optString("id"));
                supervisorBean.setName(supervisor.optString("name"));
                supervisorBean.setMobile(supervisor.optString("mobile"));
                supervisorBean.setHeadPhoto(supervisor.optString("headPhoto"));
                mCheckInfo.setSupervisor(supervisorBean);
            }

            JSONObject process = jsonData.optJSONObject("progress");
            if (process != null) {
                ProjCheckInfo.ProgressBean progressBean = new ProjCheckInfo.ProgressBean();
                progressBean.setTotal(process.optInt("total"));
                progressBean.setCompleted(process.optInt("completed"));
                progressBean.setCurCheck(process.optString("curCheck"));
                mCheckInfo.setProgress(progressBean);
            }

            mCheckInfo.setAuditList(parseAuditPhaseList(jsonData));
        }
        return mCheckInfo;
    }

    /**
     * Returns null on a parse failure, a non-"0" status, missing "data" or missing "checkData".
     */
    public AuditReportInfo parseCheckDataReport(String checkData) {
        AuditReportInfo mReportInfo = null;
        try {
            JSONObject mJsonData = new JSONObject(checkData);
            String status = mJsonData.optString("status");
            if ("0".equals(status)) {
                JSONObject data = mJsonData.optJSONObject("data");
                if (data != null) {
                    mReportInfo = parseCheckDatas(data);
                    if (mReportInfo == null) {
                        // Without a "checkData" object the whole report is null, and project,
                        // supervisor, leader, overView, comment, unPassedItems and sharingInfo are
                        // ignored even when present.
                        return mReportInfo;
                    }

                    JSONObject project = data.optJSONObject("project");
                    if (project != null) {
                        AuditReportInfo.ProjectBean projectBean = new AuditReportInfo.ProjectBean();
                        projectBean.setId(project.optString("id"));
                        projectBean.setArea(project.optString("area"));
                        projectBean.setHouseType(project.optString("houseType"));
                        projectBean.setOwner(project.optString("owner"));
                        projectBean.setSoc(project.optString("soc"));
                        mReportInfo.setProjectBean(projectBean);
                    }

                    JSONObject supervisor = data.optJSONObject("supervisor");
                    if (supervisor != null) {
                        AuditReportInfo.SupervisorBean supervisorBean = new AuditReportInfo.SupervisorBean();
                        supervisorBean.setId(supervisor.optString("id"));
                        supervisorBean.setHeadPhoto(supervisor.optString("headPhoto"));
                        supervisorBean.setName(supervisor.optString("name"));
                        supervisorBean.setProjNum(supervisor.optString("projNum"));
                        mReportInfo.setSupervisorBean(supervisorBean);
                    }

                    JSONObject leader = data.optJSONObject("leader");
                    if (leader != null) {
                        AuditReportInfo.LeaderBean leaderBean = new AuditReportInfo.LeaderBean();
                        leaderBean.setName(leader.optString("name"));
                        leaderBean.setHeadPhoto(leader.optString("headPhoto"));
                        leaderBean.setId(leader.optString("id"));
                        leaderBean.setAcceType(leader.optString("acceType"));
                        leaderBean.setAddedItem(leader.optString("addedItem"));
                        leaderBean.setHasPromotion(leader.optString("hasPromotion"));
                        leaderBean.setQType(leader.optString("qType"));
                        leaderBean.setServiceScore(leader.optString("serviceScore"));
                        leaderBean.setQualityScore(leader.optString("qualityScore"));
                        leaderBean.setMargins(leader.optString("margins"));
                        mReportInfo.setLeaderBean(leaderBean);
                    }

                    JSONArray overViews = data.optJSONArray("overView");
                    if (overViews != null) {
                        List<AuditReportInfo.OverViewBean> overViewList = new ArrayList<AuditReportInfo.OverViewBean>();
                        for (int i = 0; i < overViews.length(); i++) {
                            JSONObject mOver = overViews.optJSONObject(i);
                            AuditReportInfo.OverViewBean mBean = new AuditReportInfo.OverViewBean();
                            mBean.setCount(mOver.optString("count"));
                            mBean.setName(mOver.optString("name"));
                            overViewList.add(mBean);
                        }
                        mReportInfo.setOverViewList(overViewList);
                    }

                    // The same "comment" object also feeds commentId and commentStatus in
                    // parseCheckDatas. Here it is parsed a second time into a CommentBean that
                    // also holds the per-party scores.
                    JSONObject comment = data.optJSONObject("comment");
                    if (comment != null) {
                        AuditReportInfo.CommentBean commentBean = new AuditReportInfo.CommentBean();
                        commentBean.setId(comment.optString("id"));
                        commentBean.setStatus(comment.optString("status"));
                        commentBean.setCommentTime(comment.optString("commentTime"));
                        JSONArray subComments = comment.optJSONArray("subList");
                        if (subComments != null) {
                            for (int i = 0; i < subComments.length(); i++) {
                                JSONObject mSub = subComments.optJSONObject(i);
                                String partyType = mSub.optString("partyType");
                                String score = mSub.optString("score");
                                // Only the "supervisor" and "leader" party types are kept, and
                                // other entries are skipped. If several entries share a party
                                // type, the last one's score wins.
                                if ("supervisor".equals(partyType)) {
                                    commentBean.setSupervisorScoreByUser(score);
                                } else if ("leader".equals(partyType)) {
                                    commentBean.setLeaderScoreByUser(score);
                                }
                            }
                        }
                        mReportInfo.setCommentBean(commentBean);
                    }

                    JSONArray unPassItems = data.optJSONArray("unPassedItems");
                    if (unPassItems != null) {
                        List<AuditReportInfo.UnPassedItemsBean> unPasses = new ArrayList<AuditReportInfo.UnPassedItemsBean>();
                        for (int i = 0; i < unPassItems.length(); i++) {
                            // getJSONObject throws on a non-object entry, unlike optJSONObject
                            // elsewhere. The catch below then returns mReportInfo with every
                            // section parsed before this point already set, and with unPassedItems
                            // and sharingInfo left unset.
                            JSONObject mUnPass = unPassItems.getJSONObject(i);
                            AuditReportInfo.UnPassedItemsBean unpass = new AuditReportInfo.UnPassedItemsBean();
                            unpass.setId(mUnPass.optString("id"));
                            unpass.setComment(mUnPass.optString("comment"));
                            unpass.setUrl(mUnPass.optString("url"));
                            unPasses.add(unpass);
                        }
                        mReportInfo.setUnPassedItems(unPasses);
                    }

                    JSONObject shareinfo = data.optJSONObject("sharingInfo");
                    if (shareinfo != null) {
                        AuditReportInfo.ShareInfo shareInfo = new AuditReportInfo.ShareInfo();
                        shareInfo.setUrl(shareinfo.optString("url"));
                        shareInfo.setDesc(shareinfo.optString("desc"));
                        shareInfo.setIcon(shareinfo.optString("icon"));
                        shareInfo.setSubject(shareinfo.optString("subject"));
                        mReportInfo.setShareInfo(shareInfo);
                    }
                }

            }
        } catch (JSONException mJsonException) {
            AppLog.LOG("JSON_PARSER_ERROR", mJsonException.getMessage());
        }
        return mReportInfo;
    }

    /**
     * Builds the report core from data.checkData and returns null when that object is absent. The
     * quality and security item lists stay unset when their "items" arrays are missing.
     */
    private AuditReportInfo parseCheckDatas(JSONObject jsonInfo) {
        JSONObject checkData = jsonInfo.optJSONObject("checkData");
        AuditReportInfo info = null;
        if (checkData != null) {
            info = new AuditReportInfo();
            info.setId(checkData.optString("id"));
            info.setDisqualify(checkData.optString("disqualify"));
            info.setPassRate(checkData.optString("passRate"));
            info.setName(checkData.optString("name"));
            info.setStatus(checkData.optString("status"));
            info.setTime(checkData.optString("time"));
            info.setSubmitter(checkData.optString("submitter"));
            info.setQ_score(checkData.optString("qualityScore"));
            info.setS_score(checkData.optString("serviceScore"));
            info.setIconOn(checkData.optString("iconOn"));
            info.setIconOff(checkData.optString("iconOff"));
            info.setQ_detail(checkData.optString("detail"));
            info.setS_detail(checkData.optString("securityDetail"));
            info.setComment(checkData.optString("comment"));
            info.setClassType(checkData.optString("classType"));
            info.setContentType(checkData.optString("contentType"));
            info.setImgType(checkData.optString("imgType"));
            info.setSecurityIconOn(checkData.optString("securityIconOn"));
            info.setSecurityIconOff(checkData.optString("securityIconOff"));
            info.setSecurityImgType(checkData.optString("securityImgType"));
            info.setCheckResultStts(checkData.optString("checkResultStts"));
            info.setLeaderScoreBySp(checkData.optString("leaderScoreBySp"));

            JSONObject itemsJson = checkData.optJSONObject("items");
            if (itemsJson != null) {
                // The item array is nested one level down, at checkData.items.items. The same
                // layout applies to securityItems.items.
                JSONArray infos = itemsJson.optJSONArray("items");
                if (infos != null) {
                    List<QualityCheckInfo> couponInfos = new ArrayList<QualityCheckInfo>();
                    for (int i = 0; i < infos.length(); i++) {
                        QualityCheckInfo mInfo = new QualityCheckInfo();
                        JSONObject mItem = infos.optJSONObject(i);

                        mInfo.setCategory(mItem.optString("category"));
                        mInfo.setType(mItem.optString("type"));
                        mInfo.setDescription(mItem.optString("description"));
                        mInfo.setIndex(mItem.optString("index"));
                        mInfo.setRateType(mItem.optString("ratetype"));
                        // optInt turns a missing or non-numeric id into 0, while index stays a
                        // string.
                        mInfo.setId(mItem.optInt("id"));
                        // Every quality item starts with mark "O" whatever the payload holds. The
                        // server sends no mark field for items.
                        mInfo.setMark("O");
                        mInfo.setMenuType(mItem.optString("menutype"));

                        couponInfos.add(mInfo);
                    }
                    info.setmQualityCheckItems(couponInfos);
                }
            }

            JSONObject mSecurityItemsJson = checkData.optJSONObject("securityItems");
            if (mSecurityItemsJson != null) {
                JSONArray infos = mSecurityItemsJson.optJSONArray("items");
                if (infos != null) {
                    List<QualityCheckInfo> couponInfos = new ArrayList<QualityCheckInfo>();
                    for (int i = 0; i < infos.length(); i++) {
                        QualityCheckInfo mInfo = new QualityCheckInfo();
                        JSONObject mItem = infos.optJSONObject(i);

                        mInfo.setCategory(mItem.optString("category"));
                        mInfo.setType(mItem.optString("type"));
                        mInfo.setDescription(mItem.optString("description"));
                        mInfo.setIndex(mItem.optString("index"));
                        mInfo.setRateType(mItem.optString("ratetype"));
                        mInfo.setId(mItem.optInt("id"));
                        // Security items get the same initial mark "O" as quality items.
                        mInfo.setMark("O");
                        mInfo.setMenuType(mItem.optString("menutype"));

                        couponInfos.add(mInfo);
                    }
                    info.setmSecurityCheckItems(couponInfos);
                }
            }

            // "rateResultMap" and "comment" are read from the outer data object passed in, not
            // from checkData. Both sit next to checkData in the response.
            JSONObject rateResultObj = jsonInfo.optJSONObject("rateResultMap");
            if (rateResultObj != null) {
                CheckOptionMap checkOptionMap = new CheckOptionMap();
                Iterator<String> it = rateResultObj.keys();
                while (it.hasNext()) {
                    String currentKey = it.next();
                    JSONObject rateObj = rateResultObj.optJSONObject(currentKey);
                    // Only icon and value are copied for rate results, so the option's name stays
                    // unset. Parsed menu options also carry a name.
                    CheckOption checkOption = new CheckOption();
                    checkOption.setIcon(rateObj.optString("icon"));
                    checkOption.setValue(rateObj.optString("value"));
                    checkOptionMap.putCheckOption(currentKey, checkOption);
                }
                info.setmCheckOptionMap(checkOptionMap);
            }
            // Only the id and status of the comment are copied onto the report itself. The
            // sub-scores are handled by the CommentBean in parseCheckDataReport.
            JSONObject commentObj = jsonInfo.optJSONObject("comment");
            if (commentObj != null) {
                info.setCommentId(commentObj.optString("id"));
                info.setCommentStatus(commentObj.optString("status"));
            }
        }
        return info;
    }

    /**
     * Empty input returns null without parsing.
     */
    public List<MediaInfo> getNewsMediaList(String mString) {
        if (CommonUtiles.isEmpty(mString)) {
            return null;
        }
        List<MediaInfo> mList = null;
        try {
            JSONObject mJson = new JSONObject(mString);

            // optInt returns 0 when "status" is missing or not numeric, so a response without a
            // status takes the success branch just like {"status":0}. A numeric string such as "0"
            // is coerced to 0 as well. This endpoint differs from the check parsers, which compare
            // the string against "0".
            int status = mJson.optInt("status");
            if (status == 0) {
                JSONArray newsListArray = mJson.optJSONArray("newsList");
                // A missing "newsList" returns null rather than an empty list. An empty array
                // gives an empty list.
                if (newsListArray == null) {
                    return null;
                }
                mList = new ArrayList<MediaInfo>();
                for (int i = 0; i < newsListArray.length(); i++) {
                    MediaInfo mMediaInfo = new MediaInfo();
                    JSONObject mMeidaInfoObject = newsListArray.optJSONObject(i);
                    // Non-object entries in newsList are skipped, so the list can be shorter than
                    // the array.
                    if (mMeidaInfoObject != null) {
                        mMediaInfo.setNewsImage(mMeidaInfoObject.optString("thumbnail"));
                        mMediaInfo.setNewsUrl(mMeidaInfoObject.optString("detailUrl"));
                        mMediaInfo.setSource(mMeidaInfoObject.optString("title"));
                        mMediaInfo.setTitle(mMeidaInfoObject.optString("channel"));
                        mList.add(mMediaInfo);
                    }
                }
            }
        } catch (JSONException mJsonException) {
            AppLog.LOG("JSON_PARSER_ERROR", mJsonException.getMessage());
        }

        return mList;

    }

	/**
	 * Parses server responses into model objects. Every field is read with the opt calls, so a missing
	 * string becomes "" and a missing number 0 instead of throwing. A response whose status is not
	 * zero gives null. Each method catches JSONException itself and then returns null or whatever it
	 * had built before the failure.
	 */
    /**
     * 获得支付订单的信息
     */
    public ProjectBillForPayInfo getProjectBillInfo(String json) {
        // An input that CommonUtiles.isEmpty reports as empty returns null before any parsing.
        if (CommonUtiles.isEmpty(json))
            return null;

        ProjectBillForPayInfo itemForPay = null;


        try {
            JSONObject objItem = new JSONObject(json);
            // The status is compared as text. optString turns a numeric 0 into "0", so both forms
            // pass, while a missing status reads as "" and fails.
            String status = objItem.optString("status");
            if (!"0".equals(status))
                return null;

            JSONObject object = objItem.optJSONObject("data");

            if (object != null) {
                itemForPay = new ProjectBillForPayInfo();
                itemForPay.setCouponSharing(object.optString("couponSharing"));

                JSONObject billData = object.optJSONObject("bill");

                if (billData != null) {
                    itemForPay.setAmount(billData.optString("amount"));
                    itemForPay.setId(billData.optString("id"));
                    itemForPay.setOperator(billData.optString("operator"));
                    itemForPay.setStatus(billData.optString("status"));
                    itemForPay.setSubject(billData.optString("subject"));
                }

                JSONArray channelsList = object.optJSONArray("paychannels");

                if (channelsList != null) {
                    List<ProjectBillForPayInfo.PayChannel> channels = new ArrayList<>();
                    ProjectBillForPayInfo.PayChannel item = null;
                    JSONObject subItem = null;

                    for (int i = 0; i < channelsList.length(); i++) {
                        subItem = channelsList.optJSONObject(i);
                        item = new ProjectBillForPayInfo.PayChannel();
                        item.setDesc(subItem.optString("desc"));
                        item.setCode(subItem.optString("code"));
                        item.setIcon(subItem.optString("icon"));
                        item.setTitle(subItem.optString("title"));

                        channels.add(item);
                    }

                    itemForPay.setChannelList(channels);
                }

                JSONArray couponList = object.optJSONArray("couponInfo");
                if (couponList != null) {
                    List<ProjectBillForPayInfo.PayCoupon> coupons = new ArrayList<>();

                    JSONObject firstItem;
                    //默认优惠券信息
                    JSONObject secondItem;
                    //可用的优惠券信息
                    JSONArray subItems;
                    JSONObject item;
                    ProjectBillForPayInfo.PayCoupon coupon;

                    List<CouponInfo> itemCoupons;
                    CouponInfo couponItem;

                    for (int i = 0; i < couponList.length(); i++) {
                        firstItem = couponList.optJSONObject(i);
                        coupon = new ProjectBillForPayInfo.PayCoupon();
                        coupon.setType(firstItem.optString("type"));
                        coupon.setLabel(firstItem.optString("label"));

                        // The default coupon is optional; without it, amount and couponId are not
                        // set on this PayCoupon.
                        secondItem = firstItem.optJSONObject("default");

                        if (secondItem != null) {
                            coupon.setAmount(secondItem.optString("amount"));
                            coupon.setCouponId(secondItem.optString("couponId"));
                        }
                        //可用优惠券
                        subItems = firstItem.optJSONArray("avl");
                        // When avl or unavl is absent, the matching setter is never called, so
                        // that list is left unset rather than empty.
                        if (subItems != null) {
                            itemCoupons = new ArrayList<>();

                            for (int j = 0; j < subItems.length(); j++) {
                                item = subItems.optJSONObject(j);
                                couponItem = parseCouponItem(item);
                                itemCoupons.add(couponItem);
                            }

                            coupon.setAvailableCouponList(itemCoupons);
                        }
                        //不可以用优惠券
                        subItems = firstItem.optJSONArray("unavl");
                        if (subItems != null) {
                            itemCoupons = new ArrayList<>();

                            for (int j = 0; j < subItems.length(); j++) {
                                item = subItems.optJSONObject(j);

                                couponItem = parseCouponItem(item);
                                itemCoupons.add(couponItem);
                            }

                            coupon.setUnavailableCouponList(itemCoupons);
                        }

                        coupons.add(coupon);
                    }

                    itemForPay.setPayCouponList(coupons);
                }

                itemForPay.setCouponSharing(object.optString("couponSharing"));

                JSONObject info = object.optJSONObject("cashbackPayInfo");
                if (info != null) {
                    ProjectBillForPayInfo.CashBackPayInfo cbacki = new ProjectBillForPayInfo.CashBackPayInfo();
                    // Amounts are read as int. A missing key gives 0, and a fractional value such
                    // as 12.5 is cut to 12.
                    cbacki.setAvlAmt(info.optInt("avlAmt"));
                    cbacki.setTotalAmt(info.optInt("totalAmt"));
                    cbacki.setDefaultUse(info.optString("defaultUse"));
                    itemForPay.setCashBackPayInfo(cbacki);
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        // This is null when the input is empty, does not parse, has a status other than "0" or
        // lacks data. Otherwise each nested part that was missing is simply left unset.
        return itemForPay;
    }

    /**
     * 解析成一个 CouponInfo 对象
     */
    private CouponInfo parseCouponItem(JSONObject object) {
        CouponInfo item = new CouponInfo();
        item.setCouponId(object.optString("couponId"));
        item.setActiveName(object.optString("activeName"));
        item.setAmount(object.optString("amount"));
        item.setPrimaryLimit(object.optString("primaryLimit"));
        item.setStartDate(object.optString("startDate"));
        item.setEndDate(object.optString("endDate"));
        item.setProductType(object.optString("productType"));
        item.setUseDesc(object.optString("useDesc"));

        return item;
    }

    /**
     * 获得交易流水号
     */
    public String getProjectTradeNo(String json) {
        if (CommonUtiles.isEmpty(json))
            return null;

        String tradeNo = null;

        JSONObject object;
        try {
            object = new JSONObject(json);
            // optInt yields 0 when status is absent or not numeric, so such a response counts as
            // success here, unlike the text comparisons used elsewhere in this class.
            if (object.optInt("status") == 0) {
                // On success the trade number is the whole data value as text. An absent data
                // gives "" rather than null.
                tradeNo = object.optString("data");
                return tradeNo;
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        // Reaching here means status was non-zero or the JSON did not parse, so the result is
        // null.
        return tradeNo;
    }

    /**
     * 获得微信支付需要的一些参数
     */
    public WeixinPayInfo getWeixinPayInfo(String json) {
        if (CommonUtiles.isEmpty(json))
            return null;

        WeixinPayInfo itemInfo = null;

        try {
            JSONObject objItem = new JSONObject(json);

            String status = objItem.optString("status");
            if (!"0".equals(status))
                return null;

            JSONObject object = objItem.optJSONObject("data");

            if (object != null) {
                itemInfo = new WeixinPayInfo();
                itemInfo.setAppId(object.optString("appId"));
                itemInfo.setNonceStr(object.optString("nonceStr"));
                // The server key package is stored through setPackageValue. All values, the
                // timestamp included, are kept as the strings received.
                itemInfo.setPackageValue(object.optString("package"));
                itemInfo.setPartnerId(object.optString("partnerId"));
                itemInfo.setPrepayId(object.optString("prepayId"));
                itemInfo.setSign(object.optString("sign"));
                itemInfo.setTimestamp(object.optString("timestamp"));
            }

        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return itemInfo;
    }

    /**
     * 获得当前用户预点评给当前leader的评论信息
     */
    public List<LeaderCommentInfo> getCommentListByLeader(String json) {
        List<LeaderCommentInfo> list = null;

        JSONObject obj = null;
        try {
            obj = new JSONObject(json);

            // This uses the same numeric check as getProjectTradeNo, so a missing status passes.
            if (obj.optInt("status") != 0)
                return null;

            JSONObject object = obj.optJSONObject("data");
            if (object == null)
                return null;

            JSONArray array = object.optJSONArray("projList");
            // The list is created only once data exists, so a non-zero status or a missing data
            // gives null rather than an empty list.
            list = new ArrayList<>();

            JSONObject temp = null;
            LeaderCommentInfo item = null;
            String scoreDetail = null;
            JSONObject innerObj = null;

            for (int i = 0; i < array.length(); i++) {
                temp = array.optJSONObject(i);
                item = new LeaderCommentInfo();
                item.setDeco_Proj_Area(temp.optString("Deco_Proj_Area"));
                item.setDeco_Proj_HouseType(temp.optString("Deco_Proj_HouseType"));
                item.setDeco_Proj_Id(temp.optString("Deco_Proj_Id"));
                item.setDeco_Proj_Owner(temp.optString("Deco_Proj_Owner"));
                item.setDeco_Proj_OwnerScore(temp.optString("Deco_Proj_OwnerScore"));
                item.setDeco_Proj_OwnerPhone(temp.optString("Deco_Proj_OwnerPhone"));
                item.setDeco_Proj_ScoreTime(temp.optString("Deco_Proj_ScoreTime"));
                item.setDeco_Proj_Soc(temp.optString("Deco_Proj_Soc"));

                scoreDetail = temp.optString("Deco_Proj_ScoreDetail");
                // Deco_Proj_ScoreDetail holds a JSON object encoded as a string and is parsed a
                // second time here. When the key is absent, optString yields "", which org.json
                // rejects with a JSONException. The loop then stops and the method returns only
                // the items added before this entry.
                innerObj = new JSONObject(scoreDetail);
                item.setDeco_Proj_ScoreDetail_comment(innerObj.optString("comments"));
                item.setDeco_Proj_ScoreDetail_quality(innerObj.optString("quality"));
                item.setDeco_Proj_ScoreDetail_service(innerObj.optString("service"));

                list.add(item);
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return list;
    }

    /**
     * 获得其它用户对当前leader的评论信息
     */
    public List<LeaderOtherCommentInfo> getOtherCommentListByLeader(String json) {
        List<LeaderOtherCommentInfo> list = null;

        JSONObject obj = null;
        try {
            obj = new JSONObject(json);

            if (obj.optInt("status") != 0)
                return null;

            JSONObject object = obj.optJSONObject("data");
            if (object == null)
                return null;

            // An absent cmntList returns null, while an empty one yields an empty list.
            JSONArray array = object.optJSONArray("cmntList");
            if (array == null)
                return null;

            list = new ArrayList<>();

            JSONObject temp = null;
            LeaderOtherCommentInfo item = null;

            for (int i = 0; i < array.length(); i++) {
                temp = array.optJSONObject(i);

                item = new LeaderOtherCommentInfo();
                item.setDeco_Comment_Content(temp.optString("Deco_Comment_Content"));
                item.setDeco_Comment_Id(temp.optString("Deco_Comment_Id"));
                item.setDeco_Comment_Time(temp.optString("Deco_Comment_Time"));
                item.setDeco_Comment_UserName(temp.optString("Deco_Comment_UserName"));
                item.setDeco_Comment_UserPhoto(temp.optString("Deco_Comment_UserPhoto"));
                item.setDeco_Leader_Id(temp.optString("Deco_Leader_Id"));
                item.setDeco_Owner_Id(temp.optString("Deco_Owner_Id"));
                item.setDeco_Owner_Mobile(temp.optString("Deco_Owner_Mobile"));
                item.setDeco_Proj_Area(temp.optString("Deco_Proj_Area"));
                item.setDeco_Proj_Deco_User_Id(temp.optString("Deco_Proj_Deco_User_Id"));
                item.setDeco_Proj_HouseType(temp.optString("Deco_Proj_HouseType"));
                item.setDeco_Proj_Id(temp.optString("Deco_Proj_Id"));
                item.setDeco_Proj_Owner(temp.optString("Deco_Proj_Owner"));
                item.setDeco_Proj_OwnerPhone(temp.optString("Deco_Proj_OwnerPhone"));
                item.setDeco_Proj_Soc(temp.optString("Deco_Proj_Soc"));

                list.add(item);
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return list;
    }

    /**
     * 获得项目经理绩效相关的信息
     */
    public LeaderIntegralData getLeaderIntegralList(String json) {
        LeaderIntegralData list = null;
        JSONObject result;

        try {
            result = new JSONObject(json);
            if (result.optInt("status") != 0)
                return null;

            JSONObject object = result.optJSONObject("data");
            if (object == null)
                return null;

            // The result object exists from here on, so any later failure returns it partly filled
            // rather than null. A missing bonusPointList or scoreList leaves that list unset.
            list = new LeaderIntegralData();
            JSONArray itemArr = object.optJSONArray("bonusPointList");
            if (itemArr != null) {
                List<LeaderIntegralInfo> listIntegral = new ArrayList<>();
                JSONObject temp = null;
                LeaderIntegralInfo item = null;
                for (int i = 0; i < itemArr.length(); i++) {
                    temp = itemArr.optJSONObject(i);
                    item = new LeaderIntegralInfo();
                    item.setDeco_CreditRecord_Credit(temp.optString("Deco_CreditRecord_Credit"));
                    item.setDeco_CreditRecord_CrtTime(temp.optString("Deco_CreditRecord_CrtTime"));
                    item.setDeco_CreditRecord_Display(temp.optString("Deco_CreditRecord_Display"));
                    item.setDeco_CreditRecord_ProjectId(temp.optString("Deco_CreditRecord_ProjectId"));
                    item.setDeco_CreditRecord_Reason(temp.optString("Deco_CreditRecord_Reason"));
                    item.setDeco_Proj_Soc(temp.optString("Deco_Proj_Soc"));

                    listIntegral.add(item);
                }

                //将结果集进行反转
                Collections.reverse(listIntegral);
                // The list was reversed in place just above, so the stored order is the opposite
                // of the server's bonusPointList order. With entries A, B, C the caller gets C, B,
                // A.
                list.setList(listIntegral);
            }

            itemArr = object.optJSONArray("scoreList");
            if (itemArr != null) {
                List<LeaderScoreInfo> listScore = new ArrayList<>();

                JSONObject temp = null;
                LeaderScoreInfo item = null;
                JSONObject jsonDetail = null;
                String detail = null;

                for (int i = 0; i < itemArr.length(); i++) {
                    temp = itemArr.optJSONObject(i);
                    item = new LeaderScoreInfo();

                    detail = temp.optString("scoreDetail");
                    // Entries whose raw scoreDetail is empty or lacks the words service and
                    // quality are skipped, not added with zero scores. The test is only a
                    // substring match on the text, so a text that passes it but is not valid JSON
                    // still throws below, ending the whole method with the data built so far.
                    if (CommonUtiles.isEmpty(detail) || !detail.contains("service") || !detail.contains("quality"))
                        continue;

                    jsonDetail = new JSONObject(detail);

                    item.setScoreDetail_service(jsonDetail.optDouble("service"));
                    item.setScoreDetail_quality(jsonDetail.optDouble("quality"));
                    item.setScoreDetail_comment(jsonDetail.optString("comments"));
                    item.setProjSoc(temp.optString("projSoc"));
                    item.setScoreTime(temp.optString("scoreTime"));

                    listScore.add(item);
                }

                list.setScorelist(listScore);
            }

            // This is set last, so a JSONException in the score loop leaves the total unset. A
            // missing key reads as 0.
            list.setBonusPointTotal(object.optLong("bonusPointTotal"));
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return list;
    }

    /**
     * 解析审核中的信息
     */
    private List<AuditInfo> parseAuditPhaseList(JSONObject objItem) {
        // Returns null for a null object or a missing recList, and an empty list for an empty
        // array.
        if (objItem == null)
            return null;

        List<AuditInfo> list = null;
        JSONArray arrAudit = objItem.optJSONArray("recList");
        if (arrAudit != null) {
            list = new ArrayList<>();
            AuditInfo item = null;
            JSONObject itemAudit = null;

            for (int i = 0; i < arrAudit.length(); i++) {
                itemAudit = arrAudit.optJSONObject(i);
                item = new AuditInfo();

                item.setId(itemAudit.optString("id"));
                item.setDisqualify(itemAudit.optString("disqualify"));
                item.setPassRate(itemAudit.optString("passRate"));
                item.setName(itemAudit.optString("name"));
                item.setIconOn(itemAudit.optString("iconOn"));
                item.setIconOff(itemAudit.optString("iconOff"));
                item.setTime(itemAudit.optString("time"));
                item.setStatus(itemAudit.optString("status"));
                item.setSubmitter(itemAudit.optString("submitter"));
                item.setLeaderScoreByUser(itemAudit.optString("leaderScoreByUser"));
                item.setLeaderScoreBySp(itemAudit.optString("leaderScoreBySp"));
                item.setCommentStatus(itemAudit.optString("commentStatus"));
                // The comment id is taken from the commentScore key.
                item.setCommentId(itemAudit.optString("commentScore"));
                item.setConstrParty(itemAudit.optString("constrParty"));

                list.add(item);
            }
        }

        return list;
    }

    /**
     * 解析通知信息列表
     */
    public List<NoticeItemInfo> parseNotices(String json) {
        if (CommonUtiles.isEmpty(json))
            return null;

        List<NoticeItemInfo> listNotice = null;

        JSONObject objItem = null;
        try {
            objItem = new JSONObject(json);

            String status = objItem.optString("status");
            if (!status.equalsIgnoreCase("0"))
                return null;

            // The outer object is replaced by its data object, and the notice list is read from
            // inside it.
            objItem = objItem.optJSONObject("data");
            JSONArray arrItem = objItem.optJSONArray("list");

            // A missing list returns null; an empty one yields an empty list.
            if (arrItem == null)
                return null;

            listNotice = new ArrayList<>();

            NoticeItemInfo item = null;
            JSONObject noticeItem = null;
            for (int i = 0; i < arrItem.length(); i++) {
                item = new NoticeItemInfo();
                noticeItem = arrItem.optJSONObject(i);
                item.setDeco_Notif_Id(noticeItem.optString("Deco_Notif_Id"));
                item.setDeco_Notif_APP(noticeItem.optString("Deco_Notif_APP"));
                item.setDeco_Notif_MsgType(noticeItem.optString("Deco_Notif_MsgType"));
                item.setDeco_Notif_Category(noticeItem.optString("Deco_Notif_Category"));
                item.setDeco_Notif_Subject(noticeItem.optString("Deco_Notif_Subject"));
                item.setDeco_Notif_Digest(noticeItem.optString("Deco_Notif_Digest"));
                item.setDeco_Notif_PicUrl(noticeItem.optString("Deco_Notif_PicUrl"));
                item.setDeco_Notif_Action(noticeItem.optString("Deco_Notif_Action"));
                item.setDeco_Notif_CrtTime(noticeItem.optString("Deco_Notif_CrtTime"));
                item.setDeco_Notif_ReadFlag(noticeItem.optString("Deco_Notif_ReadFlag"));
                item.setDeco_Notif_Data(noticeItem.optString("Deco_Notif_Data"));

                listNotice.add(item);
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return listNotice;
    }

    /**
     * 解析通知概览信息
     */
    public List<NoticeOverview> parseNoticeOverview(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
            if (!object.optString("status").equalsIgnoreCase("0")) {
                return null;
            }

            JSONArray arr = object.optJSONArray("data");

            // An empty data array returns null, the same as a missing one, so callers cannot tell
            // no categories from a failed read.
            if (arr == null || arr.length() <= 0)
                return null;

            int size = arr.length();

            List<NoticeOverview> overviews = new ArrayList<>();

            NoticeOverview overviewInfo = null;
            JSONObject temp = null;
            JSONObject latestNotif = null;
            for (int i = 0; i < size; i++) {
                overviewInfo = new NoticeOverview();
                temp = arr.optJSONObject(i);
                overviewInfo.setCategory(temp.optInt("category"));
                overviewInfo.setCategoryName(temp.optString("categoryName"));
                overviewInfo.setUnread(temp.optString("unread"));

                latestNotif = temp.optJSONObject("latestNotif");
                if (latestNotif != null) {
                    NoticeOverview.LatestNotifEntity entity = new NoticeOverview.LatestNotifEntity();
                    entity.setDeco_Notif_Category(latestNotif.optString("Deco_Notif_Category"));
                    entity.setNUM(latestNotif.optString("NUM"));
                    entity.setDeco_Notif_Subject(latestNotif.optString("Deco_Notif_Subject"));
                    entity.setDeco_Notif_Digest(latestNotif.optString("Deco_Notif_Digest"));
                    entity.setDeco_Notif_ReadFlag(latestNotif.optString("Deco_Notif_ReadFlag"));
                    entity.setDeco_Notif_CrtTime(latestNotif.optString("Deco_Notif_CrtTime"));

                    overviewInfo.setLatestNotif(entity);
                }

                overviews.add(overviewInfo);
            }

            return overviews;

        } catch (JSONException e) {
            // Parse failures here return null without logging, unlike most methods in this class.
            return null;
        }
    }

    /**
     * 解析常规的通知以及系统公告的内容信息
     *
     * @return 解析成功则返回通知内容，如果解析失败，则为null
     */
    public String parseNoticeContent(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
            if (!object.optString("status").equalsIgnoreCase("0")) {
                return null;
            }

            // content is read from the top level of the response, not from a data object, and is
            // "" when absent.
            return object.optString("content");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 解析分公司数据
     */
    public AboutPageInfo parseBranches(String json) {
        JSONObject srcObj;
        try {
            srcObj = new JSONObject(json);
            String status = srcObj.optString("status");

            if (!"0".equals(status))
                return null;

            AboutPageInfo info = new AboutPageInfo();
            info.setOpenHour(srcObj.optString("openHour"));

            // Without a branches array the method returns null even though status and openHour
            // were read, so the open hours are dropped as well.
            JSONArray arr = (JSONArray) srcObj.opt("branches");
            if (arr == null)
                return null;

            List<Branch> branches = new ArrayList<>();

            JSONObject temp;
            Branch item;
            for (int i = 0; i < arr.length(); i++) {
                temp = arr.optJSONObject(i);
                item = new Branch();
                item.setCity(temp.optString("city"));
                item.setAddress(temp.optString("address"));

                branches.add(item);
            }

            info.setBranchList(branches);

            return info;
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return null;
    }

    /**
     * 解析IM 账号
     */
    public IMAccountInfo getEaseAccount(String json) {
        JSONObject srcObj;
        try {
            srcObj = new JSONObject(json);
            String status = srcObj.optString("status");

            if (!"0".equals(status))
                return null;

            // A success status without an account object also returns null, the same result as a
            // failure.
            IMAccountInfo info = null;
            JSONObject temp = srcObj.optJSONObject("account");
            if (temp != null) {
                info = new IMAccountInfo();
                info.easeAccountId = temp.optString("easeAccountId");
                info.easePassword = temp.optString("easePassword");
            }

            return info;
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return null;
    }

    /**
     * 建材商城首页：banners、recommends（推荐商品）、categories（各品类及其商品）和 unitDeposit（每件定金）。
     */
    public MaterialStoreInfo parseMaterialStoreData(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (!"0".equals(json.optString("status"))) {
                return null;
            }
            MaterialStoreInfo info = new MaterialStoreInfo();
            info.setUnitDeposit(json.optInt("unitDeposit"));
            List<com.jalnedex.zzx.user.model.material_store.BannerInfo> banners = new ArrayList<com.jalnedex.zzx.user.model.material_store.BannerInfo>();
            JSONArray array = json.optJSONArray("banners");
            for (int i = 0; array != null && i < array.length(); i++) {
                com.jalnedex.zzx.user.model.material_store.BannerInfo banner = new com.jalnedex.zzx.user.model.material_store.BannerInfo();
                banner.setImgUrl(array.getJSONObject(i).optString("imgUrl"));
                banners.add(banner);
            }
            info.setmBannerInfoList(banners);
            info.setmProductRecommendList(parseProductList(json.optJSONArray("recommends")));
            List<ProductCategoryInfo> categories = new ArrayList<ProductCategoryInfo>();
            array = json.optJSONArray("categories");
            for (int i = 0; array != null && i < array.length(); i++) {
                ProductCategoryInfo category = new ProductCategoryInfo();
                category.setmProductInfoList(parseProductList(array.getJSONObject(i).optJSONArray("products")));
                categories.add(category);
            }
            info.setmProductCatInfoList(categories);
            return info;
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 按品牌、品类筛选出的商品：products。
     */
    public List<ProductInfo> getProductListByCondition(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if ("0".equals(json.optString("status"))) {
                return parseProductList(json.optJSONArray("products"));
            }
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 某一品类下可选的品牌（brands）和子品类（subCats），各项为 id 和 name。
     */
    public MaterialConditionInfo parseConditionData(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (!"0".equals(json.optString("status"))) {
                return null;
            }
            MaterialConditionInfo info = new MaterialConditionInfo();
            info.setmBrandList(parseConditionList(json.optJSONArray("brands")));
            info.setmSubCatList(parseConditionList(json.optJSONArray("subCats")));
            return info;
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return null;
    }

    private List<com.jalnedex.zzx.user.model.material_store.BrandInfo> parseConditionList(JSONArray array) throws JSONException {
        List<com.jalnedex.zzx.user.model.material_store.BrandInfo> list = new ArrayList<com.jalnedex.zzx.user.model.material_store.BrandInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            com.jalnedex.zzx.user.model.material_store.BrandInfo brand = new com.jalnedex.zzx.user.model.material_store.BrandInfo();
            brand.setBrandId(array.getJSONObject(i).optString("id"));
            brand.setBrandName(array.getJSONObject(i).optString("name"));
            list.add(brand);
        }
        return list;
    }

    /**
     * 购物车：products、deposit（应付定金）和 policy（件数对应的折扣，如 {"2":0.95}）。
     */
    public ShoppingCarInfo getProductListFromShoppingCar(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (!"0".equals(json.optString("status"))) {
                return null;
            }
            ShoppingCarInfo info = new ShoppingCarInfo();
            info.setProductList(parseProductList(json.optJSONArray("products")));
            info.setDeposit(json.optString("deposit"));
            JSONObject policy = json.optJSONObject("policy");
            if (policy != null) {
                Iterator<String> keys = policy.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    info.getPolicyMap().put(key, (float) policy.getDouble(key));
                }
            }
            return info;
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 收货人信息：recipient 对象；没有保存过地址时为空。
     */
    public ReceiptorInfo getReceiptorInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject recipient = json.optJSONObject("recipient");
            if (!"0".equals(json.optString("status")) || recipient == null) {
                return null;
            }
            ReceiptorInfo info = new ReceiptorInfo();
            info.setRecipient(recipient.optString("recipient"));
            info.setMobile(recipient.optString("mobile"));
            info.setCity(recipient.optString("city"));
            info.setCityCode(recipient.optString("cityCode"));
            info.setDistrict(recipient.optString("district"));
            info.setDistrictCode(recipient.optString("districtCode"));
            info.setAddress(recipient.optString("address"));
            return info;
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return null;
    }

    private List<ProductInfo> parseProductList(JSONArray array) throws JSONException {
        List<ProductInfo> list = new ArrayList<ProductInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            ProductInfo info = new ProductInfo();
            info.setProduct_id(json.optString("productId"));
            info.setProduct_name(json.optString("name"));
            info.setProduct_desc(json.optString("desc"));
            info.setProduct_price(json.optString("price"));
            info.setProduct_unit(json.optString("unit"));
            info.setProduct_imageurl(json.optString("imageUrl"));
            info.setCatId(json.optString("catId"));
            info.setCat_name(json.optString("catName"));
            info.setBrand_id(json.optString("brandId"));
            info.setBrand_name(json.optString("brandName"));
            info.setDeposit(json.optInt("deposit"));
            info.setDiscPrice(json.optString("discPrice"));
            info.setPlatformDiscount(json.optString("platformDiscount"));
            info.setDisCount((float) json.optDouble("discount", 1.0));
            list.add(info);
        }
        return list;
    }


    /**
     * 解析获取需求的信息
     */
    public RequestInfo parseGetRequest(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
            if (!object.optString("status").equalsIgnoreCase("0")) {
                return null;
            }

            RequestInfo info = new RequestInfo();
            JSONObject temp = object.optJSONObject("request");
            info.setL3TypeId(temp.optString("l3TypeId"));
            info.setRequestId(temp.optString("id"));
            info.setOwner(temp.optString("owner"));
            info.setL3Type(temp.optString("l3Type"));
            info.setOwnerPhoto(temp.optString("ownerPhoto"));
            info.setTagsArr(temp.optString("tagsArr"));

            // tagsArr above is kept as raw text, while tagsStr is an array of cat/val pairs. The
            // cats list is always set and stays empty when tagsStr is absent.
            JSONArray cats = temp.optJSONArray("tagsStr");
            List<RequestInfo.CatEntity> data = new ArrayList<>();

            if (cats != null) {
                int len = cats.length();
                JSONObject sub;
                RequestInfo.CatEntity entity;
                for (int i = 0; i < len; i++) {
                    entity = new RequestInfo.CatEntity();
                    sub = cats.optJSONObject(i);
                    entity.setCat(sub.optString("cat"));
                    entity.setVal(sub.optString("val"));

                    data.add(entity);
                }
            }

            info.setCats(data);

            return info;
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * 解析警告领导的信息
     */
    public WarnLeaderInfo parseWarnMsg(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
            if (!object.optString("status").equalsIgnoreCase("0")) {
                return null;
            }

            WarnLeaderInfo info = new WarnLeaderInfo();
            // id and the off time are read from the top level of the response, not from a data
            // object.
            info.setId(object.optString("id"));
            info.setDeco_UserComplaint_OffTime(object.optString("Deco_UserComplaint_OffTime"));

            return info;

        } catch (JSONException e) {
            // On a parse failure the stack trace is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

	// Turns server responses into model objects.
    // 解析装修宝信息
    public ZXBInfo parseZXBInfo(String json) {
        // Returns null when the text is not JSON or status is not "0". A missing status reads as
        // "" through optString, so it also returns null. Otherwise a ZXBInfo comes back, which may
        // have no fields set.
        try {
            JSONObject jsonData = new JSONObject(json);
            String status = jsonData.optString("status");
            if (!"0".equals(status)) {
                return null;
            }
            ZXBInfo zxbInfo = new ZXBInfo();
            String aboutUrl = jsonData.optString("aboutUrl");
            // A non-empty aboutUrl marks an introduction-only response. Only aboutUrl is set and
            // data is never read, even when it is present.
            if (!CommonUtiles.isEmpty(aboutUrl)) {
                zxbInfo.setAboutUrl(aboutUrl);
                return zxbInfo;
            }
            JSONObject data = jsonData.optJSONObject("data");
            // A missing data object gives an empty ZXBInfo instead of null, so callers can tell a
            // failed response from one with nothing to show.
            if (data == null) {
                return zxbInfo;
            }
            // optString gives "" for absent keys and the text form of numbers or booleans, so none
            // of these setters receives null from here.
            zxbInfo.setContId(data.optString("contId"));
            zxbInfo.setProjId(data.optString("projId"));
            zxbInfo.setPayType(data.optString("payType"));
            zxbInfo.setPayTypeName(data.optString("payTypeName"));
            zxbInfo.setUser(data.optString("user"));
            zxbInfo.setUserSocialId(data.optString("userSocialId"));
            zxbInfo.setSoc(data.optString("soc"));
            zxbInfo.setAddress(data.optString("address"));
            zxbInfo.setHouseType(data.optString("houseType"));
            zxbInfo.setArea(data.optString("area"));
            JSONObject supervisorType = data.optJSONObject("supervisorType");
            if (supervisorType != null) {
                // SupervisorType is an inner class and must be created through zxbInfo. The same
                // holds for PayInfo, Att and LeaderPromise below.
                ZXBInfo.SupervisorType supervisorTypeInfo = zxbInfo.new SupervisorType();
                supervisorTypeInfo.setName(supervisorType.optString("name"));
                supervisorTypeInfo.setPrice(supervisorType.optString("price"));
                supervisorTypeInfo.setOldPrice(supervisorType.optString("oldPrice"));
                supervisorTypeInfo.setDesc(supervisorType.optString("desc"));
                supervisorTypeInfo.setDetailUrl(supervisorType.optString("detailUrl"));
                JSONArray note = supervisorType.optJSONArray("note");
                // Without a note array the note list is left unset, not set to an empty list.
                if (note != null) {
                    List<String> noteList = new ArrayList<String>();
                    for (int i = 0; i < note.length(); i++) {
                        String noteString = note.optString(i);
                        noteList.add(noteString);
                    }
                    supervisorTypeInfo.setNote(noteList);
                }
                zxbInfo.setSupervisorType(supervisorTypeInfo);
            }
            zxbInfo.setContainWaterElec(data.optString("containWaterElec"));
            zxbInfo.setPayAmount(data.optString("payAmount"));
            zxbInfo.setStartMonth(data.optString("startMonth"));
            zxbInfo.setSignStatus(data.optString("signStatus"));
            zxbInfo.setSignTime(data.optString("signTime"));
            zxbInfo.setAmount(data.optString("amount"));
            JSONObject payInfo = data.optJSONObject("payInfo");
            if (payInfo != null) {
                ZXBInfo.PayInfo payInfoInfo = zxbInfo.new PayInfo();
                payInfoInfo.setPayAmount(payInfo.optString("payAmount"));
                payInfoInfo.setActPayAmount(payInfo.optString("actPayAmount"));
                JSONObject shigong = payInfo.optJSONObject("shigong");
                if (shigong != null) {
                    // PayDetail is nested inside PayInfo, so it is created through payInfoInfo
                    // rather than zxbInfo. This block repeats for jianli and mianji with the same
                    // keys.
                    ZXBInfo.PayInfo.PayDetail shigongInfo = payInfoInfo.new PayDetail();
                    shigongInfo.setTitle(shigong.optString("title"));
                    shigongInfo.setDesc(shigong.optString("desc"));
                    shigongInfo.setAmount(shigong.optString("amount"));
                    JSONObject tips = shigong.optJSONObject("tips");
                    if (tips != null) {
                        shigongInfo.setTitle(tips.optString("title"));
                        JSONArray content = tips.optJSONArray("content");
                        if (content != null) {
                            // Tip entries reuse ContractConfigInfo.Tips_Content and keep the order
                            // of the JSON array.
                            List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                            for (int i = 0; i < content.length(); i++) {
                                JSONObject contentObject = content.optJSONObject(i);
                                ContractConfigInfo.Tips_Content tips_Content = new ContractConfigInfo.Tips_Content();
                                tips_Content.setContent(contentObject.optString("content"));
                                tips_Content.setTitle(contentObject.optString("title"));
                                tips_Content.setType(contentObject.optString("type"));
                                tips_Content.setUrl(contentObject.optString("url"));
                                contentList.add(tips_Content);
                            }
                            shigongInfo.setTip(contentList);
                        }
                    }
                    payInfoInfo.setShigong(shigongInfo);
                }
                JSONObject jianli = payInfo.optJSONObject("jianli");
                if (jianli != null) {
                    ZXBInfo.PayInfo.PayDetail jianliInfo = payInfoInfo.new PayDetail();
                    jianliInfo.setTitle(jianli.optString("title"));
                    jianliInfo.setDesc(jianli.optString("desc"));
                    jianliInfo.setAmount(jianli.optString("amount"));
                    JSONObject tips = jianli.optJSONObject("tips");
                    if (tips != null) {
                        jianliInfo.setTitle(tips.optString("title"));
                        JSONArray content = tips.optJSONArray("content");
                        if (content != null) {
                            List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                            for (int i = 0; i < content.length(); i++) {
                                JSONObject contentObject = content.optJSONObject(i);
                                ContractConfigInfo.Tips_Content tips_Content = new ContractConfigInfo.Tips_Content();
                                tips_Content.setContent(contentObject.optString("content"));
                                tips_Content.setTitle(contentObject.optString("title"));
                                tips_Content.setType(contentObject.optString("type"));
                                tips_Content.setUrl(contentObject.optString("url"));
                                contentList.add(tips_Content);
                            }
                            jianliInfo.setTip(contentList);
                        }
                    }
                    payInfoInfo.setJianli(jianliInfo);
                }
                JSONObject mianji = payInfo.optJSONObject("mianji");
                if (mianji != null) {
                    ZXBInfo.PayInfo.PayDetail mianjiInfo = payInfoInfo.new PayDetail();
                    mianjiInfo.setTitle(mianji.optString("title"));
                    mianjiInfo.setDesc(mianji.optString("desc"));
                    mianjiInfo.setAmount(mianji.optString("amount"));
                    JSONObject tips = mianji.optJSONObject("tips");
                    if (tips != null) {
                        mianjiInfo.setTitle(tips.optString("title"));
                        JSONArray content = tips.optJSONArray("content");
                        if (content != null) {
                            List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                            for (int i = 0; i < content.length(); i++) {
                                JSONObject contentObject = content.optJSONObject(i);
                                ContractConfigInfo.Tips_Content tips_Content = new ContractConfigInfo.Tips_Content();
                                tips_Content.setContent(contentObject.optString("content"));
                                tips_Content.setTitle(contentObject.optString("title"));
                                tips_Content.setType(contentObject.optString("type"));
                                tips_Content.setUrl(contentObject.optString("url"));
                                contentList.add(tips_Content);
                            }
                            mianjiInfo.setTip(contentList);
                        }
                    }
                    payInfoInfo.setMianji(mianjiInfo);
                }
                zxbInfo.setPayInfo(payInfoInfo);
            }
            zxbInfo.setCmmt(data.optString("cmmt"));
            zxbInfo.setAttCount(data.optString("attCount"));
            JSONArray attListData = data.optJSONArray("attList");
            if (attListData != null) {
                // An attList list is built only when the array is present; a present but empty
                // array still sets an empty list.
                List<ZXBInfo.Att> attList = new ArrayList<ZXBInfo.Att>();
                for (int i = 0; i < attListData.length(); i++) {
                    JSONObject attData = attListData.optJSONObject(i);
                    // Entries that are not objects are skipped, so attList may hold fewer items
                    // than the JSON array.
                    if (attData != null) {
                        ZXBInfo.Att att = zxbInfo.new Att();
                        att.setAttId(attData.optString("attId"));
                        att.setUrl(attData.optString("url"));
                        attList.add(att);
                    }
                }
                zxbInfo.setAttList(attList);
            }
            // The leader keys here are short names such as id, name and headPhoto, unlike the
            // Deco_Leader_* keys read by the other methods.
            JSONObject leader = data.optJSONObject("leader");
            if (leader != null) {
                LeaderInfo leaderInfo = new LeaderInfo();
                leaderInfo.setLeaderId(leader.optString("id"));
                leaderInfo.setLeaderName(leader.optString("name"));
                leaderInfo.setLeaderMobile(leader.optString("mobile"));
                leaderInfo.setHeaderPhoto(leader.optString("headPhoto"));
                leaderInfo.setLeaderSocialId(leader.optString("socialId"));
                leaderInfo.setDeco_LeaderTag_QType(leader.optString("qType"));
                zxbInfo.setLeader(leaderInfo);
            }
            JSONArray leaderPromiseListData = data.optJSONArray("leaderPromise");
            if (leaderPromiseListData != null) {
                List<ZXBInfo.LeaderPromise> leaderPromiseList = new ArrayList<ZXBInfo.LeaderPromise>();
                for (int i = 0; i < leaderPromiseListData.length(); i++) {
                    JSONObject leaderPromiseData = leaderPromiseListData.optJSONObject(i);
                    // Non-object promise entries are skipped. The name comes from the entry
                    // itself, while the title and tip list come from its tips object.
                    if (leaderPromiseData != null) {
                        ZXBInfo.LeaderPromise leaderPromise = zxbInfo.new LeaderPromise();
                        leaderPromise.setName(leaderPromiseData.optString("name"));
                        JSONObject tips = leaderPromiseData.optJSONObject("tips");
                        if (tips != null) {
                            leaderPromise.setTitle(tips.optString("title"));
                            JSONArray content = tips.optJSONArray("content");
                            if (content != null) {
                                List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                                // The inner index is j because i drives the enclosing promise
                                // loop.
                                for (int j = 0; j < content.length(); j++) {
                                    JSONObject contentObject = content.optJSONObject(j);
                                    ContractConfigInfo.Tips_Content tips_Content = new ContractConfigInfo.Tips_Content();
                                    tips_Content.setContent(contentObject.optString("content"));
                                    tips_Content.setTitle(contentObject.optString("title"));
                                    tips_Content.setType(contentObject.optString("type"));
                                    tips_Content.setUrl(contentObject.optString("url"));
                                    contentList.add(tips_Content);
                                }
                                leaderPromise.setTip(contentList);
                            }
                        }
                        leaderPromiseList.add(leaderPromise);
                    }
                }
                zxbInfo.setLeaderPromiseList(leaderPromiseList);
            }
            return zxbInfo;
        } catch (JSONException ex) {
            // Any JSONException ends parsing and the method returns null, so any fields already
            // filled are discarded.
            Log.d("JSON_PARSER_ERROR", ex.getMessage());
        }
        return null;
    }

    /**
     * Returns null for unparsable text, a status other than "0", or a missing data object.
     * Otherwise a config comes back in which the pl and ql sections are each optional.
     */
    public LeaderConfigInfo getLeaderConfig(String str) {
        LeaderConfigInfo mLeaderConfigInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (!jsonObject.optString("status").equalsIgnoreCase("0")) {
                return mLeaderConfigInfo;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return mLeaderConfigInfo;
            }
            mLeaderConfigInfo = new LeaderConfigInfo();
            JSONObject plObj = data.optJSONObject("pl");
            if (plObj != null) {
                // optInt yields 0 for an absent or non-numeric value.
                mLeaderConfigInfo.max_num = plObj.optInt("max_num");
                mLeaderConfigInfo.pl_single_num = plObj.optInt("single_num");
            }
            JSONObject qlObj = data.optJSONObject("ql");
            if (qlObj != null) {
                // optDouble yields NaN, not 0, when the key is absent. NaN then carries through
                // arithmetic: NaN * 2 is still NaN, and every comparison with it is false.
                mLeaderConfigInfo.deduct_fee = qlObj.optDouble("deduct_fee");
                // Both sections carry a single_num key. The pl value goes to pl_single_num and the
                // ql value goes to ql_single_num.
                mLeaderConfigInfo.ql_single_num = qlObj.optInt("single_num");
                mLeaderConfigInfo.order_fee = qlObj.optDouble("order_fee");
                mLeaderConfigInfo.pay_expired = qlObj.optInt("pay_expired");
            }
        } catch (JSONException e0) {
        }

        return mLeaderConfigInfo;
    }

    /**
     * Returns null for unparsable text, a status other than "0", or a missing data object.
     */
    public LeaderFirstPageInfo getLeaderFirstPageInfo(String str) {
        LeaderFirstPageInfo mLeaderFirstPageInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (!jsonObject.optString("status").equalsIgnoreCase("0")) {
                return mLeaderFirstPageInfo;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return null;
            }
            mLeaderFirstPageInfo = new LeaderFirstPageInfo();

            // 分组的 leader 列表
            JSONArray plLeadersArray = data.optJSONArray("plLeaderList");
            if (plLeadersArray != null) {

                // Each plLeaderList entry is a group with its own sortTitle and leaderList.
                for (int i = 0; i < plLeadersArray.length(); i++) {
                    LeaderFirstPageInfo.PublicLeaderSet mPublicLeaderSet = new LeaderFirstPageInfo.PublicLeaderSet();
                    JSONObject plLeaderSetObj = plLeadersArray.optJSONObject(i);
                    String sortTitle = plLeaderSetObj.optString("sortTitle");
                    JSONArray plleaderArray = plLeaderSetObj.optJSONArray("leaderList");
                    // A group without a leaderList array is dropped entirely. An empty leaderList
                    // still adds a group that has no leaders.
                    if (plleaderArray != null) {
                        List<LeaderInfo> mLeaderInfoList = new ArrayList<LeaderInfo>();
                        for (int j = 0; j < plleaderArray.length(); j++) {
                            LeaderInfo mLeaderInfo = new LeaderInfo();
                            JSONObject leaderObj = plleaderArray.optJSONObject(j);
                            // These Deco_* key-to-setter mappings are repeated for qlLeaderList
                            // and in getChangedLeaders. A field added in one place must be added
                            // in all three to keep the LeaderInfo objects alike.
                            mLeaderInfo.setLeaderId(leaderObj.optString("Deco_Leader_Id"));
                            mLeaderInfo.setHeaderPhoto(leaderObj
                                    .optString("Deco_Leader_HeadPhoto"));
                            mLeaderInfo.setLeaderName(leaderObj
                                    .optString("Deco_Leader_Name"));
                            mLeaderInfo
                                    .setLeaderMobile(leaderObj
                                            .optString("Deco_Leader_Mobile"));
                            mLeaderInfo.setDeco_LeaderTag_QType(leaderObj
                                    .optString("Deco_LeaderTag_QType"));
                            mLeaderInfo.setLeaderAddItems(leaderObj
                                    .optString("Deco_LeaderTag_AddedItem"));
                            mLeaderInfo.setDeco_Leader_CertifStatus(leaderObj
                                    .optString("Deco_Leader_CertifStatus"));
                            mLeaderInfo.setDeco_LeaderTag_AcceType(leaderObj
                                    .optString("Deco_LeaderTag_AcceType"));
                            mLeaderInfo
                                    .setDeco_LeaderTag_ServiceRating(leaderObj
                                            .optString("Deco_LeaderTag_ServiceRating"));
                            mLeaderInfo.setDeco_LeaderTag_QualityRating(leaderObj
                                    .optString("Deco_LeaderTag_QualityRating"));
                            mLeaderInfo.setDeco_ReqDispatchIndicator_Margins(leaderObj
                                    .optString("Deco_ReqDispatchIndicator_Margins"));
                            mLeaderInfo.setDeco_ReqDispatchIndicator_3MonthGrade(leaderObj
                                    .optString("Deco_ReqDispatchIndicator_3MonthGrade"));
                            mLeaderInfo.setDeco_ReqDispatchIndicator_Complaint(leaderObj.optString("Deco_ReqDispatchIndicator_Complaint"));
                            mLeaderInfo.setDeco_Leader_isAvailable(leaderObj.optString("Deco_Leader_isAvailable"));
                            mLeaderInfo.setQuota_status(leaderObj.optString("quota_status"));
                            mLeaderInfoList.add(mLeaderInfo);
                        }
                        mPublicLeaderSet.leaderList = mLeaderInfoList;
                        mPublicLeaderSet.sortTitle = sortTitle;
                        mLeaderFirstPageInfo.getPublicLeaderListSet().add(
                                mPublicLeaderSet);
                    }
                }
            }

            // 优质 leader 列表
            JSONArray qlLeadersArray = data.optJSONArray("qlLeaderList");
            if (qlLeadersArray != null) {
                // Quality leaders form one flat list with no group titles.
                for (int i = 0; i < qlLeadersArray.length(); i++) {
                    LeaderInfo mLeaderInfo = new LeaderInfo();
                    JSONObject leaderObj = qlLeadersArray.optJSONObject(i);
                    mLeaderInfo.setLeaderId(leaderObj.optString("Deco_Leader_Id"));
                    mLeaderInfo.setHeaderPhoto(leaderObj
                            .optString("Deco_Leader_HeadPhoto"));
                    mLeaderInfo.setLeaderName(leaderObj
                            .optString("Deco_Leader_Name"));
                    mLeaderInfo.setLeaderMobile(leaderObj
                            .optString("Deco_Leader_Mobile"));
                    mLeaderInfo.setDeco_LeaderTag_QType(leaderObj
                            .optString("Deco_LeaderTag_QType"));
                    mLeaderInfo.setLeaderAddItems(leaderObj
                            .optString("Deco_LeaderTag_AddedItem"));
                    mLeaderInfo.setDeco_LeaderTag_AcceType(leaderObj
                            .optString("Deco_LeaderTag_AcceType"));
                    mLeaderInfo.setDeco_Leader_CertifStatus(leaderObj
                            .optString("Deco_Leader_CertifStatus"));
                    mLeaderInfo.setDeco_LeaderTag_ServiceRating(leaderObj
                            .optString("Deco_LeaderTag_ServiceRating"));
                    mLeaderInfo
                            .setDeco_LeaderTag_QualityRating(leaderObj
                                    .optString("Deco_LeaderTag_QualityRating"));
                    mLeaderInfo
                            .setDeco_ReqDispatchIndicator_Margins(leaderObj
                                    .optString("Deco_ReqDispatchIndicator_Margins"));
                    mLeaderInfo.setDeco_ReqDispatchIndicator_3MonthGrade(leaderObj.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
                    mLeaderInfo.setDeco_ReqDispatchIndicator_Complaint(leaderObj.optString("Deco_ReqDispatchIndicator_Complaint"));
                    mLeaderInfo.setDeco_Leader_isAvailable(leaderObj
                            .optString("Deco_Leader_isAvailable"));

                    mLeaderInfo.setQuota_status(leaderObj.optString("quota_status"));
                    mLeaderFirstPageInfo.getQualityLeaderList().add(
                            mLeaderInfo);
                }
            }

            JSONObject sggfFileListObj = data.optJSONObject("sggfFileList");
            if (sggfFileListObj != null) {
                // moreUrl is set whenever sggfFileList exists, even if it has no list array.
                mLeaderFirstPageInfo.setGfMoreUrl(sggfFileListObj.optString("moreUrl"));
                JSONArray sggfListArray = sggfFileListObj.optJSONArray("list");
                if (sggfListArray != null) {
                    List<LeaderFirstPageInfo.ShigongGUIfan> mSggfFileList = new ArrayList<LeaderFirstPageInfo.ShigongGUIfan>();
                    for (int i = 0; i < sggfListArray.length(); i++) {
                        JSONObject sggfItemObj = sggfListArray.optJSONObject(i);
                        // Non-object entries in the list are skipped.
                        if (sggfItemObj != null) {
                            LeaderFirstPageInfo.ShigongGUIfan shigongGUIfan = new LeaderFirstPageInfo.ShigongGUIfan();
                            shigongGUIfan.setName(sggfItemObj.optString("name"));
                            shigongGUIfan.setUpdTime(sggfItemObj.optString("updTime"));
                            shigongGUIfan.setUrl(sggfItemObj.optString("url"));
                            mSggfFileList.add(shigongGUIfan);
                        }
                    }
                    mLeaderFirstPageInfo.setSggfFileList(mSggfFileList);
                }
            }
            // Share details are read from the same data object as the leader lists.
            mLeaderFirstPageInfo.setmShareInfo(JsonParser.parseSharingDetail(data));

        } catch (JSONException ex) {
        }
        return mLeaderFirstPageInfo;
    }


    /**
     * Here data is an array of leaders, not an object. An empty array gives an empty list, while a
     * missing array, a status other than "0", or unparsable text gives null.
     */
    public List<LeaderInfo> getChangedLeaders(String str) {
        List<LeaderInfo> mLeaderInfoList = null;

        try {
            JSONObject jsonObject = new JSONObject(str);
            if (!jsonObject.optString("status").equalsIgnoreCase("0")) {
                return mLeaderInfoList;
            }
            JSONArray leadersArray = jsonObject.optJSONArray("data");
            if (leadersArray == null) {
                return null;
            }
            mLeaderInfoList = new ArrayList<LeaderInfo>();

            for (int i = 0; i < leadersArray.length(); i++) {
                LeaderInfo mLeaderInfo = new LeaderInfo();
                JSONObject leaderObj = leadersArray.optJSONObject(i);
                mLeaderInfo.setLeaderId(leaderObj.optString("Deco_Leader_Id"));
                mLeaderInfo.setHeaderPhoto(leaderObj.optString("Deco_Leader_HeadPhoto"));
                mLeaderInfo.setLeaderName(leaderObj.optString("Deco_Leader_Name"));
                mLeaderInfo.setLeaderMobile(leaderObj.optString("Deco_Leader_Mobile"));
                mLeaderInfo.setDeco_LeaderTag_QType(leaderObj.optString("Deco_LeaderTag_QType"));
                mLeaderInfo.setLeaderAddItems(leaderObj.optString("Deco_LeaderTag_AddedItem"));
                mLeaderInfo.setDeco_LeaderTag_AcceType(leaderObj.optString("Deco_LeaderTag_AcceType"));
                mLeaderInfo.setDeco_Leader_CertifStatus(leaderObj.optString("Deco_Leader_CertifStatus"));
                mLeaderInfo.setDeco_LeaderTag_ServiceRating(leaderObj.optString("Deco_LeaderTag_ServiceRating"));
                mLeaderInfo.setDeco_LeaderTag_QualityRating(leaderObj.optString("Deco_LeaderTag_QualityRating"));
                mLeaderInfo.setDeco_ReqDispatchIndicator_Margins(leaderObj.optString("Deco_ReqDispatchIndicator_Margins"));
                mLeaderInfo.setDeco_ReqDispatchIndicator_3MonthGrade(leaderObj.optString("Deco_ReqDispatchIndicator_3MonthGrade"));
                mLeaderInfo.setDeco_ReqDispatchIndicator_Complaint(leaderObj.optString("Deco_ReqDispatchIndicator_Complaint"));
                mLeaderInfo.setDeco_Leader_isAvailable(leaderObj.optString("Deco_Leader_isAvailable"));
                mLeaderInfo.setQuota_status(leaderObj.optString("quota_status"));
                mLeaderInfoList.add(mLeaderInfo);
            }
        } catch (JSONException e) {
        }

        return mLeaderInfoList;
    }

    /**
     * Returns null unless status is exactly "0" and bottom is an object.
     */
    public BottomBarInfo getBottomBarInfo(String str) {
        BottomBarInfo bottomInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optString("status").equals("0")) {
                JSONObject bottom = jsonObject.optJSONObject("bottom");
                if (bottom != null) {
                    bottomInfo = new BottomBarInfo();

                    // TabIcons slots 0 to 4 follow the keys left, leftR, center, rightL and right
                    // in that order. A missing key leaves its slot as BottomBarInfo created it.
                    JSONObject left = bottom.optJSONObject("left");
                    if (left != null) {
                        bottomInfo.TabIcons[0] = new BottomBarInfo.TabIcon();
                        bottomInfo.TabIcons[0].normal = left.optString("normal");
                        bottomInfo.TabIcons[0].selected = left.optString("selected");
                    }

                    JSONObject leftR = bottom.optJSONObject("leftR");
                    if (leftR != null) {
                        bottomInfo.TabIcons[1] = new BottomBarInfo.TabIcon();
                        bottomInfo.TabIcons[1].normal = leftR.optString("normal");
                        bottomInfo.TabIcons[1].selected = leftR.optString("selected");
                    }

                    JSONObject center = bottom.optJSONObject("center");
                    if (center != null) {
                        bottomInfo.TabIcons[2] = new BottomBarInfo.TabIcon();
                        bottomInfo.TabIcons[2].normal = center.optString("normal");
                        bottomInfo.TabIcons[2].selected = center.optString("selected");

                        // The basic and attach images are stored only on slot 2, and only when
                        // center exists, because that slot's TabIcon is created just above.
                        JSONObject into = center.optJSONObject("into");
                        if (into != null) {
                            JSONObject basic = into.optJSONObject("basic");
                            if (basic != null) {
                                bottomInfo.TabIcons[2].basicNormal = basic.optString("normal");
                            }

                            JSONArray attach = into.optJSONArray("attach");
                            if (attach != null) {
                                // Only the first two attach entries are used. Index 0 fills
                                // attachLeftNormal, index 1 fills attachRightNormal, and later
                                // entries are ignored.
                                for (int i = 0; i < attach.length(); i++) {
                                    if (i == 0) {
                                        JSONObject leftAttach = attach.optJSONObject(i);
                                        bottomInfo.TabIcons[2].attachLeftNormal = leftAttach.optString("normal");
                                    }
                                    if (i == 1) {
                                        JSONObject rightAttach = attach.optJSONObject(i);
                                        bottomInfo.TabIcons[2].attachRightNormal = rightAttach.optString("normal");
                                    }
                                }
                            }
                        }
                    }

                    JSONObject rightL = bottom.optJSONObject("rightL");
                    if (rightL != null) {
                        bottomInfo.TabIcons[3] = new BottomBarInfo.TabIcon();
                        bottomInfo.TabIcons[3].normal = rightL.optString("normal");
                        bottomInfo.TabIcons[3].selected = rightL.optString("selected");
                    }

                    JSONObject right = bottom.optJSONObject("right");
                    if (right != null) {
                        bottomInfo.TabIcons[4] = new BottomBarInfo.TabIcon();
                        bottomInfo.TabIcons[4].normal = right.optString("normal");
                        bottomInfo.TabIcons[4].selected = right.optString("selected");
                    }

                }

                if (bottomInfo != null) {
                    // tuanLogo is read from the top level, not from bottom, and is kept only when
                    // bottom was present.
                    bottomInfo.tuanLogo = jsonObject.optString("tuanLogo");
                }
            }

        } catch (JSONException e) {
        }
        return bottomInfo;
    }

	/**
	 * Turns server JSON replies into model objects. Each method accepts only a reply whose "status" is
	 * "0" and returns null for any other status. Text that cannot be parsed is caught inside the
	 * method and also gives null. A scalar field that is missing is read with optString, so it is
	 * stored as an empty string rather than null.
	 */
	
	
	/**
	 * Reads the list at result.works.works. A missing level at any depth returns null, and an
	 * empty array returns an empty list. A non-"0" status also returns null because the list is
	 * never created.
	 */
	public List<WorkInfo> getDesignWorkList(String json) {
		List<WorkInfo> infoList = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.optString("status").equals("0")) {
				JSONObject resultObject = jsonObject.optJSONObject("result");
				if (resultObject == null) {
					return null;
				}
				JSONObject worksObject = resultObject.optJSONObject("works");
				if (worksObject == null) {
					return null;
				}
				JSONArray worksArray = worksObject.optJSONArray("works");
				if (worksArray == null) {
					return null;
				}
				// The list is created only after all three levels are found, so null always means
				// "nothing usable" and never "zero works".
				infoList = new ArrayList<>();
				for (int i = 0; i < worksArray.length(); i++) {
					JSONObject infoObject = worksArray.optJSONObject(i);
					WorkInfo workInfo = new WorkInfo();
					workInfo.setId(infoObject.optString("id"));
					workInfo.setDesignerId(infoObject.optString("designerId"));
					workInfo.setDesignerName(infoObject.optString("designerName"));
					workInfo.setTitle(infoObject.optString("title"));
					workInfo.setImgURL(infoObject.optString("imgURL"));
					workInfo.setHeadPhoto(infoObject.optString("headPhoto"));
					workInfo.setSummary(infoObject.optString("summary"));
					workInfo.setPraiseNum(infoObject.optString("praiseNum"));
					workInfo.setViewNum(infoObject.optString("viewNum"));
					workInfo.setPrice(infoObject.optString("price"));
					workInfo.setAppUrl(infoObject.optString("appUrl"));
					workInfo.setShareUrl(infoObject.optString("shareUrl"));
					workInfo.setDesignerIsAvailable(infoObject.optString("designerIsAvailable"));
					infoList.add(workInfo);
				}
			}
			
		} catch (JSONException e) {
			// Unlike the other methods, this one prints the parse error instead of logging it
			// through AppLog. Either way the caller gets whatever was built before the error,
			// which here is null or a partly filled list.
			e.printStackTrace();
		}
		return infoList;
	}
	
	/**
	 * 解析申请预算返回结果
	 */
	public NewHouseRequirementInfo genNewReqHouseDetail(String json){
		NewHouseRequirementInfo reqHouseDetailInfo=null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.optString("status").equalsIgnoreCase("0")) {
			  JSONObject dataObj=jsonObject.optJSONObject("data");
			  // Without "data", reqHouseDetailInfo stays null even though the status was "0".
			  if(dataObj!=null){
				  reqHouseDetailInfo=new NewHouseRequirementInfo();
				  reqHouseDetailInfo.setArea(dataObj.optString("area"));
				  reqHouseDetailInfo.setUtilization(dataObj.optString("utilization"));
				  reqHouseDetailInfo.setBedroom(dataObj.optString("bedroom"));
				  reqHouseDetailInfo.setLiveroom(dataObj.optString("liveroom"));
				  reqHouseDetailInfo.setKitchen(dataObj.optString("kitchen"));
				  reqHouseDetailInfo.setWashroom(dataObj.optString("washroom"));
				  reqHouseDetailInfo.setDeco_type(dataObj.optString("deco_type"));
				  reqHouseDetailInfo.setPrice(dataObj.optString("price"));
				  
					//解析房间需求列表
					JSONArray roomsArray = dataObj.optJSONArray("rooms");
					List<NewRoomRequirementInfo> infoList = new ArrayList<>();
					// The null check sits in the loop condition, so a reply without "rooms" still
					// gets an empty list rather than a null one.
					for (int i = 0; roomsArray!=null&&i < roomsArray.length(); i++) {
						JSONObject infoObject = roomsArray.optJSONObject(i);
						NewRoomRequirementInfo roomReqInfo=new NewRoomRequirementInfo();
						roomReqInfo.setFloor_old(infoObject.optString("floor_old"));
						roomReqInfo.setFloor(infoObject.optString("floor"));
						roomReqInfo.setCeil(infoObject.optString("ceil"));
						roomReqInfo.setCeil_old(infoObject.optString("ceil_old"));
						roomReqInfo.setWall_old(infoObject.optString("wall_old"));
						roomReqInfo.setWall(infoObject.optString("wall"));
						roomReqInfo.setArea(infoObject.optString("area"));
						roomReqInfo.setDisplayName(infoObject.optString("displayName"));
						roomReqInfo.setName(infoObject.optString("name"));
						roomReqInfo.setType(infoObject.optString("type"));
						roomReqInfo.setWater(infoObject.optString("water"));
						// The JSON key here is "elec", while the setter is named setElect. Keep
						// the key as written.
						roomReqInfo.setElect(infoObject.optString("elec"));
						
						// Each *_options array is optional. When it is absent, its setter is never
						// called, so that field keeps whatever the model starts with instead of an
						// empty list.
						JSONArray floor_options_json=infoObject.optJSONArray("floor_options");
						if(floor_options_json!=null){
							List<PickerItem> floor_options=new ArrayList<>();
							for(int j=0;j<floor_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								// A picker item's id is its position in the server array as a
								// string, not a server id. For example ["a","b"] gives ids "0" and
								// "1" with names "a" and "b". Keeping the order of the array keeps
								// ids matched to names.
								pickerItem.id=String.valueOf(j);
								pickerItem.name=floor_options_json.optString(j);
								floor_options.add(pickerItem);
							}
							roomReqInfo.setFloor_options(floor_options);
						}
						
						
						JSONArray floor_old_options_json=infoObject.optJSONArray("floor_old_options");
						if(floor_old_options_json!=null){
							List<PickerItem> floor_old_options=new ArrayList<>();
							for(int j=0;j<floor_old_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								pickerItem.id=String.valueOf(j);
								pickerItem.name=floor_old_options_json.optString(j);
								floor_old_options.add(pickerItem);
							}
							roomReqInfo.setFloor_old_options(floor_old_options);
						}
						
						JSONArray wall_options_json=infoObject.optJSONArray("wall_options");
						if(wall_options_json!=null){
							List<PickerItem> wall_options=new ArrayList<>();
							for(int j=0;j<wall_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								pickerItem.id=String.valueOf(j);
								pickerItem.name=wall_options_json.optString(j);
								wall_options.add(pickerItem);
							}
							roomReqInfo.setWall_options(wall_options);
						}
						
						
						JSONArray wall_old_options_json=infoObject.optJSONArray("wall_old_options");
						if(wall_old_options_json!=null){
							List<PickerItem> wall_old_options=new ArrayList<>();
							for(int j=0;j<wall_old_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								pickerItem.id=String.valueOf(j);
								pickerItem.name=wall_old_options_json.optString(j);
								wall_old_options.add(pickerItem);
							}
							roomReqInfo.setWall_old_options(wall_old_options);
						}
						
						JSONArray ceil_options_json=infoObject.optJSONArray("ceil_options");
						if(ceil_options_json!=null){
							List<PickerItem> ceil_options=new ArrayList<>();
							for(int j=0;j<ceil_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								pickerItem.id=String.valueOf(j);
								pickerItem.name=ceil_options_json.optString(j);
								ceil_options.add(pickerItem);
							}
							roomReqInfo.setCeil_options(ceil_options);
						}
						
						JSONArray ceil_old_options_json=infoObject.optJSONArray("ceil_old_options");
						if(ceil_old_options_json!=null){
							List<PickerItem> ceil_old_options=new ArrayList<>();
							for(int j=0;j<ceil_old_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								pickerItem.id=String.valueOf(j);
								pickerItem.name=ceil_old_options_json.optString(j);
								ceil_old_options.add(pickerItem);
							}
							roomReqInfo.setCeil_old_options(ceil_old_options);
						}
						
						JSONArray water_options_json=infoObject.optJSONArray("water_options");
						if(water_options_json!=null){
							List<PickerItem> water_options=new ArrayList<>();
							for(int j=0;j<water_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								pickerItem.id=String.valueOf(j);
								pickerItem.name=water_options_json.optString(j);
								water_options.add(pickerItem);
							}
							roomReqInfo.setWater_options(water_options);
						}
						
						JSONArray elec_options_json=infoObject.optJSONArray("elec_options");
						if(elec_options_json!=null){
							List<PickerItem> elec_options=new ArrayList<>();
							for(int j=0;j<elec_options_json.length();j++){
								PickerItem pickerItem=new PickerItem();
								pickerItem.id=String.valueOf(j);
								pickerItem.name=elec_options_json.optString(j);
								elec_options.add(pickerItem);
							}
							roomReqInfo.setElect_options(elec_options);
						}
						
						
						infoList.add(roomReqInfo);
					}
					reqHouseDetailInfo.setRoomRequirementInfoLst(infoList);
			  }
			}
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return reqHouseDetailInfo;
	}
	
	
	/**
	 * 解析获得合作过的量房工长列表
	 */
	public List<LeaderInfo> getOfferedLeaders(String json) {
		List<LeaderInfo> leaderInfoLst = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.optString("status").equalsIgnoreCase("0")) {
				JSONArray leaderArray = jsonObject.optJSONArray("data");
				if(leaderArray==null){
					return null;
				}
				leaderInfoLst=new ArrayList<LeaderInfo>();
				for(int i=0;i<leaderArray.length();i++){
					LeaderInfo leaderInfo=new LeaderInfo();
					JSONObject leaderObject=leaderArray.optJSONObject(i);
					leaderInfo.setLeaderId(leaderObject.optString("id"));
					leaderInfo.setHeaderPhoto(leaderObject.optString("headPhoto"));
					leaderInfo.setLeaderName(leaderObject.optString("name"));
					leaderInfo.setLeaderMobile(leaderObject.optString("mobile"));
					leaderInfo.setLeaderSocialId(leaderObject.optString("socialId"));
					
					// qType is passed through as a string with no mapping here.
					leaderInfo.setDeco_LeaderTag_QType(leaderObject.optString("qType"));
					leaderInfoLst.add(leaderInfo);
				}
					
			  }
			
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return leaderInfoLst;
	}
	
	
	/**
	 * 解析获取订单支付详情
	 */
	public PayInfoBean getPayInfoComputed(String json){
		PayInfoBean payInfoBean=null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.optString("status").equalsIgnoreCase("0")) {
			JSONObject dataObj=jsonObject.optJSONObject("data");
			if(dataObj==null){
				return null;
			}
			// The bean is created before the items are read, so a reply with "data" but no items
			// still returns a bean holding only the two amounts.
			payInfoBean=new PayInfoBean();
			payInfoBean.setPayAmount(dataObj.optString("payAmount"));
			payInfoBean.setActPayAmount(dataObj.optString("actPayAmount"));
			
			JSONObject shigongObj=dataObj.optJSONObject("shigong");
			JSONObject jianliObj=dataObj.optJSONObject("jianli");
			JSONObject mianjiObj=dataObj.optJSONObject("mianji");
			
			// A line item missing from the reply leaves its setter uncalled, so callers must
			// expect a null item and not an empty one.
			if(shigongObj!=null){
				PayItemBean payItemBean=new PayItemBean();
				payItemBean.setAmount(shigongObj.optString("amount"));
				payItemBean.setDesc(shigongObj.optString("desc"));
				payItemBean.setTitle(shigongObj.optString("title"));
				JSONObject tipObj=shigongObj.optJSONObject("tips");
				// Without "tips", neither the tips title nor the tips content is set. A tips
				// object without "content" sets only the title.
				if(tipObj!=null){
					payItemBean.setTips_title(tipObj.optString("title"));
					JSONArray contentArray=tipObj.optJSONArray("content");
					if(contentArray!=null){
						List<Tips_Content> tipsContentList=new ArrayList<>();
							for(int i=0;i<contentArray.length();i++){
								Tips_Content tipsContent=new Tips_Content();
								JSONObject contentObj=contentArray.optJSONObject(i);
								tipsContent.setContent(contentObj.optString("content"));
								tipsContent.setTitle(contentObj.optString("title"));
								tipsContent.setType(contentObj.optString("type"));
								tipsContent.setUrl(contentObj.optString("url"));
							tipsContentList.add(tipsContent);
							}
						payItemBean.setTips_content(tipsContentList);
					}
				}
				payInfoBean.setShigong(payItemBean);
				
			}
			
			
			if(jianliObj!=null){
				PayItemBean payItemBean=new PayItemBean();
				payItemBean.setAmount(jianliObj.optString("amount"));
				payItemBean.setDesc(jianliObj.optString("desc"));
				payItemBean.setTitle(jianliObj.optString("title"));
				JSONObject tipObj=jianliObj.optJSONObject("tips");
				if(tipObj!=null){
					payItemBean.setTips_title(tipObj.optString("title"));
					JSONArray contentArray=tipObj.optJSONArray("content");
					if(contentArray!=null){
						List<Tips_Content> tipsContentList=new ArrayList<>();
							for(int i=0;i<contentArray.length();i++){
								Tips_Content tipsContent=new Tips_Content();
								JSONObject contentObj=contentArray.optJSONObject(i);
								tipsContent.setContent(contentObj.optString("content"));
								tipsContent.setTitle(contentObj.optString("title"));
								tipsContent.setType(contentObj.optString("type"));
								tipsContent.setUrl(contentObj.optString("url"));
							tipsContentList.add(tipsContent);
							}
						payItemBean.setTips_content(tipsContentList);
					}
				}
				payInfoBean.setJianli(payItemBean);
			}
			
			if(mianjiObj!=null){
				PayItemBean payItemBean=new PayItemBean();
				payItemBean.setAmount(mianjiObj.optString("amount"));
				payItemBean.setDesc(mianjiObj.optString("desc"));
				payItemBean.setTitle(mianjiObj.optString("title"));
				JSONObject tipObj=mianjiObj.optJSONObject("tips");
				if(tipObj!=null){
					payItemBean.setTips_title(tipObj.optString("title"));
					JSONArray contentArray=tipObj.optJSONArray("content");
					if(contentArray!=null){
						List<Tips_Content> tipsContentList=new ArrayList<>();
							for(int i=0;i<contentArray.length();i++){
								Tips_Content tipsContent=new Tips_Content();
								JSONObject contentObj=contentArray.optJSONObject(i);
								tipsContent.setContent(contentObj.optString("content"));
								tipsContent.setTitle(contentObj.optString("title"));
								tipsContent.setType(contentObj.optString("type"));
								tipsContent.setUrl(contentObj.optString("url"));
							tipsContentList.add(tipsContent);
							}
						payItemBean.setTips_content(tipsContentList);
					}
				}
				payInfoBean.setMianji(payItemBean);
			}
			
		  }
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return payInfoBean;
	}
	/**
	 * 解析获得企业套餐详情
	 */
	public DecoPackageDetailInfo getPackageDetailInfo(String json){
		DecoPackageDetailInfo packageDetailInfo=null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.optString("status").equalsIgnoreCase("0")) {
				JSONObject dataObj=jsonObject.optJSONObject("data");
				if(dataObj==null){
					return null;
				}
				packageDetailInfo=new DecoPackageDetailInfo();
				packageDetailInfo.setType(dataObj.optString("type"));
				packageDetailInfo.setId(dataObj.optString("id"));
				packageDetailInfo.setCover(dataObj.optString("cover"));
				packageDetailInfo.setDetailUrl(dataObj.optString("detailUrl"));
				packageDetailInfo.setDiscountTip(dataObj.optString("discountTip"));
				packageDetailInfo.setMCover(dataObj.optString("mCover"));
				// servicerId is the only required field here. getString throws when the key is
				// missing, and the catch below only logs it. The object created above is then
				// returned with only the fields set before this line, and company, tags, images
				// and articles stay unset.
				packageDetailInfo.setServicerId(dataObj.getString("servicerId"));
				packageDetailInfo.setShowPrice(dataObj.optString("showPrice"));
				packageDetailInfo.setTitle(dataObj.optString("title"));
				packageDetailInfo.setZcUrl(dataObj.optString("zcUrl"));
				packageDetailInfo.setServiceType(dataObj.optString("serviceType"));
				
				JSONObject companyObj=dataObj.optJSONObject("company");
				// Each nested block, and the company itself, is set only when present. A missing
				// sub-object leaves that property unset rather than empty.
				if(companyObj!=null){
					CompanyBean companyBean=new CompanyBean();
					companyBean.setId(companyObj.optString("id"));
					companyBean.setType(companyObj.optString("type"));
					companyBean.setQType(companyObj.optString("qType"));
					companyBean.setCityCode(companyObj.optString("cityCode"));
					companyBean.setIsAvailable(companyObj.optString("isAvailable"));
					companyBean.setIsAvailableSys(companyObj.optString("isAvailableSys"));
					companyBean.setLogo(companyObj.optString("logo"));
					companyBean.setName(companyObj.optString("name"));
					companyBean.setNickName(companyObj.optString("nickName"));
					companyBean.setSelfDesc(companyObj.optString("selfDesc"));
					JSONObject serviceLevelObj=companyObj.optJSONObject("serviceLevel");
					if(serviceLevelObj!=null){
						ServiceLevelBean serviceLevelBean=new ServiceLevelBean();
						serviceLevelBean.setComplaint(serviceLevelObj.optString("complaint"));
						serviceLevelBean.setFloatCredit(serviceLevelObj.optString("floatCredit"));
						serviceLevelBean.setSpRating(serviceLevelObj.optString("spRating"));
						serviceLevelBean.setUserRating(serviceLevelObj.optString("userRating"));
						serviceLevelBean.setWarning(serviceLevelObj.optString("warning"));
						companyBean.setServiceLevel(serviceLevelBean);
					}
					
					JSONObject tagsObj=companyObj.optJSONObject("tags");
					if(tagsObj!=null){
						TagsBean tagsBean=new TagsBean();
						tagsBean.setArticles(tagsObj.optString("articles"));
						tagsBean.setCertStatus(tagsObj.optString("certStatus"));
						tagsBean.setRegisteredCapital(tagsObj.optString("registeredCapital"));
						tagsBean.setShowHouse((tagsObj.optString("showHouse")));
						companyBean.setTags(tagsBean);
					}
					
					JSONObject basicInfoObj=companyObj.optJSONObject("basicInfo");
					if(basicInfoObj!=null){
						BasicInfoBean basicInfoBean=new BasicInfoBean();
						basicInfoBean.setCompany(basicInfoObj.optString("company"));
						basicInfoBean.setHomeTown(basicInfoObj.optString("homeTown"));
						basicInfoBean.setIntroduction(basicInfoObj.optString("introduction"));
						basicInfoBean.setWorkYear(basicInfoObj.optString("workYear"));
						companyBean.setBasicInfo(basicInfoBean);
					}
					packageDetailInfo.setCompany(companyBean);
				}
				
				// Tags are kept as plain strings in server order. An element that is not a string
				// is turned into text by optString.
				JSONArray tagArray=dataObj.optJSONArray("tags");
				if(tagArray!=null){
					List<String> strings=new ArrayList<>();
					for(int i=0;i<tagArray.length();i++){
						strings.add(tagArray.optString(i));
					}
					packageDetailInfo.setTags(strings);
				}
				
				JSONArray imagesArray=dataObj.optJSONArray("images");
				if(imagesArray!=null){
					List<ImagesBean> imagesBeans=new ArrayList<>();
					for(int i=0;i<imagesArray.length();i++){
						JSONObject jsonObject2=imagesArray.optJSONObject(i);
						ImagesBean imagesBean=new ImagesBean();
						imagesBean.setUrl(jsonObject2.optString("url"));
						imagesBean.setAttId(jsonObject2.optString("attId"));
						imagesBean.setDescription(jsonObject2.optString("description"));
						imagesBean.setType(jsonObject2.optString("type"));
						imagesBean.setSenceId(jsonObject2.optString("senceId"));
						imagesBeans.add(imagesBean);
					}
					packageDetailInfo.setImages(imagesBeans);
				}
				
				// Articles come after images so that both lists are read from the same "data"
				// object. Each missing array leaves its list unset, not empty.
				JSONArray articlesArray=dataObj.optJSONArray("articles");
				if(articlesArray!=null){
					List<ArticlesBean> articlesBeans=new ArrayList<>();
					for(int i=0;i<articlesArray.length();i++){
						JSONObject jsonObject2=articlesArray.optJSONObject(i);
						ArticlesBean articlesBean=new ArticlesBean();
						articlesBean.setId(jsonObject2.optString("id"));
						articlesBean.setCover(jsonObject2.optString("cover"));
						articlesBean.setSummary(jsonObject2.optString("summary"));
						articlesBean.setTitle(jsonObject2.optString("title"));
						articlesBean.setType(jsonObject2.optString("type"));
						articlesBeans.add(articlesBean);
					}
					packageDetailInfo.setArticles(articlesBeans);
				}
				
			  }
			
		} catch (JSONException e) {
			AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
		}
		return packageDetailInfo;
	}

    /**
     * Reads the {status, data} envelope, and only a status equal to "0" (case-insensitive) counts
     * as success. A missing status reads as "", so it fails the check and the method returns null.
     * Each section (serviceProvider, tips, extraInfo, houseInfo) is optional, and its setter is
     * called only when that object is present.
     */
    public ApplyCompanyConfInfo getApplyCompanyConfig(String json) {
        ApplyCompanyConfInfo companyConfInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            // optString returns "" for a missing key, so an absent status behaves like a failure
            // code rather than throwing.
            if (status.equalsIgnoreCase("0")) {
                JSONObject data = jsonObject.optJSONObject("data");

                if (data != null) {
                    companyConfInfo = new ApplyCompanyConfInfo();
                    String title = data.optString("title");
                    companyConfInfo.setTitle(title);

                    JSONObject serviceProvider = data.optJSONObject("serviceProvider");
                    if (serviceProvider != null) {
                        ApplyCompanyConfInfo.ServiceProviderBean beanServiceProvider = new ApplyCompanyConfInfo.ServiceProviderBean();
                        String providerType = serviceProvider.optString("providerType");
                        beanServiceProvider.setProviderType(providerType);

                        // When "sku" is absent, setSku is never called. An empty array gives an
                        // empty list instead. Callers can tell "not sent" from "sent empty" this
                        // way.
                        JSONArray sku = serviceProvider.optJSONArray("sku");
                        if (sku != null) {
                            List<ApplyCompanyConfInfo.ServiceProviderBean.SkuBean> mListSku = new ArrayList<>();
                            for (int i = 0; i < sku.length(); i++) {
                                JSONObject itemSku = sku.optJSONObject(i);
                                ApplyCompanyConfInfo.ServiceProviderBean.SkuBean mItemSku = new ApplyCompanyConfInfo.ServiceProviderBean.SkuBean();
                                mItemSku.setType(itemSku.optString("type"));
                                mItemSku.setDesc(itemSku.optString("desc"));
                                mItemSku.setNeedPay(itemSku.optBoolean("needPay"));
                                mItemSku.setQType(itemSku.optString("qType"));
                                // The values list is always set, and it is empty when "values" is
                                // missing. Entries keep their array order, and non-string entries
                                // are converted by optString.
                                List<String> mListSkuValues = new ArrayList<>();
                                JSONArray values = itemSku.optJSONArray("values");
                                if (values != null) {
                                    for (int j = 0; j < values.length(); j++) {
                                        String mSkuValue = values.optString(j);
                                        mListSkuValues.add(mSkuValue);
                                    }
                                }
                                mItemSku.setValues(mListSkuValues);
                                mListSku.add(mItemSku);
                            }
                            beanServiceProvider.setSku(mListSku);
                        }

                        JSONObject specified = serviceProvider.optJSONObject("specified");
                        if (specified != null) {
                            ApplyCompanyConfInfo.ServiceProviderBean.SpecifiedBean beanSpecified = new ApplyCompanyConfInfo.ServiceProviderBean.SpecifiedBean();
                            boolean needPay = specified.optBoolean("needPay");
                            beanSpecified.setNeedPay(needPay);
                            String desc = specified.optString("desc");
                            beanSpecified.setDesc(desc);
                            String qType = specified.optString("qType");
                            beanSpecified.setQType(qType);
                            String type = specified.optString("type");
                            beanSpecified.setType(type);

                            List<String> mListSpecifiedValues = new ArrayList<>();
                            JSONArray values = specified.optJSONArray("values");
                            if (values != null) {
                                for (int i = 0; i < values.length(); i++) {
                                    String mSkuValue = values.optString(i);
                                    mListSpecifiedValues.add(mSkuValue);
                                }
                            }
                            beanSpecified.setValues(mListSpecifiedValues);


                            JSONObject providerDetail = specified.optJSONObject("providerDetail");
                            if (providerDetail != null) {
                                ApplyCompanyConfInfo.ServiceProviderBean.SpecifiedBean.ProviderDetailBean beanProviderDetail = new ApplyCompanyConfInfo.ServiceProviderBean.SpecifiedBean.ProviderDetailBean();
                                beanProviderDetail.setType(providerDetail.optString("type"));
                                beanProviderDetail.setQType(providerDetail.optString("qType"));
                                beanProviderDetail.setId(providerDetail.optString("id"));
                                beanProviderDetail.setAvatar(providerDetail.optString("avatar"));
                                beanProviderDetail.setName(providerDetail.optString("name"));
                                beanProviderDetail.setNickName(providerDetail.optString("nickName"));
                                beanSpecified.setProviderDetail(beanProviderDetail);
                            }
                            beanServiceProvider.setSpecified(beanSpecified);
                        }
                        companyConfInfo.setServiceProvider(beanServiceProvider);
                    }

                    JSONObject tips = data.optJSONObject("tips");
                    if (tips != null) {
                        ApplyCompanyConfInfo.TipsBean beanTips = new ApplyCompanyConfInfo.TipsBean();
                        beanTips.setButtonLeft(tips.optString("buttonLeft"));
                        beanTips.setFooter(tips.optString("footer"));
                        companyConfInfo.setTips(beanTips);
                    }

                    JSONObject extraInfo = data.optJSONObject("extraInfo");
                    if (extraInfo != null) {
                        ApplyCompanyConfInfo.ExtraInfoBean extraInfoBean = new ApplyCompanyConfInfo.ExtraInfoBean();
                        JSONArray servicesTagsArray = extraInfo.optJSONArray("serviceTags");
                        if (servicesTagsArray != null) {
                            List<ApplyCompanyConfInfo.ExtraInfoBean.ServiceTagsBean> mServiceTagsList = new ArrayList<>();
                            for (int i = 0; i < servicesTagsArray.length(); i++) {
                                JSONObject stbJsonObject = servicesTagsArray.optJSONObject(i);
                                ApplyCompanyConfInfo.ExtraInfoBean.ServiceTagsBean serviceTagsBean = new ApplyCompanyConfInfo.ExtraInfoBean.ServiceTagsBean();
                                serviceTagsBean.setCategory(stbJsonObject.optString("category"));
                                JSONArray items = stbJsonObject.optJSONArray("items");
                                if (items != null) {
                                    List<ApplyCompanyConfInfo.ExtraInfoBean.ServiceTagsBean.ItemsBean> mItems = new ArrayList<>();
                                    for (int j = 0; j < items.length(); j++) {
                                        JSONObject itemsJsonObject = items.optJSONObject(j);
                                        ApplyCompanyConfInfo.ExtraInfoBean.ServiceTagsBean.ItemsBean mItemsBean = new ApplyCompanyConfInfo.ExtraInfoBean.ServiceTagsBean.ItemsBean();
                                        mItemsBean.setId(itemsJsonObject.optString("id"));
                                        mItemsBean.setCode(itemsJsonObject.optString("code"));
                                        mItemsBean.setName(itemsJsonObject.optString("name"));
                                        mItems.add(mItemsBean);
                                    }
                                    serviceTagsBean.setItems(mItems);
                                }
                                mServiceTagsList.add(serviceTagsBean);
                            }
                            extraInfoBean.setServiceTags(mServiceTagsList);
                        }

                        JSONArray decoType = extraInfo.optJSONArray("decoType");
                        if (decoType != null) {
                            List<ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean> mDecoTypeList = new ArrayList<>();
                            for (int i = 0; i < decoType.length(); i++) {
                                // Unlike the opt* reads elsewhere, getJSONObject throws a
                                // JSONException when an entry is not an object. That aborts the
                                // rest of the parse, but companyConfInfo is already assigned, so
                                // the caller gets a partly filled result instead of null: title,
                                // serviceProvider, tips and earlier lists are set, while styles
                                // and houseInfo stay unset.
                                JSONObject objectDecoTypeBean = decoType.getJSONObject(i);
                                if (objectDecoTypeBean != null) {
                                    ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean decoTypeBean = new ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean();
                                    decoTypeBean.setServiceId(objectDecoTypeBean.optString("serviceId"));
                                    decoTypeBean.setServiceName(objectDecoTypeBean.optString("serviceName"));
                                    JSONArray childsArray = objectDecoTypeBean.optJSONArray("childs");
                                    if (childsArray != null) {
                                        List<ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean.ChildsBean> childsBeanList = new ArrayList<>();
                                        for (int j = 0; j < childsArray.length(); j++) {
                                            JSONObject childrenObject = childsArray.optJSONObject(j);
                                            if (childrenObject != null) {
                                                ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean.ChildsBean childsBean = new ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean.ChildsBean();
                                                childsBean.setServiceId(childrenObject.optString("serviceId"));
                                                childsBean.setServiceName(childrenObject.optString("serviceName"));
                                                childsBeanList.add(childsBean);
                                            }
                                        }
                                        decoTypeBean.setChilds(childsBeanList);
                                    }
                                    mDecoTypeList.add(decoTypeBean);
                                }
                            }
                            extraInfoBean.setDecoTypeList(mDecoTypeList);
                        }

                        JSONArray styles = extraInfo.optJSONArray("styles");
                        if (styles != null) {
                            List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean> styleBeanList = new ArrayList<>();
                            for (int i = 0; i < styles.length(); i++) {
                                JSONObject object = styles.optJSONObject(i);
                                if (object != null) {
                                    ApplyCompanyConfInfo.ExtraInfoBean.StyleBean styleBean = new ApplyCompanyConfInfo.ExtraInfoBean.StyleBean();
                                    styleBean.setStyleId(object.optString("styleId"));
                                    styleBean.setStyleName(object.optString("styleName"));
                                    styleBeanList.add(styleBean);
                                }
                            }
                            extraInfoBean.setStyleList(styleBeanList);
                        }
                        companyConfInfo.setExtraInfo(extraInfoBean);
                    }

                    JSONObject houseInfo = data.optJSONObject("houseInfo");
                    if (houseInfo != null) {
                        ApplyCompanyConfInfo.HouseInfoBean houseInfoBean = new ApplyCompanyConfInfo.HouseInfoBean();

                        // "curr" and "list" are independent. Either can be present without the
                        // other, and each is set only when its JSON node is an object or an array.
                        JSONObject currObj = houseInfo.optJSONObject("curr");
                        if (currObj != null) {
                            DecoUserHouseInfo decoUserHouseInfo = new DecoUserHouseInfo();
                            decoUserHouseInfo.setId(currObj.optString("id"));
                            decoUserHouseInfo.setAdcode(currObj.optString("adcode"));
                            decoUserHouseInfo.setAdress(currObj.optString("adress"));
                            decoUserHouseInfo.setArea(currObj.optString("area"));
                            decoUserHouseInfo.setAreaId(currObj.optString("areaId"));
                            decoUserHouseInfo.setCrtTime(currObj.optString("crtTime"));
                            decoUserHouseInfo.setDecoType(currObj.optString("decoType"));
                            decoUserHouseInfo.setHouseType(currObj.optString("houseType"));
                            decoUserHouseInfo.setLocation(currObj.optString("location"));
                            decoUserHouseInfo.setDistrict(currObj.optString("district"));
                            decoUserHouseInfo.setSoc(currObj.optString("soc"));
                            decoUserHouseInfo.setGdId(currObj.optString("gdId"));
                            decoUserHouseInfo.setCity(currObj.optString("city"));
                            houseInfoBean.setCurr(decoUserHouseInfo);
                        }

                        // An empty "list" array yields an empty list, while a missing one leaves
                        // the list unset.
                        JSONArray jsonArrayList = houseInfo.optJSONArray("list");
                        if (jsonArrayList != null) {
                            List<DecoUserHouseInfo> userHouseInfoList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayList.length(); i++) {
                                JSONObject listObj = jsonArrayList.optJSONObject(i);
                                // Entries that are not JSON objects are skipped, so list positions
                                // can differ from the source array indices.
                                if (listObj == null) {
                                    continue;
                                }
                                DecoUserHouseInfo decoUserHouseInfo = new DecoUserHouseInfo();
                                decoUserHouseInfo.setId(listObj.optString("id"));
                                decoUserHouseInfo.setAdcode(listObj.optString("adcode"));
                                decoUserHouseInfo.setAdress(listObj.optString("adress"));
                                decoUserHouseInfo.setArea(listObj.optString("area"));
                                decoUserHouseInfo.setAreaId(listObj.optString("areaId"));
                                decoUserHouseInfo.setCrtTime(listObj.optString("crtTime"));
                                decoUserHouseInfo.setDecoType(listObj.optString("decoType"));
                                decoUserHouseInfo.setHouseType(listObj.optString("houseType"));
                                decoUserHouseInfo.setLocation(listObj.optString("location"));
                                decoUserHouseInfo.setDistrict(listObj.optString("district"));
                                decoUserHouseInfo.setSoc(listObj.optString("soc"));
                                decoUserHouseInfo.setGdId(listObj.optString("gdId"));
                                // Unlike "curr", list entries do not read "city", so setCity is
                                // never called for them here.
                                userHouseInfoList.add(decoUserHouseInfo);
                            }
                            houseInfoBean.setList(userHouseInfoList);
                        }
                        companyConfInfo.setHouseInfo(houseInfoBean);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException anywhere is logged and swallowed. The return value depends on how
            // far parsing got: null if the text was not JSON or status was not "0", otherwise
            // whatever was filled in before the failure.
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }
        return companyConfInfo;
    }

    /**
     * Returns the "opptId" string from data. Returns "" for any failure: bad JSON, a status other
     * than "0", no data object, or no "opptId" key. It never returns null, so callers should test
     * for emptiness.
     */
    public String getOppId(String json) {
        String oppId = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // getString throws when "opptId" is absent, and the catch below then leaves
                    // the result as "". For example, {"status":"0","data":{"opptId":"42"}} gives
                    // "42", while {"status":"0","data":{}} gives "".
                    String opptId = data.getString("opptId");
                    oppId = opptId;
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }
        return oppId;
    }

    /**
     * Returns null when the text is not JSON or status is not "0". When status is "0", the result
     * is non-null even if "data" is missing; in that case every field keeps the bean's default, so
     * a non-null result does not prove the server sent a house.
     */
    public DecoUserHouseInfo getNewHouse(String json){
        DecoUserHouseInfo decoUserHouseInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("0")) {
                // The bean is created before data is checked, so a success status with no data
                // still yields an object.
                decoUserHouseInfo = new DecoUserHouseInfo();
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    decoUserHouseInfo.setId(data.optString("id"));
                    decoUserHouseInfo.setAdcode(data.optString("adcode"));
                    decoUserHouseInfo.setAdress(data.optString("adress"));
                    decoUserHouseInfo.setArea(data.optString("area"));
                    decoUserHouseInfo.setAreaId(data.optString("areaId"));
                    decoUserHouseInfo.setCrtTime(data.optString("crtTime"));
                    decoUserHouseInfo.setDecoType(data.optString("decoType"));
                    decoUserHouseInfo.setHouseType(data.optString("houseType"));
                    decoUserHouseInfo.setLocation(data.optString("location"));
                    decoUserHouseInfo.setDistrict(data.optString("district"));
                    decoUserHouseInfo.setSoc(data.optString("soc"));
                    decoUserHouseInfo.setGdId(data.optString("gdId"));
                }
            } else {
                decoUserHouseInfo = null;
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }
        return decoUserHouseInfo;
    }

    // region leaderinfo
    public BasicLeaderInfo parseBasicLeader(JSONObject object) {
        BasicLeaderInfo info = null;
        if (object != null) {
            info = new BasicLeaderInfo();
            info.setId(object.optString("id"));
            info.setName(object.optString("name"));
            info.setHeadPhoto(object.optString("headPhoto"));
            info.setWorkCity(object.optString("workCity"));
            info.setCompany(object.optString("company"));
            info.setWorkYears(object.optString("workYears"));
            info.setSelfDesc(object.optString("selfDesc"));
            info.setQType(object.optString("qType"));
            info.setQuota_status(object.optString("quota_status"));
            info.setReqNum(object.optString("reqNum"));
            info.setDealNum(object.optString("dealNum"));
            // optInt returns 0 when "favFlag" is missing or not numeric, so a missing flag reads
            // as 0.
            info.setFavFlag(object.optInt("favFlag"));
            // The rating fields live in a nested "serviceLevel" object. If it is absent, those
            // three setters are skipped and the fields keep their defaults rather than "".
            JSONObject serviceLevelObject = object.optJSONObject("serviceLevel");
            if (serviceLevelObject != null) {
                info.setSpRating(serviceLevelObject.optString("spRating"));
                info.setUserRating(serviceLevelObject.optString("userRating"));
                info.setFloatCredit(serviceLevelObject.optString("floatCredit"));
            }
            // The tag fields come from a nested "tags" object. The same rule applies: no object
            // means no setter calls.
            JSONObject tagsObject = object.optJSONObject("tags");
            if (tagsObject != null) {
                info.setCertifStatus(tagsObject.optString("certifStatus"));
                info.setAcceType(tagsObject.optString("acceType"));
                info.setAddedItem(tagsObject.optString("addedItem"));
                info.setMargins(tagsObject.optString("margins"));
            }
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Same envelope rule as getNewHouse: a status of "0" always produces a DiaryInfo, even without
     * data, and any other status produces null.
     */
    public DiaryInfo getDiaryDetail(String json) {
        DiaryInfo diaryInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("0")) {
                diaryInfo = new DiaryInfo();
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    diaryInfo.setId(data.optString("id"));
                    diaryInfo.setProjId(data.optString("projId"));
                    diaryInfo.setSubject(data.optString("subject"));
                    diaryInfo.setDigest(data.optString("digest"));
                    diaryInfo.setMarker(data.optString("marker"));
                    // The detail field is filled from the JSON key "content", not "detail".
                    diaryInfo.setDetail(data.optString("content"));
                }
            } else {
                diaryInfo = null;
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return diaryInfo;
    }

    /**
     * Builds the leader page from one response. Each part (leader, projList, scoreList,
     * userComments, sharingDetail) is optional and is set only when present. As with the other
     * parsers, a "0" status with no data still returns an empty, non-null detail.
     */
    public NewLeaderDetailInfo getNewLeaderDetail(String json) {
        NewLeaderDetailInfo detail = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("0")) {
                detail = new NewLeaderDetailInfo();
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    JSONObject leader = data.optJSONObject("leader");
                    if (leader != null) {
                        detail.setLeader(parseBasicLeader(leader));
                    }
                    JSONObject projList = data.optJSONObject("projList");
                    if (projList != null) {
                        // The total is stored as sent and is not checked against the length of
                        // "list". It may count items beyond this page.
                        detail.setProjectListSize(projList.optString("total"));
                        JSONArray list = projList.optJSONArray("list");
                        if (list != null) {
                            List<NewLeaderProjectInfo> pList = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject pjobj = list.optJSONObject(i);
                                if (pjobj != null) {
                                    // Null entries are filtered out before the call, so every
                                    // element added here is non-null.
                                    NewLeaderProjectInfo item = praseLeaderProjectInfo(pjobj);
                                    pList.add(item);
                                }
                            }
                            detail.setProjList(pList);
                        }
                    }
                    // The JSON key is "scoreList". Entries that are not objects are skipped, and
                    // the rest keep their array order.
                    JSONArray scoreLisy = data.optJSONArray("scoreList");
                    if (scoreLisy != null) {
                        List<NewLeaderSocreInfo> socreList = new ArrayList<>();
                        for (int i = 0; i < scoreLisy.length(); i++) {
                            JSONObject scobj = scoreLisy.optJSONObject(i);
                            if (scobj != null) {
                                NewLeaderSocreInfo socitem = new NewLeaderSocreInfo();
                                socitem.setProjId(scobj.optString("projId"));
                                socitem.setProjSoc(scobj.optString("projSoc"));
                                socitem.setUserRating(scobj.optString("userRating"));
                                socitem.setSpRating(scobj.optString("spRating"));
                                socitem.setScoreTime(scobj.optString("scoreTime"));
                                socreList.add(socitem);
                            }
                        }
                        detail.setScoreList(socreList);
                    }
                    JSONObject userCommentsObject = data.optJSONObject("userComments");
                    if (userCommentsObject != null) {
                        // As with projList, the comment total is taken as a string and kept
                        // separate from the parsed list's size.
                        detail.setCommentSize(userCommentsObject.optString("total"));
                        JSONArray commentlist = userCommentsObject.optJSONArray("list");
                        if (commentlist != null) {
                            JsonParseForBeautyMap.getInstnace();
                            detail.setEvaluationListInfos(JsonParseForBeautyMap.parseEvaluationList(commentlist));
                        }
                    }
                    // The sharing block is read from a "sharingDetail" key inside data, which sits
                    // beside the other sections rather than inside "leader". The setter is called
                    // even when that key is missing, which stores null.
                    SharingDetailInfo sharingDetailInfo = parseSharingDetail(data);
                    detail.setSharingDetailInfo(sharingDetailInfo);
                }
            } else {
                detail = null;
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }
        return detail;
    }

    /**
     * Static, so it can be used without an instance. The argument must be non-null, because
     * optJSONObject is called on it directly. Returns null when "sharingDetail" is absent or is
     * not an object.
     */
    public static SharingDetailInfo parseSharingDetail(JSONObject object) {
        SharingDetailInfo info = null;
        JSONObject shObj = object.optJSONObject("sharingDetail");
        if (shObj != null) {
            info = new SharingDetailInfo();
            info.setDesc(shObj.optString("desc"));
            info.setIcon(shObj.optString("icon"));
            info.setUrl(shObj.optString("url"));
            info.setSubject(shObj.optString("subject"));
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Returns null unless status is "0" and data contains a "list" array. An empty array gives an
     * empty list. Entries that are not objects are dropped, so the result can be shorter than the
     * source array.
     */
    public List<NewLeaderProjectInfo> getNewLeaderProjectListInfo(String json) {
        List<NewLeaderProjectInfo> pList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");
                    if (list != null) {
                        pList = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject pjobj = list.optJSONObject(i);
                            if (pjobj != null) {
                                NewLeaderProjectInfo item = praseLeaderProjectInfo(pjobj);
                                pList.add(item);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }
        return pList;
    }

    /**
     * Returns null only for a null argument. Every field is read with optString, so keys missing
     * from the JSON become "" instead of causing errors.
     */
    public NewLeaderProjectInfo praseLeaderProjectInfo(JSONObject object) {
        NewLeaderProjectInfo info = null;
        if (object != null) {
            info = new NewLeaderProjectInfo();
            info.setId(object.optString("id"));
            info.setCover(object.optString("cover"));
            info.setCaseType(object.optString("caseType"));
            info.setSoc(object.optString("soc"));
            info.setOwner(object.optString("owner"));
            info.setHouseType(object.optString("houseType"));
            info.setArea(object.optString("area"));
            info.setLeaderId(object.optString("leaderId"));
            info.setAllWorkStatus(object.optString("allWorkStatus"));
            info.setCurrPhase(object.optString("currPhase"));
            info.setUserRating(object.optString("userRating"));
            info.setSpRating(object.optString("spRating"));
        } else {
            info = null;
        }
        return info;
    }

	// Parsing methods that turn JSON responses into model objects for projects, designers,
	// integral records and orders.
    /**
     * Builds the project detail from a response whose "status" is "0". Every sub-section is
     * optional: its setter is called only when the section has the expected JSON type. String
     * fields missing from the response come back as "" from optString, not null.
     */
    public ShigongProjectInfo getShigongProjectDetail(String data) {
        ShigongProjectInfo result = null;

        try {
            // A body that is not a JSON object throws here, before result is assigned, so the
            // caller receives null. A status other than "0" also leaves it null.
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                // The object exists as soon as the status is "0", before "data" is checked. A
                // success response without a "data" object therefore yields a non-null, unfilled
                // ShigongProjectInfo rather than null.
                result = new ShigongProjectInfo();
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    result.setId(data_obj.optString("id"));
                    result.setArea(data_obj.optString("area"));
                    result.setHouseType(data_obj.optString("houseType"));
                    result.setSoc(data_obj.optString("soc"));
                    result.setCaseType(data_obj.optString("caseType"));
                    result.setOwner(data_obj.optString("owner"));
                    result.setCurrPhase(data_obj.optString("currPhase"));
                    result.setBgImg(data_obj.optString("bgImg"));

                    JSONObject leader_obj = data_obj.optJSONObject("leader");
                    if (leader_obj != null) {
                        result.setLeader(parseBasicLeader(leader_obj));
                    }

                    // CompImg is attached whenever "compImgs" is an object, even if neither
                    // "img3D" nor "imgPlane" is present.
                    JSONObject comp_img_obj = data_obj.optJSONObject("compImgs");
                    if (comp_img_obj != null) {
                        ShigongProjectInfo.CompImg compImg = new ShigongProjectInfo.CompImg();
                        JSONObject img3d_obj = comp_img_obj.optJSONObject("img3D");
                        if (img3d_obj != null) {
                            ShigongProjectInfo.CompImg.Img3DBean img3DBean = new ShigongProjectInfo.CompImg.Img3DBean();

                            img3DBean.setUrl(img3d_obj.optString("url"));
                            img3DBean.setCover(img3d_obj.optString("cover"));
                            compImg.setImg3D(img3DBean);
                        }

                        JSONArray plane_arr = comp_img_obj.optJSONArray("imgPlane");
                        if (plane_arr != null) {

                            List<ShigongProjectInfo.CompImg.ImgPlaneBean> planeBeanList = new ArrayList<ShigongProjectInfo.CompImg.ImgPlaneBean>();

                            // Entries that are not objects are skipped. For example, [{..}, 5,
                            // {..}] gives a list of 2 planes, so the list size can be smaller than
                            // the array length.
                            for (int i = 0; i < plane_arr.length(); ++i) {
                                JSONObject plane_obj = plane_arr.optJSONObject(i);
                                if (plane_obj != null) {
                                    ShigongProjectInfo.CompImg.ImgPlaneBean planeBean = new ShigongProjectInfo.CompImg.ImgPlaneBean();
                                    planeBean.setUrl(plane_obj.optString("url"));
                                    planeBean.setText(plane_obj.optString("text"));
                                    planeBean.setType(plane_obj.optString("type"));

                                    planeBeanList.add(planeBean);
                                }
                            }

                            compImg.setImgPlane(planeBeanList);

                        }

                        result.setCompImgs(compImg);
                    }

                    JSONObject check_obj = data_obj.optJSONObject("checks");

                    if (check_obj != null) {
                        result.setChecks(parseCheckInfo(check_obj));
                    }

                    JSONObject comment_obj = data_obj.optJSONObject("userComments");
                    if (comment_obj != null) {

                        // "total" is stored as given and is never checked against the length of
                        // "list". It can differ from the number of parsed evaluations.
                        result.setCommentSize(comment_obj.optString("total"));

                        JSONArray comment_arr = comment_obj.optJSONArray("list");
                        if (comment_arr != null) {
                            result.setEvaluationListInfos(JsonParseForBeautyMap.getInstnace().parseEvaluationList(comment_arr));
                        }
                    }

                    JSONObject diary_obj = data_obj.optJSONObject("diaries");
                    if (diary_obj != null) {

                        JSONArray diary_arr = diary_obj.optJSONArray("list");
                        if (diary_arr != null) {

                            List<DiaryInfo> infoList = new ArrayList<DiaryInfo>();
                            for (int i = 0; i < diary_arr.length(); ++i) {
                                JSONObject temp_diary_obj = diary_arr.optJSONObject(i);

                                if (temp_diary_obj != null) {

                                    DiaryInfo temp_info = new DiaryInfo();
                                    temp_info.setId(temp_diary_obj.optString("id"));
                                    temp_info.setProjId(temp_diary_obj.optString("projId"));
                                    temp_info.setSubject(temp_diary_obj.optString("subject"));
                                    temp_info.setDigest(temp_diary_obj.optString("digest"));
                                    temp_info.setCrtTime(temp_diary_obj.optString("crtTime"));
                                    temp_info.setMarker(temp_diary_obj.optString("marker"));
                                    // optInt yields 0 when "imageNum" is missing or not numeric.
                                    // The value is not derived from imageReviewList.
                                    temp_info.setImageNum(temp_diary_obj.optInt("imageNum"));

                                    JSONArray img_arr = temp_diary_obj.optJSONArray("imageReviewList");
                                    if (img_arr != null) {

                                        List<String> imgList = new ArrayList<String>();

                                        // Unlike the object lists, every element is added here, so
                                        // imgList always has exactly img_arr.length() entries.
                                        for (int j = 0; j < img_arr.length(); ++j) {
                                            imgList.add(img_arr.optString(j));
                                        }

                                        temp_info.setImageReviewList(imgList);

                                    }

                                    infoList.add(temp_info);
                                }
                            }

                            result.setDiaries(infoList);
                        }
                    }

                    // Called whenever "data" is an object, regardless of which sub-sections were
                    // present.
                    result.setSharingDetailInfo(parseSharingDetail(data_obj));
                }
            }


        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Returns null for a failed parse, a non-"0" status or a missing "list". It returns an empty
     * list only when "list" is an empty array, so callers can tell "no data" from "no records".
     */
    public List<NewIntegralInfo> getNewIntegralInfo(String data) {
        List<NewIntegralInfo> infoList = null;
        try {

            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {

                    JSONArray credit_arr = data_obj.optJSONArray("list");
                    if (credit_arr != null) {

                        infoList = new ArrayList<NewIntegralInfo>();

                        for (int i = 0; i < credit_arr.length(); ++i) {
                            JSONObject credit_obj = credit_arr.optJSONObject(i);
                            if (credit_obj != null) {
                                NewIntegralInfo info = new NewIntegralInfo();
                                info.setId(credit_obj.optString("id"));
                                info.setRole(credit_obj.optString("role"));
                                info.setCredit(credit_obj.optString("credit"));
                                info.setReason(credit_obj.optString("reason"));
                                info.setCrtTime(credit_obj.optString("crtTime"));
                                info.setReasonName(credit_obj.optString("reasonName"));
                                info.setIcon(credit_obj.optString("icon"));

                                // The nested "obj" describes the related project. Without it, the
                                // three project fields stay unset rather than "".
                                JSONObject obj_obj = credit_obj.optJSONObject("obj");
                                if (obj_obj != null) {
                                    info.setProjectId(obj_obj.optString("id"));
                                    info.setProjectName(obj_obj.optString("name"));
                                    info.setProjectType(obj_obj.optString("projectType"));
                                }

                                infoList.add(info);
                            }
                        }

                    }
                }
            }

        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return infoList;
    }

    /**
     * Unlike the other entry points, this one catches Exception, so a runtime failure inside
     * parseDesigner, parseDesingerWork or the evaluation parser is logged. Whatever was already
     * set on result is still returned.
     */
    public NewDesignerDetailInfo getNewDesignerDetail(String data) {
        NewDesignerDetailInfo result = null;
        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if ("0".equals(status)) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {

                    // The result is created only once "data" is an object. So a success status
                    // without "data" returns null here, while getShigongProjectDetail returns an
                    // empty object in that case.
                    result = new NewDesignerDetailInfo();

                    JSONObject detail_obj = data_obj.optJSONObject("designer");
                    if (detail_obj != null) {
                        DesignerInfo detailInfo = parseDesigner(detail_obj);
                        result.setDesigner(detailInfo);
                    }

                    JSONObject project_obj = data_obj.optJSONObject("works");
                    if (project_obj != null) {
                        result.setProjectListSize(project_obj.optString("total"));

                        JSONArray project_arr = project_obj.optJSONArray("list");
                        if (project_arr != null) {

                            List<ProjectInfo> projectInfoList = new ArrayList<ProjectInfo>();
                            for (int i = 0; i < project_arr.length(); ++i) {
                                JSONObject temp_obj = project_arr.optJSONObject(i);
                                if (temp_obj != null) {
                                    ProjectInfo info = parseDesingerWork(temp_obj);
                                    projectInfoList.add(info);
                                }
                            }

                            result.setWorks(projectInfoList);
                        }
                    }

                    // This method reads "userComments1", not the "userComments" key used by
                    // getShigongProjectDetail.
                    JSONObject comment_obj = data_obj.optJSONObject("userComments1");
                    if (comment_obj != null) {
                        result.setCommentSize(comment_obj.optString("total"));

                        JSONArray comment_arr = comment_obj.optJSONArray("list");
                        if (comment_arr != null) {
                            result.setEvaluationListInfos(JsonParseForBeautyMap.getInstnace().parseEvaluationList(comment_arr));
                        }
                    }

                    JSONObject info_obj = data_obj.optJSONObject("credits");
                    if (info_obj != null) {
                        result.setCreditSize(info_obj.optString("total"));

                        JSONArray info_array = info_obj.optJSONArray("list");
                        if (info_array != null) {

                            // The field mapping mirrors getNewIntegralInfo. A new or renamed
                            // credit field has to be changed in both places.
                            List<NewIntegralInfo> infoList = new ArrayList<NewIntegralInfo>();

                            for (int i = 0; i < info_array.length(); ++i) {
                                JSONObject temp_obj = info_array.optJSONObject(i);
                                if (temp_obj != null) {
                                    NewIntegralInfo info = new NewIntegralInfo();
                                    info.setId(temp_obj.optString("id"));
                                    info.setRole(temp_obj.optString("role"));
                                    info.setCredit(temp_obj.optString("credit"));
                                    info.setReason(temp_obj.optString("reason"));
                                    info.setCrtTime(temp_obj.optString("crtTime"));
                                    info.setReasonName(temp_obj.optString("reasonName"));
                                    info.setIcon(temp_obj.optString("icon"));

                                    JSONObject obj_obj = temp_obj.optJSONObject("obj");
                                    if (obj_obj != null) {
                                        info.setProjectId(obj_obj.optString("id"));
                                        info.setProjectName(obj_obj.optString("name"));
                                        info.setProjectType(obj_obj.optString("projectType"));
                                    }

                                    infoList.add(info);
                                }
                            }

                            result.setCredits(infoList);
                        }
                    }

                    result.setSharingDetailInfo(parseSharingDetail(data_obj));
                }
            }
        } catch (Exception e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return result;
    }

    /**
     * The null-versus-empty rule is the same as in getNewIntegralInfo: the list exists only when
     * "data.list" is an array, and non-object entries are dropped.
     */
    public List<ProjectInfo> getDesignerWorkList(String data) {
        List<ProjectInfo> result = null;
        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    JSONArray project_arr = data_obj.optJSONArray("list");
                    if (project_arr != null) {
                        result = new ArrayList<ProjectInfo>();

                        for (int i = 0; i < project_arr.length(); ++i) {
                            JSONObject temp_obj = project_arr.optJSONObject(i);
                            if (temp_obj != null) {
                                ProjectInfo info = parseDesingerWork(temp_obj);
                                result.add(info);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Comments sit under "data.comments" here, not under a "list" inside a comments object as in
     * the detail responses.
     */
    public List<EvaluationListInfo> getDesignerCommentList(String data) {
        List<EvaluationListInfo> result = null;
        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    JSONArray comment_arr = data_obj.optJSONArray("comments");
                    if (comment_arr != null) {
                        // The returned list is whatever the evaluation parser produces. This
                        // method adds no filtering of its own.
                        result = JsonParseForBeautyMap.getInstnace().parseEvaluationList(comment_arr);
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Returns null only for a null argument. Otherwise every field is set, with "" for keys
     * missing from obj.
     */
    public ProjectInfo parseDesingerWork(JSONObject obj) {
        ProjectInfo result = null;

        if (obj != null) {
            result = new ProjectInfo();
            result.setId(obj.optString("id"));
            result.setTitle(obj.optString("title"));
            result.setSoc(obj.optString("soc"));
            result.setImgURL(obj.optString("imgURL"));
            result.setImgDesc(obj.optString("imgDesc"));
            result.setViewNum(obj.optString("viewNum"));
            result.setPraiseNum(obj.optString("praiseNum"));
            result.setCrtTime(obj.optString("crtTime"));
            result.setAppUrl(obj.optString("appUrl"));
            result.setShareUrl(obj.optString("shareUrl"));
            result.setDesignerIsAvailable(obj.optString("designerIsAvailable"));
            result.setWorkStaus(obj.optString("workStatus"));
            result.setWorkStatusUpTime(obj.optString("workStatusUpTime"));
            result.setWorkStatusName(obj.optString("workStatusName"));
        }

        return result;
    }

    /**
     * Returns null only for a null argument. "serviceLevel" and "tags" are flattened into
     * DesignerInfo's own fields, and their fields stay unset when the sub-object is absent.
     */
    public DesignerInfo parseDesigner(JSONObject obj) {
        DesignerInfo result = null;

        if (obj != null) {
            result = new DesignerInfo();
            result.setId(obj.optString("id"));
            result.setName(obj.optString("name"));
            result.setqType(obj.optString("qType"));
            result.setMobile(obj.optString("mobile"));
            result.setViewCount(obj.optString("viewCount"));
            result.setHeadPhoto(obj.optString("headPhoto"));
            result.setMail(obj.optString("mail"));
            result.setSocialId(obj.optString("socialId"));
            result.setWorkCity(obj.optString("workCity"));
            result.setCompany(obj.optString("company"));
            result.setWorkYear(obj.optString("workYear"));
            result.setSelfDesc(obj.optString("selfDesc"));
            result.setIsVisible(obj.optString("isVisible"));
            result.setIsAvailable(obj.optString("isAvailable"));
            result.setCertStatus(obj.optString("certStatus"));
            result.setTagName(obj.optString("tagName"));

            JSONObject sub_obj = obj.optJSONObject("serviceLevel");
            if (sub_obj != null) {
                result.setFloatCredit(sub_obj.optString("floatCredit"));
                result.setCredit(sub_obj.optString("credit"));
                result.setServiceRating(sub_obj.optString("serviceRating"));
                result.setQualityRating(sub_obj.optString("qualityRating"));
            }

            // sub_obj is reused. This is possible because the "serviceLevel" block has finished
            // with it, and the price loop below reassigns it again for each element.
            sub_obj = obj.optJSONObject("tags");
            if (sub_obj != null) {
                result.setDesignImg(sub_obj.optString("designImg"));
                result.setEffectImg(sub_obj.optString("effectImg"));
                result.setPayHosted(sub_obj.optString("payHosted"));
                result.setCertifStatus(sub_obj.optString("certifStatus"));
            }

            JSONArray arr = obj.optJSONArray("price");
            if (arr != null) {

                List<DesignerInfo.PriceInfo> infoList = new ArrayList<DesignerInfo.PriceInfo>();

                for (int i = 0; i < arr.length(); ++i) {
                    // Unlike the other array loops in this class, this element is used without a
                    // null check. The price array is expected to hold only objects.
                    sub_obj = arr.optJSONObject(i);
                    DesignerInfo.PriceInfo temp_info = new DesignerInfo.PriceInfo();
                    temp_info.setCode(sub_obj.optString("code"));
                    temp_info.setTitle(sub_obj.optString("title"));
                    temp_info.setUnit(sub_obj.optString("unit"));
                    temp_info.setPrice(sub_obj.optString("price"));

                    infoList.add(temp_info);
                }

                // The price list keeps the array's order and length, one PriceInfo per element.
                result.setPrices(infoList);


            }

        }

        return result;
    }

    /**
     * Returns null unless the status is "0" and "data.list" is an array. Non-object entries are
     * skipped, so, for example, three entries of which one is null give two orders.
     */
    public List<DecoOrderInfo> parseNewDecoOrderList(String data) {
        List<DecoOrderInfo> result = null;

        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    JSONArray order_arr = data_obj.optJSONArray("list");
                    if (order_arr != null) {
                        result = new ArrayList<DecoOrderInfo>();

                        for (int i = 0; i < order_arr.length(); ++i) {
                            JSONObject temp_obj = order_arr.optJSONObject(i);
                            if (temp_obj != null) {
                                DecoOrderInfo info = parseDecoOrder(temp_obj);
                                result.add(info);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }


        return result;
    }

    /**
     * The caller must pass a non-null object: unlike parseDesingerWork and parseDesigner, there is
     * no null check here, and the first optString call dereferences obj. Both callers in this
     * class skip null array entries before calling.
     */
    public DecoOrderInfo parseDecoOrder(JSONObject obj) {
        DecoOrderInfo info = new DecoOrderInfo();

        info.setBillId(obj.optString("billId"));
        info.setId(obj.optString("id"));
        info.setPartyType(obj.optString("partyType"));
        info.setOppId(obj.optString("oppId"));
        info.setOwner(obj.optString("owner"));
        info.setCity(obj.optString("city"));
        info.setTagName(obj.optString("tagName"));
        info.setOrderStatus(obj.optString("orderStatus"));
        info.setServiceStatus(obj.optString("serviceStatus"));
        info.setqType(obj.optString("qType"));
        info.setDesc(obj.optString("desc"));
        info.setRequestTime(obj.optString("requestTime"));
        info.setUpdTime(obj.optString("updTime"));
        info.setCrtTime(obj.optString("crtTime"));


        // DETAIL_obj is reused for "house", "service" and "extraInfo". Each block reassigns it
        // before its null check, so a missing section never leaks the previous one's object.
        JSONObject DETAIL_obj = obj.optJSONObject("house");
        if (DETAIL_obj != null) {
            DecoOrderInfo.HouseBean houseBean = new DecoOrderInfo.HouseBean();
            houseBean.setSoc(DETAIL_obj.optString("soc"));
            houseBean.setArea(DETAIL_obj.optString("area"));
            houseBean.setHouseType(DETAIL_obj.optString("houseType"));
            houseBean.setDecoType(DETAIL_obj.optString("decoType"));
            info.setHouse(houseBean);
        }

        DETAIL_obj = obj.optJSONObject("service");
        if (DETAIL_obj != null) {
            DecoOrderInfo.ServiceBean serviceBean = new DecoOrderInfo.ServiceBean();
            serviceBean.setName(DETAIL_obj.optString("name"));
            serviceBean.setLogo(DETAIL_obj.optString("logo"));
            info.setService(serviceBean);
        }

        // Older responses carry the buttons under "actions"
        JSONArray act_arr = obj.optJSONArray("buttons");
        // "buttons" wins whenever it holds an array, even an empty one. "actions" is read only
        // when "buttons" is absent or holds a non-array value, so an order carrying [] under
        // "buttons" gets no buttons, whatever "actions" contains.
        if (act_arr == null) {
            act_arr = obj.optJSONArray("actions");
        }

        if (act_arr != null) {
            List<ButtonAction> actionList = new ArrayList<ButtonAction>();
            for (int i = 0; i < act_arr.length(); ++i) {

                JSONObject button_obj = act_arr.optJSONObject(i);
                if (button_obj != null) {
                    ButtonAction action = parseButtonAction(button_obj);
                    actionList.add(action);
                }
            }

            // When neither key yields an array, setButtons is never called and the order keeps
            // whatever default DecoOrderInfo gives it, rather than an empty list.
            info.setButtons(actionList);
        }

        DETAIL_obj = obj.optJSONObject("extraInfo");
        if (DETAIL_obj != null) {
            info.setServiceName(DETAIL_obj.optString("serviceName"));
            info.setStyleTags(DETAIL_obj.optString("styleTags"));
            info.setServiceTagName(DETAIL_obj.optString("serviceTagName"));
        }

        return info;
    }

	/**
	 * Turns the decoration-order and order-bill responses into model objects. Every string entry point
	 * expects the same envelope: a "status" field that must equal "0" and a "data" object. Any other
	 * shape yields null rather than an exception.
	 */
    /**
     * Returns null when the text is not valid JSON, when status is not "0", or when "data" is
     * missing. Otherwise it returns an object with only the sections present in "data" filled in,
     * and absent sections are left unset. Only the JSONObject constructor can throw JSONException
     * here, because every opt* call returns a default instead of throwing. So a parse failure
     * never leaves a half-filled object behind.
     */
    public DecoOrderDetailInfo parseDecoOrderDtail(String json) {
        DecoOrderDetailInfo decoOrderDetailInfo = null;

        try {
            //获取最外层对象
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            // optString returns "" for a missing key, so this check cannot hit a null status. A
            // numeric 0 also passes, because optString turns it into "0".
            if (status.equals("0")) {
                //获取data对象
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // Created as soon as "data" exists, so a non-null result may still have every
                    // section unset.
                    decoOrderDetailInfo = new DecoOrderDetailInfo();
                    //DecoOrderInfo
                    JSONObject project = data.optJSONObject("project");
                    if (project != null) {
                        // This must run before the requestInfo block, because the offers format
                        // there is chosen from the project's partyType.
                        decoOrderDetailInfo.setProject(parseDecoOrder(project));
                    }
                    //statusInfo
                    JSONObject statusInfo = data.optJSONObject("statusInfo");
                    if (statusInfo != null) {
                        DecoOrderDetailInfo.StatusInfo info = new DecoOrderDetailInfo.StatusInfo();

                        // currStatus stays a plain string and is not checked against any known set
                        // of values.
                        info.setCurrStatus(statusInfo.optString("currStatus"));

                        JSONArray orderlog = statusInfo.optJSONArray("orderlog");
                        if (orderlog != null) {
                            List<DecoOrderDetailInfo.StatusInfo.Orderlog> list = new ArrayList<>();
                            // optJSONObject(i) returns null for entries that are not objects.
                            // Those entries are skipped, so the list can be shorter than the JSON
                            // array, and an empty array gives an empty list.
                            for (int i = 0; i < orderlog.length(); i++) {
                                JSONObject orderlogObj = orderlog.optJSONObject(i);
                                if (orderlogObj != null) {
                                    DecoOrderDetailInfo.StatusInfo.Orderlog order = new DecoOrderDetailInfo.StatusInfo.Orderlog();

                                    order.setContent(orderlogObj.optString("content"));
                                    order.setCrtTime(orderlogObj.optString("crtTime"));
                                    order.setType(orderlogObj.optString("type"));

                                    list.add(order);
                                }
                            }
                            info.setOrderlog(list);
                        }
                        decoOrderDetailInfo.setStatusInfo(info);
                    }
                    //serviceInfo
                    JSONObject serviceInfo = data.optJSONObject("serviceInfo");
                    if (serviceInfo != null) {
                        DecoOrderServiceInfo info = new DecoOrderServiceInfo();

                        JSONArray serviceSteps = serviceInfo.optJSONArray("serviceSteps");
                        if (serviceSteps != null) {
                            List<ServiceStep> serviceStepList = new ArrayList<>();
                            // Step fields, including all the times and the status, are copied as
                            // raw strings. Nothing is parsed or ordered here, so steps keep the
                            // server's order.
                            for (int i = 0; i < serviceSteps.length(); i++) {
                                JSONObject stepObj = serviceSteps.optJSONObject(i);
                                if (stepObj != null) {
                                    ServiceStep step = new ServiceStep();

                                    step.setId(stepObj.optString("id"));
                                    step.setPrjId(stepObj.optString("prjId"));
                                    step.setType(stepObj.optString("type"));
                                    step.setCode(stepObj.optString("code"));
                                    step.setName(stepObj.optString("name"));
                                    step.setSn(stepObj.optString("sn"));
                                    step.setExpectFinishTime(stepObj.optString("expectFinishTime"));
                                    step.setInitialFinishTime(stepObj.optString("initialFinishTime"));
                                    step.setActFinishTime(stepObj.optString("actFinishTime"));
                                    step.setStatus(stepObj.optString("status"));
                                    step.setUpdTime(stepObj.optString("updTime"));
                                    step.setCrtTime(stepObj.optString("crtTime"));

                                    JSONArray recList = stepObj.optJSONArray("recList");
                                    if (recList != null) {
                                        List<RecListBean> recListBeen = new ArrayList<>();
                                        for (int j = 0; j < recList.length(); j++) {
                                            JSONObject recListObj = recList.optJSONObject(j);
                                            if (recListObj != null) {
                                                // The same parseRecList handles records under a
                                                // service step and under "checks", so both places
                                                // share one field set.
                                                RecListBean bean = parseRecList(recListObj);
                                                recListBeen.add(bean);
                                            }
                                        }
                                        step.setRecList(recListBeen);
                                    }
                                    serviceStepList.add(step);
                                }
                            }
                            info.setServiceSteps(serviceStepList);
                        }
                        JSONObject checks = serviceInfo.optJSONObject("checks");
                        if (checks != null) {
                            SupervisorCheck supervisorCheck = new SupervisorCheck();

                            supervisorCheck.setProduct(checks.optString("product"));
                            supervisorCheck.setProductName(checks.optString("productName"));
                            supervisorCheck.setVersion(checks.optString("version"));

                            // The supervisor is optional. Without it, supervisorCheck is still
                            // stored with product, name and version.
                            JSONObject supervisor = checks.optJSONObject("supervisor");
                            if (supervisor != null) {
                                SupervisorCheck.SupervisorBean bean = new SupervisorCheck.SupervisorBean();

                                bean.setId(supervisor.optString("id"));
                                bean.setName(supervisor.optString("name"));
                                bean.setMobile(supervisor.optString("mobile"));
                                bean.setHeadPhoto(supervisor.optString("headPhoto"));

                                supervisorCheck.setSupervisor(bean);
                            }
                            JSONArray recList = checks.optJSONArray("recList");
                            if (recList != null) {
                                List<RecListBean> recListBeen = new ArrayList<>();
                                for (int i = 0; i < recList.length(); i++) {
                                    JSONObject recListObj = recList.optJSONObject(i);
                                    if (recListObj != null) {
                                        RecListBean bean = parseRecList(recListObj);

                                        recListBeen.add(bean);
                                    }
                                }
                                supervisorCheck.setRecList(recListBeen);
                            }
                            info.setSupervisorCheck(supervisorCheck);
                        }

                        // The wrapper type is built whenever the array exists, even when the array
                        // is empty. It stays unset only when the key is absent.
                        JSONArray designImages = serviceInfo.optJSONArray("designImages");
                        if (designImages != null) {
                            DecoOrderServiceInfo.DesignImageType designImageType = new DecoOrderServiceInfo.DesignImageType();

                            List<DecoOrderServiceInfo.DesignImage> designImages1 = new ArrayList<>();

                            for (int i = 0; i < designImages.length(); i++) {
                                JSONObject designImageObj = designImages.optJSONObject(i);
                                if (designImageObj != null) {
                                    DecoOrderServiceInfo.DesignImage designImage = new DecoOrderServiceInfo.DesignImage();

                                    designImage.setId(designImageObj.optString("id"));
                                    designImage.setType(designImageObj.optString("type"));
                                    designImage.setImgURL(designImageObj.optString("imgURL"));

                                    designImage.setDesc(designImageObj.optString("desc"));
                                    // Width and height stay strings. Callers that size images must
                                    // convert them themselves, and a missing value arrives as "".
                                    designImage.setWidth(designImageObj.optString("width"));
                                    designImage.setHeight(designImageObj.optString("height"));

                                    designImages1.add(designImage);
                                }
                            }
                            designImageType.setDesignImages(designImages1);
                            info.setDesignImageType(designImageType);
                        }
                        decoOrderDetailInfo.setServiceInfo(info);
                    }
                    //contractInfo
                    JSONObject contractInfo = data.optJSONObject("contractInfo");
                    if (contractInfo != null) {
                        ContractInfo contractInfo1 = new ContractInfo();

                        // contractView is stored even when "servicer" is absent, and the servicer
                        // stays unset in that case.
                        contractInfo1.setContractView(contractInfo.optString("contractView"));
                        JSONObject servicer = contractInfo.optJSONObject("servicer");
                        if (servicer != null) {
                            ContractInfo.ServicerBean bean = new ContractInfo.ServicerBean();
                            bean.setId(servicer.optString("id"));
                            bean.setName(servicer.optString("name"));
                            bean.setMobile(servicer.optString("mobile"));
                            bean.setLogo(servicer.optString("logo"));
                            bean.setQType(servicer.optString("qType"));
                            bean.setProductName(servicer.optString("productName"));

                            contractInfo1.setServicer(bean);
                        }
                        decoOrderDetailInfo.setContractInfo(contractInfo1);
                    }
                    JSONObject requestInfo = data.optJSONObject("requestInfo");
                    if (requestInfo != null) {
                        DecoOrderRequestInfo info = new DecoOrderRequestInfo();

                        JSONObject topAlert = requestInfo.optJSONObject("topAlert");
                        if (topAlert != null) {
                            TopAlert topAlert1 = new TopAlert();
                            topAlert1.setType(topAlert.optString("type"));
                            topAlert1.setContent(topAlert.optString("content"));
                            topAlert1.setUrl(topAlert.optString("url"));

                            info.setTopAlert(topAlert1);
                        }
                        //offers 的格式随 partyType 不同：designer 为数组，其余为含 pl/ql 的对象
                        String partyType = decoOrderDetailInfo.getProject() != null ? decoOrderDetailInfo.getProject().getPartyType() : "";
                        if ("designer".equals(partyType)) {
                            // If the server sends the other shape for this partyType, optJSONArray
                            // returns null and no offers are set, with no error.
                            JSONArray offers = requestInfo.optJSONArray("offers");
                            if (offers != null) {
                                List<RequestPeople> list = new ArrayList<>();
                                for (int i = 0; i < offers.length(); i++) {
                                    JSONObject requestPeople = offers.optJSONObject(i);
                                    if (requestPeople != null) {
                                        RequestPeople prjId = parseRequestPeole(requestPeople);
                                        list.add(prjId);
                                    }
                                }
                                info.setDesignerOffers(list);
                            }

                        } else {
                            // An array here makes optJSONObject return null, so a designer-shaped
                            // payload under another partyType is silently dropped.
                            JSONObject offers = requestInfo.optJSONObject("offers");
                            if (offers != null) {
                                DecoOrderRequestInfo.OffersBean offersBean = new DecoOrderRequestInfo.OffersBean();

                                // "pl" and "ql" are read independently. Either one may be present
                                // alone, and each gets its own list.
                                JSONArray pl = offers.optJSONArray("pl");
                                if (pl != null) {
                                    List<RequestPeople> list = new ArrayList<>();
                                    for (int i = 0; i < pl.length(); i++) {
                                        JSONObject requestPeople = pl.optJSONObject(i);
                                        if (requestPeople != null) {
                                            RequestPeople prjId = parseRequestPeole(requestPeople);
                                            list.add(prjId);
                                        }
                                    }
                                    offersBean.setPl(list);
                                }

                                JSONArray ql = offers.optJSONArray("ql");
                                if (ql != null) {
                                    List<RequestPeople> list = new ArrayList<>();
                                    for (int i = 0; i < ql.length(); i++) {
                                        JSONObject requestPeople = ql.optJSONObject(i);
                                        if (requestPeople != null) {
                                            RequestPeople prjId = parseRequestPeole(requestPeople);
                                            list.add(prjId);
                                        }
                                    }
                                    offersBean.setQl(list);
                                }
                                info.setOffers(offersBean);
                            }
                        }

                        // Unlike offers, request_conf has the same object shape for every
                        // partyType, and both halves are parsed into the same QlBean type.
                        JSONObject request_conf = requestInfo.optJSONObject("request_conf");
                        if (request_conf != null) {
                            DecoOrderRequestInfo.RequestConfBean requestConfBean = new DecoOrderRequestInfo.RequestConfBean();

                            JSONObject pl = request_conf.optJSONObject("pl");
                            if (pl != null) {
                                DecoOrderRequestInfo.RequestConfBean.QlBean qlBean = parseRequestConf(pl);
                                requestConfBean.setPl(qlBean);
                            }
                            JSONObject ql = request_conf.optJSONObject("ql");
                            if (ql != null) {
                                DecoOrderRequestInfo.RequestConfBean.QlBean qlBean = parseRequestConf(ql);
                                requestConfBean.setQl(qlBean);
                            }

                            info.setRequest_conf(requestConfBean);
                        }

                        decoOrderDetailInfo.setRequestInfo(info);
                    }

                    JSONArray actions = data.optJSONArray("actions");
                    if (actions != null) {
                        List<ButtonAction> actionList = new ArrayList<>();
                        for (int i = 0; i < actions.length(); i++) {
                            JSONObject actionsObj = actions.optJSONObject(i);
                            if (actionsObj != null) {
                                // Action order follows the JSON array, which keeps the server's
                                // button order.
                                ButtonAction action = parseButtonAction(actionsObj);
                                actionList.add(action);
                            }
                        }
                        decoOrderDetailInfo.setActions(actionList);
                    }

                    // Receives the whole data object rather than a sub-object, and runs for every
                    // response that reached this point.
                    decoOrderDetailInfo.setSharingHongbaoInfo(JsonParseForBeautyMap.parseSharingHongbao(data));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decoOrderDetailInfo;
    }

    //RecListBean
    public RecListBean parseRecList(JSONObject recListObj) {
        // Every field is copied with optString, so a missing key becomes "". Numbers such as
        // passRate or the scores arrive as their text form, for example 95 becomes "95".
        RecListBean bean = new RecListBean();
        bean.setId(recListObj.optString("id"));
        bean.setDisqualify(recListObj.optString("disqualify"));
        bean.setPassRate(recListObj.optString("passRate"));
        bean.setCheckResultStts(recListObj.optString("checkResultStts"));

        bean.setName(recListObj.optString("name"));
        bean.setStatus(recListObj.optString("status"));
        bean.setStepCode(recListObj.optString("stepCode"));
        bean.setTime(recListObj.optString("time"));
        bean.setSubmitter(recListObj.optString("submitter"));
        bean.setQualityScore(recListObj.optString("qualityScore"));
        bean.setServiceScore(recListObj.optString("serviceScore"));
        bean.setComment(recListObj.optString("comment"));

        bean.setClassType(recListObj.optString("classType"));
        bean.setIconOn(recListObj.optString("iconOn"));
        bean.setIconOff(recListObj.optString("iconOff"));
        bean.setLeaderScoreBySp(recListObj.optString("leaderScoreBySp"));
        bean.setLeaderScoreByUser(recListObj.optString("leaderScoreByUser"));
        bean.setConstrParty(recListObj.optString("constrParty"));

        // Image entries are kept whether or not they are strings, so the list length always equals
        // the array length. This differs from the object arrays, which skip non-object entries.
        JSONArray images = recListObj.optJSONArray("images");
        if (images != null) {
            List<String> imageLiat = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                String image = images.optString(i);
                imageLiat.add(image);
            }
            bean.setImages(imageLiat);
        }
        return bean;
    }
    //QlBean
    public DecoOrderRequestInfo.RequestConfBean.QlBean parseRequestConf(JSONObject weekObj) {
        // Maps one "pl" or "ql" entry of request_conf. Missing or non-numeric count and fee fields
        // become 0, and a missing needPay becomes false. So a 0 fee cannot be told apart from an
        // absent one.
        DecoOrderRequestInfo.RequestConfBean.QlBean weekBean = new DecoOrderRequestInfo.RequestConfBean.QlBean();

        weekBean.setQType(weekObj.optString("qType"));
        weekBean.setNeedPay(weekObj.optBoolean("needPay"));
        weekBean.setBill_cat(weekObj.optString("bill_cat"));
        weekBean.setBill_desc(weekObj.optString("bill_desc"));

        // optInt also accepts numeric strings, so "3" and 3 both give 3. Fractional values are
        // truncated, so 2.9 gives 2.
        weekBean.setMax_num(weekObj.optInt("max_num"));
        weekBean.setSingle_num(weekObj.optInt("single_num"));
        weekBean.setOrder_fee(weekObj.optInt("order_fee"));

        weekBean.setDeduct_fee(weekObj.optInt("deduct_fee"));
        // pay_expired is stored as a bare int, and no unit is applied here.
        weekBean.setPay_expired(weekObj.optInt("pay_expired"));
        return weekBean;
    }

    /**
     * Maps one offer or request entry. Every field, including prices, times and flags such as
     * isTest and isCron, is kept as a raw string, and missing keys become "".
     */
    public RequestPeople parseRequestPeole(JSONObject requestPeople) {
        RequestPeople people = new RequestPeople();
        people.setId(requestPeople.optString("id"));
        people.setPrjId(requestPeople.optString("prjId"));
        people.setReqId(requestPeople.optString("reqId"));
        people.setPartyType(requestPeople.optString("partyType"));

        people.setServicerId(requestPeople.optString("servicerId"));
        people.setDesignerId(requestPeople.optString("designerId"));
        people.setLeaderId(requestPeople.optString("leaderId"));

        people.setSource(requestPeople.optString("source"));
        people.setType(requestPeople.optString("type"));
        people.setStatus(requestPeople.optString("status"));
        people.setOppPrice(requestPeople.optString("oppPrice"));
        people.setPrice(requestPeople.optString("price"));
        people.setIsTest(requestPeople.optString("isTest"));
        people.setIsCron(requestPeople.optString("isCron"));
        people.setProgressStatus(requestPeople.optString("progressStatus"));

        people.setPComment(requestPeople.optString("pComment"));
        people.setMComment(requestPeople.optString("mComment"));
        people.setPushTime(requestPeople.optString("pushTime"));

        people.setViewTime(requestPeople.optString("viewTime"));
        people.setAcceptTime(requestPeople.optString("acceptTime"));
        people.setRejectTime(requestPeople.optString("rejectTime"));

        people.setRejectApplyStatus(requestPeople.optString("rejectApplyStatus"));
        people.setRejectApplyTime(requestPeople.optString("rejectApplyTime"));
        people.setApplyCheckDesc(requestPeople.optString("applyCheckDesc"));
        people.setApplyCheckUser(requestPeople.optString("applyCheckUser"));
        people.setApplyCheckTime(requestPeople.optString("applyCheckTime"));

        people.setDeleteTag(requestPeople.optString("deleteTag"));
        people.setUpdTime(requestPeople.optString("updTime"));
        people.setCrtTime(requestPeople.optString("crtTime"));
        //ServicerBean
        JSONObject servicer = requestPeople.optJSONObject("servicer");
        // The servicer is optional and stays unset when absent. This ServicerBean has no
        // productName, unlike the one in ContractInfo.
        if (servicer != null) {
            RequestPeople.ServicerBean servicerBean = new RequestPeople.ServicerBean();
            servicerBean.setId(servicer.optString("id"));
            servicerBean.setName(servicer.optString("name"));
            servicerBean.setMobile(servicer.optString("mobile"));
            servicerBean.setLogo(servicer.optString("logo"));
            servicerBean.setQType(servicer.optString("qType"));

            people.setServicer(servicerBean);
        }

        return people;
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //订单账单列表
    public List<DecoOrderBill> parseOrderBillList(String json) {
        // Null means a failed parse, a non-"0" status, or missing "data" or "list". An empty
        // "list" array gives an empty list, so callers can tell "no bills" from "no answer".
        List<DecoOrderBill> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    JSONArray dataList = data.optJSONArray("list");
                    if (dataList != null) {
                        list = new ArrayList<>();
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject orderBill = dataList.optJSONObject(i);
                            // Non-object entries are skipped, so the result can be shorter than
                            // the JSON array.
                            if (orderBill != null) {
                                DecoOrderBill bill = parseOrderBillObj(orderBill);
                                list.add(bill);
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析order bill status 订单账单状态
     */
    public DecoOrderBillStatus parseOrderBillStatus(String json) {
        DecoOrderBillStatus orderBillStatus = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                JSONObject data = jsonObject.optJSONObject("data");

                if (data != null) {
                    // Created once "data" exists, so categories and actions may each be left unset
                    // when their arrays are absent.
                    orderBillStatus = new DecoOrderBillStatus();
                    JSONArray filter_categories = data.optJSONArray("filter_categories");
                    if (filter_categories != null) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < filter_categories.length(); i++) {
                            // Category codes are kept in array order, and duplicates are not
                            // removed.
                            String categoryCode = filter_categories.optString(i);
                            list.add(categoryCode);
                        }
                        orderBillStatus.setCategories(list);
                    }

                    JSONArray actions = data.optJSONArray("actions");
                    if (actions != null) {
                        List<ButtonAction> list = new ArrayList<>();
                        for (int i = 0; i < actions.length(); i++) {
                            JSONObject actionObj = actions.optJSONObject(i);
                            if (actionObj != null) {
                                ButtonAction action = parseButtonAction(actionObj);
                                list.add(action);
                            }
                        }
                        orderBillStatus.setActions(list);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderBillStatus;
    }

    //订单账单详情
    public DecoOrderBillDetail parseOrderBillDetail(String json) {
        DecoOrderBillDetail decoOrderBillDetail = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // Unlike the list response, the bill fields sit directly in "data" next to
                    // "actions". That is why the whole data object is handed to parseOrderBillObj.
                    decoOrderBillDetail = new DecoOrderBillDetail();

                    DecoOrderBill orderBill = parseOrderBillObj(data);
                    decoOrderBillDetail.setOrderBill(orderBill);

                    JSONArray actions = data.optJSONArray("actions");
                    if (actions != null) {
                        List<ButtonAction> list = new ArrayList<>();
                        for (int i = 0; i < actions.length(); i++) {
                            JSONObject actionObj = actions.optJSONObject(i);
                            if (actionObj != null) {
                                ButtonAction action = parseButtonAction(actionObj);
                                list.add(action);
                            }
                        }
                        decoOrderBillDetail.setActions(list);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decoOrderBillDetail;
    }

    //ButtonAction
    public ButtonAction parseButtonAction(JSONObject actionObj) {
        // Shared by the order detail, bill status and bill detail responses, so a change here
        // affects the buttons on all three screens.
        ButtonAction action = new ButtonAction();

        action.setCode(actionObj.optString("code"));
        action.setTitle(actionObj.optString("title"));
        action.setType(actionObj.optString("type"));
        action.setUrl(actionObj.optString("url"));

        // The confirmation is optional. Without "doublecheck" the action is built with no
        // confirmation bean set.
        JSONObject doublecheck = actionObj.optJSONObject("doublecheck");
        if (doublecheck != null) {
            ButtonAction.DoublecheckBean bean = new ButtonAction.DoublecheckBean();

            bean.setTitle(doublecheck.optString("title"));
            bean.setContent(doublecheck.optString("content"));
            bean.setType(doublecheck.optString("type"));
            action.setDoublecheck(bean);
        }

        return action;
    }

	// Turns JSON strings and objects into order bill, contract signing,
	// VIP user and refund result values.
	//解析订单账单内容
	public DecoOrderBill parseOrderBillObj(JSONObject obj)
	{
		// Missing string fields become "" and a missing remainSeconds becomes 0, so absent and
		// empty values cannot be told apart. A null obj throws.
		DecoOrderBill order = new DecoOrderBill();
		order.setId(obj.optString("id"));
		order.setType(obj.optString("type"));
		order.setCategory(obj.optString("category"));
		order.setComplexType(obj.optString("complexType"));
		order.setParentId(obj.optString("parentId"));
		order.setOppId(obj.optString("oppId"));
		order.setCOrderId(obj.optString("cOrderId"));
		order.setSN(obj.optString("sN"));
		order.setActiveEvent(obj.optString("activeEvent"));
		order.setSubject(obj.optString("subject"));
		order.setAmount(obj.optString("amount"));
		order.setDiscount(obj.optString("discount"));
		order.setActualAmt(obj.optString("actualAmt"));
		order.setRevCutAmt(obj.optString("revCutAmt"));
		order.setRevCutAmt1(obj.optString("revCutAmt1"));
		order.setDesc(obj.optString("desc"));
		order.setMerOperator(obj.optString("merOperator"));
		order.setMerType(obj.optString("merType"));
		order.setMerId(obj.optString("merId"));
		order.setMerName(obj.optString("merName"));
		order.setPayerAcctType(obj.optString("payerAcctType"));
		order.setPayerAcctId(obj.optString("payerAcctId"));
		order.setPayerAcctName(obj.optString("payerAcctName"));
		order.setLFTime(obj.optString("lFTime"));
		order.setPayId(obj.optString("payId"));
		order.setPayStatus(obj.optString("payStatus"));
		order.setPayType(obj.optString("payType"));
		order.setPayTime(obj.optString("payTime"));
		order.setRefundStatus(obj.optString("refundStatus"));
		order.setRefundTime(obj.optString("refundTime"));
		order.setPayMerBlock(obj.optString("payMerBlock"));
		order.setPayMerStatus(obj.optString("payMerStatus"));
		order.setPayMerType(obj.optString("payMerType"));
		order.setPayMerTime(obj.optString("payMerTime"));
		order.setStatus(obj.optString("status"));
		order.setPayNodeText(obj.optString("payNodeText"));
		order.setActivateTime(obj.optString("activateTime"));
		order.setExpireTime(obj.optString("expireTime"));
		order.setConfirmType(obj.optString("confirmType"));
		order.setConfirmEvent(obj.optString("confirmEvent"));
		order.setComment(obj.optString("comment"));
		order.setUpdTime(obj.optString("updTime"));
		order.setCrtTime(obj.optString("crtTime"));
		order.setCategoryName(obj.optString("categoryName"));
		order.setStatusName(obj.optString("statusName"));
		order.setRemainSeconds(obj.optInt("remainSeconds"));
		order.setStatusName(obj.optString("statusName"));


		// Without an "attList" key the attachment list is left unset. An empty array gives an
		// empty list.
		JSONArray listAtt = obj.optJSONArray("attList");
		if (listAtt != null)
		{
			List<DecoOrderBill.Att> list = new ArrayList<>();
			for (int i = 0; i < listAtt.length(); i++)
			{
				JSONObject objAtt = listAtt.optJSONObject(i);
				// Non-object entries are skipped, so the list can be shorter than the array.
				if (objAtt != null)
				{
					DecoOrderBill.Att att = new DecoOrderBill.Att();
					att.setAttId(objAtt.optString("attId"));
					att.setUrl(objAtt.optString("url"));
					list.add(att);
				}
			}
			order.setAttList(list);
		}

		return order;

	}

    /**
     * Returns null when status is not "0", when "data" is missing or not an object, or when the
     * JSON cannot be parsed, so callers must null-check.
     */
    public AddContractSign parseAddContractSign(String sat)
    {
        try {
            JSONObject obj = new JSONObject(sat);

            if (!obj.optString("status").equals("0")) //请求失败
                return null;

            JSONObject objData = obj.optJSONObject("data");
            if (objData != null)
            {
                AddContractSign addContractSign = new AddContractSign();
                //解析数据
                addContractSign.setContId(objData.optString("contId"));
                addContractSign.setSubject(objData.optString("subject"));
                addContractSign.setComment(objData.optString("comment"));
                addContractSign.setTips(objData.optString("tips"));


                JSONArray listAtt = objData.optJSONArray("attList");
                if (listAtt != null)
                {
                    List<AddContractSign.AttBean> list = new ArrayList<>();
                    for (int i = 0; i < listAtt.length(); i++)
                    {
                        JSONObject objAtt = listAtt.optJSONObject(i);
                        if (objAtt != null)
                        {
                            AddContractSign.AttBean att = new AddContractSign.AttBean();
                            att.setAttId(objAtt.optString("attId"));
                            att.setUrl(objAtt.optString("url"));
                            list.add(att);
                        }
                    }
                    addContractSign.setAttList(list);
                }

                return addContractSign;
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Never returns null. On a parse error the status stays unset; on a non-"0" status only the
     * status and error message are filled, so callers should check the status first.
     */
    public AddContractSign parseAddContractSave(String str)
    {
        AddContractSign addContractSign = new AddContractSign();
         try {
             JSONObject obj = new JSONObject(str);
             String status = obj.optString("status");
             addContractSign.setStatus(status);

             if (!status.equals("0")) //失败
             {
                 addContractSign.setErrMsg(obj.optString("errmsg"));
                 return addContractSign;
             }

             //成功
             JSONObject objData = obj.optJSONObject("data");
             // A "0" status without a data object still counts as success, with contId and billId
             // left unset.
             if (objData != null)
             {
                 addContractSign.setContId(objData.optString("contId"));
                 addContractSign.setBillId(objData.optString("billId"));
             }


         } catch (JSONException e) {
             e.printStackTrace();
         }

        return addContractSign;
    }

    /**
     * Same contract as parseAddContractSave: the result is never null and the status decides
     * whether the id and validTo fields are meaningful.
     */
    public VipUserInfo getVipUserInfo(String str)
    {
        VipUserInfo vipUserInfo = new VipUserInfo();
        try {

            JSONObject obj = new JSONObject(str);
            String status = obj.optString("status");
            vipUserInfo.setStatus(status);
            if (!status.equals("0")) //失败
            {
                vipUserInfo.setErrMsg(obj.optString("errmsg"));
                return vipUserInfo;
            }

            JSONObject objData = obj.optJSONObject("data");
            if (objData != null)
            {
                vipUserInfo.setId(objData.optString("id"));
                vipUserInfo.setValidTo(objData.optString("validTo"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vipUserInfo;
    }

    /**
     * Returns null for empty input, a non-zero status or unparsable JSON; otherwise the raw "data"
     * text, which is "" when the key is absent.
     */
    public String getResultOfRefund(String str)
    {
        String result = null;
        if (CommonUtiles.isEmpty(str))   return result;

        try {
            JSONObject object = new JSONObject(str);
            // Unlike the other parsers, status is compared as an int, so "0" and 0 both pass, and
            // a missing or non-numeric status also reads as 0 and passes.
            if (object.optInt("status") != 0)
                return result;
            String strData = object.optString("data");

            result = strData;
        } catch (JSONException e) {

            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return result;
    }
}
