package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.model.deco_leader.BasicLeaderInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderDetailInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderProjectInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderSocreInfo;
import com.jalnedex.zzx.user.model.deco_package.ApplyCompanyConfInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoUserHouseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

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

}
