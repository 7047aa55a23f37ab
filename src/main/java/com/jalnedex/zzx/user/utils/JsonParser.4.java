package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.LeaderCollectionInfo;
import com.jalnedex.zzx.user.model.MyProject2Info;
import com.jalnedex.zzx.user.model.NewProjectDetailInfo;
import com.jalnedex.zzx.user.model.ProjectImageInfo;
import com.jalnedex.zzx.user.model.QualityCheckInfo;
import com.jalnedex.zzx.user.model.TemplateImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON responses into model objects. Each method catches JSONException, logs it and
 * returns what it holds at that point: null if the failure came before the result was created,
 * otherwise a partly filled result.
 */
public class JsonParser {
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
				d.setDeco_Proj_UpdTime(project.optString("Deco_Proj_UpdTime\t"));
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
					for (int i = 0; i < images.length(); i++) {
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
					for (int i = 0; i < layoutImages.length(); i++) {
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
				for (int i = 0; i < ldrImgs.length(); i++) {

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
				for (int i = 0; i < svrImgs.length(); i++) {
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
}
