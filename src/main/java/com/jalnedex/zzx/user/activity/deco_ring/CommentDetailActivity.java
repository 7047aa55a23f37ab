/*
 * Shows one comment with its replies and lets a logged-in user reply. onCreate reads the id from
 * the intent and loads the detail; objectListener passes it to updateTopView, which fills the
 * header and replaces commentList with the embedded replies. Later pages come through
 * commentListener, which appends to the same list the adapter shows and keeps fromIndex at the
 * last returned offset. A post goes through postCommentToNet and then statusListener; a success
 * reloads the list from offset 0 and is reported to the caller when the user leaves. A post while
 * logged out opens login with request code 17, and onActivityResult retries the post after a
 * successful login.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.adapter.deco_ring.CommentDetailListAdapter;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.model.deco_ring.CommentDetailInfo;
import com.jalnedex.zzx.user.model.deco_ring.CommentInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.JumpUrlTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论详情页面
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshLayout refreshView;
	private CustomeListView commentListView;
	private EditText ediComment;
	private Button post;

	private CircleImageView ownerPhoto;
	private TextView ownerName;
	private JumpUrlTextView detailContent;
	private TextView detailTime;
	/**
	 * Shared with the adapter, so it is changed in place by clearing and refilling, never
	 * replaced.
	 */
	private List<CommentInfo> commentList;     //评论列表
	private CommentDetailListAdapter commentListAdapter;
	/**
	 * Offset of the last non-empty page. It is 0 after a refresh or a successful post, and load
	 * more asks for one past it.
	 */
	private int fromIndex;
	private TextView owner_role;
	long lastClickTime;

	/**
	 * Keys both the detail request and the reply list request; it is null if the launching intent
	 * lacks it.
	 */
	private String id;  //控制评论的id
	private Service service;
	private CommentDetailInfo detailInfo;
	/**
	 * Set after a successful reply and never cleared. The back button and the back key both use it
	 * to return RESULT_OK with a flag.
	 */
	private boolean isNewCommentPsot;
	private View noCommentView;

	public CommentDetailActivity() {
		commentList = new ArrayList<CommentInfo>();
	}

	/**
	 * When false, the link back to the full post is hidden.
	 */
	boolean isFromMyPost;
	private View go_back_detail;
	private View back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_detail);
		// Cached login state. The post button checks this field rather than AuthUtil, and
		// onActivityResult updates it.
		if (AuthUtil.isLoggedIn()) {
			mIsLogin = true;
		}
		id = getIntent().getStringExtra("id");  //需要获取传递过来的id进行加载评论详情
		isFromMyPost = getIntent().getBooleanExtra("isFromMyPost", false);
		//初始化控件
		initView();
		//获取资源服务类
		service = ServiceFactory.getCommentDetailService(this, false);
		getDetailFromNet();
	}

	/**
	 * 获取评论
	 *
	 * @param fromIndex
	 * @param isReplace
	 */
	private void getCommentListFromNet(int fromIndex, boolean isReplace) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		// Asks for pages of 10 keyed by the comment id; the reply goes to commentListener.
		service.getList(params, fromIndex, 10, commentListener);
	}

	/**
	 * 获取详情从网络
	 */
	private void getDetailFromNet() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the current offset with the detail request; a refresh resets it to 0 first.
		params.put("fromIndex", fromIndex);
		service.getById(id, params, objectListener);
	}

	BaseListListener commentListener = new BaseListListener() {
		@Override
		public void onList(List list, int offset) {
			// Offset 0 means a fresh first page, so old rows are dropped before appending.
			if (offset == 0) {
				commentList.clear();            //清空集合
			}
			if (list != null && list.size() > 0) {
				commentList.addAll(list);
				// Stored only for a non-empty page. Example: with fromIndex 2, load more requests
				// 3; if the server returns nothing, fromIndex stays 2, so the next load more
				// requests 3 again.
				fromIndex = offset;
			} else {
				Toast.makeText(CommentDetailActivity.this, "暂无更多评论", Toast.LENGTH_SHORT).show();
			}
			// Shows the placeholder when the list is empty after this page, for example when
			// offset 0 returned nothing.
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
	 * 获取详情从网络
	 */
	BaseObjectListener objectListener = new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			detailInfo = (CommentDetailInfo) object;
			// A null detail is treated as a removed post, so the screen closes after the toast.
			if (detailInfo != null) {
				updateTopView(detailInfo);
			} else {
				Toast.makeText(CommentDetailActivity.this, "该帖子已被删除", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};

	/**
	 * 评论
	 */
	BaseObjectListener statusListener = new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			BaseStatus status = (BaseStatus) object;
			String mStatus = status.getStatus();
			// Clearing the text fires the watcher, which disables the post button. The list is
			// then reloaded from offset 0, which makes commentListener clear it first.
			if (mStatus.equals("0")) {
				isNewCommentPsot = true;
				Toast.makeText(CommentDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				ediComment.setText("");
				hideKeyBoard();
				fromIndex = 0;
				getCommentListFromNet(fromIndex, false);
			} else {
				Toast.makeText(CommentDetailActivity.this, status.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void updateTopView(CommentDetailInfo detailInfo) {
		// outInfo is the item shown at the top; inInfoList supplies the replies below it.
		CommentInfo detailOwner = detailInfo.getOutInfo();
		ImageLoader imageLoader=ImageLoader.getInstance();
		imageLoader.displayImage(detailOwner.getOwnerPhoto(), ownerPhoto,ImageLoaderOptions.getInstance().getImageLoaderOptions());
		ownerName.setText(detailOwner.getOwnerName());
		detailContent.setText(detailOwner.getContent());
		detailContent.jumpUrl();
		detailContent.setMovementMethod(JumpUrlTextView.LocalLinkMovementMethod.getInstance());
		// The role label appears only when the role type is "1" and a role name is present.
		if(detailOwner.getOwnerRoleType().equals("1")&&!CommonUtiles.isEmpty(detailOwner.getOwnerRoleName())){
			owner_role.setVisibility(View.VISIBLE);
			owner_role.setText(detailOwner.getOwnerRoleName());
		}else{
			owner_role.setVisibility(View.GONE);
		}
		detailTime.setText(detailOwner.getCrtTime());
		List<CommentInfo> inInfoList = detailInfo.getInInfoList();
		// Replaces rather than appends, so a pull to refresh resets the list to what the detail
		// carries.
		commentList.clear();
		commentList.addAll(inInfoList);
		if (commentList.size() == 0) {
			noCommentView.setVisibility(View.VISIBLE);
			commentListView.setVisibility(View.GONE);
		} else {
			noCommentView.setVisibility(View.GONE);
			commentListView.setVisibility(View.VISIBLE);
			commentListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始控件
	 */
	private void initView() {
		noCommentView = findViewById(R.id.no_loading_data);
		((TextView) noCommentView.findViewById(R.id.title)).setText("暂无评论");
		refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		commentListView = (CustomeListView) findViewById(R.id.comment_list);
		ownerPhoto = (CircleImageView) findViewById(R.id.owner_photo);
		ownerName = (TextView) findViewById(R.id.owner_name);
		detailContent = (JumpUrlTextView) findViewById(R.id.content);
		detailTime = (TextView) findViewById(R.id.detail_time);
		go_back_detail = findViewById(R.id.go_back_detail);
		owner_role= (TextView) findViewById(R.id.owner_role);
		back=findViewById(R.id.back);
		ediComment = (EditText) findViewById(R.id.edit_comment);
		post = (Button) findViewById(R.id.post);
		if (!isFromMyPost) {
			go_back_detail.setVisibility(View.GONE);
		} else {
			go_back_detail.setVisibility(View.VISIBLE);
		}
		commentListAdapter = new CommentDetailListAdapter(this, commentList);
		commentListView.setAdapter(commentListAdapter);
		//刷新加载
		refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout view) {
				// A refresh reloads the whole detail from offset 0. The handler message is sent
				// 1000 ms later, however long the reply takes.
				fromIndex=0;
				getDetailFromNet();
				PullDownHandler handler = new PullDownHandler(view);
				handler.sendEmptyMessageDelayed(0, 1000);
			}
			@Override
			public void onLoadMore(PullToRefreshLayout view) {
				// Asks for the page after the last one stored.
				getCommentListFromNet(fromIndex+1, false);
				PullUpHandler handler = new PullUpHandler(view);
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		});

		ediComment.addTextChangedListener(mTextWatcher);
		post.setOnClickListener(this);
		back.setOnClickListener(this);
		go_back_detail.setOnClickListener(this);
		ediComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// Only gaining focus matters. A logged-out user loses focus and goes to login with
				// request 17, the same code the post button uses.
				if (b) {
					if (!AuthUtil.isLoggedIn()) {
						ediComment.clearFocus();
						Intent intent = new Intent(CommentDetailActivity.this, LoginActivity.class);
						startActivityForResult(intent, 17);
					}
				}
			}
		});
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The button is enabled only while the box has text; postCommentToNet still checks the
			// escaped text itself.
			post.setEnabled(s.length() != 0);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.go_back_detail:
				// Does nothing until the detail has loaded, because the next screen needs its
				// objId and type.
				if (detailInfo == null) {
					break;
				}
				Intent intent1 = new Intent(this, AskingShareDetailActivity.class);
				intent1.putExtra("objId", detailInfo.getOutInfo().getObjId());
				intent1.putExtra("type", detailInfo.getOutInfo().getType());
				startActivity(intent1);
				finish();
				break;
			case R.id.post:
				if (!mIsLogin) {
					Intent intent = new Intent(CommentDetailActivity.this, LoginActivity.class);
					startActivityForResult(intent, 17);
				} else {
					postCommentToNet();
				}
				break;
			case R.id.back:
				// Without a new reply, no result is set before closing.
				if (isNewCommentPsot) {
					Intent intent = new Intent();
					intent.putExtra("isNewCommentPsot", true);
					setResult(RESULT_OK,intent);
				}
				finish();
				break;
		}
	}

	/**
	 * 发布评论（想评论的人发布评论）
	 */
	private void postCommentToNet() {
		// Guards run in this order: detail loaded, at least 1000 ms since the last accepted
		// attempt, then non-empty escaped text. The time is recorded before the text check, so an
		// empty attempt still blocks a retry for 1000 ms.
		if (detailInfo == null) {
			return;
		}
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime < 1000) {
			return;
		}
		lastClickTime = currentTime;
		// The emptiness check runs on the escaped form of the text.
		String content = EmojTextDecodeUtil.escapeJavaString(ediComment.getText().toString());
		if (CommonUtiles.isEmpty(content)) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Service service = ServiceFactory.createCommentService(this, false);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", "answer");
		// The reply is keyed by the id of the top item and carries that item's creation time.
		params.put("crtTime", detailInfo.getOutInfo().getCrtTime());
		params.put("content", content);
		//送详请id
		service.getById(detailInfo.getOutInfo().getId(), params, statusListener);
		// A later edit to the text re-enables the button through the watcher, which also applies
		// after a failed post.
		post.setEnabled(false);  //评论后让按钮不可点击
	}

	private boolean mIsLogin = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns the same result as the back button, plus the cached login state.
			if (isNewCommentPsot) {
				Intent intent = new Intent();
				intent.putExtra("isNewCommentPsot", true);
				intent.putExtra("mIsLogin", mIsLogin);
				setResult(RESULT_OK,intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled login returns here without changing mIsLogin.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
			default:
				break;
			case 17:
				boolean loginResult = data.getBooleanExtra("login_result", false);
				if (loginResult == true) {
					// Login counts only if a user id is now available. The post is then retried,
					// and postCommentToNet repeats its own checks.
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
		}
	}
}
