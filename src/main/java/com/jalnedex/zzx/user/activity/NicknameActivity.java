/*
 * Lets the user edit a nickname passed in by Intent and save it through the update-account
 * service. onCreate reads user_nickname and user_id, then initView fills the field with the
 * current name. Saving checks the text, shows a non-cancelable progress dialog and calls getById
 * with the user id and a name param. updateStatusListener then hands the new name back to the
 * caller with RESULT_OK when the status is "0", or shows the server's error message. showDialog
 * must run before hideDialog, since hideDialog dismisses the dialog showDialog created.
 */
package com.jalnedex.zzx.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.Map;

public class NicknameActivity extends BaseActivity{
	private static final String TAG="NicknameActivity";
	private ImageView mBack;
	private ImageView mDeleteTxt;
	private EditText mNicknameText;
	private TextView mSaveTxt;
	private ProgressDialog mProgressDialog;
	private String mNickname;
	private String mNewName;
	private String mUserId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_nickname);
		mNickname=getIntent().getStringExtra("user_nickname");
		mUserId=getIntent().getStringExtra("user_id");
		initView();
	}

	private void initView(){
		mBack = (ImageView) findViewById(R.id.nickname_back);
		mDeleteTxt = (ImageView) findViewById(R.id.delete_text);
		mNicknameText = (EditText) findViewById(R.id.nickname_phone);
		mSaveTxt = (TextView) findViewById(R.id.nickname_save);
		
		MyOnClickLietener listener = new MyOnClickLietener();
		mBack.setOnClickListener(listener);
		mDeleteTxt.setOnClickListener(listener);
		mSaveTxt.setOnClickListener(listener);
		if (!CommonUtiles.isEmpty(mNickname)) {
			mNicknameText.setText(mNickname);
			// Puts the cursor after the prefilled text.
			mNicknameText.setSelection(mNickname.length());
		}
		
	}
	
	private class MyOnClickLietener implements View.OnClickListener{ 
		@Override
		public void onClick(View v) {
			int index = v.getId();
			switch (index) {
			case R.id.nickname_back:
				finish();
				break;
			case R.id.delete_text:
				mNicknameText.setText("");
				break;
			case R.id.nickname_save:
				mNewName = mNicknameText.getText().toString();
				// Empty input is rejected before any request, and so is text equal to the old name
				// (case-sensitive). With no nickname passed in, mNickname is null, equals returns
				// false, and any non-empty text is sent.
				if (CommonUtiles.isEmpty(mNewName)) {
					Toast.makeText(NicknameActivity.this, "请输入新的昵称", Toast.LENGTH_SHORT).show();
				} else if (mNewName.equals(mNickname)) {
					Toast.makeText(NicknameActivity.this, "未设置新的昵称", Toast.LENGTH_SHORT).show();
				} else {
	          		showDialog();
	          		// The user id selects the account and params carries only the new name.
	          		Service updateAcctInfo = ServiceFactory.updateAcctInfoService(NicknameActivity.this, false);
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("name", mNewName);
					updateAcctInfo.getById(mUserId, params, updateStatusListener);
				}
				break;

			default:
				break;
			}
		}
		
    }
	
	/**
	 * Built with the activity so every save can pass it; it casts returnObj to BaseStatus.
	 */
	BaseObjectListener updateStatusListener = new BaseObjectListener() {
        @Override
        public void onObject(final Object returnObj) {
 
          BaseStatus userInfo=(BaseStatus)returnObj;
          // Only status "0" counts as success; the caller gets the new name under the "name"
          // extra.
          if(userInfo.getStatus().equals("0")){
        	  Intent intent = new Intent();  
  	  		  intent.putExtra("name", mNewName);  
  	  		  setResult(RESULT_OK, intent);  
  	  		  finish();
  	  		  Toast.makeText(NicknameActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
          } else {
        	  Toast.makeText(NicknameActivity.this, userInfo.getErrMsg(), Toast.LENGTH_SHORT).show();
          }
          // Runs on both branches, so the dialog closes after either the finish or the error
          // toast.
          hideDialog();

        }
	};
      
    private void showDialog(){   
	    // A new dialog for each save; setCancelable(false) keeps the user from dismissing it
	    // before the reply.
	    mProgressDialog = new ProgressDialog(this); 
	    mProgressDialog.setCancelable(false);   
	    mProgressDialog.setMessage("稍后...");
	    mProgressDialog.show(); 
    }  
    
    private void hideDialog(){
    	mProgressDialog.dismiss();
    }
}
