/*
 * Shows one post (a question, a share or a notice) with its comments, and lets the user comment on
 * the post or reply to a comment. onCreate and onNewIntent read the objId, type and notifyId
 * extras, then fetch the post and the first page of comments through one detail service. The
 * post's HTML is cleaned with Jsoup, wrapped in a page and loaded in the WebView; image taps come
 * back through the "jsi" JavaScript bridge, and link taps are routed to other screens.
 * toCommentId, postOwnerId and isToOwner pick the target of the next comment and are shared by the
 * reply buttons, the touch strip and the post callback, while editContentMap keeps an unsent draft
 * for each target.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.SeekLeaderActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageHomeActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.adapter.deco_ring.CommentListAdapter;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.model.deco_ring.CommentDetailInfo;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 问答 分享的详情
 */
public class AskingShareDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private CircleImageView ownerPhoto;
	private TextView ownerName;
	private TextView detailStatus, allStausTxt;
	private TextView headerTitle, owner_role, detailTitle, detailTime;

	private CustomeListView commentListView;
	private WebView webView;
	private CommentListAdapter commentListAdapter;
	private View back;
	private View to_owner_layout;
	private TextView no_data_desc1, no_data_desc2;
	private View noCommentView;
	private View loading;

	private EditText ediComment;
	private TextView post;

	/**
	 * The fromIndex last answered with comments; load-more asks for this plus one, and setting it
	 * to 0 reloads the list from the start.
	 */
	private int fromIndex;

	/**
	 * Detail service shared by the post request and the comment list requests; it is created in
	 * onCreate after initView.
	 */
	private Service service;

	private String objId;
	private String type;
	private String notifyId;

	/**
	 * Request code for CommentDetailActivity, handled in onActivityResult.
	 */
	private final int GO_COMMENT_DETAIL = 1001;

	/**
	 * Null until objectListener delivers the post; posting, sharing, deleting and the touch strip
	 * all read from it.
	 */
	private MyPostInfo detailInfo;

	private List<CommentDetailInfo> commentList = new ArrayList<>();

	/**
	 * Target of the next comment: the post's id and owner while isToOwner is true, otherwise the
	 * replied comment's id and owner. toCommentId is also the key of that target's draft in
	 * editContentMap.
	 */
	private String toCommentId, postOwnerId;
	private boolean isToOwner = true;
	/**
	 * Set in onCreate and onNewIntent, updated after a login return or a comment detail return;
	 * the post and share buttons check it.
	 */
	private boolean mIsLogin = false;

	InputMethodManager imm;// 输入键盘

	/**
	 * Text of each <p> in the post body, appended by contentToHtml.
	 */
	private StringBuilder shareContent = new StringBuilder();
	/**
	 * Image URLs in page order; an index here is the argument the page passes to jsi.image.
	 * Callers clear the list before each reload so the indices start again at 0.
	 */
	private List<String> pictureUrlList = new ArrayList<>();
	/**
	 * Unsent comment text keyed by target id, so switching between the post and a reply keeps each
	 * draft.
	 */
	private Map<String, String> editContentMap = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asking_share_detail);

		// Used to force the keyboard open when a reply is started.
		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (AuthUtil.isLoggedIn()) {
			mIsLogin = true;

		}
		// type must be non-null here, because initView calls type.equals to pick the empty-list
		// text.
		objId = getIntent().getStringExtra("objId");
		type = getIntent().getStringExtra("type");
		notifyId = getIntent().getStringExtra("notifyId");

		// initView runs first because getDetailFromNet shows the loading view it looks up.
		initView();
		service = ServiceFactory.getAskingShareDetailService(this, false);
		getDetailFromNet();

		getCommentListFromNet(fromIndex, false);
		setNoticeReadFlag();
	}

	/**
	 * When opened from a notification, tells the server it was read, using the current user's id;
	 * the reply is not handled.
	 */
	private void setNoticeReadFlag() {
		if (!CommonUtiles.isEmpty(notifyId)) {
			Service service = ServiceFactory.readNotifyService(this, false);

			Map<String, Object> params = new HashMap<>();
			params.put("notifyId", notifyId);

			service.getById(AuthUtil.getUserId(), params, null);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (AuthUtil.isLoggedIn()) {
			mIsLogin = true;

		}
		// The new extras replace the old ones, and the post and the first page of comments are
		// reloaded; a comment then targets the new post.
		objId = intent.getStringExtra("objId");
		type = intent.getStringExtra("type");
		notifyId = intent.getStringExtra("notifyId");
		fromIndex = 0;
		isToOwner = true;
		pictureUrlList.clear();

		getDetailFromNet();

		getCommentListFromNet(fromIndex, false);
		setNoticeReadFlag();
	}

	/**
	 * Asks for 10 comments of this post's type and id starting at fromIndex; commentListener
	 * merges the reply into commentList. The parameter hides the field of the same name.
	 */
	private void getCommentListFromNet(int fromIndex, boolean insertFlag) {

		Map<String, Object> params = new HashMap<>();
		params.put("type", type);
		params.put("id", objId);

		service.getList(params, fromIndex, 10, commentListener);

	}

	/**
	 * The loading view stays visible until objectListener answers.
	 */
	private void getDetailFromNet() {
		loading.setVisibility(View.VISIBLE);
		Map<String, Object> params = new HashMap<>();
		params.put("type", type);
		service.getById(objId, params, objectListener);
	}

	private void updateTopView(MyPostInfo detailInfo) {
		AppLog.LOG("result", "result+====" + detailInfo.getOwnerPhoto());
		ImageLoader.getInstance().displayImage(detailInfo.getOwnerPhoto(),
				ownerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
		// By default a comment targets the post itself and its owner; onCreateComment retargets it
		// for a reply, which a refresh of the post keeps.
		if (isToOwner) {
			toCommentId = detailInfo.getId();
			postOwnerId = detailInfo.getOwnerId();
		}
		ownerName.setText(detailInfo.getOwnerName());
		detailTitle.setText(detailInfo.getTitle());
		headerTitle.setText(detailInfo.getTitleText());
		// This local type is the server's type for the post and hides the field.
		String type = detailInfo.getType();

		// Only "asking" gets the question wording; every other type falls into the same "published
		// / all comments" wording.
		if(type.equals("asking")){
			detailStatus.setText("提问于");
			allStausTxt.setText("全部回答");

		}else if(type.equals("sharing")||type.equals("notice")){
			detailStatus.setText("发布于");
			allStausTxt.setText("全部评论");
		}else{
			detailStatus.setText("发布于");
			allStausTxt.setText("全部评论");
		}

		// contentToHtml also appends this post's image URLs to pictureUrlList, which is why
		// onNewIntent and onRefresh clear the list before reloading.
		String content = contentToHtml(detailInfo.getContent());
		// Handed over as a page, not as a URL, so a '#' in the content (a colour) does not end it;
		// the encoding is UTF-8 so non-ASCII text is decoded as such.
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		// The role label shows only when the role type is "1" and a role name is present.
		if (detailInfo.getOwnerRoleType().equals("1")
				&& !CommonUtiles.isEmpty(detailInfo.getOwnerRoleName())) {
			owner_role.setVisibility(View.VISIBLE);
			owner_role.setText(detailInfo.getOwnerRoleName());
		} else {
			owner_role.setVisibility(View.GONE);
		}

		detailTime.setText(detailInfo.getCrtTime());
	}

	/**
	 * 把帖子内容包装成可在 webview 中显示的 html，图片点击时调用 jsi.image
	 *
	 * @return html
	 */
	private String contentToHtml(String detailInfo) {
		// Example: for <p>a<img src="x.jpg"></p> with an empty list, the p gets the word-break
		// style, "a" is appended to shareContent, x.jpg becomes entry 0 and the img gets
		// onClick="window.jsi.image(0)".
		StringBuilder contentBuilder = new StringBuilder();

		// Unicode escapes are decoded first, so the decoded markup is what the whitelist filters.
		String bodyHtml = Jsoup.clean(
				EmojTextDecodeUtil.decodeUnicode(detailInfo), contentWhitelist());
		Document document = Jsoup.parse(bodyHtml);
		Elements ps = document.select("p");
		for (Element p : ps) {
			p.attr("style", "word-break:break-all");
			String pTxt = p.text();
			shareContent.append(pTxt);
		}
		Elements imgs = document.select("img");

		// The index is taken after the add, so size - 1 is always the new URL's position in the
		// list.
		for (Element img : imgs) {
			String src = img.attr("src");
			pictureUrlList.add(src);
			img.attr("onClick", "window.jsi.image("
					+ (pictureUrlList.size() - 1) + ")");
		}

		// The viewport meta and max-width:100% keep wide images inside the screen width; the
		// cleaned document is placed inside this page's body.
		String outHtml = contentBuilder
				.append("<html>\n" + "	<head>\n"
						+ "		<meta charset=\"UTF-8\">\n"
						+ "		<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />\n"
						+ "		<style>\n" + "			body {\n"
						+ "				width: 100%;\n"
						+ "				height: 100%;\n"
						+ "				margin:0px;\n" + "			}\n"
						+ "			img {\n" + "				max-width: 100%;\n"
						+ "			}	" + "	</style>\n" + "	</head>\n"
						+ "\n" + "	<body>	")
				.append(document.toString()).append("</body>\n" + "</html>")
				.toString();
		return outHtml;
	}

	/**
	 * 帖子内容中允许保留的标签、属性和链接协议
	 */
	private static Whitelist contentWhitelist() {
		// Keeps the relaxed tag set, allows style on every tag (so the word-break style and inline
		// colours survive) and allows links with the leader, package and merchant schemes, which
		// shouldOverrideUrlLoading turns into screens.
		return Whitelist.relaxed()
				.addAttributes(":all", "style")
				.addProtocols("a", "href", "leader", "package", "merchant");
	}

	@SuppressLint("JavascriptInterface")
	private void initView() {

		loading = findViewById(R.id.loading);
		to_owner_layout = findViewById(R.id.to_owner_layout);
		noCommentView = findViewById(R.id.no_loading_data);
		no_data_desc1 = (TextView) findViewById(R.id.no_data_desc1);
		no_data_desc2 = (TextView) findViewById(R.id.no_data_desc2);

		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);

		commentListView = (CustomeListView) findViewById(R.id.comment_list);

		ownerPhoto = (CircleImageView) findViewById(R.id.owner_photo);

		headerTitle = (TextView) findViewById(R.id.header_title);
		ownerName = (TextView) findViewById(R.id.owner_name);
		detailTitle = (TextView) findViewById(R.id.detail_title);
		detailStatus = (TextView) findViewById(R.id.detail_status);
		detailTime = (TextView) findViewById(R.id.detail_time);
		allStausTxt = (TextView) findViewById(R.id.all_staus);
		back = findViewById(R.id.back);

		ediComment = (EditText) findViewById(R.id.edit_comment);
		post = (TextView) findViewById(R.id.post);
		owner_role = (TextView) findViewById(R.id.owner_role);

		webView = (WebView) findViewById(R.id.webview);

		// Lets the WebView load the post's network images.
		webView.getSettings().setBlockNetworkImage(false);
		// The name "jsi" must match the window.jsi.image calls written by contentToHtml.
		webView.addJavascriptInterface(new JSInterFace(), "jsi");

		webView.getSettings().setJavaScriptEnabled(true);// 设置webview支持javascript

		webView.setWebChromeClient(new WebChromeClient());
		// Every branch returns true, so the WebView never opens a tapped link itself; each one
		// goes to an app screen.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				AppLog.LOG("TAG", "====" + url);

				// The last path segment is sent to the id-and-type service; for
				// ".../quan/thread/123" that is "123". idAndTypeListener then opens the matching
				// post.
				if (url.contains("/quan/thread/")) {
					String subString = url.substring(
							url.lastIndexOf("/") + 1, url.length());
					AppLog.LOG("TAG", "==indexId==" + subString);
					Service service = ServiceFactory.getDetailIdandTypeService(
							AskingShareDetailActivity.this, false);
					service.getById(subString, null, idAndTypeListener);
					return  true;
				}else if (url.contains("leader://") && url.contains("manager")) {
					Intent intent = new Intent(
							AskingShareDetailActivity.this,
							SeekLeaderActivity.class);
					startActivity(intent);
					return true;
				} else if (url.contains("package://")&& url.contains("onestop")) {
					Intent intent = new Intent(AskingShareDetailActivity.this,
							DecoPackageHomeActivity.class);
					startActivity(intent);
					return true;
				} else if (url.contains("merchant://")) {
					// 跳转到商家详情页面
					if (url.contains("merchantId")) {
						// If the merchantId value is empty nothing opens, but the tap is still
						// consumed.
						String merchantId = CommonUtiles.getValueByName(url,
								"merchantId");
						if (!CommonUtiles.isEmpty(merchantId)) {
							Intent intent = new Intent(
									AskingShareDetailActivity.this,
									NewMerchantDetailActivity.class);
							intent.putExtra("merchantId", merchantId);
							startActivity(intent);
						}
					}

					return true;
				} else {
					// Any other URL opens in ShowWebUrlActivity, passed as push_url.
					Intent intent = new Intent(AskingShareDetailActivity.this,
							ShowWebUrlActivity.class);
					intent.putExtra("push_url", url);
					startActivity(intent);
					return true;
				}
			}

		});

		// Default hint at 12sp; the hints set later use 13sp.
		SpannableString spannableString = new SpannableString("对楼主说点什么吧");
		AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);

		spannableString.setSpan(textSize, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ediComment.setHint(new SpannedString(spannableString));

		// The empty-list text follows the type extra, not the type returned with the post.
		if (type.equals("asking")) {
			no_data_desc1.setText("还没有回答~");
			no_data_desc2.setText("快点帮帮TA吧");
		} else {
			no_data_desc1.setText("楼主说的这么好");
			no_data_desc2.setText("快来鼓励一下吧");
		}

		// The adapter holds commentList itself, so list changes need notifyDataSetChanged.
		commentListAdapter = new CommentListAdapter(this, commentList);
		commentListView.setAdapter(commentListAdapter);
		commentListAdapter
				.setLookMoreListener(new CommentListAdapter.LookMoreListener() {

					@Override
					public void onLookMore(int position) {
						// 查看更多评论跳转到新的页面
						Intent intent = new Intent(
								AskingShareDetailActivity.this,
								CommentDetailActivity.class);
						// The position indexes commentList; the id passed is that of the comment's
						// top-level entry.
						intent.putExtra("id", commentList.get(position)
								.getOutInfo().getId());

						startActivityForResult(intent, GO_COMMENT_DETAIL);
					}

					@Override
					public void onCreateComment(int position) {

						// Saves the current target's draft before the target changes.
						if (!CommonUtiles.isEmpty(ediComment.getText()
								.toString())) {
							editContentMap.put(toCommentId, ediComment
									.getText().toString());
							AppLog.LOG("TAG", "回复toCommentId==" + toCommentId
									+ "====editContent==" + ediComment.getText().toString());
						}

						// 回复评论
						CommentDetailInfo detailInfo = commentList
								.get(position);
						// Retargets the box to this comment and its owner; postCommentToNet then
						// sends type "answer".
						toCommentId = detailInfo.getOutInfo().getId();
						postOwnerId = detailInfo.getOutInfo().getOwnerId();

						isToOwner = false;
						SpannableString spannableString = new SpannableString(
								"回复" + detailInfo.getOutInfo().getOwnerName());
						AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(13,
								true);

						spannableString.setSpan(textSize, 0,
								spannableString.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						ediComment.setHint(new SpannedString(spannableString));
						to_owner_layout.setVisibility(View.VISIBLE);

						// Focusing runs the focus listener, which only restores drafts for the
						// post, so the reply draft is loaded below.
						ediComment.requestFocus();
						imm.showSoftInput(ediComment,
								InputMethodManager.SHOW_FORCED);

						AppLog.LOG("TAG", "回复收到的内容toCommentId==" + toCommentId
								+ "====editContent==" + editContentMap.get(toCommentId));
						// A comment without a draft starts from an empty box, not from the draft
						// of the previous target.
						String content = editContentMap.get(toCommentId);
						ediComment.setText(content);
						if (!CommonUtiles.isEmpty(content)) {
							ediComment.setSelection(content.length());
						}
					}
				});

		// Touching the strip returns the box to commenting on the post: it saves the current
		// draft, empties the box, restores the hint and target, and hides the keyboard and itself.
		// Returning false lets the touch go on to other handlers.
		to_owner_layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					editContentMap.put(toCommentId, ediComment.getText().toString());
					AppLog.LOG("TAG", "评论toCommentId==" + toCommentId
							+ "====editContent==" + ediComment.getText().toString());

					ediComment.setText("");

					SpannableString spannableString = new SpannableString(
							"对楼主说点什么吧");
					AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(13, true);

					spannableString.setSpan(textSize, 0,
							spannableString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ediComment.setHint(new SpannedString(spannableString));

					isToOwner = true;

					// Reads detailInfo, so this needs the post to have loaded.
					toCommentId = detailInfo.getId();
					postOwnerId =  detailInfo.getOwnerId();

					ediComment.clearFocus();
					to_owner_layout.setVisibility(View.GONE);

					hideKeyBoard();
				}
				return false;
			}
		});

		// Pull-down reloads the post and the first comment page; the handlers end the pull
		// animation after one second whether or not the network has answered.
		mPullView
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
						fromIndex = 0;
						// Cleared because contentToHtml appends to it.
						pictureUrlList.clear();
						getDetailFromNet();
						getCommentListFromNet(fromIndex, false);
						PullDownHandler helper = new PullDownHandler(
								pullToRefreshLayout);
						helper.sendEmptyMessageDelayed(0, 1000);
					}

					@Override
					public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
						// fromIndex only advances in commentListener when rows come back, so after
						// an empty page the next load-more asks for the same index again.
						getCommentListFromNet(fromIndex + 1, false);

						PullUpHandler helper = new PullUpHandler(
								pullToRefreshLayout);
						helper.sendEmptyMessageDelayed(0, 1000);
					}

				});

		// The watcher enables the post button only while the box has text.
		ediComment.addTextChangedListener(mTextWatcher);

		post.setOnClickListener(this);

		back.setOnClickListener(this);

		// Without a login, focus is dropped and login opens with request 17; with one, the strip
		// shows and, for the post target, its saved draft is restored.
		ediComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					// 评论
					if (!AuthUtil.isLoggedIn()) {
						ediComment.clearFocus();
						Intent intent = new Intent(
								AskingShareDetailActivity.this,
								LoginActivity.class);
						startActivityForResult(intent, 17);

					} else {
						to_owner_layout.setVisibility(View.VISIBLE);
						if (isToOwner) {
							AppLog.LOG("TAG", "评论收到的内容toCommentId==" + toCommentId
									+ "====editContent==" + editContentMap.get(toCommentId));
							String content = editContentMap.get(toCommentId);
							if (!CommonUtiles.isEmpty(content)) {
								ediComment.setText(content);
								ediComment.setSelection(content.length());
							}
						}

					}
				}

			}
		});

		findViewById(R.id.share_img).setOnClickListener(this);
	}

	/**
	 * Time of the last accepted post attempt.
	 */
	long lastClickTime;// 防止重复点击

	private void postCommentToNet() {

		// Calls within 1000 ms of the last accepted one are dropped. Example: accepted at 5000, a
		// call at 5600 is ignored, one at 6000 is accepted because 6000 - 5000 is not below 1000.
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		if (currentTimeMillis - lastClickTime < 1000L) {
			return;
		}
		lastClickTime = currentTimeMillis;
		String content = ediComment.getText().toString();
		AppLog.LOG("tag", "editText===finale=" + content);
		// The text is escaped before the emptiness check.
		content = EmojTextDecodeUtil.escapeJavaString(content);
		AppLog.LOG("tag", "editText===content=" + content);

		if (CommonUtiles.isEmpty(content)) {
			Toast.makeText(AskingShareDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			Service service = ServiceFactory.createCommentService(this, false);

			Map<String, Object> params = new HashMap<>();
			// A comment on the post carries the post's own type; a reply always carries "answer".
			if (isToOwner) {
				params.put("type", detailInfo.getType());
			} else {
				params.put("type", "answer");
			}
			params.put("postOwnerId", postOwnerId);
			params.put("content",content);
			params.put("crtTime", detailInfo.getCrtTime());
			// The button stays disabled until the text changes; on success the box is emptied,
			// which keeps it disabled.
			service.getById(toCommentId, params, statusListener);
			post.setEnabled(false);
		}
	}

	/**
	 * A null result means the post is gone: a toast shows and the screen closes.
	 */
	BaseObjectListener objectListener = new BaseObjectListener() {

		@Override
		public void onObject(Object object) {
			loading.setVisibility(View.GONE);
			detailInfo = (MyPostInfo) object;
			if (detailInfo != null) {
				updateTopView(detailInfo);
			} else {
				Toast.makeText(AskingShareDetailActivity.this, "该帖子已删除", Toast.LENGTH_SHORT).show();
				finish();
			}

		}
	};

	/**
	 * Index 0 replaces the list and later indices append. An empty later page shows a toast and
	 * leaves fromIndex as it was; the empty-state view shows whenever the list ends up empty.
	 */
	BaseListListener commentListener = new BaseListListener() {

		@Override
		public void onList(List list, int fromIndex) {

			if (fromIndex == 0) {
				commentList.clear();
			}

			if (null != list && list.size() > 0) {
				commentList.addAll(list);
				AskingShareDetailActivity.this.fromIndex = fromIndex;
			} else {
				if (fromIndex != 0) {
					Toast.makeText(AskingShareDetailActivity.this, "暂无更多评论",
							Toast.LENGTH_SHORT).show();
				}
			}
			if (commentList.size() == 0) {
				noCommentView.setVisibility(View.VISIBLE);
				commentListView.setVisibility(View.GONE);
			} else {
				noCommentView.setVisibility(View.GONE);
				commentListView.setVisibility(View.VISIBLE);
				commentListAdapter.notifyDataSetChanged();
			}

		}

	};

	/**
	 * Opens the resolved post in this activity only when both objId and type came back.
	 */
	BaseObjectListener idAndTypeListener = new BaseObjectListener() {

		@Override
		public void onObject(Object object) {

			MyPostInfo myPostInfo = (MyPostInfo) object;

			if (!CommonUtiles.isEmpty(myPostInfo.getObjId())
					&& !CommonUtiles.isEmpty(myPostInfo.getType())) {
				Intent intent = new Intent(
						AskingShareDetailActivity.this,
						AskingShareDetailActivity.class);
				intent.putExtra("objId", myPostInfo.getObjId());
				intent.putExtra("type", myPostInfo.getType());
				startActivity(intent);
			}
		}
	};

	/**
	 * 编辑框输入的监听
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// Runs after each edit, including setText from code.
		@Override
		public void afterTextChanged(Editable s) {
			// 当编辑框的内容为空时 需要禁用发送
			if (s.length() == 0) {
				post.setEnabled(false);
			} else {
				post.setEnabled(true);
			}
		}
	};

	/**
	 * Status "0" means the comment was saved.
	 */
	BaseObjectListener statusListener = new BaseObjectListener() {

		@Override
		public void onObject(Object object) {
			BaseStatus status = (BaseStatus) object;

			if (status.getStatus().equals("0")) {
				Toast.makeText(AskingShareDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				// Only a comment on the post itself is broadcast.
				if (isToOwner) {
					sendBroadcast(new Intent("deco_ring_asking_share_comment"));
				}
				// Removed before the target is reset, so it is the just-sent target's draft that
				// goes.
				editContentMap.remove(toCommentId);
				ediComment.setText("");

				if (!isToOwner) {
					SpannableString spannableString = new SpannableString(
							"对楼主说点什么吧");
					AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(13, true);

					spannableString.setSpan(textSize, 0,
							spannableString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ediComment.setHint(new SpannedString(spannableString));

					isToOwner = true;
					toCommentId = detailInfo.getId();
					postOwnerId = detailInfo.getOwnerId();
				}
				hideKeyBoard();

				// Reloads from the first page so the new comment is shown.
				fromIndex = 0;

				getCommentListFromNet(fromIndex, false);

			} else {
				Toast.makeText(AskingShareDetailActivity.this,
						status.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent;
		// Post and share both need a login and open login with request 17 when there is none.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.delete_text:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定删除么?");

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}
					});

			builder.setPositiveButton("删除",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							deleteMomentFromNet();
							dialog.dismiss();
						}
					}).show();

			break;
		case R.id.post:
			if (!mIsLogin) {
				intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 17);
				return;
			}
			postCommentToNet();
			break;
		case R.id.share_img:
			if (!mIsLogin) {
				intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 17);
				return;
			}
			// Share extras come from the loaded post, with source 9.
			intent = new Intent(this, WXEntryActivity.class);
			intent.putExtra("share_from_source", 9);
			intent.putExtra("decoring_detail_title", detailInfo.getTitle());
			intent.putExtra("share_id", detailInfo.getIndexId());
			intent.putExtra("share_content", detailInfo.getSummary());
			intent.putExtra("share_photo_url", detailInfo.getCover());
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
			break;
		}
	}

	/**
	 * On success the deletion is broadcast and the screen closes; otherwise the server's message
	 * is shown.
	 */
	BaseObjectListener deleteListener = new BaseObjectListener() {

		@Override
		public void onObject(Object object) {
			BaseStatus status = (BaseStatus) object;
			if (status.getStatus().equals("0")) {
				Toast.makeText(AskingShareDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				sendBroadcast(new Intent().setAction("deco_ring_asking_share_success"));
				finish();
			} else {
				Toast.makeText(AskingShareDetailActivity.this,
						status.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Deletes by the post's objId and type.
	 */
	private void deleteMomentFromNet() {
		Service service = ServiceFactory.deleteMomentService(this, false);

		Map<String, Object> params = new HashMap<>();
		params.put("type", detailInfo.getType());
		service.getById(detailInfo.getObjId(), params, deleteListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled returns are ignored.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case 17:
			// Request 17 comes from the post button, the share button and the comment box. On a
			// successful login postCommentToNet runs whichever of them started it, and shows the
			// empty-content toast if there is no text.
			boolean result = data.getBooleanExtra("login_result", false);
			if (result) {
				// The login counts only if a user id is now stored.
				if (CommonUtiles.isEmpty(AuthUtil.getUserId())) {
					mIsLogin = false;
				} else {
					mIsLogin = true;
				}
				postCommentToNet();
			} else {
				mIsLogin = false;
			}
			break;
		// Reloads the first page if a reply was posted there, and takes over that screen's login
		// state.
		case GO_COMMENT_DETAIL:
			if (data != null) {
				boolean isNewCommentPsot = data.getBooleanExtra(
						"isNewCommentPsot", false);
				if (isNewCommentPsot) {
					fromIndex = 0;
					getCommentListFromNet(fromIndex, false);
				}
				mIsLogin = data.getBooleanExtra("mIsLogin", false);
			}
			break;
		}

	}

	/**
	 * Exposed to the page as "jsi"; image is its only method.
	 */
	@SuppressWarnings("unused")
	class JSInterFace {

		@JavascriptInterface
		public void image(final int position) {
			// Called on the page's own thread: the list is read on the UI thread, where a refresh
			// clears it, and a tap on the old page while it is refilled is ignored.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (position >= pictureUrlList.size()) {
						return;
					}
					AppLog.LOG("tag", "imgage===url==" + pictureUrlList.get(position));
					// 跳转方法

					Intent intent = new Intent(AskingShareDetailActivity.this,
							DecoRingImageSwipeActivity.class);
					// The whole list is passed with the tapped index, so the viewer opens at that
					// image.
					intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST",
							(ArrayList<String>) pictureUrlList);
					intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
					startActivity(intent);
				}
			});
		}
	}

}
