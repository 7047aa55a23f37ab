/*
 * Gathers the app's server addresses and a few flag values as public static final fields, with no
 * methods, so other code can refer to each address by name. Most fields are string literals, which
 * Java treats as compile-time constants and copies into every class that reads them; an edited
 * literal reaches a reader only after that reader is recompiled. The exceptions are WEB_URL and
 * the seven fields built from it, whose values depend on AuthUtil.getCityDir() during class
 * initialization. Reading a compile-time constant does not initialize the class, so that call runs
 * when a non-constant field is first read, and its result then stays fixed for the life of the
 * process.
 */
package com.jalnedex.zzx.user;

import com.jalnedex.zzx.user.utils.AuthUtil;

/**
 * Constant values
 */
public class BaseConstants {

    /**
     * A compile-time constant false, so an if statement testing it is already known to be false
     * when the reading class is compiled, and javac may leave that branch out of its bytecode;
     * changing this value affects only classes recompiled afterwards.
     */
    public static final boolean APP_DEBUG_LOG = false;
    /**
     * Has no trailing slash, so a path joined to it must start with a slash. None of the api-host
     * fields below concatenate this field; each spells out the host in its own literal, so
     * changing this value leaves all of them unchanged.
     */
    public static final String HTTP_BASE_URL = "https://api.homedeco.example";
    /**
     * Evaluated once, at class initialization: the result of AuthUtil.getCityDir() is appended
     * after the mobile host's slash, so a directory of abc gives the host followed by /abc. Later
     * changes to what getCityDir would return do not reach this field or the seven fields derived
     * from it. If the call throws, initialization fails with ExceptionInInitializerError, and
     * later uses of the class fail with NoClassDefFoundError.
     */
    public static final String WEB_URL = "https://m.homedeco.example/" + AuthUtil.getCityDir();
    /**
     * Built from WEB_URL, so it carries the city directory captured at initialization and is not a
     * compile-time constant. It ends with an empty html5 query parameter, so a value concatenated
     * onto it, such as 42, becomes html5=42; plain concatenation does no URL encoding, so the
     * appended value must already be encoded.
     */
    public static final String TEMPLATE_3D_BASE_URL = WEB_URL + "/design/pano_view?html5=";
    /**
     * Writes the api host as a literal rather than concatenating HTTP_BASE_URL, which keeps this
     * field a compile-time constant; the other api-host fields follow the same pattern.
     */
    public static final String LOGIN_URL = "https://api.homedeco.example/account/authenticate";
    // 更新版本
    public static final String UPDATE_VERSION_URL = "https://api.homedeco.example/version/user/android/";
    //获取消息条数
    public static final String GET_UNREAD_COUNT = "https://api.homedeco.example/center/index";
    //获取消息列表
    public static final String GET_NOTICE_LIST_URL = "https://api.homedeco.example/notif/cgi/get_notif_list";
    public static final String GET_NOTICES_URL = "https://api.homedeco.example/notif/cgi/get_latest_notif";
    // 获取验证码
    public static final String GET_VCODE_URL = "https://api.homedeco.example/vcode";
    //验证码登陆
    public static final String CHECK_VCODE_URL = "https://api.homedeco.example/sms1/sendSmsCodeForLogin";
    //举报项目
    public static final String MYPROJECT_WARN_OTHER = "https://api.homedeco.example/opportunity/createLeaderComplaint";
    /**
     * Reads order materials under material/tuan. GET_PREORDER_MATERIAL_URL uses the same prefix
     * but ends in getPreorderMaterials, so the two are different endpoints despite the similar
     * names.
     */
    public static final String GET_QUOTATION_LISTING_URL = "https://api.homedeco.example/material/tuan/getOrderMaterials";
    /**
     * Designer details here come from odesign/design, while GET_NEW_DESIGNER_MAIN_URL reaches
     * srbuz/designer/detail; the two are independent literals for different services.
     */
    public static final String GET_DESIGNER_DETAIL_URL = "https://api.homedeco.example/odesign/design/getDesignerDetail";
    // 我的项目
    public static final String GET_MYPROJECT_DETAIL_URL = "https://api.homedeco.example/decobuz/project/getPrjDetailById4M/";
    /**
     * Ends in a slash, so a value concatenated onto it, such as 42, becomes the last path segment.
     * Its path starts with request, whereas GET_UNDER_MY_LEADER_MEASURE_ROOM_URL sits under
     * decobuz/project and APPOINTMENT_MEASURE_URL under odesign/project. All three end in
     * getPrjOffersById4M but are distinct addresses.
     */
    public static final String GET_MYPROJECT_LEADER_OFFER_URL = "https://api.homedeco.example/request/getPrjOffersById4M/";
    public static final String GET_DESIGN_IMAGE_URL = "https://api.homedeco.example/odesign/project/getDesignImages";
    /**
     * Holds the same address as UPLOAD_CONTRACT_IMG_URL, but in a separate field. Editing one
     * literal does not change the other, so the two stay on one endpoint only while both strings
     * match.
     */
    public static final String UPLOAD_DESIGN_IMAGE_URL = "https://api.homedeco.example/decobuz/projcont/uploadAttImg";
    public static final String DELETE_DESIGN_IMAGE_URL = "https://api.homedeco.example/decobuz/projcont/deleteAttImg";
    public static final String CONFIRM_SIGNED_URL = "https://api.homedeco.example/decobuz/projcont/gotoDesignerContractPay";
    public static final String CONFIRM_SCHEME_URL = "https://api.homedeco.example/odesign/project/decidedDesign";
    public static final String GET_ZXB_INFO_URL = "https://api.homedeco.example/decobuz/projcont/getLeaderContractDetail";
    /**
     * 设计方案
     */
    // 获取设计师需求
    public static final String GET_DESIGNER_NEED_URL = "https://api.homedeco.example/decobuz/project/getPrjDetailById4M/";
    // 发布方案
    public static final String CREATE_REQUEST_URL = "https://api.homedeco.example/projbuz/request_front/createRequest/";
    // 获取自由设计，选择设计师配置
    public static final String GET_DESIGNER_STYLE_URL = "https://api.homedeco.example/odesign/design/getDesignStyles";
    // 提交选择的设计师
    public static final String SET_DESIGNER_PROJECT_INFO_URL = "https://api.homedeco.example/odesign/design/createRequestOnProj";
    // 提交对设计方案的反馈意见
    public static final String CONFIRM_TRANSACTION_URL = "https://api.homedeco.example/odesign/project/decidedComplete";
    /**
     * Ends in a slash, like CREATE_REQUEST_URL and GET_RESULT_CONFIG_URL under the same
     * projbuz/request_front prefix, so an appended value forms its own path segment.
     */
    public static final String GET_REQUEST_CONFIG_URL = "https://api.homedeco.example/projbuz/request_front/requestConf/";
    /**
     * Also ends in a slash; concatenating a value such as 7 gives a path ending in
     * getPrjListByUserId4M/7.
     */
    public static final String GET_MYPROJECT_URL = "https://api.homedeco.example/decobuz/project/getPrjListByUserId4M/";
    /**
     * The prefix is project_public, not the decobuz/project prefix used by
     * GET_MYPROJECT_DETAIL_URL, so the two detail fields reach different paths even though their
     * names are similar.
     */
    public static final String DESIGN_PROJECT_DETAILT_URL = "https://api.homedeco.example/project_public/getPrjDetail/";
    /**
     * Has the same trailing slash and prefix as GET_REQUEST_CONFIG_URL and differs only in the
     * resultConf versus requestConf segment, so the two are easy to swap by mistake.
     */
    public static final String GET_RESULT_CONFIG_URL = "https://api.homedeco.example/projbuz/request_front/resultConf/";


    /**
     * A text prefix rather than an address; concatenating it with 42 gives merchant_42. As a
     * literal constant, it is inlined into every reader.
     */
    public static final String MERCHANT_ID_PRE = "merchant_";
    // 城市列表
    public static final String GET_CITYS_LIST = "https://api.homedeco.example/suggest/allsite";
    // 选择设计师查询条件
    public static final String DESIGN_CONDITION_FILTER = "https://api.homedeco.example/design_tag/getAllTag";
    //搜索定位
    public static final String SEARCH_PROJECT_LOCATION = "https://api.homedeco.example/area/suggest/search";
    public static final String GET_BAND_PRICE_URL = "https://api.homedeco.example/project_public/getCSkus4M";
    public static final String LEADER_LIST_URL = "https://api.homedeco.example/leader_public/getLeaderList";
    /**
     * Leader details here come from leader_public, while NEW_LEADER_DETAIL_URL reaches
     * srbuz/leader/detail; each field has its own literal.
     */
    public static final String LEADER_DETAIL_NEW_URL = "https://api.homedeco.example/leader_public/getLeaderDetails";
    /**
     * RETURN_ORDER_URL is also a refund under material/tuan, but it ends in refundMorder instead
     * of refundMPreOrder. The literals differ by only a few letters and name separate endpoints.
     */
    public static final String REFUND_MATERIAL_PREORDER = "https://api.homedeco.example/material/tuan/refundMPreOrder";
    public static final String LEADER_PROJECT_NEW_URL = "https://api.homedeco.example/project_public/getProjectListByLeader";
    //领取监理信息
    public static final String BUY_SUPERVISOR = "https://api.homedeco.example/spbuz/request/buySupervisor";
    //领取监理配置
    public static final String BUY_SUPERVISOR_CONF = "https://api.homedeco.example/spbuz/request/buySupervisorConf";
    /**
     * The path ends in searchMaterials_V2 with an uppercase V, while GET_DECO_ARTICLES_BY_CAT ends
     * in a lowercase _v2. URL paths are compared as written, so the case of each must be kept.
     */
    public static final String SEARCH_MATERIAL_V2_BY_WORD = "https://api.homedeco.example/material/mall/searchMaterials_V2";
    /**
     * Although the name mentions a designer, this field and USER_CANCEL_COLLECT_DESIGNER below
     * both point at the favorite project endpoints, setFavoriteProject and cancelFavoriteProject.
     */
    public static final String USER_COLLECT_DESIGNER = "https://api.homedeco.example/favorite/setFavoriteProject";
    public static final String USER_CANCEL_COLLECT_DESIGNER = "https://api.homedeco.example/favorite/cancelFavoriteProject";
    public static final String GET_PRJ_OFFERED_DESIGNERS = "https://api.homedeco.example/odesign/designer/getPrjOfferedDesigners";
    // 支付 获取订单信息
    public static final String GET_TRADE_NO = "https://api.homedeco.example/order/paymb/goalipay";
    // 退团订单
    public static final String RETURN_ORDER_URL = "https://api.homedeco.example/material/tuan/refundMorder";
    public static final String GET_BILL_DETAIL = "https://api.homedeco.example/order/cashier/getbilldetail";
    // 微信预支付
    public static final String GET_WEIXIN_PAY = "https://api.homedeco.example/order/paymb/gowxpay";
    public static final String YIBAO_PAY_BILL_URL = "https://api.homedeco.example/order/paymb/goyeepay";
    public static final String GET_COUPON_SHARING_INFO = "https://api.homedeco.example/order/cashier/getCouponSharingInfo";
    //绑定手机号
    public static final String BIND_PHONE_URL = "https://api.homedeco.example/account/weixinbind";
    // 获取商家品牌
    public static final String GET_BRAND_BY_TYPE = "https://api.homedeco.example/material/main/getBrandsByType";
    /**
     * Not the same address as CREATE_OPPORTUNITY, which sits under decobuz/request and ends in
     * createOppt instead of createNewOpportunity.
     */
    public static final String CREATE_NEW_OPPORTUNITY = "https://api.homedeco.example/opportunity/createNewOpportunity";
    // 创建需求
    public static final String CREATE_OPPORTUNITY = "https://api.homedeco.example/decobuz/request/createOppt";
    // 取消收藏
    public static final String USER_CANCEL_COLLECT_LEADER = "https://api.homedeco.example/favorite/cancelFavoriteLeader";
    // 收藏工长
    public static final String USER_COLLECT_LEADER = "https://api.homedeco.example/favorite/setFavoriteLeader";
    public static final String GET_DESIGNER_COMMENT_LIST_URL = "https://api.homedeco.example/comments/comment/getDesignerComments";
    public static final String READ_NOTICE_URL = "https://api.homedeco.example/notif/cgi/read_notif";
    // 获取个人中心中我的订单的数据
    public static final String GET_NEW_DECO_ORDER_LIST_URL = "https://api.homedeco.example/projbuz/project_owner/getUserProjectList";
    public static final String GET_DECO_COMPANY_LIST_URL = "https://api.homedeco.example/srbuz/servicer_front/pageList/company";
    public static final String GET_DECO_COMPANY_DETAIL_URL = "https://api.homedeco.example/srbuz/servicer_front/detail/company";
    /**
     * Identical literal to GET_CREDIT_HISTORY_URL, declared next. They are independent fields, so
     * editing one leaves the other on the old path.
     */
    public static final String GET_DECO_COMPANY_CREDIT_LIST_URL = "https://api.homedeco.example/creditbuz/credit_front/pageList";
    public static final String GET_CREDIT_HISTORY_URL = "https://api.homedeco.example/creditbuz/credit_front/pageList";
    public static final String GET_DECO_PACKAGE_LIST_URL = "https://api.homedeco.example/srbuz/product_front/pageList/package";
    public static final String GET_DECO_PACKAGE_DETAIL_URL = "https://api.homedeco.example/srbuz/product_front/detail/package";
    public static final String GET_COMPANY_NEWS = "https://api.homedeco.example/home_page/getNews";
    public static final String GET_DESIGNER_LIST_URL = "https://api.homedeco.example/odesign/design/searchDesigners";
    public static final String GET_WORK_DESIGN_LIST_URL = "https://api.homedeco.example/odesign/design/searchWorks";
    /**
     * This field and GET_DESIGNER_WORKS_LIST_URL differ by one letter in their names but point at
     * different services: srbuz/designer/getWorkList here and odesign/work/getWorksByDesigner
     * there.
     */
    public static final String GET_DESIGNER_WORK_LIST_URL = "https://api.homedeco.example/srbuz/designer/getWorkList";
    public static final String GET_DESIGNER_WORKS_LIST_URL = "https://api.homedeco.example/odesign/work/getWorksByDesigner";
    public static final String GET_INTEGRAL_LIST_URL = "https://api.homedeco.example/odesign/designer/getCreditRecords";
    /**
     * Three fields end in getOrderDetail: this one under projbuz/project_owner,
     * GET_DECO_PACKAGE_ORDER_DETAIL_URL under decobuz/project and GET_GROUPON_DETAIL under
     * material/tuan. They are distinct endpoints, not aliases.
     */
    public static final String GET_NEW_DECO_ORDER_DETAIL_URL = "https://api.homedeco.example/projbuz/project_owner/getOrderDetail";
    public static final String GET_DECO_ORDER_BILL_LIST_URL = "https://api.homedeco.example/projbuz/project_bill/getProjectBillList";
    public static final String GET_DECO_ORDER_BILL_DETAIL_URL = "https://api.homedeco.example/projbuz/project_bill/getBillById";
    // 消费者评价接口
    public static final String PROJECT_COMMENTS_URL = "https://api.homedeco.example/comments/owner/projectComments";
    /**
     * The path begins with comment in the singular, as do COMMENT_URL and COMMIt_NEW_COMMENT_URL,
     * while the other review fields begin with comments; the two prefixes are separate paths.
     */
    public static final String OTHER_EVALUATION_URL = "https://api.homedeco.example/comment/getCommentListByLeader";
    public static final String USER_EVALUATION_URL = "https://api.homedeco.example/project_public/getProjectCommentListByLeader";
    //评价接口
    public static final String COMMIT_COMMENT_URL = "https://api.homedeco.example/comments/owner/commitComment";
    public static final String GET_COMMENT_CONF_URL = "https://api.homedeco.example/comments/owner/commentConf";
    public static final String DELETE_EVALUATE_IMAGE_URL = "https://api.homedeco.example/comments/owner/deleteAttImg";
    /**
     * Evaluation images are uploaded and deleted under comments/owner, separately from the
     * decobuz/projcont pair used by UPLOAD_DESIGN_IMAGE_URL and DELETE_DESIGN_IMAGE_URL.
     */
    public static final String UPLOAD_EVALUATE_IMAGE_URL = "https://api.homedeco.example/comments/owner/uploadAttImg";
    /**
     * Ends in a slash, as does COMMIt_NEW_COMMENT_URL, so a value appended to either, such as 42,
     * becomes the last path segment.
     */
    public static final String COMMENT_URL = "https://api.homedeco.example/comment/listCommentsBase/";
    /**
     * Favorites follow a setFavoriteX and cancelFavoriteX pattern under favorite/, with each half
     * in its own literal. Pictures and albums are paired in this field and the next three;
     * projects, leaders, articles and materials are paired elsewhere in the class.
     */
    public static final String SET_FAVORITE_PIC_URL = "https://api.homedeco.example/favorite/setFavoritePic";
    public static final String SET_FAVORITE_ALBUM_URL = "https://api.homedeco.example/favorite/setFavoriteAlbum";
    public static final String CANCEL_FAVORITE_ALBUM_URL = "https://api.homedeco.example/favorite/cancelFavoriteAlbum";
    public static final String CANCEL_FAVORITE_PIC_URL = "https://api.homedeco.example/favorite/cancelFavoritePic";
    //分享接口
    public static final String ASSIGN_VIP_COUPON = "https://api.homedeco.example/coupons/socshare/assignVIPCoupon";
    //用户增加评论
    public static final String COMMIt_NEW_COMMENT_URL = "https://api.homedeco.example/comment/newComment/";
    public static final String CREATE_BILL_URL = "https://api.homedeco.example/ldbuz/servicecharge/createSingleChargeBill";
    public static final String GET_SINGLEPAY_CONF = "https://api.homedeco.example/ldbuz/servicecharge/getSingleChargeConf";
    public static final String COMPUTE_LEADER_CONTRACT_PAY_AMOUNT_URL = "https://api.homedeco.example/decobuz/projcont/computeLeaderContractPayAmount";
    public static final String PAY_FOR_LEADER_CONTRACT_URL = "https://api.homedeco.example/decobuz/projcont/gotoLeaderContractPay";
    // 商城产品
    public static final String GET_MATERIAL_IMAGE_LIBRARY = "https://api.homedeco.example/material/main/getRefImagesByGroupId";
    /**
     * Although the name mentions brands, the path ends in catalog/getMaterialTypeList;
     * GET_BRAND_BY_TYPE is the field whose path names brands.
     */
    public static final String GET_BRAND_LISTING_URL = "https://api.homedeco.example/material/catalog/getMaterialTypeList";
    public static final String CREATE_USER_REQURIMENT_FOR_MATERIAL = "https://api.homedeco.example/material/main/createRequest";
    public static final String GET_RESULT_BY_KEY = "https://api.homedeco.example/material/mall/getSimilarResult";
    public static final String GET_USER_REQUEST_DETAIL = "https://api.homedeco.example/material/main/getRequestDetail";
    public static final String GET_OFFER_MATERIAL_LIST = "https://api.homedeco.example/material/main/getOfferMaterialsByMerchant";
    public static final String GET_OFFER_MATERIAL_BYGROUP_LIST = "https://api.homedeco.example/material/main/getOfferMaterialsByGroup";
    public static final String GET_MATERIAL_OFFER_DETIAL_BYID = "https://api.homedeco.example/material/main/getOfferMaterialById";
    public static final String GET_COLLECTION_MERCHANDISE = "https://api.homedeco.example/material/main/getMyFavoriteMaterials";
    public static final String GET_REQUESTS_BY_USER = "https://api.homedeco.example/material/main/getRequestsByUser";
    public static final String GET_REQUEST_BY_GROUPID = "https://api.homedeco.example/material/main/getRequestByGroupId";//电商工作台回显已招标需求
    /**
     * Although the name mentions a merchant, the path is material/main/getMaterialById; the
     * merchant record itself is reached through GET_MERCHANT_DETAIL_URL under material/merchant.
     */
    public static final String MERCHANT_INFO = "https://api.homedeco.example/material/main/getMaterialById";
    public static final String GET_SEEK_MATERIAL_INFO = "https://api.homedeco.example/material/mall/mobileIndex";
    public static final String GET_MATERIAL_SELECTED_GOODS_LIST = "https://api.homedeco.example/material/mall/getHotMaterials";
    public static final String GET_SEEK_DESIGNER_URL = "https://api.homedeco.example/odesign/design/getOwnerAppIndexData";
    /**
     * Three fields end in createOrder: this one under material/tuan, CREATE_ORDER_FOR_MALL under
     * material/mall and USER_CREATE_ORDER under opportunity.
     */
    public static final String CREATE_ORDER_FOR_GROUP_SALE = "https://api.homedeco.example/material/tuan/createOrder";
    public static final String CREATE_ORDER_FOR_MALL = "https://api.homedeco.example/material/mall/createOrder";
    public static final String GET_CAMPAIGN_DETAIL = "https://api.homedeco.example/material/tuan/getCampaignDetail";
    public static final String GET_COLLECTION_TYPE_LIST = "https://api.homedeco.example/favorite/getMyFavorites";
    public static final String GET_MERCHANT_DETAIL_URL = "https://api.homedeco.example/material/merchant/getMerchantById";
    public static final String GET_MERCHANT_EVALUATION_LIST_URL = "https://api.homedeco.example/material/merchant/getMerchantComments";
    public static final String GET_MERCHANT_INTEGRAL_URL = "https://api.homedeco.example/material/merchant/getMerchantCredits";
    public static final String GET_OWNER_ORDER_LISTING_URL = "https://api.homedeco.example/material/tuan/getOrdersByOwner";
    /**
     * Same final segment, getPreorder, as GET_PREORDER_INFO on the next line, but under
     * material/mall instead of material/tuan.
     */
    public static final String GET_MALL_PREORDER_INFO = "https://api.homedeco.example/material/mall/getPreorder";
    public static final String GET_PREORDER_INFO = "https://api.homedeco.example/material/tuan/getPreorder";
    public static final String GET_MATERIAL_ORDER_URL = "https://api.homedeco.example/material/tuan/getOrderMaterialById";
    public static final String CREATE_TRANS_ORDER_URL = "https://api.homedeco.example/material/mall/createTransOrder";
    public static final String UPDATE_ORDER_TRANS = "https://api.homedeco.example/material/tuan/updateOrderTrans";
    public static final String GET_MERORDER_DEAL_DETAIL = "https://api.homedeco.example/material/tuan/getMerOrderTransDetail";
    public static final String CONFIRM_PAY_MERCHANT = "https://api.homedeco.example/material/tuan/confirmPayMerchant";
    public static final String COLLECT_OFFERED_MATERIAL_URL = "https://api.homedeco.example/material/main/markOfferMaterials";
    public static final String CANCEL_COLLECT_OFFERED_MATERIAL_URL = "https://api.homedeco.example/material/main/unmarkOfferMaterials";
    public static final String UPDATE_ACCOUNT_INFO_URL = "https://api.homedeco.example/account/updateAcctInfo";
    public static final String POST_HEAD_PHOTO_URL = "https://api.homedeco.example/account/updateAcctAvatar";
    public static final String MY_MERHANDISE_URL = "https://api.homedeco.example/material/main/getMaterialsByMerchant";
    /**
     * Points at getRequestByGroupIdV2, the V2 sibling of the address held by
     * GET_REQUEST_BY_GROUPID; the two literals are independent.
     */
    public static final String MY_NEED_URL = "https://api.homedeco.example/material/main/getRequestByGroupIdV2";
    public static final String UPLOAD_IMAGE_URL = "https://api.homedeco.example/post/upload";
    /**
     * Sits between two fields that share the same post/upload literal, UPLOAD_IMAGE_URL and
     * UPLOAD_REQUEST_IMAGE_URL, yet this one goes to post/create/json.
     */
    public static final String UPLOAD_PROJECT_IMAGE_URL = "https://api.homedeco.example/post/create/json";
    public static final String UPLOAD_REQUEST_IMAGE_URL = "https://api.homedeco.example/post/upload";

    public static final String GET_HOT_KEYWORD = "https://api.homedeco.example/material/mall/getHotKeywords";

    /**
     * Built from WEB_URL at class initialization, so it carries the city directory captured then.
     * Like the other WEB_URL-based fields, it is not a constant expression and cannot be used as a
     * switch case label or an annotation value.
     */
    public static final String MY_CONTRACT_URL = WEB_URL + "/center/mycontract";
    /**
     * Already contains a fixed query string, so any further parameter must be joined with an
     * ampersand, not a question mark.
     */
    public static final String SIGNED_DESC_URL = WEB_URL + "/weixin/user_help?id=1001";
    /**
     * Assigned WEB_URL itself, so both fields refer to the same String object and always hold the
     * same text.
     */
    public static final String DESING_WORK_SHARE_URL = WEB_URL;
    public static final String GET_MATERIAL_COLLECTION_LIST = "https://api.homedeco.example/material/mall/getArticles";
    public static final String GET_OWNER_COMMENTS_LIST_URL = "https://api.homedeco.example/odesign/designer/getDesignerComments";
    public static final String GET_DECO_COMPANY_HOME_URL = "https://api.homedeco.example/srbuz/servicer_front/companyIndex";
    public static final String GET_DECO_PACKAGE_ORDER_DETAIL_URL = "https://api.homedeco.example/decobuz/project/getOrderDetail";
    public static final String XG_PUSH_FLAG_USER = "user";

    // 我的监理
    public static final String GET_SUPERVISORBILL_HISTORY_LIST = "https://api.homedeco.example/ldbuz/servicecharge/getSingleChargeBillList";
    /**
     * The braces are literal characters in this string. No code here substitutes them, so
     * {VERSION} stays in the value until the reader replaces it.
     */
    public static final String GET_AUDIT_CONFIG_URL = "https://api.homedeco.example/audit/configuration/{VERSION}";
    /**
     * Carries two tokens, {VERSION} and then {FILE}; replacing them with 3 and f gives a path
     * ending in get_file/3/f.
     */
    public static final String GET_AUDIT_JSON_FILE_URL = "https://api.homedeco.example/audit/get_file/{VERSION}/{FILE}";
    /**
     * Has a single {PROJID} token at the end; replacing it with 42 gives a path ending in
     * get_check_data2/42.
     */
    public static final String GET_PROJECT_AUDIT_LIST_URL = "https://api.homedeco.example/audit/get_check_data2/{PROJID}";
    /**
     * Derived from WEB_URL and ending with an empty panoid parameter, so an appended value such as
     * 42 becomes panoid=42 on the host and city directory captured at initialization.
     */
    public static final String SHOW_3DPACKAGE_URL = WEB_URL + "/onestop/show3d?panoid=";
    public static final String GET_PAY_STATUS_FOR_PROJECT = "https://api.homedeco.example/home_page/reminder";
    public static final String SELECT_LEADER_FOR_CONTRACT = "https://api.homedeco.example/request/updateBidStat";
    public static final String UPLOAD_CONTRACT_IMG_URL = "https://api.homedeco.example/decobuz/projcont/uploadAttImg";
    /**
     * Pairs with SAVE_GRADE_SUPERVISOR: this one ends in upGradeSupervisorConf and the other in
     * upGradeSupervisor, mirroring the BUY_SUPERVISOR_CONF and BUY_SUPERVISOR pair under
     * spbuz/request.
     */
    public static final String GRADE_SUPERVISOR_CONF = "https://api.homedeco.example/ldbuz/servicecharge/upGradeSupervisorConf";
    public static final String SAVE_GRADE_SUPERVISOR = "https://api.homedeco.example/ldbuz/servicecharge/upGradeSupervisor";
    public static final String CONFIRM_PAYMENT_TO_LEADER = "https://api.homedeco.example/ldbuz/servicecharge/confirmPayment";
    public static final String GET_VIP_USER = "https://api.homedeco.example/card/vip_card/getOwnerCardInfo";
    public static final String USER_CHECK_ORDER = "https://api.homedeco.example/opportunity/checkOrder";
    public static final String USER_CREATE_ORDER = "https://api.homedeco.example/opportunity/createOrder";
    public static final String GET_LEADER_BY_MOBILE_URL = "https://api.homedeco.example/ldbuz/leader/getByMobile";
    public static final String GET_PROJECT_OFFERED_LEADERS_URL = "https://api.homedeco.example/ldbuz/leader/getProjOfferedLeaders";
    public static final String GET_LEADER_DECO_PROJECT_URL = "https://api.homedeco.example/projbuz/project_front/getLeaderProjectList";
    public static final String GET_LEADER_MAIN_DATA = "https://api.homedeco.example/home_page/getLeaderIndex4M";
    public static final String CANCEL_FAVORITE_ARTICLE = "https://api.homedeco.example/favorite/cancelFavoriteArticle";
    public static final String REG_DECO_USER = "https://api.homedeco.example/projbuz/request_front/regdecouser";
    public static final String GET_DETAILED_REQUEST = "https://api.homedeco.example/decobuz/request/getReqDetail";
    public static final String GET_DECORATION_NEEDS_URL = "https://api.homedeco.example/decobuz/project/getRequestDetailById/json";
    /**
     * Ends in a slash like CREATE_REQUEST_URL but sits under ldbuz/request rather than
     * projbuz/request_front, so the two create-request fields reach different services.
     */
    public static final String CREATE_REQUEST_MANUAL = "https://api.homedeco.example/ldbuz/request/createRequestManual/";
    public static final String CREATE_DIARAY = "https://api.homedeco.example/project_public/newDiary4M";
    public static final String SHOW_DIARAY = "https://api.homedeco.example/project_public/listDiary4M";
    /**
     * Diary details are read under projbuz/project_front, while CREATE_DIARAY and SHOW_DIARAY go
     * through project_public.
     */
    public static final String GET_DIATY_DETAIL_URL = "https://api.homedeco.example/projbuz/project_front/getDiaryDetail";
    public static final String GET_CHECK_RECORD_LIST = "https://api.homedeco.example/spbuzuser/audit/getCheckRecordList";
    public static final String GET_CHECK_RECORD_REPORT = "https://api.homedeco.example/spbuzuser/audit/getCheckRecordReport";
    public static final String GET_LEADER_LIST_COLLECTED = "https://api.homedeco.example/favorite/getFavoriteLeaders4M";
    public static final String GET_UNDER_MY_LEADER_MEASURE_ROOM_URL = "https://api.homedeco.example/decobuz/project/getPrjOffersById4M/";
    /**
     * Although its path starts with api, it is built on WEB_URL, so it goes to the mobile host
     * with the city directory in front of /api, unlike SEARCH_PROJECT_LOCATION, which uses the api
     * host.
     */
    public static final String GET_PROJECT_SOC_URL = WEB_URL + "/api/suggest/comm";
    public static final String GET_UERR_HOUSES_URL = "https://api.homedeco.example/housebuz/house/getUserHouses";
    public static final String SAVE_USER_HOUSE_INFO = "https://api.homedeco.example/housebuz/house/save";
    /**
     * Same literal as GET_CHECK_RECORD_LIST, and GET_AUDIT_REPORT_URL below matches
     * GET_CHECK_RECORD_REPORT. Each pair is two independent fields, so an edit must be made in
     * both to keep them equal.
     */
    public static final String GET_AUDIT_LIST_URL = "https://api.homedeco.example/spbuzuser/audit/getCheckRecordList";
    public static final String GET_AUDIT_REPORT_URL = "https://api.homedeco.example/spbuzuser/audit/getCheckRecordReport";
    /**
     * Built on WEB_URL with no trailing slash, so anything appended needs its own leading slash.
     * It is separate from GET_ARTICLE_DETAIL, which is an api-host literal.
     */
    public static final String GET_ARTICLES_DETAIL = WEB_URL + "/baike";
    public static final String EVALUATE_LEADER_URL = "https://api.homedeco.example/project_public/newGrade2";
    public static final String EVALUATE_DESIGNER_URL = "https://api.homedeco.example/odesign/project/setProjectRate";
    public static final String GET_WHETHER_APPLY_URL = "https://api.homedeco.example/campaign/getByUserAndGroup";
    public static final String SAVE_ADD_JIANCAI_ADD_PAY_URL = "https://api.homedeco.example/decobuz/projcont/gotoJCAddContractPay";
    public static final String GET_ADD_JIANCAI_CONF_URL = "https://api.homedeco.example/decobuz/projcont/gotoJCAddContractSign";
    public static final String GET_LEADER_INTEGRAL_URL = "https://api.homedeco.example/leader_public/getLeaderScoreList";
    public static final String GET_DECO_RING_MAIN_DATA_URL = "https://api.homedeco.example/moment/getPostList";
    public static final String GET_DECO_RING_MY_POST_URL = "https://api.homedeco.example/moment/getMyPosts";
    public static final String GET_POP_SEARCH_URL = "https://api.homedeco.example/moment/getPopSearch";
    public static final String GET_DECO_RING_POST_DETAIL_URL = "https://api.homedeco.example/moment/getPost";
    public static final String GET_DETAIL_ID_TYPE_URL = "https://api.homedeco.example/moment/getSimplePost";
    public static final String GET_DECO_RING_RELATED_COMMENTS_URL = "https://api.homedeco.example/moment/getRelatedComments";
    public static final String GET_DECO_RING_COMMENTS_URL = "https://api.homedeco.example/moment/getComments";
    public static final String GET_DESIGNER_BYMOBILE = "https://api.homedeco.example/odesign/designer/getByMobile";
    public static final String GET_3KJ_BRANCH_URL = "https://api.homedeco.example/home_page/get3kjBranches";
    public static final String CREATE_MOMMENT_URL = "https://api.homedeco.example/moment/createMoment";
    public static final String DELETE_MOMMENT_URL = "https://api.homedeco.example/moment/deleteMoment";
    public static final String SEARCH_POST_URL = "https://api.homedeco.example/moment/searchPosts";
    public static final String GET_RANDOM_LEADER = "https://api.homedeco.example/leader_public/getRandomLeader";
    /**
     * Creates a comment under moment/, separate from COMMIT_COMMENT_URL under comments/owner and
     * COMMIt_NEW_COMMENT_URL under comment/.
     */
    public static final String CREATE_COMMENT_URL = "https://api.homedeco.example/moment/createComment";
    public static final String GET_DECO_QUESTION_TAG_URL = "https://api.homedeco.example/moment/getQuestionTag";
    public static final String GET_ACTIVE_APPLY_URL = "https://api.homedeco.example/campaign/enroll";
    public static final String GET_BOTTOM_TAB_BAR = "https://api.homedeco.example/home_page/getMobileBasic";
    /**
     * Ends in a slash after mobile4, so an appended value such as 42 becomes the next path
     * segment.
     */
    public static final String NEW_FIRST_PAGE_PAGE_URL = "https://api.homedeco.example/home_page/mobile4/";
    public static final String CANCEL_FAVORITE_MATERIAL = "https://api.homedeco.example/favorite/cancelFavoriteMaterial";
    public static final String SET_FAVORITE_MATERIAL = "https://api.homedeco.example/favorite/setFavoriteMaterial";
    public static final String GET_MATERIAL_SHOP_RANKING_LIST = "https://api.homedeco.example/material/mall/getMerchantsByRank";
    public static final String GET_PROJECT_EVALUATION_LIST = "https://api.homedeco.example/comments/comment/getPrjLeaderComments";
    public static final String GET_MAIN_BEAUTYMAP_URL = "https://api.homedeco.example/gallery/getAppIndex";
    public static final String GET_PROJECT_COMMENT_DETAIL_URL = "https://api.homedeco.example/comments/owner/commentDetail";
    public static final String GET_FAVORITE_GALLERY_URL = "https://api.homedeco.example/gallery/getFavoriteGallery";
    public static final String GET_BEAUTYMAP_TAG_URL = "https://api.homedeco.example/gallery/getTags";
    public static final String GET_BEAUTYMAP_GALLERY_PICTURE_URL = "https://api.homedeco.example/gallery/getGalleryList";
    /**
     * Album and picture lookups come in pairs: the FROM_LIST fields use the InContext endpoints,
     * while the banner fields, one spelled FORM_BANNER, use getAlbumInfo and getPictureInfo.
     */
    public static final String GET_BEAUTYMAP_ALBUM_INFO_FROM_LIST_URL = "https://api.homedeco.example/gallery/getAlbumInContext";
    public static final String GET_BEAUTYMAP_ALBUM_INFO_FROM_BANNER_URL = "https://api.homedeco.example/gallery/getAlbumInfo";
    public static final String GET_BEAUTYMAP_PICTURE_INFO_FROM_LIST_URL = "https://api.homedeco.example/gallery/getPictureInContext";
    public static final String GET_BEAUTYMAP_PICTURE_INFO_FORM_BANNER_URL = "https://api.homedeco.example/gallery/getPictureInfo";
    /**
     * Unlike the two other getPrjOffersById4M fields, this one has no trailing slash, so any
     * appended segment must supply its own separator.
     */
    public static final String APPOINTMENT_MEASURE_URL = "https://api.homedeco.example/odesign/project/getPrjOffersById4M";
    public static final String PAY_SIGNED_URL = "https://api.homedeco.example/decobuz/projcont/getContractDetail";
    public static final String PAY_SIGNED_NO_COMPLETE_URL = "https://api.homedeco.example/decobuz/projcont/gotoDesignerContractSign";
    public static final String SAVE_ADD_CONTRACT_SIGN_PAY_URL = "https://api.homedeco.example/decobuz/projcont/gotoLeaderAddContractPay";
    public static final String GET_ADD_CONTRACT_SIGN_CONF_URL = "https://api.homedeco.example/decobuz/projcont/gotoLeaderAddContractSign";
    /**
     * The decobuz/projcont contract endpoints come in Sign and Pay pairs:
     * PAY_SIGNED_NO_COMPLETE_URL with CONFIRM_SIGNED_URL, this field with
     * PAY_FOR_LEADER_CONTRACT_URL, GET_ADD_CONTRACT_SIGN_CONF_URL with
     * SAVE_ADD_CONTRACT_SIGN_PAY_URL, and GET_ADD_JIANCAI_CONF_URL with
     * SAVE_ADD_JIANCAI_ADD_PAY_URL.
     */
    public static final String GET_CONFIG_FOR_LEADER_CONTRACT_SIGN_URL = "https://api.homedeco.example/decobuz/projcont/gotoLeaderContractSign";
    public static final String CHANGE_SERVICESTEP_TIME_URL = "https://api.homedeco.example/projbuz/project_owner/changeServiceStepTime";
    public static final String CHECK_IF_CAN_FULL_PAY = "https://api.homedeco.example/material/merchant/checkCanPayInFull2Merchant";
    public static final String GET_LEADER_EVALUATION_LIST = "https://api.homedeco.example/comments/comment/getLeaderComments";
    public static final String GET_GROUPON_DETAIL = "https://api.homedeco.example/material/tuan/getOrderDetail";
    public static final String GET_PREORDER_MATERIAL_URL = "https://api.homedeco.example/material/tuan/getPreorderMaterials";
    public static final String C_AUTHEN_CONSTRUCT_GROUP_URL = "https://api.homedeco.example/project_public/getCWorkers4M";
    public static final String C_GREEN_ACCESSORY_URL = "https://api.homedeco.example/project_public/getCAddedItems4M";
    public static final String GET_PROJECT_LIST_COLLECTED = "https://api.homedeco.example/favorite/getFavoriteProjects4M";
    /**
     * Identical literal to GET_LEADER_EVALUATION_LIST, held in a separate field, so the two stay
     * equal only while both strings are edited together.
     */
    public static final String GET_LEADER_OWNER_COMMENT_URL = "https://api.homedeco.example/comments/comment/getLeaderComments";
    public static final String GET_SUPERVISOR_FEEITEM_LIST = "https://api.homedeco.example/ldbuz/servicecharge/getSingleChargeItemList";
    /**
     * The path includes a final owner segment, so it already ends past the getOwnerCoupons name.
     */
    public static final String GET_COUPONS_URL = "https://api.homedeco.example/coupons/ownercoupon/getOwnerCoupons/owner";
    /**
     * The first path segment is coupon in the singular, while GET_COUPONS_URL uses coupons;
     * neither field is derived from the other.
     */
    public static final String EXCHANGE_COUPON_URL = "https://api.homedeco.example/coupon/getPreInitCoupon";


    /**
     * Project details here come from projbuz/project_front, separate from
     * DESIGN_PROJECT_DETAILT_URL under project_public and GET_MYPROJECT_DETAIL_URL under
     * decobuz/project.
     */
    public static final String NEW_SHIGONG_PROJECT_DETAIL_URL = "https://api.homedeco.example/projbuz/project_front/detail";
    //工长详情tab
    public static final String NEW_LEADER_DETAIL_URL = "https://api.homedeco.example/srbuz/leader/detail";
    //设计师主页
    public static final String GET_NEW_DESIGNER_MAIN_URL = "https://api.homedeco.example/srbuz/designer/detail";
    public static final String User_ADVISE_AND_REPLY = "https://api.homedeco.example/feedback/comment";
    public static final String REPLY_COMMENT_URL = "https://api.homedeco.example/comments/owner/replyComment";
    public static final String SET_FAVORITE_ARTICLE = "https://api.homedeco.example/favorite/setFavoriteArticle";
    /**
     * Article favorites are read from blog/article1, whereas SET_FAVORITE_ARTICLE and
     * CANCEL_FAVORITE_ARTICLE write through favorite/, so reading and writing them use two
     * different path roots.
     */
    public static final String GET_FAVORITE_ARTICLES = "https://api.homedeco.example/blog/article1/getFavoriteArticles";
    public static final String GET_DECO_ARTICLES = "https://api.homedeco.example/blog/article1/getMobileIndex";
    public static final String GET_DECO_ARTICLES_BY_CAT = "https://api.homedeco.example/blog/article1/getArticlesByCat_v2";
    public static final String GET_ARTICLE_DETAIL = "https://api.homedeco.example/blog/article1/getArticle";
    /**
     * Three fields end in comment-list names but use three different paths:
     * GET_DESIGNER_COMMENT_LIST_URL uses comments/comment/getDesignerComments,
     * GET_OWNER_COMMENTS_LIST_URL uses odesign/designer/getDesignerComments, and this one uses
     * comments/comment/getServicerComments. Choosing a field therefore chooses the endpoint.
     */
    public static final String NEW_GET_DESIGNER_COMMENT_LIST_URL = "https://api.homedeco.example/comments/comment/getServicerComments";
}
