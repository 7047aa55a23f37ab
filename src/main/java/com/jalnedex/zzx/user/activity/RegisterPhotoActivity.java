/*
 * Lets a newly registered user pick a head photo from the gallery or the camera, crop it to a
 * square, and submit it with a nickname. Picking runs through activity results in turn: a gallery
 * or camera result starts the crop request, and the crop result stores the bitmap in mHeadPhoto
 * and shows it. Submitting encodes the bitmap and posts it on a thread pool. uploadImgHand gets
 * the reply on the UI thread, saves the returned photo, and then sends a GET that sets the
 * nickname. nicknameHand handles that reply by saving the nickname and finishing with RESULT_OK.
 * One progress dialog stays open across both requests and is closed by whichever handler ends the
 * chain.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.AccountInfo;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhotoActivity extends Activity {
	private ImageView mRegister_back;
	private TextView  mRegisterSkip;
	private ImageView mRegisterCamera;
	private TextView  mSubmit;
	private TextView  mRegisterNickname;
	private AccountInfo mUserInfo;
	private String mUserId;
	/**
	 * Serves as the log tag and as the page name reported to the analytics agent in onResume and
	 * onPause.
	 */
	private static final String TAG=RegisterPhotoActivity.class.getSimpleName();
	private String mUserName;
	private String mUserPassword;
	
	/**
	 * Request codes that route onActivityResult: 1 is a gallery pick and 3 is a camera capture,
	 * and both lead to the crop request, whose result returns under 2.
	 */
	private static final int IMAGE_REQUEST_RESULT_CODE=1;
	private static final int IMAGE_REQUEST_CODE=2;
	private static final int CAMERA_REQUEST_CODE=3;
	/**
	 * The order matters: selectHeadPhoto treats index 0 as the gallery and index 1 as the camera.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };
	private Bitmap mHeadPhoto;
	/**
	 * The camera writes its full-size image here. The name is a timestamp in the external storage
	 * root, fixed when the activity is constructed, and onCreate replaces it with the saved path
	 * if the activity is recreated.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(),getPhotoFileName());
	private CustomProgressDialog mDialog = null;

	
	/**
	 * The quoted 'IMG' is literal text, so the name is IMG_, then eight date digits, an
	 * underscore, six time digits and .jpg.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// If the activity is recreated while the camera app runs, the new instance would get a new
		// timestamped name; saving the path lets onCreate point tempFile back at the file the
		// camera was told to write.
		outState.putString("photo_file", tempFile.getAbsolutePath());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
			tempFile = new File(savedInstanceState.getString("photo_file"));
		}
		// requestWindowFeature has to be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_photo);

		// The user id and name are sent with the upload, and the name also forms the uploaded
		// image name; the password is only used by saveLoginInfos.
		mUserName = getIntent().getStringExtra("user_name");
		mUserPassword = getIntent().getStringExtra("user_password");
		mUserId = getIntent().getStringExtra("user_id");
		mHeadPhoto=null;
		initView();
	}

	private void initView(){
		mRegister_back=(ImageView)findViewById(R.id.Login_back);
		mRegisterSkip = (TextView)findViewById(R.id.register_skip);
		mRegisterCamera=(ImageView)findViewById(R.id.register_camera);
		mSubmit=(TextView)findViewById(R.id.register_submit);
		mRegisterNickname=(EditText)findViewById(R.id.register_user);
			
		MyOnClickLietener myonclick = new MyOnClickLietener();
		mRegister_back.setOnClickListener(myonclick);
		mRegisterSkip.setOnClickListener(myonclick);
		mRegisterCamera.setOnClickListener(myonclick);
		mSubmit.setOnClickListener(myonclick);
		
	}
	
	/**
	 * A single listener serves all four views and dispatches on the view id.
	 */
	private class MyOnClickLietener implements View.OnClickListener { 
		@Override
		public void onClick(View view) {
				int mID = view.getId(); 
				switch(mID){
					case R.id.Login_back:
						finish();
						break;
					case R.id.register_skip:
						// Skipping returns RESULT_OK, the same code a successful submit returns,
						// so the caller cannot tell the two apart by result code.
						setResult(RESULT_OK);
						finish();
						break;	
					case R.id.register_camera:
						selectHeadPhoto();
						break;	
					case R.id.register_submit:
						// Nothing is sent unless both a cropped photo and a non-empty nickname
						// exist.
						if(checkHeadPhotoAndNickname()){
							sendHeadPhoto();
						}
						break;	
				}
		}
	}
	
	/**
	 * which is the index into items, so reordering items changes which action each row starts.
	 */
	private void selectHeadPhoto() {
		AlertDialog dialog=new AlertDialog.Builder(RegisterPhotoActivity.this,AlertDialog.THEME_HOLO_LIGHT)
		.setTitle("设置头像")//标题
		.setItems(items, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
					case 0:
						Intent intentFromGallery = new Intent();
						intentFromGallery.setType("image/*"); // 设置文件类型
						intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(intentFromGallery,IMAGE_REQUEST_RESULT_CODE);
						break;
					case 1:
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// 判断存储卡是否可用，存储照片文件
						if (CommonUtiles.hasSdcard()) {
							intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(tempFile));
						}
						startActivityForResult(intentFromCapture,CAMERA_REQUEST_CODE);
						break;
				}
			}
		})//内容
		.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();//消失
			}		
		})
		.show();
	}
	
	/**
	 * The photo is checked first, so with both missing only the photo message appears. The
	 * nickname is not trimmed, so a value made only of spaces passes.
	 */
	private boolean checkHeadPhotoAndNickname(){
		String nickname=mRegisterNickname.getText().toString();
		boolean retVal=false;
		if(mHeadPhoto==null){
			Toast.makeText(RegisterPhotoActivity.this,"请设置头像",Toast.LENGTH_LONG).show();
		}else if(nickname.isEmpty()){
			Toast.makeText(RegisterPhotoActivity.this,"请填写昵称",Toast.LENGTH_LONG).show();
		}else{
			retVal=true;
		}
		return retVal;		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any cancellation, including a cancelled crop, returns here and leaves the previous
		// mHeadPhoto and image unchanged.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case IMAGE_REQUEST_RESULT_CODE:
			// The gallery result carries the chosen image's Uri, which goes straight to the crop
			// request.
			startPhotoZoom(data.getData());
			break;
		case IMAGE_REQUEST_CODE:
			if (data != null)
				setImageToView(data);
			break;
		case CAMERA_REQUEST_CODE:
			if (CommonUtiles.hasSdcard()) {
				// The camera result's Intent is ignored, because the image was written to tempFile
				// through EXTRA_OUTPUT.
				startPhotoZoom(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(RegisterPhotoActivity.this, "未找到存储卡，无法存储照片！",Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * Asks a crop activity for a 1:1 cut scaled to 320 by 320. Setting return-data to true makes
	 * the cropped bitmap come back inline in the result extras under "data", where setImageToView
	 * reads it, instead of being written to a file.
	 */
	public void startPhotoZoom(Uri uri) {
		/*裁剪图片意图*/
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true"); 		// 开启裁剪：“crop”为在Intent中指定的数据
		intent.putExtra("aspectX", 1); 			//裁剪框宽高比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320); 		// 裁剪后生成图像的宽
		intent.putExtra("outputY", 320); 		// 裁剪后生成图像的高
		intent.putExtra("return-data", true);
		startActivityForResult(intent, IMAGE_REQUEST_CODE);
	}

	/*保存裁剪之后的图片数据*/
	private void setImageToView(Intent data) {
		// With no extras the earlier photo, or null, is kept, and checkHeadPhotoAndNickname still
		// blocks a submit that has no photo.
		Bundle extras = data.getExtras();
		if (extras != null) {
			mHeadPhoto = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(mHeadPhoto);
			mRegisterCamera.setImageDrawable(drawable);
		}
	}
	/**
	 * Gets the upload reply on the UI thread: what 404 and 100 report an address or network
	 * failure, and 200 carries the response body string in obj. Status "0" saves the returned
	 * photo value and chains the nickname request with the dialog still open. Any other status
	 * closes the dialog and shows the server's errmsg.
	 */
	Handler uploadImgHand = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 404) {
				hideDialog();
				Toast.makeText(RegisterPhotoActivity.this, "找不到地址", Toast.LENGTH_LONG).show();
			} else if (msg.what == 100) {
				hideDialog();
				Toast.makeText(RegisterPhotoActivity.this,getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			} else if (msg.what == 200) {
				String result = (String) msg.obj;
				try {
					if (result != null) {
						JSONObject responJsonObj = new JSONObject(result);
						if (responJsonObj != null) {
							String status = responJsonObj.getString("status");
							Log.d(TAG, "The return result is " + result);
							if (status.equals("0")) {
								String photo = responJsonObj.getString("photo");
								SharedPreferences preferences = getSharedPreferences("login_user_info", RegisterPhotoActivity.this.MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("user_photo", photo);
								editor.commit();
								
								String nickname=mRegisterNickname.getText().toString();
								// The nickname is URL-encoded as UTF-8 so spaces and non-ASCII
								// characters survive in the query string; the
								// UnsupportedEncodingException is caught below.
								String url = "http://api.homedecor.example/account/updateAcctInfo?uid="+mUserId+"&name="+URLEncoder.encode(nickname, "UTF-8");
								// The reply goes to nicknameHand, which ends the chain.
								ThreadPoolUtils.execute(new HttpGetThread(nicknameHand, url,0));
							} else {
								hideDialog();
								String errMsg = responJsonObj.getString("errmsg");
								Toast.makeText(RegisterPhotoActivity.this,errMsg, Toast.LENGTH_LONG).show();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					hideDialog();
					Toast.makeText(RegisterPhotoActivity.this, "提交失败", Toast.LENGTH_LONG).show();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					hideDialog();
					Toast.makeText(RegisterPhotoActivity.this, "提交失败", Toast.LENGTH_LONG).show();
				}
			}

		}
	};
	// 把bitmap类型的转换成字节流类型的
	private void sendHeadPhoto() {	
        // The dialog is shown before encoding, so it covers the compression and encoding work as
        // well as the request.
        showDialog();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();   
        // Quality 100 on the 320 by 320 crop. Base64.DEFAULT inserts a line break every 76 output
        // characters, and those breaks count toward the imgSize sent below.
        mHeadPhoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);    
        byte[] imageData = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageData,Base64.DEFAULT);
        String url = "http://api.homedecor.example/account/updateAcctAvatar";
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("imagedata", encodedImage));
        nvps.add(new BasicNameValuePair("uid", mUserId));
        nvps.add(new BasicNameValuePair("imageType", "jpg"));
        nvps.add(new BasicNameValuePair("imagename", mUserName+".jpg"));
        nvps.add(new BasicNameValuePair("uType", "U"));
        nvps.add(new BasicNameValuePair("imgSize", ""+encodedImage.length()));
		SharedPreferences preferences = getSharedPreferences("login_user_info", RegisterPhotoActivity.this.MODE_PRIVATE);
		String cityCode = preferences.getString("city_code", "1101000000");
		// The POST runs off the UI thread and reports to uploadImgHand.
		ThreadPoolUtils.execute(new HttpPostThread(uploadImgHand, url, nvps));;	
	}
	
	/**
	 * Ends the submit chain, so it closes the dialog first for every message. On status "0" it
	 * saves the nickname under user_name, returns RESULT_OK and finishes; on any other status the
	 * screen stays open.
	 */
	Handler nicknameHand=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideDialog();
			if (msg.what == 404) {
				Toast.makeText(RegisterPhotoActivity.this, "找不到地址", Toast.LENGTH_LONG).show();
			} else if (msg.what == 100) {
				Toast.makeText(RegisterPhotoActivity.this,getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			} else if (msg.what == 200) {
				String result = (String) msg.obj;
				try {
					if (result != null) {
						JSONObject responJsonObj = new JSONObject(result);
						if (responJsonObj != null) {
							String  status = responJsonObj.getString("status");
							Log.d(TAG, "The nicknamehand result is " + result);
							if (status.equals("0")) {
								
								String nickname=mRegisterNickname.getText().toString();
								SharedPreferences preferences = getSharedPreferences("login_user_info", RegisterPhotoActivity.this.MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("user_name", nickname);
								editor.commit();	
								setResult(RESULT_OK);
								finish();
								Toast.makeText(RegisterPhotoActivity.this, "头像和昵称提交成功", Toast.LENGTH_LONG).show();	
								
							} else {
								Toast.makeText(RegisterPhotoActivity.this, "提交失败", Toast.LENGTH_LONG).show();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Writes a full set of login fields to the same preferences file. The mobile and password come
	 * from the launching intent, the rest from userinfo, and user_type is fixed to "phone".
	 */
	protected void saveLoginInfos(AccountInfo userinfo) {
		SharedPreferences preferences = getSharedPreferences("login_user_info", RegisterPhotoActivity.this.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("user_mobile", mUserName);
		editor.putString("user_password", mUserPassword);
		editor.putString("user_id", userinfo.getUserId());
		editor.putString("user_token", userinfo.getUserToken());
		editor.putString("user_role", userinfo.getUserRole());
		editor.putString("user_name", userinfo.getUserName());
		editor.putString("user_photo", userinfo.getUserPhoto());
		editor.putString("user_unionid", userinfo.getUserUnionId());
		editor.putString("user_crttime", userinfo.getUserCreateTime());
		editor.putString("user_type", "phone");
		editor.commit();
	}

	
	/**
	 * Each call creates a new dialog, and the field keeps only the latest one, which is the one
	 * hideDialog dismisses.
	 */
	private void showDialog() {
		mDialog = CustomProgressDialog.createDialog(this);
		mDialog.setMessage("稍后...");
		mDialog.show();
	}
	
	private void hideDialog() {
		mDialog.dismiss();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are paired with onResume and onPause under the same TAG.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
