package com.jalnedex.zzx.user.utils;

import android.util.Log;
import com.jalnedex.zzx.user.model.BottomBarInfo;
import com.jalnedex.zzx.user.model.LeaderConfigInfo;
import com.jalnedex.zzx.user.model.LeaderFirstPageInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.ZXBInfo;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Turns server responses into model objects.
public class JsonParser {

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
}
