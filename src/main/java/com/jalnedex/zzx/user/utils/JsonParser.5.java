package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.LeaderBillInfo;
import com.jalnedex.zzx.user.model.LeaderOfferInfo;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.model.ProjectBillInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON responses into model objects. Every field is read with optString, so a missing
 * key gives an empty string instead of an error, and numbers or booleans come through as their
 * string form.
 */
public class JsonParser {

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

}
