package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.CatInfo;
import com.jalnedex.zzx.user.model.CatItemInfo;
import com.jalnedex.zzx.user.model.CityInfo;
import com.jalnedex.zzx.user.model.CouponInfo;
import com.jalnedex.zzx.user.model.HouseRequirementInfo;
import com.jalnedex.zzx.user.model.LeaderInfoForMyPrj;
import com.jalnedex.zzx.user.model.MyNewProjectInfo;
import com.jalnedex.zzx.user.model.MyProjectInfo;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.model.OfferInfoForMyPrj;
import com.jalnedex.zzx.user.model.RoomInfo;
import com.jalnedex.zzx.user.model.RoomRequirementInfo;
import com.jalnedex.zzx.user.model.SocInfo;
import com.jalnedex.zzx.user.model.SocNameInfo;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts server JSON strings into model objects with org.json. Every method catches
 * JSONException, logs it under "JSON_PARSER_ERROR" and returns whatever was built up to that
 * point, so callers must handle null. A non-null result may also be only partly filled. Missing
 * fields come back as the opt* defaults: "" for strings, 0 for ints, NaN for doubles and false for
 * booleans.
 */
public class JsonParser {
	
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
				socItem.setBuzSec(item.optString("county"));
				socItem.setCountry(item.optString("buz_sec"));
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
}
