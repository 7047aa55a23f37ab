/*
 * Shows and edits the signed-in user's profile: avatar, nickname and bound phone number. When the
 * "from" extra is "weixin_login", profile values come from the AccountInfo in the launching intent
 * and updates stay in memory. Otherwise values come from the "login_user_info" shared preferences,
 * and updates are written back there. Changing the avatar is a chain of activity results: a
 * permission check, a gallery or camera pick, a square crop into mCropFile, then JPEG compression,
 * Base64 encoding and an HTTP POST on a pool thread, whose reply arrives through uploadImgHand.
 * Nickname and phone edits are handed to other activities launched for a result.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_package.UserHouseInfoActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.AccountInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.FileUtiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 个人信息设置
 */
@RuntimePermissions
public class PersonalInfoActivity extends BaseActivity implements HandleMessageListener {
    private final static String TAG = "PersonalInfoActivity";

    /**
     * Dialog entries in order: index 0 picks from the gallery and index 1 opens the camera,
     * matching the cases in changeHeaderPhoto's item listener.
     */
    private final static String[] items_photo = new String[]{"选择本地图片", "拍照"};

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, so each must
     * stay distinct from the others.
     */
    private static final int NICKNAME_REQUEST_CODE = 0;
    //相册
    private static final int IMAGE_REQUEST_CODE = 2;
    //相机
    private static final int CAMERA_REQUEST_CODE = 3;
    //手机是否绑定
    private boolean isBindPhone;
    /**
     * Request code of the crop step; its result makes setAndSendImageToView read mCropFile and
     * upload it.
     */
    private static final int RESULT_REQUEST_CODE = 4;
    private static final int ACTIVITY_PHONE_MODIFY = 5;

    /**
     * Read only in WeChat mode and by saveWXLoginInfos; in the other mode it is whatever the
     * intent carried, possibly null.
     */
    private AccountInfo accountInfo;

    /**
     * The value "weixin_login" switches both where profile values are read from and where avatar
     * and nickname changes are stored.
     */
    private String from;

    /**
     * File the camera writes to, named by time to the second in the external storage root;
     * onCreate restores its path from saved state, so a camera result still finds it after the
     * activity is recreated.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    /**
     * Crop output file; startPhotoZoom replaces it with a freshly named file before each crop, and
     * setAndSendImageToView reads it back.
     */
    private File mCropFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());


    private ImageView mBackView;
    private LinearLayout mModifyNickname;
    private LinearLayout mModifyPassword;
    private LinearLayout mModifyPhone;
    private TextView mNicknameTxt;
    private ImageView mHeaderPhoneView;
    private ImageView mLock;
    private TextView mBindPhoneFlagView;
    private TextView mBindPhoneNumView;
    private ProgressDialog mProgressDialog;

    private String mUserHeaderUrl;
    private String mUserNickname;
    private String mUserMobile;
    private String mUserType;
    private String mUserId;
    private String mUserUnionId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_file", tempFile.getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore must happen before any request is made or result handled, or a new
        // timestamped name would point to a file the camera never wrote.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            tempFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.activity_personalinfo);
        from = getIntent().getStringExtra("from");
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("user_info");
        // initData must run before initView, because initView renders the m* fields it fills.
        initData();
        initView();
    }

    private void initData() {
        // In WeChat mode every getter is called on accountInfo, so the intent must carry
        // "user_info" there.
        if ("weixin_login".equals(from)) {
            mUserMobile = accountInfo.getUserMobile();
            mUserNickname = accountInfo.getUserName();
            mUserHeaderUrl = accountInfo.getUserPhoto();
            mUserType = accountInfo.getUserType();
            mUserId = accountInfo.getUserId();
            mUserUnionId = accountInfo.getUserUnionId();
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
            mUserMobile = sharedPreferences.getString("user_mobile", null);
            mUserNickname = sharedPreferences.getString("user_name", null);
            mUserHeaderUrl = sharedPreferences.getString("user_photo", null);
            mUserType = sharedPreferences.getString("user_type", null);
            // Missing keys give null, except user_id, which defaults to "", so later empty checks
            // and the upload's "uid" parameter see an empty string.
            mUserId = sharedPreferences.getString("user_id", "");
            mUserUnionId = sharedPreferences.getString("user_unionid", null);
        }
    }

    /**
     * Re-reads the data source and redraws; unlike initView it shows the phone number unmasked,
     * through updateMobile.
     */
    private void updateView() {
        initData();
        if (mUserHeaderUrl != null && !mUserHeaderUrl.isEmpty()) {
            ImageLoader.getInstance().displayImage(mUserHeaderUrl,
                    mHeaderPhoneView,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions());
        }

        mNicknameTxt.setText(mUserNickname);
        updateMobile();
    }

    public void updateMobile() {
        // A stored text "null" counts as no number, as do null and the empty string.
        if (mUserMobile != null && !mUserMobile.isEmpty() && !mUserMobile.equals("null")) {
            mLock.setImageResource(R.drawable.bind);
            mBindPhoneFlagView.setText(R.string.my_bind_phone);
            mBindPhoneNumView.setText(mUserMobile);
            // isBindPhone gates the phone row's click handler and is passed on to the phone
            // editor.
            isBindPhone = true;
            this.findViewById(R.id.bindphone_arrow).setVisibility(View.INVISIBLE);
        } else {
            mLock.setImageResource(R.drawable.unbind);
            mBindPhoneFlagView.setText(R.string.my_unbind_phone);
            mBindPhoneNumView.setText("绑定手机号");
            isBindPhone = false;
            this.findViewById(R.id.bindphone_arrow).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the views, wires one shared click listener to the rows, then renders the values loaded
     * by initData.
     */
    private void initView() {
        mBackView = (ImageView) this.findViewById(R.id.personalinfo_back);
        mModifyNickname = (LinearLayout) this.findViewById(R.id.modify_nickname);
        mModifyPassword = (LinearLayout) this.findViewById(R.id.modify_password);
        mModifyPhone = (LinearLayout) this.findViewById(R.id.modify_phone);
        mNicknameTxt = (TextView) this.findViewById(R.id.user_nickname);
        mHeaderPhoneView = (ImageView) this.findViewById(R.id.header_photo);
        mLock = (ImageView) this.findViewById(R.id.bindphone_lock);
        mBindPhoneFlagView = (TextView) this.findViewById(R.id.bindphone_title);
        mBindPhoneNumView = (TextView) this.findViewById(R.id.bind_phone);

        MyOnClickLietener myOnClickLietener = new MyOnClickLietener();
        mBackView.setOnClickListener(myOnClickLietener);
        mModifyNickname.setOnClickListener(myOnClickLietener);
        mModifyPassword.setOnClickListener(myOnClickLietener);
        mModifyPhone.setOnClickListener(myOnClickLietener);

        findViewById(R.id.modify_photo).setOnClickListener(myOnClickLietener);
        //点击跳转到我的房间
        findViewById(R.id.my_user_house).setOnClickListener(myOnClickLietener);
        // An absent or empty avatar URL leaves the layout's default image in place.
        if (mUserHeaderUrl != null && !mUserHeaderUrl.isEmpty()) {
            ImageLoader.getInstance().displayImage(mUserHeaderUrl,
                    mHeaderPhoneView,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions());
        }
        mNicknameTxt.setText(mUserNickname);

        // Same bound and unbound rules as updateMobile, but with the middle digits masked.
        if (mUserMobile != null && !mUserMobile.isEmpty() && !mUserMobile.equals("null")) {
            mLock.setImageResource(R.drawable.bind);
            mBindPhoneFlagView.setText(R.string.my_bind_phone);
            if (!CommonUtiles.isEmpty(mUserMobile)) {
                // Masking example: "13812345678" becomes "138" + "****" + "5678"; numbers shorter
                // than 11 characters are shown as they are.
                if (mUserMobile.length() >= 11) {
                    // 隐藏第4到第7位数字
                    mBindPhoneNumView.setText(mUserMobile.substring(0, 3) + "****" + mUserMobile.substring(7));
                } else {
                    mBindPhoneNumView.setText(mUserMobile);
                }
            }
            isBindPhone = true;
            this.findViewById(R.id.bindphone_arrow).setVisibility(View.INVISIBLE);
        } else {
            mLock.setImageResource(R.drawable.unbind);
            mBindPhoneFlagView.setText(R.string.my_unbind_phone);
            mBindPhoneNumView.setText("绑定手机号");
            isBindPhone = false;
            this.findViewById(R.id.bindphone_arrow).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single listener for every clickable row, dispatching on the view id.
     */
    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The back arrow reports RESULT_OK to the caller before closing, the same as the
                // hardware back key in onKeyDown.
                case R.id.personalinfo_back:
                    setResult(RESULT_OK);
                    PersonalInfoActivity.this.finish();
                    break;

                case R.id.modify_nickname:
                    showNicknameWin();
                    break;

                case R.id.modify_phone:
                    // The phone editor opens only for users whose type is not "phone" and who have
                    // no bound number; otherwise the click does nothing.
                    if (!"phone".equals(mUserType) && !isBindPhone) {
                        showPhoneWin();
                    }
                    break;

                case R.id.modify_photo:
                    // Goes through the dispatcher, so the chooser dialog appears only once camera
                    // and storage permissions are held; otherwise they are requested first.
                    PersonalInfoActivityPermissionsDispatcher.changeHeaderPhotoWithCheck(PersonalInfoActivity.this);
                    break;

                case R.id.my_user_house:
                    Intent intent = new Intent(PersonalInfoActivity.this, UserHouseInfoActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Shows the avatar source chooser; both choices end in onActivityResult, where the picked or
     * captured image is sent on to cropping.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void changeHeaderPhoto() {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("设置头像").setItems(items_photo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent intentFromGallery = new Intent();
                        intentFromGallery.setType("image/*");
                        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri mImageUri = FileProvider.getUriForFile(PersonalInfoActivity.this, getPackageName() + ".provider", tempFile);
                            intentFromGallery.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                            intentFromGallery.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intentFromGallery.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                        } else {
                            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                        }
                        break;
                    case 1:
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断存储卡是否可以用，可用进行存储
                        if (CommonUtiles.hasSdcard()) {
                            Uri uri;
                            // Below API 24 a plain file URI is still accepted by other apps.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                uri = Uri.fromFile(tempFile);
                            } else {
                                uri = FileProvider.getUriForFile(
                                        PersonalInfoActivity.this,
                                        PersonalInfoActivity.this.getPackageName() + ".provider",
                                        tempFile);
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                                //对应AndroidManifest.xml里面的android:grantUriPermissions的属性
                                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }

                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        }

                        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).show();
    }

    /**
     * Passes the nickname currently displayed and the user id; the editor returns the new name in
     * the "name" extra.
     */
    private void showNicknameWin() {
        Intent intent = new Intent(this, NicknameActivity.class);
        intent.putExtra("user_nickname", mNicknameTxt.getText());
        intent.putExtra("user_id", mUserId);
        startActivityForResult(intent, NICKNAME_REQUEST_CODE);
    }

    /**
     * The result of this editor closes this screen; see the ACTIVITY_PHONE_MODIFY case in
     * onActivityResult.
     */
    private void showPhoneWin() {
        Intent intent = new Intent(this, PhoneModifyActivity.class);
        intent.putExtra("is_bing_phone", isBindPhone);
        intent.putExtra("phone_mobile", mUserMobile);
        AppLog.LOG(TAG, "this is user_unionid person info " + mUserUnionId);
        intent.putExtra("user_unionid", mUserUnionId);
        startActivityForResult(intent, ACTIVITY_PHONE_MODIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED is handled, so custom result codes are processed
        // too.
        if (resultCode != RESULT_CANCELED) { // resultCode为回传的标记
            switch (requestCode) {
                case NICKNAME_REQUEST_CODE:
                    // Expects data to carry "name" whenever the nickname editor does not cancel.
                    mUserNickname = data.getStringExtra("name");
                    // In WeChat mode the new nickname is kept only in this activity; otherwise it
                    // is stored through AuthUtil.
                    if (!"weixin_login".equals(from)) {
                        AuthUtil.storeUserName(mUserNickname);
                    }
                    mNicknameTxt.setText(mUserNickname);
                    break;
                case IMAGE_REQUEST_CODE:
                    AppLog.LOG(TAG, "start photo zoom");
                    if (data != null) {
                        //兼容7.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri mImageUri = data.getData();
                            File file = new File(FileUtiles.getFilePathByUri(this, mImageUri));
                            Uri inputUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                            startPhotoZoom(inputUri);
                        } else {
                            startPhotoZoom(data.getData());
                        }
                    }

                    break;
                case CAMERA_REQUEST_CODE:
                    // The camera result does not use data, since the photo was written to tempFile
                    // through EXTRA_OUTPUT.
                    if (CommonUtiles.hasSdcard()) {
                        Uri inputUri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            inputUri = Uri.fromFile(tempFile);
                        } else {
                            inputUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", tempFile);
                        }

                        startPhotoZoom(inputUri);
                    } else {
                        Toast.makeText(PersonalInfoActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case ACTIVITY_PHONE_MODIFY:
                    // Closes this screen once the phone editor returns anything other than cancel.
                    finish();
                    break;
                case RESULT_REQUEST_CODE:
                    AppLog.LOG(TAG, "go to send image");
                    // Cropping writes to mCropFile rather than returning data, because
                    // "return-data" is false in startPhotoZoom.
                    setAndSendImageToView();
                    break;
                default:
                    break;
            }
        }
        // Reached for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Registers for push with the account name "user" followed by the id; it also stores that
     * prefixed value in mUserId, so later uses of mUserId in this instance see the prefix.
     */
    private void registerXgPush() {
        //设置TAG
        if (!CommonUtiles.isEmpty(mUserId)) {
            mUserId = "user" + mUserId;
            AppLog.LOG("TPush", "login user is " + mUserId);
            // The callbacks only log the outcome: the device token on success, the error code and
            // message on failure.
            XGPushManager.registerPush(this, mUserId,
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            AppLog.LOG("TPush", "注册成功，设备token为：" + data);
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            AppLog.LOG("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                        }
                    });
        }
    }

    /**
     * Copies the in-memory profile, plus token and creation time from accountInfo, into the
     * preferences that initData reads outside WeChat mode. It sets the type to "phone" and commits
     * synchronously before broadcasting "refresh_myself-activity", so listeners read the new
     * values. accountInfo must be non-null here.
     */
    protected void saveWXLoginInfos() {
        SharedPreferences loginInfos_sp = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginInfos_sp.edit();
        editor.putString("user_id", mUserId);
        editor.putString("user_mobile", mUserMobile);
        editor.putString("user_name", mUserNickname);
        editor.putString("user_token", accountInfo.getUserToken());
        editor.putString("user_unionid", mUserUnionId);
        editor.putString("user_photo", mUserHeaderUrl);
        editor.putString("user_crttime", accountInfo.getUserCreateTime());
        editor.putString("user_type", "phone");
        editor.commit();
        sendBroadcast(new Intent("refresh_myself-activity"));
    }

    /**
     * 按当前时间生成图片文件名
     */
    private String getPhotoFileName() {
        // The quoted 'IMG' is literal text, so names look like IMG_ followed by date and time to
        // the second plus ".jpg"; two calls within the same second give the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Handed to HttpPostThread for the upload reply, with this activity as its listener under the
     * flag "uploadImgHand".
     */
    BaseHandler uploadImgHand = new BaseHandler(this, "uploadImgHand");

    @Override
    public void handleMessage(Message msg, String flag) {
        // The flag is not checked, because uploadImgHand is the only handler this activity
        // creates.
        uploadImgHand(msg);
    }

    /**
     * 图片上传处理
     */
    public void uploadImgHand(Message msg) {
        // what carries the outcome: 404 means address not found, 100 means network error, and 200
        // carries the response body as a String in obj. Any other code only hides the dialog.
        if (msg.what == 404) {
            Toast.makeText(this, "找不到地址", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(this, this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            String retVal = (String) msg.obj;
            if (retVal != null) {
                try {
                    JSONObject jb = new JSONObject(retVal);
                    String status = jb.getString("status");
                    AppLog.LOG(TAG, "The return result is " + retVal);
                    // Status "0" means success and carries the new avatar URL in "photo"; any
                    // other status carries "errmsg". A missing key throws JSONException, which is
                    // only printed.
                    if (status.equals("0")) {//成功后更新mUserHeaderUrl 或 sharedPreferences
                        String userPhoto = jb.getString("photo");
                        // Mirrors initData's source choice: in WeChat mode the URL stays in
                        // memory, otherwise it replaces "user_photo" in preferences.
                        if ("weixin_login".equals(from)) {
                            mUserHeaderUrl = userPhoto;
                        } else {
                            SharedPreferences loginInfos_sp = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = loginInfos_sp.edit();
                            editor.putString("user_photo", userPhoto);
                            editor.commit();
                        }

                        Toast.makeText(PersonalInfoActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
                    } else { //解析errmsg
                        String msgStr = jb.getString("errmsg");
                        Toast.makeText(PersonalInfoActivity.this, msgStr, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every reply, so the progress dialog closes whatever the outcome.
        hideProgressDialog();


    }

    /**
     * 将进行剪裁后的图片显示到UI界面上
     */
    private void setAndSendImageToView() {
        // The dialog is shown first and hidden either below, when decoding fails, or in
        // uploadImgHand when the server replies.
        showProgressDialog();
        Bitmap bitmap = null;
        // The cropped file is always opened through the FileProvider URI and the content resolver,
        // on every API level.
        Uri filePathUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mCropFile);

        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(filePathUri);
            // decodeStream returns null for unreadable data, and a null bitmap skips the upload
            // entirely.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The cropped image is shown right away, before the server confirms the upload.
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(bitmap);
            mHeaderPhoneView.setImageDrawable(drawable);


            //最后发送到server端
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // 把位图的压缩信息写入到一个指定的输出流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

            //对字节数组Base64编码
            String stringBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            // The Base64 text is sent inline as a form field, so its length is the request size
            // that matters.
            AppLog.LOG(TAG, "the size of the uploading image is " + stringBase64.length());
            //发送到服务端，进行处理

            HashMap<String, String> nvps = new HashMap<String, String>();
            // "imgSize" is the Base64 string's length, not the JPEG byte count: 3000 JPEG bytes
            // become 4000 Base64 characters, plus the line breaks Base64.DEFAULT inserts.
            nvps.put("imagedata", stringBase64);
            nvps.put("uid", mUserId);
            nvps.put("imageType", "jpg");
            // The file name sent is the current nickname plus ".jpg".
            nvps.put("imagename", mUserNickname + ".jpg");
            nvps.put("uType", "U");
            nvps.put("imgSize", "" + stringBase64.length());
            AppLog.LOG(TAG, "this is person all info is nvps" + nvps);
            // The POST runs on a pool thread, so the UI thread is free; the reply comes back
            // through uploadImgHand.
            ThreadPoolUtils.execute(new HttpPostThread(uploadImgHand, "https://api.service.example/account/updateAcctAvatar", nvps, 0));
        } else {
            hideProgressDialog();
        }

    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        mCropFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
        // Grant flags apply to the intent's data and ClipData URIs, which is why the output URI is
        // also placed in ClipData on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            //赋予授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        Uri outUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mCropFile);
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        } else {
            outUri = Uri.fromFile(mCropFile);
        }

        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // A 1:1 aspect at 320 by 320 gives a square avatar; "return-data" false makes the crop app
        // write to EXTRA_OUTPUT instead of returning a bitmap in the result.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Created lazily once and reused; it is not cancelable, so the user cannot dismiss it while an
     * upload is in flight.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("正在更新头像......");
        }

        mProgressDialog.show();
    }

    /**
     * Safe to call before the dialog was ever created.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key also reports RESULT_OK, then finishes before passing the event on
                // to the superclass.
                setResult(RESULT_OK);
                this.finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If AuthUtil holds no mobile number when this screen is destroyed, the whole app logs out
        // and broadcasts "login_out", so leaving without a bound number ends the session.
        if (CommonUtiles.isEmpty(AuthUtil.getUserMobile())) {
            BaseApplication.logout();
            //发送广播
            sendBroadcast(new Intent("login_out"));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the dispatcher, which reopens the avatar chooser when the requested
        // permissions were granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
