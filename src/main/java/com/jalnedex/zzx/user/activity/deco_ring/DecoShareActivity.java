/*
 * Lets the user compose and publish a "sharing" post made of a title and a rich body of text and
 * image blocks. Images come from the gallery or the camera through onActivityResult, which hands a
 * local file path to RichTextEditor. Publishing is debounced, validated, turned into an HTML
 * string and sent through the moment service with the user id; statusListener reports the outcome,
 * broadcasts on success and closes the screen. The on-screen back button and the Back key both go
 * through checkHaveContent, which asks before discarding anything typed.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.richEditor.EditData;
import com.jalnedex.zzx.user.richEditor.RichTextEditor;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表关于了解装修的说说
 */
public class DecoShareActivity extends BaseActivity {
    private RichTextEditor editor;
    private View back;
    private EditText titleEdit;
    /**
     * Static, so the camera folder under external storage is resolved once when the class loads.
     */
    private static final File PHOTO_DIR = new File(
            Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Set just before the camera is launched and read when its result returns. It is saved in
     * onSaveInstanceState and restored in onCreate so the path survives the activity being
     * recreated while the camera app is in front.
     */
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    private View camera, album,photo_layout;
    private TextView publish;
    private View.OnClickListener btnListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file path written by onSaveInstanceState under the
        // "photo_file" key.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            mCurrentPhotoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.activity_deco_share);
        editor = (RichTextEditor) findViewById(R.id.richEditor);
        titleEdit = (EditText) findViewById(R.id.title);
        back = findViewById(R.id.back);
        btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before any of the three actions runs.
                editor.hideKeyBoard();
                if (view.getId() == album.getId()) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent,
                            REQUEST_CODE_PICK_IMAGE);
                } else if (view.getId() == camera.getId()) {
                    openCamera();
                } else if (view.getId() == publish.getId()) {
                    // Taps on publish within 1000 ms of the last accepted one are ignored: a last
                    // tap at 10000 ms and a new one at 10800 ms gives 800, so the second is
                    // dropped.
                    long endTime = Calendar.getInstance().getTimeInMillis();
                        if (endTime -lastClickTime < 1000) {
                            return;
                        }
                    // The timestamp is stored before validation, so a publish attempt that fails
                    // validation still starts a new one-second window.
                    lastClickTime = endTime;
                    List<EditData> editList = editor.buildEditData();
                    createMomentToNet(editList);
                }
            }
        };
        photo_layout =  findViewById(R.id.photo_layout);
        camera = findViewById(R.id.camera);
        album = findViewById(R.id.album);
        publish = (TextView) findViewById(R.id.publish);
        camera.setOnClickListener(btnListener);
        album.setOnClickListener(btnListener);
        publish.setOnClickListener(btnListener);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkHaveContent();
            }
        });
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                // The photo buttons are hidden while the title has focus and shown again when it
                // loses focus.
                if(arg1){
                    photo_layout.setVisibility(View.GONE);
                }else{
                    photo_layout.setVisibility(View.VISIBLE);
                }
                
            }
        });
    }

    // 本地内容内容发生改变时提示
    private void checkHaveContent() {
        hideKeyBoard();
        // The screen closes at once only when the title is empty and the editor has no blocks.
        // Otherwise a dialog asks first: the negative button finishes, and the positive one only
        // closes the dialog.
        if (CommonUtiles.isEmpty(titleEdit.getText().toString()) && editor.buildEditData().size() == 0) {
            finish();
        } else {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                    this);
            normalDialog.setMessage("确定取消发布么?");
            normalDialog.setNegativeButton("确认取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            normalDialog.setPositiveButton("继续发布",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    long lastClickTime =0;
    private void createMomentToNet(List<EditData> editList) {
        // The HTML is built before validation, so it is computed even when checkContent rejects
        // the input.
        String content = createHtmlStr(editList);
        if (checkContent(editList)) {
            // The progress dialog stays up until statusListener hides it when the server replies.
            mProgressDialog.showProgressDialog("发布中...");
            Service productService = ServiceFactory.createMomentService(this, false);
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("type", "sharing");
            dataMap.put("title", EmojTextDecodeUtil.escapeJavaString(titleEdit.getText()
                    .toString()));
            dataMap.put("content", content);
            // The cover is the network URL of the first uploaded image, or an empty string when
            // the post has none.
            dataMap.put("cover", getCoverFromEditList(editList));
            // The request is keyed by the current user id; its result arrives asynchronously in
            // statusListener.
            productService.getById(AuthUtil.getUserId(), dataMap,
                    statusListener);
        }
    }

    /**
     * Picks the first block with both a local image path and a network URL, so a block with only a
     * local path is skipped.
     */
    private String getCoverFromEditList(List<EditData> editList) {
        String topicImg = "";
        for (int i = 0; i < editList.size(); i++) {
            EditData itemData = editList.get(i);
            if (itemData.imagePath != null && itemData.imageNetUrl != null) {
                topicImg = itemData.imageNetUrl;
                break;
            }
        }
        return topicImg;
    }
    // 检查输入内容是否符合要求
    private boolean checkContent(List<EditData> editList) {
        // The title is trimmed before checking; its length must be 5 to 40 inclusive, so 4
        // characters fail, and 40 pass while 41 fail.
        String strTitle = titleEdit.getText().toString().trim();
        // 标题是否为空或长度不符
        if(CommonUtiles.isEmpty(strTitle) || strTitle.length() < 5
                || strTitle.length() > 40){
            Toast.makeText(this, "标题请输入5-40个字", Toast.LENGTH_SHORT).show();
            return false;
        }
        // An empty editor is rejected even when the title is valid.
        if (editList.size() == 0) {
            Toast.makeText(this, "请输入分享内容", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    // 将输入的内容生产html格式保存
    public String createHtmlStr(List<EditData> editList) {
        String title = "";
        StringBuilder content = new StringBuilder(title);
        content.append("<div>\n");
        for (int i = 0; i < editList.size(); i++) {
            EditData itemData = editList.get(i);
            if (itemData.inputStr != null) {
                String inputStr = EmojTextDecodeUtil
                        .escapeJavaString(itemData.inputStr);
                Log.d("RichEditor", "commit inputStr=" + inputStr
                        + "===position==" + i);
                content.append("<p>" + inputStr + "</p>\n");

            } else if (itemData.imagePath != null) {
                Log.d("RichEditor", "commit imgePath=" + itemData.imagePath
                        + "===position==" + i);
                content.append("<center><img width=\"100%\" height=\"auto\" src='"
                		+ itemData.imageNetUrl + "' /></center><br/>\n");
            }
        }
        content.append("</div>");
        return content.toString();
    }

    /**
     * 发布返回
     */
    BaseObjectListener statusListener = new BaseObjectListener() {
        @Override
        public void onObject(Object model) {
            mProgressDialog.hideProgressDialog();
            BaseStatus status = (BaseStatus) model;
            if (status.getStatus().equals("0")) {
                Toast.makeText(DecoShareActivity.this, "发布成功",
                        Toast.LENGTH_SHORT).show();
                sendBroadcast(new Intent().setAction("deco_ring_asking_share_success"));
                finish();
            } else {
                Toast.makeText(DecoShareActivity.this, status.getErrMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    protected void openCamera() {
        try {
            // The result of mkdirs is not checked; if no app handles the capture intent,
            // startActivityForResult throws ActivityNotFoundException and a toast is shown.
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {
            // 没有可用的相机应用
            Toast.makeText(this, "未找到相机应用", Toast.LENGTH_SHORT).show();
        }
    }

    // 请求Gallery程序
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;

    // 请求相机
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1022;

    // 调启相机拍照
    private Intent getTakePickIntent(File f) {
        // Below Android 7.0 a file Uri is passed directly. From 7.0 on, a file Uri handed to
        // another app throws FileUriExposedException, so a FileProvider content Uri is used
        // instead. That needs a provider registered under the package name plus ".provider".
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        } else {
            // 兼容android7.0 使用共享文件的形式
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            getPackageName() + ".provider", f));
        }
        return intent;
    }

    // 生成相机存储照片的文件名
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal, giving IMG_ followed by the date, an underscore and the time
        // to the second, plus ".jpg". Two photos taken in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks and captures are ignored, so data and mCurrentPhotoFile are
        // only used after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // A gallery pick returns a Uri that must be resolved to a file path, while a
                // camera shot is read from the path chosen before launch.
                Uri photoUri = data.getData();
                String filepath = getRealFilePath(photoUri);
                insertBitmap(filepath);
                break;
            case REQUEST_CODE_CAPTURE_CAMEIA:
                String path = mCurrentPhotoFile.getAbsolutePath();
                insertBitmap(path);
                break;
        }
    }

    private void insertBitmap(String imagePath) {
        editor.insertImage(imagePath);
    }

    //根据Uri得到文件地址
    public String getRealFilePath(final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file is saved; onCreate reads it back under the same key.
        if (mCurrentPhotoFile != null) {
            outState.putString("photo_file", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through the same confirmation as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkHaveContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
