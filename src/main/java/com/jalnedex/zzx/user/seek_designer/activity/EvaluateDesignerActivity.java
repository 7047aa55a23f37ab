/*
 * Lets the user rate and comment on the designer of a project, or shows an earlier review
 * read-only. onCreate reads the project id, any existing comment and its rating from the intent.
 * initView then either locks the form with those values or shows an empty form with a
 * 256-character counter. On submit, onClick checks that no review exists, isVerifyView checks the
 * text and stars, and evaluateDesigner posts them. handEvaluateDesigner, reached through
 * handleMessage, records the comment on success so the form refuses a second submit.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class EvaluateDesignerActivity extends BaseActivity implements View.OnClickListener,HandleMessageListener{

	private static final String TAG = EvaluateDesignerActivity.class.getSimpleName();

	private TextView mHintTextNum;

	private EditText mEdtEvaluate;
	/**
	 * Trimmed comment text. isVerifyView sets it and evaluateDesigner reads it, so verification
	 * must run first.
	 */
	private String mEdtEvaluatValue;

	private RatingBar mServiceEvaluate;
	/**
	 * Kept in step with the rating bar by its listener; 0 means no stars have been chosen yet.
	 */
	private float mRatingNum;

	private LinearLayout mHintTextField;
	private String mProjectId;
	/**
	 * A non-empty value means a review already exists; it switches the form to read-only and
	 * blocks submitting.
	 */
	private String mComment;
	private int mService;
	private static final int MAX_INPUT_CHAR_NUM = 256;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_evaluate_designer);

		Intent intent = getIntent();
		mProjectId = intent.getStringExtra("project_id");
		mComment = intent.getStringExtra("comment");
		// Falls back to 0 when the extra is absent.
		mService = intent.getIntExtra("service",0);
		initView();
	}

	private void initView() {

		findViewById(R.id.header_back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);

		mHintTextNum = (TextView) findViewById(R.id.hint_text_num);
		mHintTextField = (LinearLayout) findViewById(R.id.hint_text_field);

		mEdtEvaluate = (EditText) findViewById(R.id.edt_evaluate);
		mEdtEvaluate.addTextChangedListener(textWatcher);
		// The limit is MAX_INPUT_CHAR_NUM, which keeps the counter from going below 0.
		mEdtEvaluate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_CHAR_NUM)});

		mServiceEvaluate = (RatingBar) findViewById(R.id.service_evaluate);
		mServiceEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				mRatingNum = rating;
			}
		});
		mServiceEvaluate.setRating(0.0f);
		// Read-only mode: for example, a 40-character comment shows 216 in the counter along with
		// the stored rating, and neither the text field nor the rating bar can be changed.
		if(!CommonUtiles.isEmpty(mComment)){
			mHintTextField.setVisibility(View.GONE);
			mEdtEvaluate.setText(mComment);
			mEdtEvaluate.setSelection(mComment.length());
			mHintTextNum.setText(String.valueOf(MAX_INPUT_CHAR_NUM - mComment.length()));
			mRatingNum = mService;
			mServiceEvaluate.setRating(mRatingNum);
			mEdtEvaluate.setFocusable(false);
			mEdtEvaluate.setFocusableInTouchMode(false);
			mServiceEvaluate.setIsIndicator(true);
		}
		else{
			mHintTextNum.setText(String.valueOf(MAX_INPUT_CHAR_NUM));
			mHintTextField.setVisibility(View.VISIBLE);
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Remaining characters: typing 10 into an empty field shows 246.
			int i = MAX_INPUT_CHAR_NUM - s.length();
			mHintTextNum.setText(String.valueOf(i));
		}

		@Override public void afterTextChanged(Editable s) {

		}

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
	};

	private boolean isVerifyView(){

		// Because the text is trimmed, a comment of only spaces counts as empty.
		mEdtEvaluatValue = mEdtEvaluate.getText().toString().trim();
		if(mEdtEvaluatValue.length()<1){
			Toast.makeText(EvaluateDesignerActivity.this,"您还没有输入评价信息",Toast.LENGTH_SHORT).show();
			return false;
		}
		if(mRatingNum==0.0f){
			Toast.makeText(EvaluateDesignerActivity.this,"您还没有评价星级",Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 评价设计师
	 */
	private void evaluateDesigner(){
		Map<String,String> data = new HashMap<>();
		data.put("projectId",mProjectId);
		// The float is sent as text, so a four-star rating becomes "4.0".
		data.put("serviceRate",""+mRatingNum);
		data.put("comments",mEdtEvaluatValue);

		ThreadPoolUtils.execute(new HttpPostThread(handEvaluateDesigner, "https://api.homestyle.example/odesign/project/setProjectRate", data,0));
	}

	BaseHandler handEvaluateDesigner = new BaseHandler(this) ;
	public void handEvaluateDesigner(Message msg)
	{
		// A null result skips both toasts.
		String json = CommonUtiles.getResponseData(this, msg);
		// A success shows a toast and keeps the submitted comment so a second submit is refused;
		// the activity stays open. A failure shows the server's error message.
		if(json!=null){
			if(JsonParser.isSuccess(json)){
				mComment = mEdtEvaluatValue;
				Toast.makeText(EvaluateDesignerActivity.this,"评价成功",Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(EvaluateDesignerActivity.this,JsonParser.getErroMsg(json),Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.header_back:
				onBackPressed();
				break;
			case R.id.submit:
				// mComment is non-empty either because the intent supplied it or after a
				// successful submit.
				if(CommonUtiles.isEmpty(mComment)){
					if(isVerifyView()){
						//提交评价
						evaluateDesigner();
					}
				}
				else{
					Toast.makeText(EvaluateDesignerActivity.this,"已提交过评价，不可再次评价",Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	public void handleMessage(Message msg, String handlerName) {
		handEvaluateDesigner(msg);
	}
}
