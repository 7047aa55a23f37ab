package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.ArticlesBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean.BasicInfoBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean.ServiceLevelBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.CompanyBean.TagsBean;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo.ImagesBean;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.NewHouseRequirementInfo;
import com.jalnedex.zzx.user.model.NewRoomRequirementInfo;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo.Tips_Content;
import com.jalnedex.zzx.user.model.deco_contract.PayInfoBean;
import com.jalnedex.zzx.user.model.deco_contract.PayInfoBean.PayItemBean;
import com.jalnedex.zzx.user.seek_designer.model.WorkInfo;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin.PickerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON replies into model objects. Each method accepts only a reply whose "status" is
 * "0" and returns null for any other status. Text that cannot be parsed is caught inside the
 * method and also gives null. A scalar field that is missing is read with optString, so it is
 * stored as an empty string rather than null.
 */
public class JsonParser {

	
	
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
	

}
