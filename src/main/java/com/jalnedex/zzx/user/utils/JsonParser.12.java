package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.ContractInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBill;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillDetail;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillStatus;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderDetailInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderRequestInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderServiceInfo;
import com.jalnedex.zzx.user.model.deco_order.RecListBean;
import com.jalnedex.zzx.user.model.deco_order.RequestPeople;
import com.jalnedex.zzx.user.model.deco_order.ServiceStep;
import com.jalnedex.zzx.user.model.deco_order.SupervisorCheck;
import com.jalnedex.zzx.user.model.deco_order.TopAlert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the decoration-order and order-bill responses into model objects. Every string entry point
 * expects the same envelope: a "status" field that must equal "0" and a "data" object. Any other
 * shape yields null rather than an exception.
 */
public class JsonParser {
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
                        String partyType = decoOrderDetailInfo.getProject().getPartyType();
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
}
