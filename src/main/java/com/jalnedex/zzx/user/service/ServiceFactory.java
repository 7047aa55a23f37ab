/*
 * Builds the app's network-facing Service objects through static factory methods and keeps no
 * fields or shared state of its own. Almost every method creates a new remote service from the
 * caller's Context. It then wraps that service in a BaseCacheService, passing on the caller's
 * isWithCache flag and a fixed string key chosen per method. getBranchService is the one
 * exception: it returns its remote service unwrapped. Because nothing is stored between calls,
 * each call yields new objects and the methods can be called in any order.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.service.base.BaseCacheService;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.service.deco_beautymap.RemoteBeautyCollectService;
import com.jalnedex.zzx.user.service.deco_beautymap.RemoteBeautyInfoDetailService;
import com.jalnedex.zzx.user.service.deco_beautymap.RemoteBeautyMapService;
import com.jalnedex.zzx.user.service.deco_beautymap.RemoteGalleryFavoriteListService;
import com.jalnedex.zzx.user.service.deco_beautymap.RemoteGalleryListService;
import com.jalnedex.zzx.user.service.deco_designer.RemoteDesignerCommentListService;
import com.jalnedex.zzx.user.service.deco_designer.RemoteDesignerWorkListService;
import com.jalnedex.zzx.user.service.deco_designer.RemoteNewDesignerMainService;
import com.jalnedex.zzx.user.service.deco_leader.RemoteLeaderDecoProjectListService;
import com.jalnedex.zzx.user.service.deco_leader.RemoteLeaderScoreHistoryListService;
import com.jalnedex.zzx.user.service.deco_leader.RemoteNewLeaderDetailService;
import com.jalnedex.zzx.user.service.deco_leader.RemoteOwnerDiaryListService;
import com.jalnedex.zzx.user.service.deco_leader.RemoteProjectDiaryDetailService;
import com.jalnedex.zzx.user.service.deco_order.RemoteContractSignConfService;
import com.jalnedex.zzx.user.service.deco_order.RemoteDecoOrderBillDetailService;
import com.jalnedex.zzx.user.service.deco_order.RemoteDecoOrderBillListService;
import com.jalnedex.zzx.user.service.deco_order.RemoteDecoOrderListService;
import com.jalnedex.zzx.user.service.deco_order.RemoteJianCaiAddConfService;
import com.jalnedex.zzx.user.service.deco_order.RemoteSaveContractSignPayService;
import com.jalnedex.zzx.user.service.deco_order.RemoteSaveJianCaiAddPayService;
import com.jalnedex.zzx.user.service.deco_package.RemoteDecoCompanyCreditListService;
import com.jalnedex.zzx.user.service.deco_package.RemoteDecoCompanyListDetailService;
import com.jalnedex.zzx.user.service.deco_package.RemoteDecoPackageListService;
import com.jalnedex.zzx.user.service.deco_package.RemoteMyDecoPackageDetailService;
import com.jalnedex.zzx.user.service.deco_package.RemoteUserHouseListService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteAskingShareDetailService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteCommentDetailService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteCreateCommentService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteCreateMomentService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteDeleteMomentService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteGetDetailIdandTypeService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteMyPostListService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteQuestionTagListService;
import com.jalnedex.zzx.user.service.deco_ring.RemoteSearchPostListService;
import com.jalnedex.zzx.user.service.deco_ring.RemotegetPopSearchService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteCommitProjectCommentService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteGetCommentConfService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteLeaderEvaluationListService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteMerchantEvaluationListService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteProjectCommentDetailService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteProjectCommentsListService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteProjectEvaluationListService;
import com.jalnedex.zzx.user.service.evaluation_system.RemoteReplyProjectCommentService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteBuySupervisorConfService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteBuySupervisorService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteConfirmPaymentService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteCreateBillService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteGetSinglePayConfService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteGetSupervisorBillHistoryService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteGradeSupervisorConfService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteSaveGradeSupervisorService;
import com.jalnedex.zzx.user.service.leader_moreservice.RemoteSupervisorFeeItemListService;

/**
 * service工厂类
 * 
 */
public class ServiceFactory {

	/**
	 * 获取版本service
	 */
	public static Service getVersionService(Context context, boolean isWithCache) {
		// Creates a new update-check remote service on each call and hands it to the wrapper. For
		// example, getVersionService(ctx, true) returns new BaseCacheService(ctx, rService, true,
		// "UPDATE_APP"), so the caller's flag reaches the wrapper unchanged.
		RemoteUpdateAppService rService = new RemoteUpdateAppService(context);
		// The wrapper and the remote service receive the same Context reference. This means both
		// objects are tied to whichever Context the caller supplies.
		return new BaseCacheService(context, rService, isWithCache,
				"UPDATE_APP");
	}
	
	/**
	 * 更新用户信息
	 */
	public static Service updateAcctInfoService(Context context, boolean isWithCache){
		// The remote service must be built before the wrapper because it is a constructor argument
		// of BaseCacheService. The two statements therefore cannot be merged into one expression
		// without nesting, and the key here is "UPDATE_ACCT_INFO".
		RemoteUpdateAcctInfoService rService = new RemoteUpdateAcctInfoService(context);
		return new BaseCacheService(context, rService, isWithCache, "UPDATE_ACCT_INFO");
	}

	/**
	 * 获取资质审核信息service
	 */
	public static Service getAuditService(Context context, boolean isWithCache) {
		// Wrapped under "AUDIT_CACHE". getAuditReportService passes the same string, which makes
		// it the only key used by two methods in this class.
		NewRemoteAuditService rService = new NewRemoteAuditService(context);
		return new BaseCacheService(context, rService, isWithCache,
				"AUDIT_CACHE");
	}

	/**
	 * Builds a different remote class from getAuditService but passes the same "AUDIT_CACHE" key
	 * to the wrapper. Renaming the key in one of these two methods changes whether they still
	 * match.
	 */
	public static Service getAuditReportService(Context context, boolean isWithCache){
		NewRemoteAuditReportService rService = new NewRemoteAuditReportService(context);
		return new BaseCacheService(context, rService, isWithCache, "AUDIT_CACHE");
		
	}
	/**
	 * 获取通知信息service
	 */
	public static Service getNoticeService(Context context, boolean isWithCache) {
		// Notice lookups are wrapped under "NOTICE_CACHE", following the same create-then-wrap
		// pattern as the methods above.
		RemoteNoticeService rService = new RemoteNoticeService(context);
		return new BaseCacheService(context, rService, isWithCache,
				"NOTICE_CACHE");
	}

	/**
	 * 网点service，不经过缓存
	 */
	public static Service getBranchService(Context context, boolean isWithCache) {
		// Returns the remote branch service directly instead of a BaseCacheService wrapper.
		// isWithCache is never read, so getBranchService(ctx, true) and getBranchService(ctx,
		// false) both give a plain RemoteBranchService. It is the only method here that skips the
		// wrapper and has no key.
		return new RemoteBranchService(context);
	}

	/**
	 * Group-buy lookups are wrapped under "GROUPON_CACHE", with the caller's flag passed through
	 * unchanged.
	 */
	public static Service getGrouponService(Context context, boolean isWithCache) {
		RemoteGrouponService rService = new RemoteGrouponService(context);
		return new BaseCacheService(context, rService, isWithCache,
				"GROUPON_CACHE");
	}

	/**
	 * 获取金彩排行榜的Service
	 */
	public static Service getMaterialRankingService(Context context,
			boolean isWithCache) {
		RemoteMaterialRankingListService rService = new RemoteMaterialRankingListService(
				context);
		// The ranking list uses the lower-case key "material_ranking_list". The keys in this class
		// mix upper case, lower case and camel case, so a key must be copied exactly as written.
		return new BaseCacheService(context, rService, isWithCache,
				"material_ranking_list");
	}

	/**
	 * 获取金彩推荐商品的Service
	 */
	public static Service getMaterialSelectedGoodsService(Context context,
			boolean isWithCache) {
		RemoteMaterialSelectedGoodsListService rService = new RemoteMaterialSelectedGoodsListService(
				context);
		// The recommended-goods list is wrapped under "material_selected_goods_list", which is
		// distinct from the ranking key above.
		return new BaseCacheService(context, rService, isWithCache,
				"material_selected_goods_list");
	}

	/**
	 * 获取美图故事的Service
	 */
	public static Service getBeautyMapService(Context context,
			boolean isWithCache) {
		RemoteBeautyMapService rService = new RemoteBeautyMapService(
				context);
		// The beauty-map keys in this block all begin with "beauty_map", and this one adds
		// "_cache". Each of the five keys ends differently, so none of them collide.
		return new BaseCacheService(context, rService, isWithCache,
				"beauty_map_cache");
	}
	
	/**
	 * 获取美图故事首页 收藏的美图Service
	 */
	public static Service getGalleryFavoriteService(Context context,
			boolean isWithCache) {
		// The favourite-gallery list gets its own key, "beauty_map_gallery_favorite_cache". This
		// keeps it apart from the general gallery list built by the next method.
		RemoteGalleryFavoriteListService rService = new RemoteGalleryFavoriteListService(context);
		return new BaseCacheService(context, rService, isWithCache, "beauty_map_gallery_favorite_cache");
	}
	
	/**美图故事--美图图集列表
	 */
	public static Service getBeautyMapGalleryListService(Context context,
			boolean isWithCache) {
		// The gallery list is wrapped under "beauty_map_gallery_cache".
		RemoteGalleryListService rService = new RemoteGalleryListService(context);
		return new BaseCacheService(context, rService, isWithCache, "beauty_map_gallery_cache");
	}
	
	/**
	 * 美图故事--美图详情
	 */
	public static Service getBeautyMapInfoDetailService(Context context,
			boolean isWithCache) {
		RemoteBeautyInfoDetailService rService = new RemoteBeautyInfoDetailService(context);
		// A detail lookup keyed "beauty_map_info_detail"; like every wrapped method, a new wrapper
		// is built per call.
		return new BaseCacheService(context, rService, isWithCache, "beauty_map_info_detail");
	}

	/**
	 * 美图图集 收藏/取消
	 */
	public static Service setBeautyCollectOrCancelService(Context context,
			boolean isWithCache) {
		RemoteBeautyCollectService rService = new RemoteBeautyCollectService(context);
		// The collect/cancel action is wrapped exactly like the read lookups. The caller's
		// isWithCache argument is the only value that differs from one call to another.
		return new BaseCacheService(context, rService, isWithCache, "beauty_map_collect_or_cancel");
	}
	
	/**
	 * 获取设计代表作的Service
	 */
	public static Service getDesignWorkListService(Context context,
			boolean isWithCache) {
		RemoteDesignWorkListService rService = new RemoteDesignWorkListService(
				context);
		// Representative design works are wrapped under "design_work_list".
		return new BaseCacheService(context, rService, isWithCache,
				"design_work_list");
	}
	
	/**
	 * 获取装修攻略的Service
	 */
	public static Service getDecoArticlesService(Context context,
			boolean isWithCache) {
		RemoteDecoStrategryService rService = new RemoteDecoStrategryService(
				context);
		// Article data is wrapped under "deco_article_data", using the remote class named
		// RemoteDecoStrategryService.
		return new BaseCacheService(context, rService, isWithCache,
				"deco_article_data");
	}
	
	/**
	 * 装修攻略按分类进列表
	 */
	public static Service getDecoArticlesByCatService(Context context,
			boolean isWithCache) {
		// Builds RemoteDecoArticleListService under the key "deco_article_list".
		// getDecoArticlesDetailService builds the same remote class, so the two methods differ
		// only in the key they pass.
		RemoteDecoArticleListService rService = new RemoteDecoArticleListService(context);
		return new BaseCacheService(context, rService, isWithCache,
				"deco_article_list");
	}
	
	/**
	 * 装修攻略 进详情
	 */
	public static Service getDecoArticlesDetailService(Context context,
			boolean isWithCache) {
		// Same remote class as getDecoArticlesByCatService, wrapped under "deco_article_detail".
		// The key is the only thing that distinguishes the returned wrapper from the by-category
		// one.
		RemoteDecoArticleListService rService = new RemoteDecoArticleListService(context);
		return new BaseCacheService(context, rService, isWithCache,
				"deco_article_detail");
	}

	/**
	 * 装修圈获取问题标签
	 */
	public static Service getDecoringQusetionTAg(Context context,
			boolean isWithCache) {
		RemoteQuestionTagListService rService = new RemoteQuestionTagListService(
				context);
		// The keys from here through the pop-search method share the prefix "deco_ring_". Each one
		// gets a distinct suffix, such as "question_tag" here.
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_question_tag");
	}

	/**
	 * 装修圈获取我的帖子
	 */
	public static Service getDecoringMyPost(Context context,
			boolean isWithCache) {
		RemoteMyPostListService rService = new RemoteMyPostListService(
				context);
		// The caller's own posts are wrapped under "deco_ring_my_post".
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_my_post");
	}
	
	/**
	 * 装修圈创建 
	 */
	public static Service createMomentService(Context context,
			boolean isWithCache) {
		RemoteCreateMomentService rService = new RemoteCreateMomentService(
				context);
		// The create-moment action is wrapped under "deco_ring_create_moment". Like the other
		// write actions in this class, it still goes through BaseCacheService with the caller's
		// flag.
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_create_moment");
	}

	/**
	 * 装修圈问答分享 
	 */
	public static Service getAskingShareDetailService(Context context,
			boolean isWithCache) {
		RemoteAskingShareDetailService rService = new RemoteAskingShareDetailService(
				context);
		// Asking-share details are wrapped under "deco_ring_asking_share_detail".
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_asking_share_detail");
	}
	
	/**
	 * 装修圈获取详情id和类型
	 */
	public static Service getDetailIdandTypeService(Context context,
			boolean isWithCache) {
		RemoteGetDetailIdandTypeService rService = new RemoteGetDetailIdandTypeService(
				context);
		// The id-and-type lookup is wrapped under "deco_ring_detail_id_type".
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_detail_id_type");
	}
	
	/**
	 * 装修圈评论创建
	 */
	public static Service createCommentService(Context context,
			boolean isWithCache) {
		RemoteCreateCommentService rService = new RemoteCreateCommentService(
				context);
		// The comment creation action is wrapped under "deco_ring_create_comment".
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_create_comment");
	}

	/**
	 * 装修圈评论详情
	 */
	public static Service getCommentDetailService(Context context,
			boolean isWithCache) {
		RemoteCommentDetailService rService = new RemoteCommentDetailService(
				context);
		// Comment details are wrapped under "deco_ring_comment_detail".
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_comment_detail");
	}
	
	/**
	 * 装修圈删除
	 */
	public static Service deleteMomentService(Context context,
			boolean isWithCache) {
		RemoteDeleteMomentService rService = new RemoteDeleteMomentService(
				context);
		// Builds RemoteDeleteMomentService under "deco_ring_delete_moment". deleteCommentService
		// below builds the same class under a different key.
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_delete_moment");
	}
	
	/**
	 * 装修圈删除评论
	 */
	public static Service deleteCommentService(Context context,
			boolean isWithCache) {
		// Constructs the same remote class as deleteMomentService and wraps it under
		// "deco_ring_delete_comment". The two returned wrappers differ only by this key.
		RemoteDeleteMomentService rService = new RemoteDeleteMomentService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_delete_comment");
	}
	
	/**
	 * 装修圈搜索
	 */
	public static Service searchPostService(Context context,
			boolean isWithCache) {
		RemoteSearchPostListService rService = new RemoteSearchPostListService(
				context);
		// Post search results are wrapped under "deco_ring_search_post".
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_search_post");
	}
	
	/**
	 * 装修圈热门搜索
	 */
	public static Service getPopSearchService(Context context,
			boolean isWithCache) {
		RemotegetPopSearchService rService = new RemotegetPopSearchService(
				context);
		// Popular searches are wrapped under "deco_ring_get_pop_search", the last key in the
		// "deco_ring_" group.
		return new BaseCacheService(context, rService, isWithCache,
				"deco_ring_get_pop_search");
	}
	
	/**
	 * 标记系统通知已读
	 */
	public static Service readNotifyService(Context context,
			boolean isWithCache) {
		RemoteReadNoticeService rService = new RemoteReadNoticeService(
				context);
		// The mark-as-read action is wrapped under "read_notify", which is separate from the
		// "NOTICE_CACHE" key used by getNoticeService.
		return new BaseCacheService(context, rService, isWithCache,
				"read_notify");
	}
	
	/**我的监理增值服务获取列表
	 */
	public static Service getMyLeaderOtherService(Context context,
			boolean isWithCache){
		RemoteSupervisorFeeItemListService rService = new RemoteSupervisorFeeItemListService(
				context);
		// The fee-item list is wrapped under "get_other_service". The next method extends this key
		// with "_bill", so the two remain distinct strings.
		return new BaseCacheService(context, rService, isWithCache,
				"get_other_service");
	}
	
	/**
	 * 监理增值服务账单历史
	 */
	public static Service getMyLeaderOtherServiceBill(Context context,
			boolean isWithCache){
		RemoteGetSupervisorBillHistoryService rService = new RemoteGetSupervisorBillHistoryService(
				context);
		// The bill history is wrapped under "get_other_service_bill".
		return new BaseCacheService(context, rService, isWithCache,
				"get_other_service_bill");
	}
	
	/**监理增值服务-支付-获取订单信息
	 */
	public static Service getSinglePayConfService(Context context,
			boolean isWithCache){
		RemoteGetSinglePayConfService rService = new RemoteGetSinglePayConfService(
				context);
		// The key switches to camel case, "getSinglePayConf", and the keys in the payment methods
		// that follow keep that style. Nothing in this class requires the configuration and order
		// methods to be called in any sequence.
		return new BaseCacheService(context, rService, isWithCache,
				"getSinglePayConf");
	}
	 
	/**监理增值服务-支付-创建订单信息
	 */
	public static Service createBillService(Context context,
			boolean isWithCache){
		RemoteCreateBillService rService = new RemoteCreateBillService(
				context);
		// The order creation is wrapped under "createBill". Each call returns a new wrapper,
		// independent of any one returned by getSinglePayConfService.
		return new BaseCacheService(context, rService, isWithCache,
				"createBill");
	}
	
	/**升级监理评级-支付-获取支付配置信息
	 */
	public static Service gradeSupervisorConfServicee(Context context,
			boolean isWithCache){
		RemoteGradeSupervisorConfService rService = new RemoteGradeSupervisorConfService(
				context);
		// The rating-upgrade configuration is wrapped under "gradeSupervisorConf".
		return new BaseCacheService(context, rService, isWithCache,
				"gradeSupervisorConf");
	}
	
	/**升级监理评级-支付-创建订单
	 */
	public static Service saveGradeSupervisorServicee(Context context,
			boolean isWithCache){
		RemoteSaveGradeSupervisorService rService = new RemoteSaveGradeSupervisorService(
				context);
		// The rating-upgrade order is wrapped under "saveGradeSupervisor", which pairs by name
		// with the configuration key above.
		return new BaseCacheService(context, rService, isWithCache,
				"saveGradeSupervisor");
	}

	/**监理增值服务价格套餐-支付-获取支付配置信息
	 */
	public static Service buySupervisorConfServicee(Context context,
			boolean isWithCache){
		RemoteBuySupervisorConfService rService = new RemoteBuySupervisorConfService(
				context);
		// The package configuration is wrapped under "buySupervisorConf".
		return new BaseCacheService(context, rService, isWithCache,
				"buySupervisorConf");
	}
	
	
	/**监理增值服务价格套餐-支付--创建订单
	 */
	public static Service buySupervisorServicee(Context context,
			boolean isWithCache){
		RemoteBuySupervisorService rService = new RemoteBuySupervisorService(
				context);
		// The package purchase is wrapped under "buySupervisor". This key is a prefix of
		// "buySupervisorConf", but the two strings are not equal.
		return new BaseCacheService(context, rService, isWithCache,
				"buySupervisor");
	}
	
	/**
	 * 确认付款
	 */
	public static Service confirmPaymentService(Context context,
			boolean isWithCache){
		RemoteConfirmPaymentService rService = new RemoteConfirmPaymentService(
				context);
		// Payment confirmation is wrapped under "confirmPayment".
		return new BaseCacheService(context, rService, isWithCache,
				"confirmPayment");
	}
	
	/**
	 * Project comments list, wrapped under "projectComments"; the same create-then-wrap pattern
	 * applies.
	 */
	public static Service projectCommentListService(Context context,
			boolean isWithCache){
		RemoteProjectCommentsListService rService = new RemoteProjectCommentsListService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"projectComments");
	}
	
	/**
	 * Comment configuration, wrapped under "commentConf".
	 */
	public static Service getCommentConfService(Context context,
			boolean isWithCache){
		RemoteGetCommentConfService rService = new RemoteGetCommentConfService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"commentConf");
	}
	
	/**
	 * A single project comment's details, wrapped under "projectCommentDetail".
	 */
	public static Service getProjectCommentDetailService(Context context,
			boolean isWithCache){
		RemoteProjectCommentDetailService rService = new RemoteProjectCommentDetailService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"projectCommentDetail");
	}
	
	/**
	 * Reply action on a project comment, wrapped under "replyProjectComment".
	 */
	public static Service replyProjectCommentService(Context context,
			boolean isWithCache){
		RemoteReplyProjectCommentService rService = new RemoteReplyProjectCommentService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"replyProjectComment");
	}
	
	/**
	 * Submit action for a project comment, wrapped under "commitProjectComment".
	 */
	public static Service commitProjectCommentService(Context context,
			boolean isWithCache){
		RemoteCommitProjectCommentService rService = new RemoteCommitProjectCommentService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"commitProjectComment");
	}
	
	/**项目评价列表
	 */
	public static Service getProjectEvaluationListService(Context context,
			boolean isWithCache){
		RemoteProjectEvaluationListService rService = new RemoteProjectEvaluationListService(
				context);
		// The project evaluation list uses the all-lower-case key "projectevaluationlist".
		return new BaseCacheService(context, rService, isWithCache,
				"projectevaluationlist");
	}
	
	/**
	 * Merchant evaluation list, wrapped under "MerchantEvaluationListService", a key that starts
	 * with an upper-case letter.
	 */
	public static Service getMerchantEvaluationListService(Context context,
			boolean isWithCache){
		RemoteMerchantEvaluationListService rService = new RemoteMerchantEvaluationListService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"MerchantEvaluationListService");
	}
	
	/**监理评价列表
	 */
	public static Service getLeaderEvaluationListService(Context context,
			boolean isWithCache){
		RemoteLeaderEvaluationListService rService = new RemoteLeaderEvaluationListService(
				context);
		// Supervisor evaluation list, wrapped under "leaderevaluationlist".
		return new BaseCacheService(context, rService, isWithCache,
				"leaderevaluationlist");
	}
	
	/**申请退款 
	 */
	public static Service returnOrderService(Context context,
			boolean isWithCache){
		RemoteReturnOrderService rService = new RemoteReturnOrderService(
				context);
		// The refund request is wrapped under "returnOrderService".
		return new BaseCacheService(context, rService, isWithCache,
				"returnOrderService");
	}
	
	/**获取装修公司列表（精简）
	 */
	public static Service getDecoCompanyListService(Context context,
			boolean isWithCache){
		RemoteDecoCompanyListDetailService rService = new RemoteDecoCompanyListDetailService(
				context);
		// The remote class name ends in ListDetailService, but the key passed is
		// "DecoCompanyListService". The key is what distinguishes this wrapper from the
		// credit-list one below.
		return new BaseCacheService(context, rService, isWithCache,
				"DecoCompanyListService");
	}
	
	/**装修套餐列表
	 */
	public static Service getDecoPacakgeListService(Context context,
			boolean isWithCache){
		RemoteDecoPackageListService rService = new RemoteDecoPackageListService(
				context);
		// Package list, wrapped under "DecoPacakgeListService", spelled exactly as the method name
		// is.
		return new BaseCacheService(context, rService, isWithCache,
				"DecoPacakgeListService");
	}
	
	/**
	 * 装修公司列表(严选)
	 */
	public static Service getDecoCompanyCreditListService(Context context,
			boolean isWithCache) {
		RemoteDecoCompanyCreditListService rService = new RemoteDecoCompanyCreditListService(
				context);
		// Credit-selected company list, wrapped under "DecoCompanyCreditListService".
		return new BaseCacheService(context, rService, isWithCache,
				"DecoCompanyCreditListService");
	}
	
	
	/**
	 * User house list, wrapped under "DecoUserHouseListService".
	 */
	public static Service getDecoUserHouseListService(Context context,
			boolean isWithCache){
		RemoteUserHouseListService rService = new RemoteUserHouseListService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"DecoUserHouseListService");
	}
	
	/**
	 * The caller's package details are wrapped under "MyDecoPackageDetailService".
	 */
	public static Service getMyDecoPackageDetailService(Context context,
			boolean isWithCache){
		RemoteMyDecoPackageDetailService rService = new RemoteMyDecoPackageDetailService(
				context);
		return new BaseCacheService(context, rService, isWithCache,
				"MyDecoPackageDetailService");
	}
	
	/**施工项目详情 效果图记录
	 */
	public static Service getShigongProjectDetailService(Context context,
			boolean isWithCache){
		RemoteShigongProjectDetailService rService = new RemoteShigongProjectDetailService(context);
		// The construction-project detail is wrapped under "ShigongProjectDetail". The remote
		// class name is used here as it stands.
		return new BaseCacheService(context, rService, isWithCache,
				"ShigongProjectDetail");
	}
	
	
	/**我的装修包含--施工项目详情单日志
	 */
	public static Service getDiaryDetailService(Context context,
			boolean isWithCache){
		RemoteProjectDiaryDetailService rService = new RemoteProjectDiaryDetailService(context);
		// A project diary entry's details are wrapped under "DiaryDetail". This is distinct from
		// the "OwnerDiary" key used for the diary list further down.
		return new BaseCacheService(context, rService, isWithCache,
				"DiaryDetail");
	}
	
	/**监理装修项目列表
	 */
	public static Service getLeaderDecoProjectListService(Context context,
			boolean isWithCache){
		RemoteLeaderDecoProjectListService rService = new RemoteLeaderDecoProjectListService(context);
		// Supervisor project list, wrapped under "LeaderDecoProjectList".
		return new BaseCacheService(context, rService, isWithCache,
				"LeaderDecoProjectList");
	}
	
	/**获取监理积分
	 */
	public static Service getLeaderScoreHistoryService(Context context,
			boolean isWithCache){
		RemoteLeaderScoreHistoryListService rService = new RemoteLeaderScoreHistoryListService(context);
		// Supervisor score history, wrapped under "LeaderScoreHistory".
		return new BaseCacheService(context, rService, isWithCache,
				"LeaderScoreHistory");
	}
	
	
	/**装修日志列表
	 */
	public static Service getOwnerDiaryService(Context context,
			boolean isWithCache){
		RemoteOwnerDiaryListService rService = new RemoteOwnerDiaryListService(context);
		// Owner diary list, wrapped under "OwnerDiary".
		return new BaseCacheService(context, rService, isWithCache,
				"OwnerDiary");
	}
	
	/**监理详情页
	 */
	public static Service getNewLeaderDetailService(Context context, boolean isWithCache){
		RemoteNewLeaderDetailService rService = new RemoteNewLeaderDetailService(context);
		// Supervisor detail page, wrapped under "NewLeaderDetail".
		return new BaseCacheService(context, rService, isWithCache,
				"NewLeaderDetail");
	}
	
	/**设计师详情页
	 */
	public static Service getNewDesignerDetailService(Context context, boolean isWithCache){
		RemoteNewDesignerMainService rService = new RemoteNewDesignerMainService(context);
		// The designer detail page builds RemoteNewDesignerMainService but passes the key
		// "NewDesignerDetail".
		return new BaseCacheService(context, rService, isWithCache,
				"NewDesignerDetail");
	}
	
	/**设计师作品集
	 */
	public static Service getDesignerWorkListService(Context context, boolean isWithCache){
		RemoteDesignerWorkListService rService = new RemoteDesignerWorkListService(context);
		// Designer works are wrapped under "DesignerWorkList", which differs from the lower-case
		// "design_work_list" used by getDesignWorkListService.
		return new BaseCacheService(context, rService, isWithCache,
				"DesignerWorkList");
	}
	
	/**
	 * Designer comment list, wrapped under "DesignerCommentList". It follows the same
	 * one-new-instance-per-call pattern as the rest of the class.
	 */
	public static Service getDesignerCommentListService(Context context, boolean isWithCache){
		RemoteDesignerCommentListService rService = new RemoteDesignerCommentListService(context);
		return new BaseCacheService(context, rService, isWithCache,
				"DesignerCommentList");
	}
	
	/**我的装修界面列表
	 */
	public static Service getDecoOrderListService(Context context, boolean isWithCache){
		RemoteDecoOrderListService rService = new RemoteDecoOrderListService(context);
		// The caller's renovation order list is wrapped under "DecoOrderList".
		return new BaseCacheService(context, rService, isWithCache,
				"DecoOrderList");
	}
	
	/**装修账单列表
	 */
	public static Service getDecoOrderBillListService(Context context, boolean isWithCache){
		RemoteDecoOrderBillListService rService = new RemoteDecoOrderBillListService(context);
		// The order bill list is wrapped under "DecoOrderBillList".
		return new BaseCacheService(context, rService, isWithCache,
				"DecoOrderBillList");
	}
	
	/**装修订单-账单明细
	 */
	public static Service getDecoOrderBillDetailService(Context context, boolean isWithCache){
		RemoteDecoOrderBillDetailService rService = new RemoteDecoOrderBillDetailService(context);
		// A single bill's details are wrapped under "DecoOrderBillDetail".
		return new BaseCacheService(context, rService, isWithCache,
				"DecoOrderBillDetail");
	}
	
	/**合同签订--获取支付配置
	 */
	public static Service getContractSignConfService(Context context, boolean isWithCache){
		RemoteContractSignConfService rService = new RemoteContractSignConfService(context);
		// The contract-signing payment configuration is wrapped under "ContractSignConf".
		return new BaseCacheService(context, rService, isWithCache,
				"ContractSignConf");
	}
	
	/**合同签订--创建订单
	 */
	public static Service getSaveContractSignPayService(Context context, boolean isWithCache){
		RemoteSaveContractSignPayService rService = new RemoteSaveContractSignPayService(context);
		// The contract-signing order is wrapped under "SaveContractSignPay". This factory builds
		// it independently of the configuration service above.
		return new BaseCacheService(context, rService, isWithCache,
				"SaveContractSignPay");
	}
	
	/**建材边角料服务--获取支付配置
	 */
	public static Service getJianCaiAddService(Context context, boolean isWithCache){
		RemoteJianCaiAddConfService rService = new RemoteJianCaiAddConfService(context);
		// The leftover-materials payment configuration is wrapped under "JianCaiConf".
		return new BaseCacheService(context, rService, isWithCache,
				"JianCaiConf");
	}
	
	/**
	 * 建材边角料服务-创建订单
	 */
	public static Service getSaveJianCaiAddService(Context context, boolean isWithCache){
		RemoteSaveJianCaiAddPayService rService = new RemoteSaveJianCaiAddPayService(context);
		// The leftover-materials order is wrapped under "SaveJianCaiPay", the last key in the
		// class.
		return new BaseCacheService(context, rService, isWithCache,
				"SaveJianCaiPay");
	}
}
