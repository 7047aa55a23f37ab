package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.model.ShigongProjectInfo;
import com.jalnedex.zzx.user.model.deco_designer.NewDesignerDetailInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewIntegralInfo;
import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Parsing methods that turn JSON responses into model objects for projects, designers,
// integral records and orders.
public class JsonParser {

    /**
     * Builds the project detail from a response whose "status" is "0". Every sub-section is
     * optional: its setter is called only when the section has the expected JSON type. String
     * fields missing from the response come back as "" from optString, not null.
     */
    public ShigongProjectInfo getShigongProjectDetail(String data) {
        ShigongProjectInfo result = null;

        try {
            // A body that is not a JSON object throws here, before result is assigned, so the
            // caller receives null. A status other than "0" also leaves it null.
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                // The object exists as soon as the status is "0", before "data" is checked. A
                // success response without a "data" object therefore yields a non-null, unfilled
                // ShigongProjectInfo rather than null.
                result = new ShigongProjectInfo();
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    result.setId(data_obj.optString("id"));
                    result.setArea(data_obj.optString("area"));
                    result.setHouseType(data_obj.optString("houseType"));
                    result.setSoc(data_obj.optString("soc"));
                    result.setCaseType(data_obj.optString("caseType"));
                    result.setOwner(data_obj.optString("owner"));
                    result.setCurrPhase(data_obj.optString("currPhase"));
                    result.setBgImg(data_obj.optString("bgImg"));

                    JSONObject leader_obj = data_obj.optJSONObject("leader");
                    if (leader_obj != null) {
                        result.setLeader(parseBasicLeader(leader_obj));
                    }

                    // CompImg is attached whenever "compImgs" is an object, even if neither
                    // "img3D" nor "imgPlane" is present.
                    JSONObject comp_img_obj = data_obj.optJSONObject("compImgs");
                    if (comp_img_obj != null) {
                        ShigongProjectInfo.CompImg compImg = new ShigongProjectInfo.CompImg();
                        JSONObject img3d_obj = comp_img_obj.optJSONObject("img3D");
                        if (img3d_obj != null) {
                            ShigongProjectInfo.CompImg.Img3DBean img3DBean = new ShigongProjectInfo.CompImg.Img3DBean();

                            img3DBean.setUrl(img3d_obj.optString("url"));
                            img3DBean.setCover(img3d_obj.optString("cover"));
                            compImg.setImg3D(img3DBean);
                        }

                        JSONArray plane_arr = comp_img_obj.optJSONArray("imgPlane");
                        if (plane_arr != null) {

                            List<ShigongProjectInfo.CompImg.ImgPlaneBean> planeBeanList = new ArrayList<ShigongProjectInfo.CompImg.ImgPlaneBean>();

                            // Entries that are not objects are skipped. For example, [{..}, 5,
                            // {..}] gives a list of 2 planes, so the list size can be smaller than
                            // the array length.
                            for (int i = 0; i < plane_arr.length(); ++i) {
                                JSONObject plane_obj = plane_arr.optJSONObject(i);
                                if (plane_obj != null) {
                                    ShigongProjectInfo.CompImg.ImgPlaneBean planeBean = new ShigongProjectInfo.CompImg.ImgPlaneBean();
                                    planeBean.setUrl(plane_obj.optString("url"));
                                    planeBean.setText(plane_obj.optString("text"));
                                    planeBean.setType(plane_obj.optString("type"));

                                    planeBeanList.add(planeBean);
                                }
                            }

                            compImg.setImgPlane(planeBeanList);

                        }

                        result.setCompImgs(compImg);
                    }

                    JSONObject check_obj = data_obj.optJSONObject("checks");

                    if (check_obj != null) {
                        result.setChecks(parseCheckInfo(check_obj));
                    }

                    JSONObject comment_obj = data_obj.optJSONObject("userComments");
                    if (comment_obj != null) {

                        // "total" is stored as given and is never checked against the length of
                        // "list". It can differ from the number of parsed evaluations.
                        result.setCommentSize(comment_obj.optString("total"));

                        JSONArray comment_arr = comment_obj.optJSONArray("list");
                        if (comment_arr != null) {
                            result.setEvaluationListInfos(JsonParseForBeautyMap.getInstnace().parseEvaluationList(comment_arr));
                        }
                    }

                    JSONObject diary_obj = data_obj.optJSONObject("diaries");
                    if (diary_obj != null) {

                        JSONArray diary_arr = diary_obj.optJSONArray("list");
                        if (diary_arr != null) {

                            List<DiaryInfo> infoList = new ArrayList<DiaryInfo>();
                            for (int i = 0; i < diary_arr.length(); ++i) {
                                JSONObject temp_diary_obj = diary_arr.optJSONObject(i);

                                if (temp_diary_obj != null) {

                                    DiaryInfo temp_info = new DiaryInfo();
                                    temp_info.setId(temp_diary_obj.optString("id"));
                                    temp_info.setProjId(temp_diary_obj.optString("projId"));
                                    temp_info.setSubject(temp_diary_obj.optString("subject"));
                                    temp_info.setDigest(temp_diary_obj.optString("digest"));
                                    temp_info.setCrtTime(temp_diary_obj.optString("crtTime"));
                                    temp_info.setMarker(temp_diary_obj.optString("marker"));
                                    // optInt yields 0 when "imageNum" is missing or not numeric.
                                    // The value is not derived from imageReviewList.
                                    temp_info.setImageNum(temp_diary_obj.optInt("imageNum"));

                                    JSONArray img_arr = temp_diary_obj.optJSONArray("imageReviewList");
                                    if (img_arr != null) {

                                        List<String> imgList = new ArrayList<String>();

                                        // Unlike the object lists, every element is added here, so
                                        // imgList always has exactly img_arr.length() entries.
                                        for (int j = 0; j < img_arr.length(); ++j) {
                                            imgList.add(img_arr.optString(j));
                                        }

                                        temp_info.setImageReviewList(imgList);

                                    }

                                    infoList.add(temp_info);
                                }
                            }

                            result.setDiaries(infoList);
                        }
                    }

                    // Called whenever "data" is an object, regardless of which sub-sections were
                    // present.
                    result.setSharingDetailInfo(parseSharingDetail(data_obj));
                }
            }


        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Returns null for a failed parse, a non-"0" status or a missing "list". It returns an empty
     * list only when "list" is an empty array, so callers can tell "no data" from "no records".
     */
    public List<NewIntegralInfo> getNewIntegralInfo(String data) {
        List<NewIntegralInfo> infoList = null;
        try {

            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {

                    JSONArray credit_arr = data_obj.optJSONArray("list");
                    if (credit_arr != null) {

                        infoList = new ArrayList<NewIntegralInfo>();

                        for (int i = 0; i < credit_arr.length(); ++i) {
                            JSONObject credit_obj = credit_arr.optJSONObject(i);
                            if (credit_obj != null) {
                                NewIntegralInfo info = new NewIntegralInfo();
                                info.setId(credit_obj.optString("id"));
                                info.setRole(credit_obj.optString("role"));
                                info.setCredit(credit_obj.optString("credit"));
                                info.setReason(credit_obj.optString("reason"));
                                info.setCrtTime(credit_obj.optString("crtTime"));
                                info.setReasonName(credit_obj.optString("reasonName"));
                                info.setIcon(credit_obj.optString("icon"));

                                // The nested "obj" describes the related project. Without it, the
                                // three project fields stay unset rather than "".
                                JSONObject obj_obj = credit_obj.optJSONObject("obj");
                                if (obj_obj != null) {
                                    info.setProjectId(obj_obj.optString("id"));
                                    info.setProjectName(obj_obj.optString("name"));
                                    info.setProjectType(obj_obj.optString("projectType"));
                                }

                                infoList.add(info);
                            }
                        }

                    }
                }
            }

        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return infoList;
    }

    /**
     * Unlike the other entry points, this one catches Exception, so a runtime failure inside
     * parseDesigner, parseDesingerWork or the evaluation parser is logged. Whatever was already
     * set on result is still returned.
     */
    public NewDesignerDetailInfo getNewDesignerDetail(String data) {
        NewDesignerDetailInfo result = null;
        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if ("0".equals(status)) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {

                    // The result is created only once "data" is an object. So a success status
                    // without "data" returns null here, while getShigongProjectDetail returns an
                    // empty object in that case.
                    result = new NewDesignerDetailInfo();

                    JSONObject detail_obj = data_obj.optJSONObject("designer");
                    if (detail_obj != null) {
                        DesignerInfo detailInfo = parseDesigner(detail_obj);
                        result.setDesigner(detailInfo);
                    }

                    JSONObject project_obj = data_obj.optJSONObject("works");
                    if (project_obj != null) {
                        result.setProjectListSize(project_obj.optString("total"));

                        JSONArray project_arr = project_obj.optJSONArray("list");
                        if (project_arr != null) {

                            List<ProjectInfo> projectInfoList = new ArrayList<ProjectInfo>();
                            for (int i = 0; i < project_arr.length(); ++i) {
                                JSONObject temp_obj = project_arr.optJSONObject(i);
                                if (temp_obj != null) {
                                    ProjectInfo info = parseDesingerWork(temp_obj);
                                    projectInfoList.add(info);
                                }
                            }

                            result.setWorks(projectInfoList);
                        }
                    }

                    // This method reads "userComments1", not the "userComments" key used by
                    // getShigongProjectDetail.
                    JSONObject comment_obj = data_obj.optJSONObject("userComments1");
                    if (comment_obj != null) {
                        result.setCommentSize(comment_obj.optString("total"));

                        JSONArray comment_arr = comment_obj.optJSONArray("list");
                        if (comment_arr != null) {
                            result.setEvaluationListInfos(JsonParseForBeautyMap.getInstnace().parseEvaluationList(comment_arr));
                        }
                    }

                    JSONObject info_obj = data_obj.optJSONObject("credits");
                    if (info_obj != null) {
                        JSONArray info_array = info_obj.optJSONArray("list");
                        if (info_array != null) {

                            // The field mapping mirrors getNewIntegralInfo. A new or renamed
                            // credit field has to be changed in both places.
                            List<NewIntegralInfo> infoList = new ArrayList<NewIntegralInfo>();

                            for (int i = 0; i < info_array.length(); ++i) {
                                JSONObject temp_obj = info_array.optJSONObject(i);
                                if (temp_obj != null) {
                                    NewIntegralInfo info = new NewIntegralInfo();
                                    info.setId(temp_obj.optString("id"));
                                    info.setRole(temp_obj.optString("role"));
                                    info.setCredit(temp_obj.optString("credit"));
                                    info.setReason(temp_obj.optString("reason"));
                                    info.setCrtTime(temp_obj.optString("crtTime"));
                                    info.setReasonName(temp_obj.optString("reasonName"));
                                    info.setIcon(temp_obj.optString("icon"));

                                    JSONObject obj_obj = temp_obj.optJSONObject("obj");
                                    if (obj_obj != null) {
                                        info.setProjectId(obj_obj.optString("id"));
                                        info.setProjectName(obj_obj.optString("name"));
                                        info.setProjectType(obj_obj.optString("projectType"));
                                    }

                                    infoList.add(info);
                                }
                            }

                            result.setCredits(infoList);
                        }
                    }

                    result.setSharingDetailInfo(parseSharingDetail(data_obj));
                }
            }
        } catch (Exception e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return result;
    }

    /**
     * The null-versus-empty rule is the same as in getNewIntegralInfo: the list exists only when
     * "data.list" is an array, and non-object entries are dropped.
     */
    public List<ProjectInfo> getDesignerWorkList(String data) {
        List<ProjectInfo> result = null;
        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    JSONArray project_arr = data_obj.optJSONArray("list");
                    if (project_arr != null) {
                        result = new ArrayList<ProjectInfo>();

                        for (int i = 0; i < project_arr.length(); ++i) {
                            JSONObject temp_obj = project_arr.optJSONObject(i);
                            if (temp_obj != null) {
                                ProjectInfo info = parseDesingerWork(temp_obj);
                                result.add(info);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Comments sit under "data.comments" here, not under a "list" inside a comments object as in
     * the detail responses.
     */
    public List<EvaluationListInfo> getDesignerCommentList(String data) {
        List<EvaluationListInfo> result = null;
        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    JSONArray comment_arr = data_obj.optJSONArray("comments");
                    if (comment_arr != null) {
                        // The returned list is whatever the evaluation parser produces. This
                        // method adds no filtering of its own.
                        result = JsonParseForBeautyMap.getInstnace().parseEvaluationList(comment_arr);
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Returns null only for a null argument. Otherwise every field is set, with "" for keys
     * missing from obj.
     */
    public ProjectInfo parseDesingerWork(JSONObject obj) {
        ProjectInfo result = null;

        if (obj != null) {
            result = new ProjectInfo();
            result.setId(obj.optString("id"));
            result.setTitle(obj.optString("title"));
            result.setSoc(obj.optString("soc"));
            result.setImgURL(obj.optString("imgURL"));
            result.setImgDesc(obj.optString("imgDesc"));
            result.setViewNum(obj.optString("viewNum"));
            result.setPraiseNum(obj.optString("praiseNum"));
            result.setCrtTime(obj.optString("crtTime"));
            result.setAppUrl(obj.optString("appUrl"));
            result.setShareUrl(obj.optString("shareUrl"));
            result.setDesignerIsAvailable(obj.optString("designerIsAvailable"));
            result.setWorkStaus(obj.optString("workStatus"));
            result.setWorkStatusUpTime(obj.optString("workStatusUpTime"));
            result.setWorkStatusName(obj.optString("workStatusName"));
        }

        return result;
    }

    /**
     * Returns null only for a null argument. "serviceLevel" and "tags" are flattened into
     * DesignerInfo's own fields, and their fields stay unset when the sub-object is absent.
     */
    public DesignerInfo parseDesigner(JSONObject obj) {
        DesignerInfo result = null;

        if (obj != null) {
            result = new DesignerInfo();
            result.setId(obj.optString("id"));
            result.setName(obj.optString("name"));
            result.setqType(obj.optString("qType"));
            result.setMobile(obj.optString("mobile"));
            result.setViewCount(obj.optString("viewCount"));
            result.setHeadPhoto(obj.optString("headPhoto"));
            result.setMail(obj.optString("mail"));
            result.setSocialId(obj.optString("socialId"));
            result.setWorkCity(obj.optString("workCity"));
            result.setCompany(obj.optString("company"));
            result.setWorkYear(obj.optString("workYear"));
            result.setSelfDesc(obj.optString("selfDesc"));
            result.setIsVisible(obj.optString("isVisible"));
            result.setIsAvailable(obj.optString("isAvailable"));
            result.setCertStatus(obj.optString("certStatus"));
            result.setTagName(obj.optString("tagName"));

            JSONObject sub_obj = obj.optJSONObject("serviceLevel");
            if (sub_obj != null) {
                result.setFloatCredit(sub_obj.optString("floatCredit"));
                result.setCredit(sub_obj.optString("credit"));
                result.setServiceRating(sub_obj.optString("serviceRating"));
                result.setQualityRating(sub_obj.optString("qualityRating"));
            }

            // sub_obj is reused. This is possible because the "serviceLevel" block has finished
            // with it, and the price loop below reassigns it again for each element.
            sub_obj = obj.optJSONObject("tags");
            if (sub_obj != null) {
                result.setDesignImg(sub_obj.optString("designImg"));
                result.setEffectImg(sub_obj.optString("effectImg"));
                result.setPayHosted(sub_obj.optString("payHosted"));
                result.setCertifStatus(sub_obj.optString("certifStatus"));
            }

            JSONArray arr = obj.optJSONArray("price");
            if (arr != null) {

                List<DesignerInfo.PriceInfo> infoList = new ArrayList<DesignerInfo.PriceInfo>();

                for (int i = 0; i < arr.length(); ++i) {
                    // Unlike the other array loops in this class, this element is used without a
                    // null check. The price array is expected to hold only objects.
                    sub_obj = arr.optJSONObject(i);
                    DesignerInfo.PriceInfo temp_info = new DesignerInfo.PriceInfo();
                    temp_info.setCode(sub_obj.optString("code"));
                    temp_info.setTitle(sub_obj.optString("title"));
                    temp_info.setUnit(sub_obj.optString("unit"));
                    temp_info.setPrice(sub_obj.optString("price"));

                    infoList.add(temp_info);
                }

                // The price list keeps the array's order and length, one PriceInfo per element.
                result.setPrices(infoList);


            }

        }

        return result;
    }

    /**
     * Returns null unless the status is "0" and "data.list" is an array. Non-object entries are
     * skipped, so, for example, three entries of which one is null give two orders.
     */
    public List<DecoOrderInfo> parseNewDecoOrderList(String data) {
        List<DecoOrderInfo> result = null;

        try {
            JSONObject obj = new JSONObject(data);
            String status = obj.optString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data_obj = obj.optJSONObject("data");
                if (data_obj != null) {
                    JSONArray order_arr = data_obj.optJSONArray("list");
                    if (order_arr != null) {
                        result = new ArrayList<DecoOrderInfo>();

                        for (int i = 0; i < order_arr.length(); ++i) {
                            JSONObject temp_obj = order_arr.optJSONObject(i);
                            if (temp_obj != null) {
                                DecoOrderInfo info = parseDecoOrder(temp_obj);
                                result.add(info);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getLocalizedMessage());
        }


        return result;
    }

    /**
     * The caller must pass a non-null object: unlike parseDesingerWork and parseDesigner, there is
     * no null check here, and the first optString call dereferences obj. Both callers in this
     * class skip null array entries before calling.
     */
    public DecoOrderInfo parseDecoOrder(JSONObject obj) {
        DecoOrderInfo info = new DecoOrderInfo();

        info.setBillId(obj.optString("billId"));
        info.setId(obj.optString("id"));
        info.setPartyType(obj.optString("partyType"));
        info.setOppId(obj.optString("oppId"));
        info.setOwner(obj.optString("owner"));
        info.setCity(obj.optString("city"));
        info.setTagName(obj.optString("tagName"));
        info.setOrderStatus(obj.optString("orderStatus"));
        info.setServiceStatus(obj.optString("serviceStatus"));
        info.setqType(obj.optString("qType"));
        info.setDesc(obj.optString("desc"));
        info.setRequestTime(obj.optString("requestTime"));
        info.setUpdTime(obj.optString("updTime"));
        info.setCrtTime(obj.optString("crtTime"));


        // DETAIL_obj is reused for "house", "service" and "extraInfo". Each block reassigns it
        // before its null check, so a missing section never leaks the previous one's object.
        JSONObject DETAIL_obj = obj.optJSONObject("house");
        if (DETAIL_obj != null) {
            DecoOrderInfo.HouseBean houseBean = new DecoOrderInfo.HouseBean();
            houseBean.setSoc(DETAIL_obj.optString("soc"));
            houseBean.setArea(DETAIL_obj.optString("area"));
            houseBean.setHouseType(DETAIL_obj.optString("houseType"));
            houseBean.setDecoType(DETAIL_obj.optString("decoType"));
            info.setHouse(houseBean);
        }

        DETAIL_obj = obj.optJSONObject("service");
        if (DETAIL_obj != null) {
            DecoOrderInfo.ServiceBean serviceBean = new DecoOrderInfo.ServiceBean();
            serviceBean.setName(DETAIL_obj.optString("name"));
            serviceBean.setLogo(DETAIL_obj.optString("logo"));
            info.setService(serviceBean);
        }

        // Older responses carry the buttons under "actions"
        JSONArray act_arr = obj.optJSONArray("buttons");
        // "buttons" wins whenever it holds an array, even an empty one. "actions" is read only
        // when "buttons" is absent or holds a non-array value, so an order carrying [] under
        // "buttons" gets no buttons, whatever "actions" contains.
        if (act_arr == null) {
            act_arr = obj.optJSONArray("actions");
        }

        if (act_arr != null) {
            List<ButtonAction> actionList = new ArrayList<ButtonAction>();
            for (int i = 0; i < act_arr.length(); ++i) {

                JSONObject button_obj = act_arr.optJSONObject(i);
                if (button_obj != null) {
                    ButtonAction action = parseButtonAction(button_obj);
                    actionList.add(action);
                }
            }

            // When neither key yields an array, setButtons is never called and the order keeps
            // whatever default DecoOrderInfo gives it, rather than an empty list.
            info.setButtons(actionList);
        }

        DETAIL_obj = obj.optJSONObject("extraInfo");
        if (DETAIL_obj != null) {
            info.setServiceName(DETAIL_obj.optString("serviceName"));
            info.setStyleTags(DETAIL_obj.optString("styleTags"));
            info.setServiceTagName(DETAIL_obj.optString("serviceTagName"));
        }

        return info;
    }

}
