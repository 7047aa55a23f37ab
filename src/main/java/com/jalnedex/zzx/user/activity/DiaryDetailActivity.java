/*
 * Shows one diary's subject and time from the extras, plus its HTML body. The body comes from
 * "diary_detail" when that extra exists; otherwise it is fetched by "diary_id" while a loading
 * view shows.
 */
package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.CommonUtiles;

/**
 * One decoration diary: its subject and time from the extras, and its HTML text either from
 * "diary_detail" or, given only "diary_id", fetched from the server.
 */
public class DiaryDetailActivity extends BaseActivity {

	private WebView mDetailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_detail);
		initBack();
		initTitle("装修日记");
		initPublicView();
		((TextView) findViewById(R.id.diary_subject)).setText(CommonUtiles.getValidString(getIntent().getStringExtra("diary_subject")));
		((TextView) findViewById(R.id.diary_time)).setText(CommonUtiles.covertDateTimeToDateHM(getIntent().getStringExtra("diary_time")));
		mDetailView = (WebView) findViewById(R.id.diary_detail);

		String detail = getIntent().getStringExtra("diary_detail");
		// Any non-null detail, even empty, is used as is and skips the request.
		if (detail != null) {
			showDetail(detail);
		} else {
			showLoading();
			ServiceFactory.getDiaryDetailService(this, false).getById(getIntent().getStringExtra("diary_id"), null,
					new BaseObjectListener(this) {
						@Override
						public void onObject(Object object) {
							// A null object leaves the web view blank; onFinish still hides the
							// loading view.
							if (object != null) {
								showDetail(((DiaryInfo) object).getDetail());
							}
						}

						@Override
						public void onFinish() {
							hideLoading();
						}
					});
		}
	}

	private void showDetail(String html) {
		// Renders the HTML string directly with no base URL, as UTF-8 text.
		mDetailView.loadDataWithBaseURL(null, CommonUtiles.getValidString(html), "text/html", "utf-8", null);
	}
}
