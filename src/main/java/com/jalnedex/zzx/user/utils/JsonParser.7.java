package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.im.domain.IMAccountInfo;
import com.jalnedex.zzx.user.model.AboutPageInfo;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.Branch;
import com.jalnedex.zzx.user.model.CouponInfo;
import com.jalnedex.zzx.user.model.LeaderCommentInfo;
import com.jalnedex.zzx.user.model.LeaderIntegralData;
import com.jalnedex.zzx.user.model.LeaderIntegralInfo;
import com.jalnedex.zzx.user.model.LeaderOtherCommentInfo;
import com.jalnedex.zzx.user.model.LeaderScoreInfo;
import com.jalnedex.zzx.user.model.NoticeItemInfo;
import com.jalnedex.zzx.user.model.NoticeOverview;
import com.jalnedex.zzx.user.model.ProjectBillForPayInfo;
import com.jalnedex.zzx.user.model.RequestInfo;
import com.jalnedex.zzx.user.model.WarnLeaderInfo;
import com.jalnedex.zzx.user.model.WeixinPayInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses server responses into model objects. Every field is read with the opt calls, so a missing
 * string becomes "" and a missing number 0 instead of throwing. A response whose status is not
 * zero gives null. Each method catches JSONException itself and then returns null or whatever it
 * had built before the failure.
 */
public class JsonParser {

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
}
