package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.AuditReportInfo;
import com.jalnedex.zzx.user.model.BandCategoryInfo;
import com.jalnedex.zzx.user.model.BandContentInfo;
import com.jalnedex.zzx.user.model.BandProductInfo;
import com.jalnedex.zzx.user.model.BandProductSkuInfo;
import com.jalnedex.zzx.user.model.CheckOption;
import com.jalnedex.zzx.user.model.CheckOptionMap;
import com.jalnedex.zzx.user.model.DesignInfo;
import com.jalnedex.zzx.user.model.GreenAccessoryInfo;
import com.jalnedex.zzx.user.model.MediaInfo;
import com.jalnedex.zzx.user.model.PackageInfo;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.model.QualityCheckInfo;
import com.jalnedex.zzx.user.model.ServiceInfo;
import com.jalnedex.zzx.user.model.WorkersInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// JSON parsing methods that turn server responses into package, band, worker,
// green accessory, audit and news model objects.
public class JsonParser {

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
                progressBean.setCompleted(process.optInt("total"));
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
}
