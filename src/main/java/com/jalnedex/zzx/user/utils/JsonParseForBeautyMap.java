/*
 * Turns JSON response text from the server into model objects for several features: gallery tags
 * and images, community posts and comments, supervisor contracts and bills, project evaluations,
 * decoration packages, companies and order traces. Most public parsers follow the same path: build
 * a JSONObject, accept only a "status" of "0", walk named keys with org.json opt reads, and fill
 * models, often through shared object mappers such as parseBeautyImageInfo, parsePostItem,
 * parseCommentObj, parseEvaluationList, parseDecoCompanyInfo and parseDecoPackageInfoObj. Apart
 * from the singleton holder there is no state, so the methods can be called in any order. A parse
 * failure is only printed. The caller gets the method's starting value: usually null, an empty
 * list for the evaluation lists, or a bare object for the status-style parsers.
 */
package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.BillIdInfo;
import com.jalnedex.zzx.user.model.SharingHongbaoInfo;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautyBannerModel;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautySubTag;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautyTagModel;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapDetailInfo;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapImageInfo;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapMainModel;
import com.jalnedex.zzx.user.model.deco_contract.LeaderMoreService;
import com.jalnedex.zzx.user.model.deco_contract.SinglePayConf;
import com.jalnedex.zzx.user.model.deco_contract.SupervisorBillInfo;
import com.jalnedex.zzx.user.model.deco_contract.SupervisorInfo;
import com.jalnedex.zzx.user.model.deco_package.ApplyPackageResultConfigInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyCreditInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyDetailInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageHomeData;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoUserHouseInfo;
import com.jalnedex.zzx.user.model.deco_package.MyDecoPackageDetailInfo;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.model.deco_ring.CommentDetailInfo;
import com.jalnedex.zzx.user.model.deco_ring.CommentInfo;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.model.deco_ring.QuestionTagInfo;
import com.jalnedex.zzx.user.model.evaluation_system.CommentConfInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluateLeaderListInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationMerchantListInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationType;
import com.jalnedex.zzx.user.model.evaluation_system.PartyInfo;
import com.jalnedex.zzx.user.model.evaluation_system.ProjectCommentInfo;
import com.jalnedex.zzx.user.model.evaluation_system.ReplyCommentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON格式解析
 */
public class JsonParseForBeautyMap {

    /**
     * Holds the one shared parser after getInstnace first runs. The class has no other fields, so
     * every parse method works only on its arguments and no result depends on an earlier call.
     */
    private static JsonParseForBeautyMap _instance = null;

    /**
     * Private so that outside code reaches instance methods only through getInstnace; the static
     * parsers in this class need no instance at all.
     */
    private JsonParseForBeautyMap() {}

    /**
     * Lazily creates the parser on the first call and hands back that same object on every later
     * call. Because the instance carries no parse state, one object can serve all features.
     */
    public static JsonParseForBeautyMap getInstnace()
    {
        if (_instance == null)
        {
            // Reached only while _instance is still null; after that the existing object is
            // returned.
            _instance = new JsonParseForBeautyMap();
        }
        return _instance;
    }

    /**
     *  美图首页需要的美图标签
     * @param json
     * @return
     */
    public List<BeautyTagModel> parseBeautyTagList(String json) {
        // Stays null unless the envelope reports status "0" and carries a "tags" array. A null
        // result therefore means failure, a missing array or unreadable text, while an empty list
        // means the server sent an empty array. Of the calls here, only the JSONObject constructor
        // declares JSONException; the opt reads do not throw it.
        List<BeautyTagModel> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            // optString does not return null for a missing key, so equals can be called directly.
            // Any value other than exactly "0", including a missing status, counts as failure and
            // leaves the list null.
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("tags");
                if(array != null){
                    list = new ArrayList<BeautyTagModel>();
                    for(int i=0;i<array.length();i++){
                        // Entries that are not JSON objects come back null from optJSONObject and
                        // are skipped. The output can therefore be shorter than the array: three
                        // entries, one of them a bare string, give two tags.
                        JSONObject obj = array.optJSONObject(i);
                        if(obj != null){
                            BeautyTagModel tag = new BeautyTagModel();
                            tag.setType(obj.optString("type"));
                            // The top-level tag keeps "selected" as text, while each sub-tag reads
                            // its own flag as a boolean from "isSelected" in parseBeautySubTag.
                            tag.setSelected(obj.optString("selected"));
                            JSONArray subArray = obj.optJSONArray("subTags");
                            // A tag without a "subTags" array keeps whatever sub-tag list
                            // BeautyTagModel starts with; an empty array gives an empty list
                            // instead.
                            if(subArray != null){
                                List<BeautySubTag> subList = new ArrayList<>();
                                for(int j=0;j<subArray.length();j++){
                                    JSONObject subObj = subArray.optJSONObject(j);
                                    if(subObj != null){
                                        subList.add(parseBeautySubTag(subObj));
                                    }
                                }
                                tag.setSubTags(subList);
                            }
                            list.add(tag);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // The stack trace is the only failure signal. The caller sees just the null return and
            // cannot tell unreadable text from a non-"0" status.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Copies the twelve Deco_DesignTag_* values as strings under the same key names, plus the
     * boolean selection flag. The argument must be non-null, and the loop in parseBeautyTagList
     * checks for that before calling. parseBeautymapDetailInfo fills its sub-tags inline instead
     * of calling this method.
     */
    public BeautySubTag parseBeautySubTag(JSONObject json){
        BeautySubTag tag = new BeautySubTag();
        tag.setDeco_DesignTag_Id(json.optString("Deco_DesignTag_Id"));
        tag.setDeco_DesignTag_Domain(json.optString("Deco_DesignTag_Domain"));
        tag.setDeco_DesignTag_SLDomain(json.optString("Deco_DesignTag_SLDomain"));
        tag.setDeco_DesignTag_Category(json.optString("Deco_DesignTag_Category"));
        tag.setDeco_DesignTag_CategoryOrder(json.optString("Deco_DesignTag_CategoryOrder"));
        tag.setDeco_DesignTag_Code(json.optString("Deco_DesignTag_Code"));
        tag.setDeco_DesignTag_Name(json.optString("Deco_DesignTag_Name"));
        tag.setDeco_DesignTag_TagOrder(json.optString("Deco_DesignTag_TagOrder"));
        tag.setDeco_DesignTag_Display(json.optString("Deco_DesignTag_Display"));
        tag.setDeco_DesignTag_Active(json.optString("Deco_DesignTag_Active"));
        tag.setDeco_DesignTag_UpdTime(json.optString("Deco_DesignTag_UpdTime"));
        tag.setDeco_DesignTag_CrtTime(json.optString("Deco_DesignTag_CrtTime"));
        // optBoolean returns false when "isSelected" is missing, so a sub-tag without the key
        // reads as not selected.
        tag.setSelected(json.optBoolean("isSelected"));
        return tag;
    }


    /**
     * Builds the gallery main-page model only on status "0". Banners and category groups are read
     * independently. A missing "banners" array leaves the banner list untouched, while a missing
     * "catData" array passes null to setCatDatas explicitly.
     */
    public BeautymapMainModel parseMainBeautyMap(String json) {
        BeautymapMainModel model = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                model = new BeautymapMainModel();
                JSONArray array = jsonObj.optJSONArray("banners");
                if(array != null){
                    // The banner list is created only when the array exists, so an empty array
                    // still yields an empty list that is set on the model.
                    List<BeautyBannerModel> list = new ArrayList<BeautyBannerModel>();
                    for(int i=0;i<array.length();i++){
                        JSONObject obj = array.optJSONObject(i);
                        if(obj != null){
                            // Every banner field, including type and domain, is kept as text
                            // exactly as sent.
                            BeautyBannerModel banner = new BeautyBannerModel();
                            banner.setId(obj.optString("id"));
                            banner.setTitle(obj.optString("title"));
                            banner.setImage(obj.optString("image"));
                            banner.setAnchor(obj.optString("anchor"));
                            banner.setType(obj.optString("type"));
                            banner.setDomain(obj.optString("domain"));
                            list.add(banner);
                        }
                    }
                    model.setBanners(list);
                }
                // Declared outside the branch so that setCatDatas always runs and receives null
                // when "catData" is absent, rather than being skipped.
                List<BeautymapMainModel.CatData> catDataList = null;
                JSONArray array1 = jsonObj.optJSONArray("catData");
                if(array1 != null){
                    catDataList = new ArrayList<BeautymapMainModel.CatData>();
                    for(int i=0;i<array1.length();i++){
                        JSONObject obj = array1.optJSONObject(i);
                        if(obj != null){
                            // CatData and Cat are inner classes of BeautymapMainModel, so they are
                            // created through model.new and each instance belongs to this
                            // particular model object.
                            BeautymapMainModel.CatData catData = model.new CatData();
                            catData.setType(obj.optString("type"));
                            catData.setCategory(obj.optString("category"));
                            catData.setDomain(obj.optString("domain"));
                            catData.setLogo(obj.optString("logo"));
                            JSONArray cats = obj.optJSONArray("cats");
                            if(cats != null){
                                List<BeautymapMainModel.Cat> catList = new ArrayList<BeautymapMainModel.Cat>();
                                for(int j=0;j<cats.length();j++){
                                    JSONObject catObj = cats.optJSONObject(j);
                                    if(catObj != null){
                                        BeautymapMainModel.Cat cat = model.new Cat();
                                        cat.setId(catObj.optString("id"));
                                        cat.setTitle(catObj.optString("title"));
                                        cat.setTagId(catObj.optString("tagId"));
                                        // The "category" key is stored through setCategoty, the
                                        // setter name Cat exposes; CatData stores the same key
                                        // through setCategory.
                                        cat.setCategoty(catObj.optString("category"));
                                        cat.setCoverPath(catObj.optString("coverPath"));
                                        cat.setPictureNum(catObj.optString("pictureNum"));
                                        cat.setTagName(catObj.optString("tagName"));
                                        cat.setDomain(catObj.optString("domain"));
                                        catList.add(cat);
                                    }
                                }
                                catData.setCats(catList);
                            }
                            // A group is added even when it has no "cats" array, so groups without
                            // images still appear, with their cat list unset.
                            catDataList.add(catData);
                        }
                    }
                }
                model.setCatDatas(catDataList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the status is not "0" or the text cannot be parsed; otherwise a model whose
        // sections may each be empty or unset.
        return model;
    }


    /**
     *  分页获取图库列表
     * @param json
     * @return
     */
    public List<BeautymapImageInfo> parseBeautyGalleryList(String json) {
        // Paged gallery results sit under data.list, one level deeper than the favorites response.
        // The result is null when the status is not "0", either level is missing, or the text
        // cannot be parsed.
        List<BeautymapImageInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject dataObj = jsonObj.optJSONObject("data");
                if(dataObj != null) {
                    JSONArray array = dataObj.optJSONArray("list");
                    if (array != null) {
                        list = new ArrayList<BeautymapImageInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each array position maps to one BeautymapImageInfo in the same
                            // order, so page positions line up with the returned list.
                            list.add(parseBeautyImageInfo(array.optJSONObject(i)));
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
     *  我的收藏
     * @param json
     * @return
     */
    public List<BeautymapImageInfo> parseFavoriteGalleryList(String json) {
        // Favorites come from a top-level "gallery" array rather than data.list, but each entry
        // uses the same image layout through parseBeautyImageInfo.
        List<BeautymapImageInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("gallery");
                if (array != null) {
                    list = new ArrayList<BeautymapImageInfo>();
                    for (int i = 0; i < array.length(); i++) {
                       list.add(parseBeautyImageInfo(array.optJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Shared by both gallery list parsers and the detail parser, so a field added here appears in
     * all three results. Every value, including height, width and stars, is stored as text, so
     * callers must convert any value they need as a number. The argument must be non-null.
     */
    public BeautymapImageInfo parseBeautyImageInfo(JSONObject jsonObject) {
            BeautymapImageInfo info = new BeautymapImageInfo();
            info.setId(jsonObject.optString("id"));
            info.setType(jsonObject.optString("type"));
            info.setTitle(jsonObject.optString("title"));
            info.setPath(jsonObject.optString("path"));
            info.setHeight(jsonObject.optString("height"));
            info.setWidth(jsonObject.optString("width"));
            info.setStars(jsonObject.optString("stars"));
            info.setPicture(jsonObject.optString("picture"));
            info.setFavId(jsonObject.optString("favId"));
            info.setNextId(jsonObject.optString("nextId"));
            info.setPreId(jsonObject.optString("preId"));
            return info;
    }

    /**
     * On status "0" the detail model is created even if none of "info", "tags" or "pictures" is
     * present. A non-null result therefore does not guarantee that any section was filled.
     */
    public BeautymapDetailInfo parseBeautymapDetailInfo(String json) {
        BeautymapDetailInfo detailInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                detailInfo = new BeautymapDetailInfo();
                JSONObject image = jsonObj.optJSONObject("info");
                if(image != null){
                    // Reuses the gallery image mapper, so detail and list views carry the same
                    // image fields.
                    BeautymapImageInfo imageInfo = parseBeautyImageInfo(image);
                    detailInfo.setImageInfo(imageInfo);
                }
                JSONArray tags = jsonObj.optJSONArray("tags");
                if(tags != null){
                    // Detail tags are filled inline with only four fields: id, domain, category
                    // and name. They do not go through parseBeautySubTag, so order, code,
                    // timestamps and the selection flag keep their defaults here.
                    List<BeautySubTag> list = new ArrayList<>();
                    for(int i=0;i<tags.length();i++){
                        BeautySubTag subTag = new BeautySubTag();
                        JSONObject obj = tags.optJSONObject(i);
                        subTag.setDeco_DesignTag_Id(obj.optString("Deco_DesignTag_Id"));
                        subTag.setDeco_DesignTag_Domain(obj.optString("Deco_DesignTag_Domain"));
                        subTag.setDeco_DesignTag_Category(obj.optString("Deco_DesignTag_Category"));
                        subTag.setDeco_DesignTag_Name(obj.optString("Deco_DesignTag_Name"));
                        list.add(subTag);
                    }
                    detailInfo.setSubTagList(list);
                }
                JSONArray pictures = jsonObj.optJSONArray("pictures");
                if(pictures != null){
                    List<BeautymapDetailInfo.PictureInfo> list = new ArrayList<>();
                    for(int i=0;i<pictures.length();i++){
                        // PictureInfo is an inner class of BeautymapDetailInfo and needs
                        // detailInfo as its enclosing instance, so it can only be created after
                        // detailInfo exists.
                        BeautymapDetailInfo.PictureInfo pInfo = detailInfo.new PictureInfo();
                        JSONObject obj = pictures.optJSONObject(i);
                        pInfo.setId(obj.optString("id"));
                        pInfo.setTitle(obj.optString("title"));
                        pInfo.setAlbumId(obj.optString("albumId"));
                        pInfo.setPath(obj.optString("path"));
                        list.add(pInfo);
                    }
                    // A present but empty "pictures" array sets an empty list, while a missing one
                    // leaves the picture list unset.
                    detailInfo.setPictureInfos(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailInfo;
    }

    public List<QuestionTagInfo> parseQuestionTagList(String json) {
        // Question tags are id and name pairs taken from "tags". The result is null unless the
        // status is "0" and the array is present; entries that are not objects are dropped.
        List<QuestionTagInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("tags");
                if(array != null){
                    list = new ArrayList<QuestionTagInfo>();
                    for(int i=0;i<array.length();i++){
                        JSONObject obj = array.optJSONObject(i);
                        if(obj != null){
                            QuestionTagInfo tag = new QuestionTagInfo();
                            tag.setId(obj.optString("id"));
                            tag.setName(obj.optString("name"));
                            list.add(tag);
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
     *  求分享、提问成功后的返回解析
     * @return
     */
    public BaseStatus parseDecoRingCreateStatus(String result) {
        // Created before parsing so that the caller always receives an object. On unreadable text,
        // setStatus is never reached and the status stays at whatever BaseStatus starts with.
        BaseStatus mBaseStatus = new BaseStatus();
        try {
            JSONObject jsonObj = new JSONObject(result);
            String status = jsonObj.optString("status");
            mBaseStatus.setStatus(status);
            // The error text is read only on failure and errMsg is left unset on success, so
            // callers should branch on the status, not on the message.
            if (!status.equals("0")) {
                mBaseStatus.setErrMsg(jsonObj.optString("errmsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mBaseStatus;
    }

    /**
     * 我的求分享列表
     * @param json
     * @return
     */
    public List<MyPostInfo> parseMyPostList(String json){
        // Reads the "moments" array and passes each object to parsePostItem, the same mapper used
        // for the single-post detail, so list items and detail views carry the same fields.
        List<MyPostInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("moments");
                if(array != null){
                    list = new ArrayList<>();
                    for(int i=0;i<array.length();i++){
                        JSONObject obj = array.optJSONObject(i);
                        if(obj != null){
                            // parsePostItem returns null only for null input, which the check
                            // above excludes, so no null is ever added here.
                            list.add(parsePostItem(obj));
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
     *  求分享详情
     * @param json
     * @return
     */
    public MyPostInfo parseAskingShareDetail(String json){
        // A single post under "moment". The result is null when the status is not "0", the key is
        // missing, or the text cannot be parsed.
        MyPostInfo postInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject obj = jsonObj.optJSONObject("moment");
                if(obj != null){
                     postInfo = parsePostItem(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postInfo;
    }


    /**
     *  推送消息中消息id和消息类型（求分享和提问）
     * @param json
     * @return
     */
    public MyPostInfo parseDetailIdandType(String json){
        // Unlike the other parsers, this one checks no status field and reads id and type straight
        // from the payload. The payload's "id" goes to objId, not id; objId is the same field that
        // parsePostItem fills from "objId".
        MyPostInfo postInfo = new MyPostInfo();
        try {
            JSONObject jsonObj = new JSONObject(json);
            // Each value is set only when CommonUtiles.isEmpty rejects it, so an absent id or type
            // leaves that field at its MyPostInfo default instead of overwriting it.
            if(!CommonUtiles.isEmpty(jsonObj.optString("id"))) {
                postInfo.setObjId(jsonObj.optString("id"));
            }
            if(!CommonUtiles.isEmpty(jsonObj.optString("type"))) {
                postInfo.setType(jsonObj.optString("type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never null: on unreadable text the caller gets an object with neither field set.
        return postInfo;
    }

    /**
     * Null-safe mapper that returns null for null input. It copies the post's identity, owner,
     * role, counter and text fields as strings; counters such as replyNum and count stay as text
     * and are not parsed as numbers.
     */
    public MyPostInfo parsePostItem(JSONObject obj){
        MyPostInfo item = null;
        if(obj != null){
            item = new MyPostInfo();
            item.setId(obj.optString("id"));
            item.setHasUnread(obj.optString("hasUnread"));
            item.setType(obj.optString("type"));
            item.setTypeText(obj.optString("typeText"));
            item.setObjId(obj.optString("objId"));
            item.setReplyNum(obj.optString("replyNum"));
            item.setUpdTime(obj.optString("updTime"));
            item.setStickTag(obj.optString("stickTag"));
            item.setOwnerId(obj.optString("ownerId"));
            item.setOwnerName(obj.optString("ownerName"));
            item.setOwnerPhoto(obj.optString("ownerPhoto"));
            item.setCrtTime(obj.optString("crtTime"));
            item.setContent(obj.optString("content"));
            item.setTitle(obj.optString("title"));
            item.setCount(obj.optString("count"));
            item.setCover(obj.optString("cover"));
            item.setTitleText(obj.optString("titleText"));
            item.setOwnerRoleName(obj.optString("ownerRoleName"));
            item.setOwnerRoleType(obj.optString("ownerRoleType"));
            item.setIndexId(obj.optString("indexId"));
            item.setSummary(obj.optString("summary"));
        }
        return item;
    }
    /**
     *  广场回答求分享的
     * @return
     */
    public List<CommentDetailInfo> parseCommentList(String json){
        // Each comment object becomes a CommentDetailInfo. Its outer entry is the comment itself
        // and its inner list comes from "twoChildren". The result is null unless the status is "0"
        // and "comments" exists.
        List<CommentDetailInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("comments");
                if(array != null){
                    list = new ArrayList<CommentDetailInfo>();
                    for(int i=0;i<array.length();i++){
                        JSONObject obj = array.optJSONObject(i);
                        if(obj != null){
                            CommentDetailInfo detailInfo = new CommentDetailInfo();
                            // parseCommentObj returns null only for null input, which the
                            // surrounding check excludes, so every kept entry has its outer
                            // comment set.
                            CommentInfo comment = parseCommentObj(obj);
                            detailInfo.setOutInfo(comment);
                            // An entry without "twoChildren" leaves its inner list unset rather
                            // than empty; inner entries that are not objects are skipped.
                            JSONArray badies = obj.optJSONArray("twoChildren");
                            if(badies != null){
                                List<CommentInfo> inInfoList = new ArrayList<CommentInfo>();
                                for(int j=0;j<badies.length();j++){
                                    JSONObject inObj = badies.optJSONObject(j);
                                    if(inObj != null){
                                        CommentInfo inInfo = parseCommentObj(inObj);
                                        inInfoList.add(inInfo);
                                    }
                                }
                                detailInfo.setInInfoList(inInfoList);
                            }
                            list.add(detailInfo);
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
     *  评论或回复的详情
     * @param json
     * @return
     */
    public CommentDetailInfo parseCommentDetail(String json){
        // This response nests twice: the top-level "comment" object holds a second "comment" for
        // the parent and a "children" array for the replies. detailInfo is created as soon as the
        // outer object exists, even if both inner parts are missing.
        CommentDetailInfo detailInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject obj = jsonObj.optJSONObject("comment");
                if(obj != null){
                    detailInfo = new CommentDetailInfo();
                    JSONObject  commentobj = obj.optJSONObject("comment");
                    if(commentobj != null){
                        detailInfo.setOutInfo(parseCommentObj(commentobj));
                    }
                    // Reply order follows the array order, and non-object entries are left out.
                    JSONArray  inComments = obj.optJSONArray("children");
                    if(inComments != null){
                        List<CommentInfo> list = new ArrayList<CommentInfo>();
                        for(int i=0;i<inComments.length();i++){
                            JSONObject inObj = inComments.optJSONObject(i);
                            if(inObj != null){
                                CommentInfo cInfo = parseCommentObj(inObj);
                                list.add(cInfo);
                            }
                        }
                        detailInfo.setInInfoList(list);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailInfo;
    }

    /**
     * Shared mapper for parent comments and replies in three parsers. It returns null for null
     * input; otherwise it copies id, type, content, creation time, target id, owner details and
     * count, all as strings.
     */
    public CommentInfo parseCommentObj(JSONObject obj){
        CommentInfo cInfo = null;
        if(obj != null) {
            cInfo = new CommentInfo();
            cInfo.setId(obj.optString("id"));
            cInfo.setType(obj.optString("type"));
            cInfo.setContent(obj.optString("content"));
            cInfo.setCrtTime(obj.optString("crtTime"));
            cInfo.setObjId(obj.optString("objId"));
            cInfo.setOwnerId(obj.optString("ownerId"));
            cInfo.setOwnerName(obj.optString("ownerName"));
            cInfo.setOwnerPhoto(obj.optString("ownerPhoto"));
            cInfo.setOwnerRoleName(obj.optString("ownerRoleName"));
            cInfo.setOwnerRoleType(obj.optString("ownerRoleType"));
            cInfo.setCount(obj.optString("count"));
        }
        return cInfo;
    }


    /**
     * Returns only the reply list at comment.children and ignores the parent comment that
     * parseCommentDetail also reads from the same shape. The result is null unless the status is
     * "0" and both levels exist.
     */
    public List<CommentInfo> parseInnerComment(String json){
        List<CommentInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject commentObj = jsonObj.optJSONObject("comment");
                if(commentObj != null){
                    JSONArray cArray = commentObj.optJSONArray("children");
                    if(cArray != null){
                        list = new ArrayList<CommentInfo>();
                        for(int i=0;i<cArray.length();i++){
                            JSONObject obj = cArray.optJSONObject(i);
                            if(obj != null){
                                list.add(parseCommentObj(obj));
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
     * 流行搜索
     * @param json
     * @return
     */
    public List<String> getPopSearchList(String json){
        // Popular search keywords arrive as a flat array and are copied in order. The result is
        // null unless the status is "0" and "keywords" exists.
        List<String> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("keywords");
                if(array != null){
                    list = new ArrayList<String>();
                    for(int i=0;i<array.length();i++){
                        String keys = array.optString(i);
                        if(keys != null){
                            list.add(keys);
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
     * 豪华服务
     * @param json
     * @return
     */
    public List<LeaderMoreService> getSupervisorFeeItemList(String json){
        // Each optional service is a code and name pair in a top-level "data" array. The result is
        // null on a non-"0" status, a missing array or unreadable text.
        List<LeaderMoreService> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("data");
                if(array != null){
                    list = new ArrayList<LeaderMoreService>();
                    for(int i=0;i<array.length();i++){
                        JSONObject item = array.optJSONObject(i);
                        if(item != null){
                            LeaderMoreService leaderMoreService = new LeaderMoreService();
                            leaderMoreService.setCode(item.optString("code"));
                            leaderMoreService.setName(item.optString("name"));
                            list.add(leaderMoreService);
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
     * 主理人账单记录
     * @param json
     * @return
     */
    public List<SupervisorBillInfo> getSupervisorBillHistory(String json){
        // Bill history rows come from the "data" array. Amounts and pay times stay as text, so any
        // formatting or arithmetic is left to the caller.
        List<SupervisorBillInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray array = jsonObj.optJSONArray("data");
                if(array != null){
                    list = new ArrayList<SupervisorBillInfo>();
                    for(int i=0;i<array.length();i++){
                        JSONObject item = array.optJSONObject(i);
                        if(item != null){
                            SupervisorBillInfo billInfo = new SupervisorBillInfo();
                            billInfo.setBillId(item.optString("billId"));
                            billInfo.setSubject(item.optString("subject"));
                            billInfo.setActualAmt(item.optString("actualAmt"));
                            billInfo.setPayTime(item.optString("payTime"));
                            billInfo.setCode(item.optString("code"));
                            billInfo.setComment(item.optString("comment"));
                            list.add(billInfo);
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
     * 主理人契约配置 （甲方）
     * @param json
     * @return
     */
    public SupervisorInfo parseGradeSupervisorConf(String json){
        // Always returns an object, and records the status before anything else so that callers
        // can read the status and errMsg together. Details are copied only from data.complete, so
        // a success response without that object leaves the name, price and note fields unset.
        SupervisorInfo supervisorInfo = new SupervisorInfo();
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            supervisorInfo.setStatus(status);
            if (status.equals("0")) {
                JSONObject data = jsonObj.optJSONObject("data");
                if(data != null){
                    JSONObject complete = data.optJSONObject("complete");
                    if(complete != null){
                        supervisorInfo.setName(complete.optString("name"));
                        supervisorInfo.setCode(complete.optString("code"));
                        supervisorInfo.setPrice(complete.optString("price"));
                        supervisorInfo.setOldPrice(complete.optString("oldPrice"));
                        supervisorInfo.setDesc(complete.optString("desc"));
                        supervisorInfo.setDetailUrl(complete.optString("detailUrl"));
                        JSONArray note = complete.optJSONArray("note");
                        if(note != null){
                            List<String> noteList = new ArrayList<String>();
                            for(int i=0;i<note.length();i++){
                                // Notes are copied in array order without skipping any entry, so
                                // the note list is as long as the array.
                                String info = note.optString(i);
                                noteList.add(info);
                            }
                            supervisorInfo.setNote(noteList);
                        }
                    }
                }
            }else{
                // Read only when the status is not "0"; the success branch never touches errMsg.
                supervisorInfo.setErrMsg(jsonObj.optString("errmsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return supervisorInfo;
    }


    /**
     * 购买主理人服务
     * @param json
     * @return
     */
    public List<SupervisorInfo> parseBuySupervisorConf(String json){
        // Unlike most list parsers here, the list is created as soon as the status is "0", before
        // "data" is checked. Success without data therefore yields an empty list, while failure
        // yields null. For example, {"status":"0"} gives an empty list and {"status":"1"} gives
        // null.
        List<SupervisorInfo> conf = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                conf = new ArrayList<SupervisorInfo>();
                JSONArray list = jsonObj.optJSONArray("data");
                if(list != null){
                    for(int i=0;i<list.length();i++){
                        JSONObject data = list.optJSONObject(i);
                        if(data != null){
                            // Each entry fills the same fields that parseGradeSupervisorConf reads
                            // from data.complete, so both results share one SupervisorInfo layout.
                            SupervisorInfo supervisorInfo = new SupervisorInfo();
                            supervisorInfo.setName(data.optString("name"));
                            supervisorInfo.setCode(data.optString("code"));
                            supervisorInfo.setPrice(data.optString("price"));
                            supervisorInfo.setOldPrice(data.optString("oldPrice"));
                            supervisorInfo.setDesc(data.optString("desc"));
                            supervisorInfo.setDetailUrl(data.optString("detailUrl"));
                            JSONArray note = data.optJSONArray("note");
                            if(note != null){
                                List<String> noteList = new ArrayList<String>();
                                for(int j=0;j<note.length();j++){
                                    String info = note.optString(j);
                                    noteList.add(info);
                                }
                                supervisorInfo.setNote(noteList);
                            }
                            conf.add(supervisorInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conf;
    }


    /**
     * Always returns an object with the status recorded. The bill id is read from "data" whatever
     * the status, so a failure response that still carries data.billId fills both errMsg and
     * billId.
     */
    public BillIdInfo parseBillId(String json){
        BillIdInfo billIdInfo = new BillIdInfo();
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            billIdInfo.setStatus(status);
            if (!status.equals("0")) {
                billIdInfo.setErrMsg(jsonObj.optString("errmsg"));
            }
            JSONObject data = jsonObj.optJSONObject("data");
            if(data != null){
                billIdInfo.setBillId(data.optString("billId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return billIdInfo;
    }

    /**
     * The result is null unless the status is "0" and "data" is an object. Tips are copied in
     * array order, and a missing "tips" array leaves the tip list unset.
     */
    public SinglePayConf parseSinglePayConf(String json){
        SinglePayConf conf = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject data = jsonObj.optJSONObject("data");
                if(data != null){
                    conf = new SinglePayConf();
                    conf.setName(data.optString("name"));
                    conf.setCode(data.optString("code"));
                    conf.setTitle(data.optString("title"));
                    conf.setPlaceholder(data.optString("placeholder"));
                    JSONArray tips = data.optJSONArray("tips");
                    if(tips != null){
                        List<String > list = new ArrayList<>();
                        for(int i=0;i<tips.length();i++){
                            list.add(tips.optString(i));
                        }
                        conf.setTips(list);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conf;
    }

    /**
     * 基础操作，如点赞、评论、发图、加入相册、收藏图
     * @param json
     * @return
     */
    public BaseStatus parseBaseResult(String json){
        // Same contract as parseDecoRingCreateStatus: an object is always returned, the status is
        // set once parsing succeeds, and errmsg is copied only on a non-"0" status.
        BaseStatus mBaseStatus = new BaseStatus();
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            mBaseStatus.setStatus(status);
            if (!status.equals("0")) {
                mBaseStatus.setErrMsg(jsonObj.optString("errmsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mBaseStatus;
    }

    /**
     * 点评主理人
     * @param json
     */
    public List<EvaluateLeaderListInfo> parseEvaluateLeaderListInfo(String json){
        // Reads a top-level "data" array of leader reviews. Each item's own "status" key is stored
        // on the item and is unrelated to the envelope status checked above. The per-party scores
        // in "subList" are kept as text.
        List<EvaluateLeaderListInfo> list = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONArray data = jsonObj.optJSONArray("data");
                if(data != null) {
                    list = new ArrayList<EvaluateLeaderListInfo>();
                    for(int i=0;i<data.length();i++){
                        JSONObject obj = data.optJSONObject(i);
                        if(obj != null){
                            EvaluateLeaderListInfo evaluateLeaderListInfo = new EvaluateLeaderListInfo();
                            evaluateLeaderListInfo.setCmtId(obj.optString("cmtId"));
                            evaluateLeaderListInfo.setTitle(obj.optString("title"));
                            evaluateLeaderListInfo.setIcon(obj.optString("icon"));
                            evaluateLeaderListInfo.setStatus(obj.optString("status"));
                            evaluateLeaderListInfo.setCommentTime(obj.optString("commentTime"));
                            evaluateLeaderListInfo.setIcon(obj.optString("icon"));
                            // An item without "subList" keeps its sub-list unset; sub-entries that
                            // are not objects are skipped.
                            JSONArray subList = obj.optJSONArray("subList");
                            if(subList != null){
                                List<EvaluateLeaderListInfo.SubListBean> sublistbeans = new ArrayList<EvaluateLeaderListInfo.SubListBean>();
                                for(int j=0;j<subList.length();j++){
                                    JSONObject subobj = subList.optJSONObject(j);
                                    if(subobj != null){
                                        // SubListBean is an inner class, so it is created through
                                        // the owning evaluateLeaderListInfo and belongs to that
                                        // item.
                                        EvaluateLeaderListInfo.SubListBean sublistbean = evaluateLeaderListInfo.new SubListBean();
                                        sublistbean.setCmtId(subobj.optString("cmtId"));
                                        sublistbean.setPartyType(subobj.optString("partyType"));
                                        sublistbean.setPartyTypeName(subobj.optString("partyTypeName"));
                                        sublistbean.setScore(subobj.optString("score"));
                                        sublistbeans.add(sublistbean);
                                    }
                                }
                                evaluateLeaderListInfo.setSubList(sublistbeans);
                            }
                            list.add(evaluateLeaderListInfo);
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
     * 项目评价查询
     * @param json
     */
    public ProjectCommentInfo parseProjectCommentInfo(String json){
        // The result exists only when the status is "0" and "data" is an object. cmtId is read
        // with optInt, so a missing or non-numeric id becomes 0, whereas the sub-entries and
        // replyConf keep their cmtId as text.
        ProjectCommentInfo projectCommentInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject obj = jsonObj.optJSONObject("data");
                if(obj != null){
                    projectCommentInfo = new ProjectCommentInfo();
                    projectCommentInfo.setCmtId(obj.optInt("cmtId"));
                    projectCommentInfo.setTitle(obj.optString("title"));
                    projectCommentInfo.setStatus(obj.optString("status"));
                    projectCommentInfo.setNodeId(obj.optString("nodeId"));
                    projectCommentInfo.setNodeType(obj.optString("nodeType"));
                    projectCommentInfo.setCommentTime(obj.optString("commentTime"));
                    JSONArray list = obj.optJSONArray("subList");
                    if(list != null){
                        List<ProjectCommentInfo.SubListBean> listBeans = new ArrayList<ProjectCommentInfo.SubListBean>();
                        for(int i=0;i<list.length();i++){
                            JSONObject subObj = list.optJSONObject(i);
                            if(subObj != null){
                                ProjectCommentInfo.SubListBean subListBean = projectCommentInfo.new SubListBean();
                                subListBean.setCmtId(subObj.optString("cmtId"));
                                subListBean.setLabel(subObj.optString("label"));
                                subListBean.setPartyType(subObj.optString("partyType"));
                                subListBean.setScore(subObj.optString("score"));
                                subListBean.setContent(subObj.optString("content"));
                                subListBean.setCommentTime(subObj.optString("commentTime"));

                                // Party, tags, attachments and replies are each optional. A
                                // missing key leaves that part of the sub-entry unset rather than
                                // empty.
                                JSONObject partyObj = subObj.optJSONObject("party");
                                if(partyObj != null){
                                    PartyInfo party = new PartyInfo();
                                    party.setId(partyObj.optString("id"));
                                    party.setHeadPhoto(partyObj.optString("headPhoto"));
                                    party.setName(partyObj.optString("name"));
                                    party.setQType(partyObj.optString("qType"));
                                    subListBean.setParty(party);
                                }

                                JSONArray tags = subObj.optJSONArray("tags");
                                if(tags != null){
                                    List<String> strs = new ArrayList<String>();
                                    for(int j=0;j<tags.length();j++){
                                        strs.add(tags.optString(j));
                                    }
                                    subListBean.setTags(strs);
                                }

                                JSONArray attas =  subObj.optJSONArray("attachments");
                                if(attas != null){
                                    List<ProjectCommentInfo.AttachmentsBean> beans = new ArrayList<ProjectCommentInfo.AttachmentsBean>();
                                    for(int j=0;j<attas.length();j++){
                                        JSONObject aObj = attas.optJSONObject(j);
                                        if(aObj != null){
                                            // AttachmentsBean is an inner class of
                                            // ProjectCommentInfo and is created through the
                                            // top-level result, not through the sub-entry that
                                            // holds it.
                                            ProjectCommentInfo.AttachmentsBean bean = projectCommentInfo.new AttachmentsBean();
                                            bean.setUrl(aObj.optString("url"));
                                            bean.setAttId(aObj.optString("attId"));
                                            beans.add(bean);
                                        }
                                    }
                                    subListBean.setAttachments(beans);
                                }

                                // Follow-up replies use ReplyCommentInfo with the same four fields
                                // that parseReplyComment and parseEvaluationList fill, so one
                                // reply layout serves all three.
                                JSONArray replyLists =  subObj.optJSONArray("replyList");
                                if(replyLists != null){
                                    List<ReplyCommentInfo> replies = new ArrayList<ReplyCommentInfo>();
                                    for(int j=0;j<replyLists.length();j++){
                                        JSONObject rObj = replyLists.optJSONObject(j);
                                        if(rObj != null){
                                            ReplyCommentInfo replyCommentInfo = new ReplyCommentInfo();
                                            replyCommentInfo.setCmtId(rObj.optString("cmtId"));
                                            replyCommentInfo.setCommentTime(rObj.optString("commentTime"));
                                            replyCommentInfo.setContent(rObj.optString("content"));
                                            replyCommentInfo.setSubmiterType(rObj.optString("submiterType"));
                                            replies.add(replyCommentInfo);
                                        }
                                    }
                                    subListBean.setReplyList(replies);
                                }

                                listBeans.add(subListBean);
                            }
                        }

                        // replyConf sits on the data object but is read only inside the subList
                        // branch. A response without "subList" therefore leaves replyConf unset
                        // even when the key is present.
                        JSONObject replyConf = obj.optJSONObject("replyConf");
                        if(replyConf != null){
                            ProjectCommentInfo.ReplyConfBean replyConfBean = projectCommentInfo.new ReplyConfBean();
                            replyConfBean.setCmtId(replyConf.optString("cmtId"));
                            replyConfBean.setPlaceholder(replyConf.optString("placeholder"));
                            projectCommentInfo.setReplyConf(replyConfBean);
                        }

                        projectCommentInfo.setSubList(listBeans);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return projectCommentInfo;
    }

    /**
     * 追评
     * @param json
     * @return
     */
    public ReplyCommentInfo parseReplyComment(String json){
        // Parses the response to posting a follow-up review. The result is null unless the status
        // is "0" and "data" is an object.
        ReplyCommentInfo replyCommentInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject data = jsonObj.optJSONObject("data");
                if(data != null){
                    replyCommentInfo = new ReplyCommentInfo();
                    replyCommentInfo.setCmtId(data.optString("cmtId"));
                    replyCommentInfo.setContent(data.optString("content"));
                    replyCommentInfo.setCommentTime(data.optString("commentTime"));
                    replyCommentInfo.setSubmiterType(data.optString("submiterType"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return replyCommentInfo;
    }

    /**
     * 项目点评配置查询
     * @param json
     * @return
     */
    public CommentConfInfo parseProjectCommentConfInfo(String json){
        // Builds the form setup for project reviews: for each sub-entry it reads the party, the
        // per-field display rules and the selectable tags. The result is null unless the status is
        // "0" and "data" is an object; a present but empty "subList" gives an empty list.
        CommentConfInfo commentConfInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.optString("status");
            if (status.equals("0")) {
                JSONObject obj = jsonObj.optJSONObject("data");
                if(obj != null){
                    commentConfInfo = new CommentConfInfo();
                    commentConfInfo.setCmtId(obj.optString("cmtId"));
                    commentConfInfo.setTitle(obj.optString("title"));
                    commentConfInfo.setStatus(obj.optString("status"));
                    commentConfInfo.setNodeId(obj.optString("nodeId"));
                    commentConfInfo.setNodeType(obj.optString("nodeType"));
                    commentConfInfo.setCommentTime(obj.optString("commentTime"));
                    JSONArray subList = obj.optJSONArray("subList");
                    if(subList != null){
                        List<CommentConfInfo.ConfSub> subs = new ArrayList<CommentConfInfo.ConfSub>();
                        for(int i=0;i<subList.length();i++){
                            JSONObject subObj = subList.optJSONObject(i);
                            if(subObj != null){
                                CommentConfInfo.ConfSub confSub = commentConfInfo.new ConfSub();
                                confSub.setCmtId(subObj.optString("cmtId"));
                                confSub.setLabel(subObj.optString("label"));
                                confSub.setPartyType(subObj.optString("partyType"));
                                confSub.setScore(subObj.optString("score"));
                                confSub.setContent(subObj.optString("content"));
                                confSub.setCommentTime(subObj.optString("commentTime"));

                                // The party is optional; without it the sub-entry keeps whatever
                                // party ConfSub starts with.
                                JSONObject party = subObj.optJSONObject("party");
                                if(party != null){
                                    PartyInfo partyInfo = new PartyInfo();
                                    partyInfo.setId(party.optString("id"));
                                    partyInfo.setName(party.optString("name"));
                                    partyInfo.setQType(party.optString("qType"));
                                    partyInfo.setHeadPhoto(party.optString("headPhoto"));
                                    confSub.setParty(partyInfo);
                                }
                                JSONObject config = subObj.optJSONObject("config");
                                // Stays null when "config" is absent. setConfig sits inside the
                                // branch, so in that case it is never called and the sub-entry
                                // keeps its initial config.
                                CommentConfInfo.Config configBean = null;
                                if(config != null){
                                    configBean = commentConfInfo.new Config();
                                    // The four config parts (score, tag, content and attachment)
                                    // each get their own BaseConfig filled by parseBaseConfig. A
                                    // missing part leaves that slot of Config unset.
                                    JSONObject score = config.optJSONObject("score");
                                    if(score != null){
                                        CommentConfInfo.BaseConfig baseConfig = commentConfInfo.new BaseConfig();
                                        parseBaseConfig(score,baseConfig);
                                        configBean.setScore(baseConfig);
                                    }
                                    JSONObject tag = config.optJSONObject("tag");
                                    if(tag != null){
                                        CommentConfInfo.BaseConfig baseConfig = commentConfInfo.new BaseConfig();
                                        parseBaseConfig(tag,baseConfig);
                                        configBean.setTag(baseConfig);
                                    }

                                    JSONObject content = config.optJSONObject("content");
                                    if(content != null){
                                        CommentConfInfo.BaseConfig baseConfig = commentConfInfo.new BaseConfig();
                                        parseBaseConfig(content,baseConfig);
                                        configBean.setContent(baseConfig);
                                    }
                                    JSONObject attachment = config.optJSONObject("attachment");
                                    if(attachment != null){
                                        CommentConfInfo.BaseConfig baseConfig = commentConfInfo.new BaseConfig();
                                        parseBaseConfig(attachment,baseConfig);
                                        configBean.setAttachment(baseConfig);
                                    }
                                    confSub.setConfig(configBean);
                                }

                                // This "tags" value is an object that groups tag choices under the
                                // keys "1" to "5", mapped to tag1List through tag5List. Keys
                                // outside that range are ignored. For example,
                                // {"2":[{"id":"7","name":"x"}]} fills only tag2List with one
                                // TagInfo and leaves the other four lists unset.
                                JSONObject serviceTags = subObj.optJSONObject("tags");
                                if(serviceTags != null){
                                    CommentConfInfo.ServiceTag serviceTag = commentConfInfo.new ServiceTag();
                                    // The five blocks differ only in the key they read and the
                                    // setter they call, so a change to the TagInfo fields must be
                                    // made in all five.
                                    JSONArray tag1Array = serviceTags.optJSONArray("1");
                                    if(tag1Array != null){
                                        List<CommentConfInfo.TagInfo> list = new ArrayList<>();
                                        for(int j=0;j<tag1Array.length();j++){
                                            JSONObject item = tag1Array.optJSONObject(j);
                                            if(item != null){
                                                CommentConfInfo.TagInfo tagInfo = commentConfInfo.new TagInfo();
                                                tagInfo.setId(item.optString("id"));
                                                tagInfo.setName(item.optString("name"));
                                                list.add(tagInfo);
                                            }
                                        }
                                        serviceTag.setTag1List(list);
                                    }

                                    JSONArray tag2Array = serviceTags.optJSONArray("2");
                                    if(tag2Array != null){
                                        List<CommentConfInfo.TagInfo> list = new ArrayList<>();
                                        for(int j=0;j<tag2Array.length();j++){
                                            JSONObject item = tag2Array.optJSONObject(j);
                                            if(item != null){
                                                CommentConfInfo.TagInfo tagInfo = commentConfInfo.new TagInfo();
                                                tagInfo.setId(item.optString("id"));
                                                tagInfo.setName(item.optString("name"));
                                                list.add(tagInfo);
                                            }
                                        }
                                        serviceTag.setTag2List(list);
                                    }

                                    JSONArray tag3Array = serviceTags.optJSONArray("3");
                                    if(tag3Array != null){
                                        List<CommentConfInfo.TagInfo> list = new ArrayList<>();
                                        for(int j=0;j<tag3Array.length();j++){
                                            JSONObject item = tag3Array.optJSONObject(j);
                                            if(item != null){
                                                CommentConfInfo.TagInfo tagInfo = commentConfInfo.new TagInfo();
                                                tagInfo.setId(item.optString("id"));
                                                tagInfo.setName(item.optString("name"));
                                                list.add(tagInfo);
                                            }
                                        }
                                        serviceTag.setTag3List(list);
                                    }

                                    JSONArray tag4Array = serviceTags.optJSONArray("4");
                                    if(tag4Array != null){
                                        List<CommentConfInfo.TagInfo> list = new ArrayList<>();
                                        for(int j=0;j<tag4Array.length();j++){
                                            JSONObject item = tag4Array.optJSONObject(j);
                                            if(item != null){
                                                CommentConfInfo.TagInfo tagInfo = commentConfInfo.new TagInfo();
                                                tagInfo.setId(item.optString("id"));
                                                tagInfo.setName(item.optString("name"));
                                                list.add(tagInfo);
                                            }
                                        }
                                        serviceTag.setTag4List(list);
                                    }

                                    JSONArray tag5Array = serviceTags.optJSONArray("5");
                                    if(tag5Array != null){
                                        List<CommentConfInfo.TagInfo> list = new ArrayList<>();
                                        for(int j=0;j<tag5Array.length();j++){
                                            JSONObject item = tag5Array.optJSONObject(j);
                                            if(item != null){
                                                CommentConfInfo.TagInfo tagInfo = commentConfInfo.new TagInfo();
                                                tagInfo.setId(item.optString("id"));
                                                tagInfo.setName(item.optString("name"));
                                                list.add(tagInfo);
                                            }
                                        }
                                        serviceTag.setTag5List(list);
                                    }

                                    // A serviceTag object is attached whenever "tags" is an
                                    // object, even if none of the five keys holds an array.
                                    confSub.setServiceTag(serviceTag);
                                }
                                subs.add(confSub);
                            }
                        }
                        commentConfInfo.setSubList(subs);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentConfInfo;
    }

    /**
     * Fills the caller's object in place and returns nothing, so the caller must create the
     * BaseConfig first. A null json leaves it untouched. show and allowBlank read as false when
     * absent.
     */
    public void parseBaseConfig(JSONObject json,CommentConfInfo.BaseConfig baseConfig){
        if(json != null){
            baseConfig.setShow(json.optBoolean("show"));
            baseConfig.setAllowBlank(json.optBoolean("allowBlank"));
            baseConfig.setPlaceholder(json.optString("placeholder"));
        }
    }

    /**
     * 分享有惊喜
     * @param json
     * @return
     */
    public static SharingHongbaoInfo parseSharingHongbao(JSONObject json) {
        // Static, and takes an already parsed object, so callers can pass any response object that
        // may contain "sharingInfo". Returns null when the argument or that key is missing;
        // otherwise it copies the title, background, URL and share code.
        if (json != null) {
            JSONObject jsonObject = json.optJSONObject("sharingInfo");
            if (jsonObject != null) {
                SharingHongbaoInfo sharingHongbaoInfo = new SharingHongbaoInfo();
                sharingHongbaoInfo.setTitle(jsonObject.optString("title"));
                sharingHongbaoInfo.setSharingBg(jsonObject.optString("sharingBg"));
                sharingHongbaoInfo.setSharingUrl(jsonObject.optString("sharingUrl"));
                sharingHongbaoInfo.setShareCode(jsonObject.optString("shareCode"));

                // The detail block is optional. When it is present, the icon, description and
                // subject go onto an inner SharingDetail created through the result.
                JSONObject sharingDetail = jsonObject.optJSONObject("sharingDetail");
                if (sharingDetail != null){
                    SharingHongbaoInfo.SharingDetail detail = sharingHongbaoInfo.new SharingDetail();
                    detail.setIcon(sharingDetail.optString("icon"));
                    detail.setDesc(sharingDetail.optString("desc"));
                    detail.setSubject(sharingDetail.optString("subject"));
                    sharingHongbaoInfo.setSharingDetail(detail);
                }

                JSONArray sharingChannels = jsonObject.optJSONArray("sharingChannel");
                if (sharingChannels != null) {
                    // a channel is enabled if it appears anywhere in the list
                    boolean shareMoments = false;
                    // Both flags start false, so a channel counts as enabled only if its exact
                    // name appears at least once; repeated names change nothing.
                    boolean shareFriend = false;
                    for (int i = 0;i < sharingChannels.length();i++) {
                        String channel = sharingChannels.optString(i);
                        if ("wechatMoments".equals(channel)) {
                            shareMoments = true;
                        }
                        if ("wechatFriend".equals(channel)) {
                            shareFriend = true;
                        }
                    }
                    // An empty channel array sets neither flag and leaves the model's defaults,
                    // while any non-empty array writes both as "1" or "0" text. For example,
                    // ["wechatFriend","sms"] gives moments "0" and friend "1".
                    if (sharingChannels.length() > 0) {
                        sharingHongbaoInfo.setShareWechatMoments(shareMoments ? "1" : "0");
                        sharingHongbaoInfo.setShareWechatFriend(shareFriend ? "1" : "0");
                    }
                }
                return sharingHongbaoInfo;
            }
        }
        return null;
    }

    /**
     * 查看某个项目的评价 （甲方或服务方）
     *
     * @param jsonString
     */
    public List<EvaluationListInfo> parseProjectEvaluationList(String jsonString) {
        // Starts as an empty list and is replaced only by parseEvaluationList, which also never
        // returns null. This method therefore never returns null: a failed status, unreadable text
        // and missing data all give an empty list.
        List<EvaluationListInfo> result = new ArrayList<EvaluationListInfo>();
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                // 获取列表数据
                result = parseEvaluationList(json.optJSONArray("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Static mapper shared by the project, leader and merchant evaluation parsers. A null array
     * yields an empty list, and entries that are not objects are skipped. Each item copies the
     * review fields as strings, plus optional attachments, follow-up replies and tags.
     */
    public static List<EvaluationListInfo> parseEvaluationList(JSONArray jArray){
        List<EvaluationListInfo> result = new ArrayList<EvaluationListInfo>();
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject item = jArray.optJSONObject(i);
                if (item != null) {
                    EvaluationListInfo info = new EvaluationListInfo();
                    info.setCmtId(item.optString("cmtId"));
                    info.setTitle(item.optString("title"));
                    info.setPrjId(item.optString("prjId"));
                    info.setProject(item.optString("project"));
                    info.setOwnerName(item.optString("ownerName"));
                    info.setOwnerPhotoHead(item.optString("ownerPhotoHead"));
                    info.setScore(item.optString("score"));
                    info.setContent(item.optString("content"));
                    info.setCommentTime(item.optString("commentTime"));
                    info.setLeaderScoreBySp(item.optString("leaderScoreBySp"));

                    JSONArray attachments = item.optJSONArray("attachments");
                    if (attachments != null) {
                        List<EvaluationListInfo.AttachmentsBean> attachmentsBeans = new ArrayList<EvaluationListInfo.AttachmentsBean>();
                        for (int j = 0; j < attachments.length(); j++) {
                            JSONObject attachment = attachments.optJSONObject(j);
                            if (attachment != null) {
                                // AttachmentsBean is an inner class of EvaluationListInfo and is
                                // bound to the current info object.
                                EvaluationListInfo.AttachmentsBean bean = info.new AttachmentsBean();
                                bean.setUrl(attachment.optString("url"));
                                bean.setAttId(attachment.optString("attId"));
                                attachmentsBeans.add(bean);
                            }
                        }
                        info.setAttachments(attachmentsBeans);
                    }

                    // 追加评价
                    JSONArray replyArray = item.optJSONArray("replyList");
                    // A missing "replyList" leaves the reply list unset; reply entries that are
                    // not objects are dropped.
                    if (replyArray != null) {
                        List<ReplyCommentInfo> replyInfos = new ArrayList<ReplyCommentInfo>();
                        for (int j = 0; j < replyArray.length(); j++) {
                            JSONObject reply = replyArray.optJSONObject(j);
                            if (reply != null) {
                                ReplyCommentInfo replyInfo = new ReplyCommentInfo();
                                replyInfo.setCmtId(reply.optString("cmtId"));
                                replyInfo.setCommentTime(reply.optString("commentTime"));
                                replyInfo.setContent(reply.optString("content"));
                                replyInfo.setSubmiterType(reply.optString("submiterType"));
                                replyInfos.add(replyInfo);
                            }
                        }
                        info.setReplyList(replyInfos);
                    }
                    // 标签
                    JSONArray tagArray = item.optJSONArray("tags");
                    // Tags are copied in order with no filtering, so every array position becomes
                    // one string.
                    if (tagArray != null) {
                        List<String> tagList = new ArrayList<String>();
                        for (int j = 0; j < tagArray.length(); j++) {
                            tagList.add(tagArray.optString(j));
                        }
                        info.setTags(tagList);
                    }
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * 查看主理人 - CMT_ID
     *
     * @param jsonString
     */
    public static EvaluationType parseEvaluationType(String jsonString) {
        // Static, like parseEvaluationList. Reads the leader summary from data.overView; the
        // result is null unless the status is "0" and both levels are present. Scores and totals
        // stay as text.
        EvaluationType result = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    JSONObject obj = data.optJSONObject("overView");
                    if (obj != null) {
                        result = new EvaluationType();
                        result.setLeaderId(obj.optString("leaderId"));
                        result.setLeaderName(obj.optString("leaderName"));
                        result.setServiceScore(obj.optString("serviceScore"));
                        result.setQualityScore(obj.optString("qualityScore"));
                        result.setTotalCmts(obj.optString("totalCmts"));
                        // Each level entry is a name, code and count triple, held in the inner
                        // CmtLevel class; a missing array leaves the level list unset.
                        JSONArray levels = obj.optJSONArray("cmtLevelCounts");
                        if (levels != null) {
                            List<EvaluationType.CmtLevel> cmtLevels = new ArrayList<EvaluationType.CmtLevel>();
                            for (int i = 0; i < levels.length(); i++) {
                                JSONObject level = levels.optJSONObject(i);
                                if (level != null) {
                                    EvaluationType.CmtLevel cmtLevel = result.new CmtLevel();
                                    cmtLevel.setName(level.optString("name"));
                                    cmtLevel.setCode(level.optString("code"));
                                    cmtLevel.setCount(level.optString("count"));
                                    cmtLevels.add(cmtLevel);
                                }
                            }
                            result.setCmtLevels(cmtLevels);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查看主理人列表
     *
     * @param jsonString
     */
    public List<EvaluationListInfo> parseLeaderEvaluationList(String jsonString) {
        // Same never-null contract as parseProjectEvaluationList, but the array is data.comments
        // instead of a top-level "data" array. A missing "data" object also returns the empty
        // list.
        List<EvaluationListInfo> result = new ArrayList<EvaluationListInfo>();
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // 获取列表数据
                    result = parseEvaluationList(data.optJSONArray("comments"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取品质首页的banner，品质方案，品质服务商列表，人品服务商列表接口
     *
     * @param jsonString
     * @return
     */
    public DecoPackageHomeData parseDecoPackageHomeData(String jsonString) {
        // The result is created once "data" exists. Each of the four sections is optional: a
        // missing one leaves its list unset while the others still fill.
        DecoPackageHomeData decoPackageHomeData = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    decoPackageHomeData = new DecoPackageHomeData();
                    JSONArray array = data.optJSONArray("banner");
                    if (array != null) {
                        List<BannerInfo> list = new ArrayList<BannerInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject bannerObj = array.optJSONObject(i);
                            if (bannerObj != null) {
                                // Banner objects are passed to the JsonParser singleton's
                                // parseBannerInfo rather than to a mapper in this class.
                                list.add(JsonParser.getInstnace().parseBannerInfo(bannerObj));
                            }
                        }
                        decoPackageHomeData.setBanner(list);
                    }
                    // 品质方案列表
                    JSONArray packagesArray = data.optJSONArray("packages");
                    if (packagesArray != null) {
                        List<DecoPackageInfo> list = new ArrayList<DecoPackageInfo>();
                        for (int i = 0; i < packagesArray.length(); i++) {
                            JSONObject packageObj = packagesArray.optJSONObject(i);
                            if (packageObj != null) {
                                // Packages use the same mapper as the paged package list and the
                                // company detail.
                                list.add(parseDecoPackageInfoObj(packageObj));
                            }
                        }
                        decoPackageHomeData.setPackages(list);
                    }
                    // 品质服务商列表
                    JSONArray qualityCompaniesArray = data.optJSONArray("qualityCompanies");
                    if (qualityCompaniesArray != null) {
                        List<DecoCompanyInfo> list = new ArrayList<DecoCompanyInfo>();
                        for (int i = 0; i < qualityCompaniesArray.length(); i++) {
                            JSONObject companyObj = qualityCompaniesArray.optJSONObject(i);
                            if (companyObj != null) {
                                // The quality and people company lists share parseDecoCompanyInfo,
                                // so both sections hold the same DecoCompanyInfo layout.
                                list.add(parseDecoCompanyInfo(companyObj));
                            }
                        }
                        decoPackageHomeData.setQualityCompanies(list);
                    }
                    // 人品服务商列表
                    JSONArray peopleCompaniesArray = data.optJSONArray("peopleCompanies");
                    if (peopleCompaniesArray != null) {
                        List<DecoCompanyInfo> list = new ArrayList<DecoCompanyInfo>();
                        for (int i = 0; i < peopleCompaniesArray.length(); i++) {
                            JSONObject companyObj = peopleCompaniesArray.optJSONObject(i);
                            if (companyObj != null) {
                                list.add(parseDecoCompanyInfo(companyObj));
                            }
                        }
                        decoPackageHomeData.setPeopleCompanies(list);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decoPackageHomeData;
    }

    /**
     * Shared by the home page, company list and company detail parsers, all of which pass a
     * non-null object. It copies the top-level text fields, then the optional serviceLevel, tags
     * and basicInfo objects and the serviceTags string array.
     */
    public DecoCompanyInfo parseDecoCompanyInfo(JSONObject companyObj){
        DecoCompanyInfo info = new DecoCompanyInfo();
        info.setId(companyObj.optString("id"));
        info.setType(companyObj.optString("type"));
        info.setName(companyObj.optString("name"));
        info.setNickName(companyObj.optString("nickName"));
        info.setLogo(companyObj.optString("logo"));
        info.setQType(companyObj.optString("qType"));
        info.setIsAvailable(companyObj.optString("isAvailable"));
        info.setIsAvailableSys(companyObj.optString("isAvailableSys"));
        info.setSelfDesc(companyObj.optString("selfDesc"));
        info.setCityCode(companyObj.optString("cityCode"));

        JSONObject serviceLevel = companyObj.optJSONObject("serviceLevel");
        if (serviceLevel != null){
            // ServiceLevelBean, TagsBean and BasicInfoBean are created without an enclosing
            // instance, so they are static nested classes of DecoCompanyInfo, unlike the inner
            // beans used elsewhere in this file.
            DecoCompanyInfo.ServiceLevelBean serviceLevelBean = new DecoCompanyInfo.ServiceLevelBean();
            serviceLevelBean.setComplaint(serviceLevel.optString("complaint"));
            serviceLevelBean.setFloatCredit(serviceLevel.optString("floatCredit"));
            serviceLevelBean.setUserRating(serviceLevel.optString("userRating"));
            serviceLevelBean.setSpRating(serviceLevel.optString("spRating"));
            serviceLevelBean.setWarning(serviceLevel.optString("warning"));
            info.setServiceLevel(serviceLevelBean);
        }

        // Here "tags" is an object of named values, not an array; the serviceTags key read below
        // is the array of strings.
        JSONObject tags = companyObj.optJSONObject("tags");
        if (tags != null){
            DecoCompanyInfo.TagsBean tagsBean = new DecoCompanyInfo.TagsBean();
            tagsBean.setCertStatus(tags.optString("certStatus"));
            tagsBean.setShowHouse(tags.optString("showHouse"));
            tagsBean.setRegisteredCapital(tags.optString("registeredCapital"));
            tagsBean.setArticles(tags.optString("articles"));
            info.setTags(tagsBean);
        }

        JSONObject basicInfo = companyObj.optJSONObject("basicInfo");
        if (basicInfo != null){
            DecoCompanyInfo.BasicInfoBean basicInfoBean = new DecoCompanyInfo.BasicInfoBean();
            basicInfoBean.setHomeTown(basicInfo.optString("homeTown"));
            basicInfoBean.setWorkYear(basicInfo.optString("workYear"));
            basicInfoBean.setCompany(basicInfo.optString("company"));
            basicInfoBean.setIntroduction(basicInfo.optString("introduction"));
            info.setBasicInfo(basicInfoBean);
        }

        // Service tags are copied in order; a missing array leaves the list unset.
        JSONArray serviceTags = companyObj.optJSONArray("serviceTags");
        if (serviceTags != null){
            List<String> stringList = new ArrayList<String>();
            for (int j = 0; j < serviceTags.length(); j++) {
                stringList.add(serviceTags.optString(j));
            }
            info.setServiceTags(stringList);
        }
        return info;
    }

    /**
     * Shared by the home page, package list and company detail parsers. It copies seven text
     * fields, including both cover and mCover, and needs a non-null argument.
     */
    public DecoPackageInfo parseDecoPackageInfoObj(JSONObject packageObj){
        DecoPackageInfo info = new DecoPackageInfo();
        info.setId(packageObj.optString("id"));
        info.setType(packageObj.optString("type"));
        info.setTitle(packageObj.optString("title"));
        info.setServicerId(packageObj.optString("servicerId"));
        info.setShowPrice(packageObj.optString("showPrice"));
        info.setCover(packageObj.optString("cover"));
        info.setmCover(packageObj.optString("mCover"));
        return info;
    }

    /**
     * Builds one merchant review group: the order and owner fields come from the top level and the
     * child reviews from "childComments" through parseEvaluationList, so a missing array gives an
     * empty list rather than null. The argument must be non-null.
     */
    public EvaluationMerchantListInfo parseMerchantEvaluationInfo(JSONObject obj){
        EvaluationMerchantListInfo evaluationMerchantListInfo = new EvaluationMerchantListInfo();
        evaluationMerchantListInfo.setOrderId(obj.optString("orderId"));
        evaluationMerchantListInfo.setOwnerPhotoHead(obj.optString("ownerPhotoHead"));
        evaluationMerchantListInfo.setOwnerName(obj.optString("ownerName"));
        evaluationMerchantListInfo.setCommentTime(obj.optString("commentTime"));
        evaluationMerchantListInfo.setEvaluationList(parseEvaluationList(obj.optJSONArray("childComments")));
        return  evaluationMerchantListInfo;
    }

    /**
     * 品质方案列表
     * @param jsonString
     * @return
     */
    public List<DecoPackageInfo> parseDecoPackageList(String jsonString){
        // Packages come from data.list. The result is null unless the status is "0" and both
        // levels are present.
        List<DecoPackageInfo> decoPackageInfoList = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null){
                    JSONArray list = data.optJSONArray("list");
                    if (list != null){
                        decoPackageInfoList = new ArrayList<DecoPackageInfo>();
                        for (int i = 0;i < list.length();i++){
                            JSONObject packageObj = list.optJSONObject(i);
                            if (packageObj != null){
                                decoPackageInfoList.add(parseDecoPackageInfoObj(packageObj));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decoPackageInfoList;
    }

    public List<EvaluationMerchantListInfo> parseMerchantEvaluationList(String jsonString){
        // This response nests its array under "result" rather than "data". The result is null
        // unless the status is "0" and both "result" and its "comments" array are present.
        List<EvaluationMerchantListInfo> merchantEvaluationInfoList = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject data = json.optJSONObject("result");
                if (data != null){
                    JSONArray array = data.optJSONArray("comments");
                    if (array != null){
                        merchantEvaluationInfoList = new ArrayList<EvaluationMerchantListInfo>();
                        for (int i = 0;i < array.length();i++){
                            JSONObject obj = array.optJSONObject(i);
                            if (obj != null){
                                EvaluationMerchantListInfo evaluationMerchantListInfo = parseMerchantEvaluationInfo(obj);
                                merchantEvaluationInfoList.add(evaluationMerchantListInfo);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return merchantEvaluationInfoList;
    }

    public List<DecoCompanyInfo> parseDecoCompanyList(String jsonString){
        // Follows the same data.list path as the package list, but maps each entry as a company.
        List<DecoCompanyInfo> decoCompanyInfoList = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null){
                    JSONArray list = data.optJSONArray("list");
                    if (list != null){
                        decoCompanyInfoList = new ArrayList<DecoCompanyInfo>();
                        for (int i = 0;i < list.length();i++){
                            JSONObject companyObj = list.optJSONObject(i);
                            if (companyObj != null){
                                decoCompanyInfoList.add(parseDecoCompanyInfo(companyObj));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decoCompanyInfoList;
    }


    /**
     * 服务商详情1
     * @param jsonString
     */
    public DecoCompanyDetailInfo parseDecoCompanyDetailInfo(String jsonString){
        // The company fields and its packages, articles and credits all come from the same "data"
        // object. parseDecoCompanyInfo reads the company keys, then this method reads the three
        // lists beside them; each list is optional.
        DecoCompanyDetailInfo detailInfo = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject obj = json.optJSONObject("data");
                if (obj != null){
                    detailInfo = new DecoCompanyDetailInfo();
                    DecoCompanyInfo decoCompanyInfo = parseDecoCompanyInfo(obj);
                    detailInfo.setCompanyInfo(decoCompanyInfo);

                    // 找到相关套餐
                    JSONArray packages = obj.optJSONArray("packages");
                    if (packages != null){
                        List<DecoPackageInfo> list = new ArrayList<DecoPackageInfo>();
                        for (int j = 0;j < packages.length();j++){
                            JSONObject p = packages.optJSONObject(j);
                            if (p != null){
                                list.add(parseDecoPackageInfoObj(p));
                            }
                        }
                        detailInfo.setPackageInfoList(list);
                    }

                    // 相关文章
                    JSONArray articles = obj.optJSONArray("articles");
                    if (articles != null){
                        List<DecoCompanyDetailInfo.PackageArticle> packageArticleList = new ArrayList<DecoCompanyDetailInfo.PackageArticle>();
                        for (int k = 0;k < articles.length();k++){
                            JSONObject a = articles.optJSONObject(k);
                            if (a != null){
                                // PackageArticle is an inner class of DecoCompanyDetailInfo and is
                                // created through detailInfo.
                                DecoCompanyDetailInfo.PackageArticle article = detailInfo.new PackageArticle();
                                article.setId(a.optString("id"));
                                article.setTitle(a.optString("title"));
                                article.setSummary(a.optString("summary"));
                                article.setCover(a.optString("cover"));
                                article.setType(a.optString("type"));
                                article.setObjId(a.optString("objId"));
                                packageArticleList.add(article);
                            }
                        }
                        detailInfo.setArticles(packageArticleList);
                    }

                    // 信用记录
                    JSONArray credits = obj.optJSONArray("credits");
                    if (credits != null){
                        List<DecoCompanyCreditInfo> decoCompanyCreditInfos = new ArrayList<DecoCompanyCreditInfo>();
                        for (int m = 0;m < credits.length();m++){
                            JSONObject c = credits.optJSONObject(m);
                            if (c != null){
                                // Credits use the same private mapper as the paged credit list, so
                                // both results share one record layout.
                                DecoCompanyCreditInfo creditInfo = parseDecoCompanyCreditInfo(c);
                                decoCompanyCreditInfos.add(creditInfo);
                            }
                        }
                        detailInfo.setCredits(decoCompanyCreditInfos);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailInfo;
    }


    /**
     * 服务商详情2
     * @param jsonString
     * @return
     */
    public List<DecoCompanyCreditInfo> parseDecoCompanyCreditList(String jsonString){
        // Paged credit history under data.list. The result is null unless the status is "0" and
        // both levels exist.
        List<DecoCompanyCreditInfo> creditList = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null){
                    JSONArray list = data.optJSONArray("list");
                    if (list != null){
                        creditList = new ArrayList<DecoCompanyCreditInfo>();
                        for (int i = 0;i < list.length();i++){
                            JSONObject obj = list.optJSONObject(i);
                            if (obj != null){
                                DecoCompanyCreditInfo creditInfo = parseDecoCompanyCreditInfo(obj);
                                creditList.add(creditInfo);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return creditList;
    }


    /**
     * Copies the credit change fields as text, plus the optional "obj" object holding an id, type
     * and name in the inner ObjBean. It is private, and both credit parsers that call it pass
     * non-null objects.
     */
    private DecoCompanyCreditInfo parseDecoCompanyCreditInfo(JSONObject obj){
        DecoCompanyCreditInfo creditInfo = new DecoCompanyCreditInfo();
        creditInfo.setId(obj.optString("id"));
        creditInfo.setReason(obj.optString("reason"));
        creditInfo.setCredit(obj.optString("credit"));
        creditInfo.setCrtTime(obj.optString("crtTime"));
        creditInfo.setReasonName(obj.optString("reasonName"));
        JSONObject o = obj.optJSONObject("obj");
        if (o != null){
            DecoCompanyCreditInfo.ObjBean objBean = creditInfo.new ObjBean();
            objBean.setId(o.optString("id"));
            objBean.setType(o.optString("type"));
            objBean.setName(o.optString("name"));
            creditInfo.setObj(objBean);
        }
        return creditInfo;
    }

    /**
     * Houses come from a top-level "data" array, and each object goes through
     * parseDecoUserHouseInfoObj. The result is null unless the status is "0" and the array exists.
     */
    public List<DecoUserHouseInfo> parseDecoUserHouseList(String jsonString){
        List<DecoUserHouseInfo> decoUserHouseList = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONArray array = json.optJSONArray("data");
                if (array != null){
                    decoUserHouseList = new ArrayList<DecoUserHouseInfo>();
                    for (int i = 0;i < array.length();i++){
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null){
                            decoUserHouseList.add(parseDecoUserHouseInfoObj(obj));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decoUserHouseList;
    }

    /**
     * Copies the house fields as strings and needs a non-null argument.
     */
    public DecoUserHouseInfo parseDecoUserHouseInfoObj(JSONObject obj){
        DecoUserHouseInfo info = new DecoUserHouseInfo();
        info.setId(obj.optString("id"));
        info.setSoc(obj.optString("soc"));
        info.setHouseType(obj.optString("houseType"));
        info.setArea(obj.optString("area"));
        info.setDecoType(obj.optString("decoType"));
        info.setAreaId(obj.optString("areaId"));
        info.setGdId(obj.optString("gdId"));
        info.setCity(obj.optString("city"));
        // The district field is filled from the key "adress", not "district", so the server key
        // and the model field have different names.
        info.setDistrict(obj.optString("adress"));
        info.setAdcode(obj.optString("adcode"));
        info.setLocation(obj.optString("location"));
        info.setCrtTime(obj.optString("crtTime"));
        return info;
    }


    /**
     * 方案的结果页
     * @param jsonString
     * @return
     */
    public ApplyPackageResultConfigInfo packageResultConfigInfo(String jsonString){
        // The result is created on status "0" before "data" is checked, so a success without data
        // returns an object with both tip sections unset.
        ApplyPackageResultConfigInfo info = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                info = new ApplyPackageResultConfigInfo();
                JSONObject data = json.optJSONObject("data");
                if (data != null){
                    // pay_tips carries only a "ql" list, while result_tips below has both "ql" and
                    // "pl". Each line holds a text and optional subtext strings.
                    JSONObject pay_tips = data.optJSONObject("pay_tips");
                    if (pay_tips != null){
                        ApplyPackageResultConfigInfo.PayTipsBean payTipsBean = new ApplyPackageResultConfigInfo.PayTipsBean();
                        JSONArray ql = pay_tips.optJSONArray("ql");
                        if (ql != null){
                            List<ApplyPackageResultConfigInfo.PayTipsBean.QlBean> qlBeanList = new ArrayList<ApplyPackageResultConfigInfo.PayTipsBean.QlBean>();
                            for (int i = 0;i < ql.length();i++){
                                JSONObject obj = ql.optJSONObject(i);
                                // QlBean is created without an enclosing instance, so it is a
                                // static nested class of PayTipsBean.
                                ApplyPackageResultConfigInfo.PayTipsBean.QlBean qlBean = new ApplyPackageResultConfigInfo.PayTipsBean.QlBean();
                                qlBean.setText(obj.optString("text"));
                                JSONArray subtext = obj.optJSONArray("subtext");
                                if (subtext != null){
                                    List<String> strList = new ArrayList<String>();
                                    for (int j = 0;j < subtext.length();j++){
                                        strList.add(subtext.optString(j));
                                    }
                                    qlBean.setSubtext(strList);
                                }
                                qlBeanList.add(qlBean);
                            }
                            payTipsBean.setQl(qlBeanList);
                        }
                        info.setPay_tips(payTipsBean);
                    }

                    JSONObject result_tips = data.optJSONObject("result_tips");
                    if (result_tips != null){
                        ApplyPackageResultConfigInfo.ResultTipsBean resultTipsBean = new ApplyPackageResultConfigInfo.ResultTipsBean();
                        JSONArray ql = result_tips.optJSONArray("ql");
                        if (ql != null){
                            // QlBeanX and PlBean share QlBean's text-and-subtext shape but are
                            // separate types, so each section must be filled through its own
                            // setters.
                            List<ApplyPackageResultConfigInfo.ResultTipsBean.QlBeanX> qlBeanXList = new ArrayList<ApplyPackageResultConfigInfo.ResultTipsBean.QlBeanX>();
                            for (int i = 0;i < ql.length();i++){
                                JSONObject obj = ql.optJSONObject(i);
                                ApplyPackageResultConfigInfo.ResultTipsBean.QlBeanX qlBeanX = new ApplyPackageResultConfigInfo.ResultTipsBean.QlBeanX();
                                qlBeanX.setText(obj.optString("text"));
                                JSONArray subtext = obj.optJSONArray("subtext");
                                if (subtext != null){
                                    List<String> strList = new ArrayList<String>();
                                    for (int j = 0;j < subtext.length();j++){
                                        strList.add(subtext.optString(j));
                                    }
                                    qlBeanX.setSubtext(strList);
                                }
                                qlBeanXList.add(qlBeanX);
                            }
                            resultTipsBean.setQl(qlBeanXList);
                        }
                        JSONArray pl = result_tips.optJSONArray("pl");
                        if (pl != null){
                            List<ApplyPackageResultConfigInfo.ResultTipsBean.PlBean> plBeanList = new ArrayList<ApplyPackageResultConfigInfo.ResultTipsBean.PlBean>();
                            for (int i = 0;i < pl.length();i++){
                                JSONObject obj = pl.optJSONObject(i);
                                ApplyPackageResultConfigInfo.ResultTipsBean.PlBean plBean = new ApplyPackageResultConfigInfo.ResultTipsBean.PlBean();
                                plBean.setText(obj.optString("text"));
                                JSONArray subtext = obj.optJSONArray("subtext");
                                if (subtext != null){
                                    List<String> strList = new ArrayList<String>();
                                    for (int j = 0;j < subtext.length();j++){
                                        strList.add(subtext.optString(j));
                                    }
                                    plBean.setSubtext(strList);
                                }
                                plBeanList.add(plBean);
                            }
                            resultTipsBean.setPl(plBeanList);
                        }
                        info.setResult_tips(resultTipsBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  info;
    }

    public MyDecoPackageDetailInfo parseMyDecoPackageDetailInfo(String jsonString){
        // Reads the order's current status and its trace timeline from "data". The result is null
        // unless the status is "0" and "data" is an object. Each trace entry may carry a detail
        // with request info, bills and offers, each of them optional.
        MyDecoPackageDetailInfo detailInfo = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String status = json.optString("status");
            if (status.equals("0")) {
                JSONObject obj = json.optJSONObject("data");
                if (obj != null){
                    detailInfo = new MyDecoPackageDetailInfo();
                    // This is the order's own status from inside "data", separate from the
                    // envelope status checked above.
                    detailInfo.setStatus(obj.optString("status"));
                    JSONArray traceList = obj.optJSONArray("traceList");
                    if (traceList != null){
                        List<MyDecoPackageDetailInfo.TraceInfo> traceInfoList = new ArrayList<MyDecoPackageDetailInfo.TraceInfo>();
                        for (int i = 0;i < traceList.length();i++){
                            JSONObject o = traceList.optJSONObject(i);
                            if (o != null){
                                MyDecoPackageDetailInfo.TraceInfo traceInfo = new MyDecoPackageDetailInfo.TraceInfo();
                                traceInfo.setType(o.optString("type"));
                                traceInfo.setContent(o.optString("content"));
                                traceInfo.setTime(o.optString("time"));
                                // Trace entries without "detail" are still added, with only type,
                                // content and time set.
                                JSONObject detail = o.optJSONObject("detail");
                                if (detail != null){
                                    MyDecoPackageDetailInfo.TraceInfo.DetailBean detailBean = new MyDecoPackageDetailInfo.TraceInfo.DetailBean();
                                    detailBean.setProjId(detail.optString("projId"));
                                    detailBean.setReqId(detail.optString("reqId"));
                                    // requestDetail is optional, and its house and serviceTag
                                    // sub-objects are each set only when present.
                                    JSONObject requestDetail = detail.optJSONObject("requestDetail");
                                    if (requestDetail != null){
                                        MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean requestDetailBean = new MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean();
                                        requestDetailBean.setId(requestDetail.optString("id"));
                                        requestDetailBean.setPartyType(requestDetail.optString("partyType"));
                                        requestDetailBean.setOwnerPhone(requestDetail.optString("ownerPhone"));
                                        requestDetailBean.setProjDesc(requestDetail.optString("projDesc"));
                                        JSONObject house = requestDetail.optJSONObject("house");
                                        if (house != null){
                                            MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean.HouseBean houseBean = new MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean.HouseBean();
                                            houseBean.setArea(house.optString("area"));
                                            houseBean.setDecoType(house.optString("decoType"));
                                            houseBean.setHouseId(house.optString("houseId"));
                                            houseBean.setSoc(house.optString("soc"));
                                            houseBean.setHouseType(house.optString("houseType"));
                                            requestDetailBean.setHouse(houseBean);
                                        }
                                        JSONObject serviceTag = requestDetail.optJSONObject("serviceTag");
                                        if (serviceTag != null){
                                            MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean.ServiceTagBean serviceTagBean = new MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean.ServiceTagBean();
                                            serviceTagBean.setTagId(serviceTag.optString("tagId"));
                                            serviceTagBean.setTagName(serviceTag.optString("tagName"));
                                            requestDetailBean.setServiceTag(serviceTagBean);
                                        }
                                        detailBean.setRequestDetail(requestDetailBean);
                                    }
                                    JSONArray billList = detail.optJSONArray("billList");
                                    if (billList != null){
                                        List<MyDecoPackageDetailInfo.TraceInfo.DetailBean.BillInfo> billInfoList = new ArrayList<MyDecoPackageDetailInfo.TraceInfo.DetailBean.BillInfo>();
                                        for (int j = 0;j < billList.length();j++){
                                            JSONObject billObj = billList.optJSONObject(j);
                                            if (billObj != null){
                                                MyDecoPackageDetailInfo.TraceInfo.DetailBean.BillInfo billInfo = new MyDecoPackageDetailInfo.TraceInfo.DetailBean.BillInfo();
                                                billInfo.setId(billObj.optString("id"));
                                                billInfo.setCategory(billObj.optString("category"));
                                                billInfo.setSubject(billObj.optString("subject"));
                                                billInfo.setAmount(billObj.optString("amount"));
                                                billInfo.setStatus(billObj.optString("status"));
                                                billInfo.setOperator(billObj.optString("operator"));
                                                // remainSeconds is read with optInt, so a missing or
                                                // non-numeric value becomes 0; every other bill
                                                // field stays as text.
                                                billInfo.setRemainSeconds(billObj.optInt("remainSeconds"));
                                                billInfo.setPayTime(billObj.optString("payTime"));
                                                billInfoList.add(billInfo);
                                            }
                                        }
                                        detailBean.setBillList(billInfoList);
                                    }

                                    JSONArray offerList = detail.optJSONArray("offerList");
                                    if (offerList != null){
                                        List<MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo> offerInfoList = new ArrayList<MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo>();
                                        for (int j = 0;j < offerList.length();j++){
                                            JSONObject offerObj = offerList.optJSONObject(j);
                                            if (offerObj != null){
                                                MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo offerInfo = new MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo();
                                                offerInfo.setId(offerObj.optString("id"));
                                                offerInfo.setPartyType(offerObj.optString("partyType"));
                                                // Offers without a servicer object are still kept,
                                                // with only id and party type set.
                                                JSONObject servicer = offerObj.optJSONObject("servicer");
                                                if (servicer != null){
                                                    MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo.ServicerBean servicerBean = new MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo.ServicerBean();
                                                    servicerBean.setAvatar(servicer.optString("avatar"));
                                                    servicerBean.setName(servicer.optString("name"));
                                                    servicerBean.setQType(servicer.optString("qType"));
                                                    servicerBean.setServicerId(servicer.optString("servicerId"));
                                                    offerInfo.setServicer(servicerBean);
                                                }
                                                offerInfoList.add(offerInfo);
                                            }
                                        }
                                        detailBean.setOfferList(offerInfoList);
                                    }

                                    // The detail is attached only after its request, bill and
                                    // offer parts have been filled.
                                    traceInfo.setDetail(detailBean);
                                }
                                traceInfoList.add(traceInfo);
                            }
                        }
                        detailInfo.setTraceList(traceInfoList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailInfo;

    }

}
