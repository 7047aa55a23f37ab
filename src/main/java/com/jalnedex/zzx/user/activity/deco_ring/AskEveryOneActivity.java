/*
 * Lets the user compose a question from a title, free text and up to a grid of uploaded pictures,
 * then hands it on to AskingWithSelectTagActivity. Pictures come from a bottom popup that launches
 * the camera or the gallery; onActivityResult resolves a file path, insertBitmap decodes a scaled
 * bitmap, and sendImageToServer posts it as Base64 JPEG on a thread pool. The reply reaches
 * uploadImgHand through the named handler, which calls the listener kept in uploadImageListener,
 * and only a successful upload adds the picture to pictureList, which the grid adapter shares.
 * Publishing checks the title, builds HTML from the text and uploaded image URLs, and finishes
 * this screen.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_ring.AskingPictureGridAdapter;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.richEditor.EditData;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布提问
 */
public class AskEveryOneActivity extends BaseActivity implements HandleMessageListener, View.OnClickListener {
    /**
     * Log tag used by the upload paths.
     */
    public static final String TAG = "AskEveryOneActivity";

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1022;
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;
    /**
     * Camera output directory under the external storage root, computed once when the class loads.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Target file for the current capture: set in openCamera before the camera starts and read
     * back in onActivityResult, so it is also saved in the instance state to survive the activity
     * being recreated while the camera app is in front.
     */
    private File mCurrentPhotoFile;

    private PopupWindow mPopWindow = null;
    private LinearLayout llPopup;

    private TextView publish;
    private ImageView back;
    private EditText editTitle;
    private EditText editQuestion;
    private GridView pictureGrid;
    private AskingPictureGridAdapter pictureGridAdapter;

    /**
     * Holds only pictures whose upload succeeded, each with imagePath, bitmap and imageNetUrl; the
     * adapter gets this same list, so notifyDataSetChanged after add or remove is enough to
     * refresh the grid.
     */
    private List<EditData> pictureList = new ArrayList<>();
    /**
     * Callback for the pending upload; each sendImageToServer call replaces it, so uploadImgHand
     * reports to whichever listener was set last.
     */
    private IUploadImageListener uploadImageListener;
    /**
     * The name given here must match the one handleMessage checks, or upload replies are never
     * routed.
     */
    BaseHandler uploadImgHand = new BaseHandler(this, "uploadImgHand");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_every_one);
        // Reads back the key written by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("currentPhotoFile") != null) {
            mCurrentPhotoFile = new File(savedInstanceState.getString("currentPhotoFile"));
        }
        initView();
        initCameraPopWin();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            outState.putString("currentPhotoFile", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        editTitle = (EditText) findViewById(R.id.edit_title);
        editQuestion = (EditText) findViewById(R.id.edit_question);
        pictureGrid = (GridView) findViewById(R.id.picture_grid);
        publish = (TextView) findViewById(R.id.publish);

        // The adapter receives the shared pictureList; its other arguments are passed as they
        // stand.
        pictureGridAdapter = new AskingPictureGridAdapter(this,pictureList,4,"");
        pictureGrid.setAdapter(pictureGridAdapter);
        pictureGridAdapter.setItemOperateListener(new AskingPictureGridAdapter.ItemOperateListener() {

            @Override
            public void onDelete(int position) {
                deleteDialog(position);
            }

            @Override
            public void onItemAdd() {
                // The keyboard is hidden first, then the slide-in animation starts on the popup's
                // inner layout and the popup is anchored to the bottom of the decor view.
                hideKeyBoard();
                llPopup.startAnimation(AnimationUtils.loadAnimation(AskEveryOneActivity.this, R.anim.activity_translate_in));
                mPopWindow.showAtLocation(AskEveryOneActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        publish.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Only the title is validated: after trimming, its length must be 5 to 40 inclusive; for
     * example "  abcd  " trims to 4 characters and is rejected with a toast, while the question
     * text and pictures are never checked.
     */
    private boolean checkContent() {
        String title = editTitle.getText().toString().trim();
        if (CommonUtiles.isEmpty(title) || title.length() < 5 || title.length() > 40) {
            Toast.makeText(this, "标题请输入5-40个字", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Body text is HTML-encoded, newlines become <br>, then the result goes through
     * escapeJavaString and is wrapped in <p> only if non-empty; for example "a<b\nc" becomes
     * "a&lt;b<br>c" before escaping. Each picture with a non-null imagePath adds a centred
     * full-width img whose src is its server URL, in list order.
     */
    public String createHtmlStr(){
        StringBuilder builder = new StringBuilder("");
        builder.append("<div>\n");
        String question = TextUtils.htmlEncode(editQuestion.getText().toString()).replace("\n", "<br>");
        if(!CommonUtiles.isEmpty(question)){
            builder.append("<p>" + EmojTextDecodeUtil.escapeJavaString(question) + "</p>\n");
        }

        for (int i = 0; i < pictureList.size(); i++) {
            EditData editData = pictureList.get(i);
            if (editData.imagePath != null) {
                Log.d("RichEditor", "commit imgePath=" + editData.imagePath + "===position==" + i);
                builder.append("<center><img width=\"100%\" height=\"auto\" src='" + editData.imageNetUrl + "' /></center><br/>\n");
            }
        }
        builder.append("</div>");
        Log.d("RichEditor", "html.toString====" + builder.toString());
        return builder.toString();
    }

    /**
     * 初始化照相和选择图片对话框
     */
    private void initCameraPopWin() {
        // A background drawable is set together with focusable and outside-touchable so the popup
        // can be dismissed by touching outside it.
        mPopWindow = new PopupWindow(this);
        mPopWindow.setOutsideTouchable(true);

        View view = View.inflate(this, R.layout.item_popupwindows, null);

        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);

        mPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);

        // Tapping the area around the buttons dismisses the popup like the cancel button does.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);

        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button clears the animation after dismissing so the next onItemAdd can
                // start it again from the beginning.
                openCamera();
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery pick limited to image MIME types; the chosen URI comes back under
                // REQUEST_CODE_PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });

        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    /**
     * 打开相机
     */
    protected void openCamera() {

        // The result of mkdirs is not checked; if no app handles the capture intent,
        // ActivityNotFoundException is caught and a toast is shown instead.
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到相机应用", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 根据Android版本返回不同的Intent
     */
    private Intent getTakePickIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // for Android 7.0 or later
        Uri uri = Build.VERSION.SDK_INT < 24
                ? Uri.fromFile(file)
                : FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 用系统当前时间给照的照片文件命名
     */
    private String getPhotoFileName() {
        // The quoted 'IMG' is a literal, so names are IMG_ followed by yyyyMMdd_HHmmss and .jpg;
        // resolution is one second, so two captures within the same second get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or capture leaves pictureList untouched.
        if (resultCode != RESULT_OK) {// 没有获取到结果就直接返回
            return;
        }

        // 如果是选择图片,首先获取它的地址
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // Gallery URIs are turned into a file path, while a capture reads the file chosen in
            // openCamera, restored in onCreate if the activity was recreated.
            Uri uri = data.getData();
            insertBitmap(getRealFilePath(uri));
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            insertBitmap(mCurrentPhotoFile.getAbsolutePath());
        }

    }

    /**
     * 上传图片并加入图片列表
     */
    private void insertBitmap(String path) {

        // The progress dialog stays up until the upload listener fires; a picture appears in the
        // grid only after the server replies with success.
        mProgressDialog.showProgressDialog("正在上传中");
        final EditData editData = new EditData();

        editData.imagePath = path;
        // 获取Bitmap
        Bitmap bitmap = getScaledBitmap(path, CommonUtiles.getScreenWidth(this));
        // A null bitmap covers both an unreadable file and a null path from getRealFilePath.
        if (bitmap == null) {
            mProgressDialog.hideProgressDialog();
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        editData.bitmap = bitmap;
        sendImageToServer(editData, new IUploadImageListener() {

            @Override
            public void onUploadSuccess(String originUrl, String url) {
                editData.imageNetUrl = url;
                pictureList.add(editData);
                pictureGridAdapter.notifyDataSetChanged();
                mProgressDialog.hideProgressDialog();
            }

            @Override
            public void onUploadFailure(String errorMsg) {
                mProgressDialog.hideProgressDialog();
                Toast.makeText(AskEveryOneActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 获取缩放图片
     */
    private Bitmap getScaledBitmap(String path, int screenWidth) {
        // First pass reads only the dimensions; a wider image gets inSampleSize = outWidth /
        // screenWidth + 1, e.g. 4000 px on a 1080 px screen gives 3 + 1 = 4 and a decode about
        // 1000 px wide. The decoder rounds the sample size down to a power of two, so 3 acts as 2.
        // If decoding fails, outWidth is -1, the scale stays 1 and the second decode returns null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int widthScale = options.outWidth > screenWidth ? (options.outWidth / screenWidth) + 1 : 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = widthScale;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 获取真实地址
     */
    public String getRealFilePath(Uri contentUri) {
        if (null == contentUri)
            return null;
        final String scheme = contentUri.getScheme();
        String data = null;
        if (scheme == null)
            data = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 删除图片时弹出确认对话框
     */
    private void deleteDialog(final int position) {
        // On confirm, the entry at the adapter-supplied position is removed and the grid is
        // refreshed; cancelling only closes the dialog.
        String message = getResources().getString(R.string.confirm_delete_images);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("删除图片");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pictureList.remove(position);
                pictureGridAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 发送图片到服务器
     */
    private void sendImageToServer(final EditData data, IUploadImageListener listener) {
        // The listener is stored before the request so uploadImgHand can reach it; the bitmap is
        // compressed at JPEG quality 100 and Base64.DEFAULT, which inserts line breaks, encodes
        // it.
        this.uploadImageListener = listener;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        data.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageData = baos.toByteArray();
        String base64jpg = null;
        try {
            base64jpg = Base64.encodeToString(imageData, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            AppLog.LOG(TAG, "when send diary image to server, cause out of memory");
            System.gc();
            listener.onUploadFailure(getResources().getString(R.string.error_upload_img_failed));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("imagedata", base64jpg);
        params.put("uid", AuthUtil.getUserId());
        params.put("uType", "U");
        // Sends the last path segment as the image name.
        params.put("imagename", getFileExtensionName(data.imagePath));
        params.put("Deco_Post_From", "app_user_Android");
        // The request runs on the shared thread pool; its outcome is delivered as a Message to
        // uploadImgHand.
        ThreadPoolUtils.execute(
                new HttpPostThread(uploadImgHand, "https://api.decoapp.example/post/upload",
                        params, 0));

    }

    /**
     * 从图片地址中获取文件名
     */
    private String getFileExtensionName(String path) {
        // Returns the whole last path segment, not only the extension: "/DCIM/Camera/IMG_x.jpg"
        // gives "IMG_x.jpg", a path without "/" gives lastIndexOf -1 + 1 = 0 and the whole string,
        // and null gives "default.jpg".
        if (path == null) {
            return "default.jpg";
        }
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    /**
     * 处理图片上传的结果
     */
    public void uploadImgHand(Message msg) {
        // what 404 and 100 report address and network errors to the listener, and only 200 carries
        // a response string in obj; in the first two cases result stays null, so the final branch
        // also shows the generic failure toast.
        String result = null;

        if (msg.what == 404) {
            Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
            uploadImageListener.onUploadFailure(getResources().getString(R.string.url_address_error));
        } else if (msg.what == 100) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            uploadImageListener.onUploadFailure(getResources().getString(R.string.network_error));
        } else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        AppLog.LOG(TAG, "after sending image, result is " + result);
        if (result != null) {
            JSONObject res;
            try {
                // Unparseable JSON falls back to an empty object, whose status is "", so it takes
                // the failure branch.
                res = new JSONObject(result);
            } catch (JSONException e) {
                res = new JSONObject();
                e.printStackTrace();
            }
            String status = res.optString("status");

            // Status "0" means success; imgURL is passed as the second argument, which
            // insertBitmap stores as the picture's URL, and the first is left empty.
            if (status.equals("0")) {
                String imageUrl = res.optString("imgURL");
                uploadImageListener.onUploadSuccess("", imageUrl);


            } else {
                Toast.makeText(this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
                uploadImageListener.onUploadFailure(getResources().getString(R.string.error_upload_img_failed));

            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Routes messages by handler name; only the upload handler is registered here.
        if ("uploadImgHand".equals(handlerName)) {
            uploadImgHand(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: //返回
                checkHaveContent();
                break;

            case R.id.publish:
                // Clicks less than 1000 ms after the last accepted one are ignored; lastClickTime
                // starts at 0, so the first click always passes.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                // 消息内容的检查
                if (checkContent()) {
                    //标题和问题内容如果有特殊字符需要对其进行转化处理
                    String title = EmojTextDecodeUtil.escapeJavaString(editTitle.getText().toString());
                    String question = createHtmlStr();
                    Intent intent = new Intent(this, AskingWithSelectTagActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "asking");
                    intent.putExtra("content", question);
                    // The cover is the first uploaded picture's URL, or "" when there are none.
                    intent.putExtra("cover", getCoverFromPictureList());
                    startActivity(intent);
                    // This screen finishes so the tag screen replaces it.
                    finish();
                }
                break;
        }

    }

    /**
     * Time in milliseconds of the last publish click accepted by the debounce check.
     */
    long lastClickTime;//标记上次点击的时间，单位：毫秒
    private String getCoverFromPictureList() {
        if (pictureList != null && pictureList.size() > 0)
            return pictureList.get(0).imageNetUrl;
        return "";
    }

    /**
     * Leaves at once only when the title is empty and no picture was uploaded; text typed into the
     * question field alone does not trigger the confirmation.
     */
    private void checkHaveContent() {

        if (CommonUtiles.isEmpty(editTitle.getText().toString()) && pictureList.size() == 0) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定取消发布么?");
            builder.setNegativeButton("确认取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setPositiveButton("继续发布", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the same confirmation as the back arrow runs instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkHaveContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
