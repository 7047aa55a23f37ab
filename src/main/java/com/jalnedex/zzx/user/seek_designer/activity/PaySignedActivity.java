/*
 * Shows the designer-contract signing form for one project. It loads the contract data for the
 * project and designer ids passed in the Intent, lets the user edit the amount and note, toggle
 * the effect-image flag and manage up to IMG_NUM contract images, then submits and opens the
 * payment page. Each network call runs as an HttpPostThread on ThreadPoolUtils and reports back
 * through a named BaseHandler, which handleMessage routes by name to the matching method. Camera
 * or album picks pass through the shared Bimp.tempSelectBitmap list and are JPEG-encoded and
 * Base64-posted, one request per image; each returned attachment is added to mAttInfoList and,
 * through mList, to mLatestImageList, which drive the thumbnail grid that is rebuilt after every
 * change.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.activity.photo.AlbumActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.photo.util.FileUtils;
import com.jalnedex.zzx.user.photo.util.ImageItem;
import com.jalnedex.zzx.user.seek_designer.model.DataInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 描述：付款对话页面
 */
@RuntimePermissions
public class PaySignedActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {
    private static final String TAG = PaySignedActivity.class.getSimpleName();

    private TextView mDesignerName, mTrusteeshipStatus;
    private EditText mEdtPrice, mEdtDesc;
    private ImageView mEffectImg;

    private PopupWindow mPopWindow = null;
    private LinearLayout llPopup;
    /**
     * Holds URLs from successful uploads in the current batch; uploadImgHand moves them into
     * mLatestImageList and clears this list once Bimp.tempSelectBitmap is empty.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * URLs of the images shown in the grid, in display order; its size is what the IMG_NUM limit
     * checks read, and it is passed whole to ImageSwipeActivity.
     */
    private ArrayList<String> mLatestImageList = new ArrayList<>();
    /**
     * Camera output file chosen in takePhoto; onActivityResult reads its path when TAKE_PICTURE
     * returns, so it must keep its value between the two calls.
     */
    private File mPhotoFile = null;
    private LinearLayout mImageLayout;
    private int mScreenWidth = 0;
    private int mPixelsOf5dp = 0;
    /**
     * Grid cells are sized from this: each cell is mScreenWidth / NUM_EACH_ROW minus 5dp.
     */
    private final static int NUM_EACH_ROW = 3;
    private boolean imgEditMode = false;
    /**
     * Upper bound on attached images, checked before opening the camera or album, after a pick
     * returns, and when loading server attachments.
     */
    private final static int IMG_NUM = 3;
    private final static int TAKE_PICTURE = 1;
    private final static int SELECT_PHOTO = 2;
    private final static int SHOW_IMAGE_SWIPE = 3;
    private final static int PAY_FOR_MONEY = 4;

    /**
     * Value sent as effectImg on confirm; set to 0 or 1 from the loaded data and moved by one on
     * each effect_img click, so it follows the selected state of mEffectImg.
     */
    private int total;

    /**
     * Attachment records kept at the same positions as the URLs in mLatestImageList; deleteImage
     * reads the attId from here by grid position.
     */
    private List<DataInfo.AttListInfo> mAttInfoList = new ArrayList<>();
    /**
     * Index of the attachment whose delete request is pending, or -1 when none; updateSelIds
     * removes that index and resets it.
     */
    private int delPosition = -1;
    /**
     * Contract data from the initial load; uploads and deletes read its contId, and
     * sendImageToServer refuses to upload while it is null.
     */
    private DataInfo mInfo;

    /**
     * Each handler carries a name that handleMessage compares against to choose the method for the
     * reply, so these strings must match the ones tested there.
     */
    BaseHandler handPaySigned = new BaseHandler(this, "handPaySigned");
    BaseHandler deleteImgHand = new BaseHandler(this, "deleteImgHand");
    BaseHandler uploadImgHand = new BaseHandler(this, "uploadImgHand");
    BaseHandler confirmSignedHandler = new BaseHandler(this, "confirmSignedHandler");

    /**
     * mPrice and mDesc are filled by isVerifyView and then read by confirmSigned, so confirmSigned
     * only runs after a passing check.
     */
    private String mProjectId, mDesignerId, mPrice, mDesc;
    /**
     * Delete icon of the image being removed; its tag holds the URL that updateSelIds drops from
     * mLatestImageList.
     */
    private ImageView mDeleteView;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_signed);
        //获取当前的设计合同项目id
        Intent intent = getIntent();
        mProjectId = intent.getStringExtra("project_id");
        mDesignerId = intent.getStringExtra("designer_id");
        // Must come before updateImgsView, which needs mImageLayout and the screen width; with the
        // list still empty the grid shows only the add button until the data arrives.
        initImgWidget();
        updateImgsView(mLatestImageList);

        // Views and the popup are set up before the request so handPaySigned can write into them
        // when the reply comes back.
        initView();
        //获取支付设计合同页面的数据信息
        getDesignerMeasureInfo();

    }

    private void initView() {
        mDesignerName = (TextView) findViewById(R.id.designer_name);
        mTrusteeshipStatus = (TextView) findViewById(R.id.trusteeship_status);
        mEdtPrice = (EditText) findViewById(R.id.edt_price);
        mEdtPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEdtDesc = (EditText) findViewById(R.id.edt_desc);
        mEffectImg = (ImageView) findViewById(R.id.effect_img);

        findViewById(R.id.header_back).setOnClickListener(this);
        findViewById(R.id.signed_desc).setOnClickListener(this);
        findViewById(R.id.confirm_signed).setOnClickListener(this);
        mEffectImg.setOnClickListener(this);

        initCameraPopWin();
    }

    //获取支付设计合同页面的数据信息
    private void getDesignerMeasureInfo() {
        // Posts the user, project and designer ids; the reply reaches handPaySigned through the
        // handPaySigned handler and handleMessage.
        Map<String, String> params = new HashMap<>();
        params.put("userId", AuthUtil.getUserId());
        params.put("projId", mProjectId);
        params.put("designerId", mDesignerId);
        ThreadPoolUtils.execute(new HttpPostThread(handPaySigned, "https://api.service.example/decobuz/projcont/gotoDesignerContractSign", params, 0));
    }

    public void handPaySigned(Message msg) {
        // getResponseData turns the message into the response text or null; on null nothing on
        // screen changes.
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "this is pay signed activity is result " + result);
        if (null != result) {
            //解析网络请求的返回值
            mInfo = JsonParserForMaterial.getPaySigned(result);
            // A reply that does not parse leaves mInfo null and the form unfilled.
            if (mInfo != null) {
                updataView();
            }
        }
    }

    private void updataView() {

        mDesignerName.setText(CommonUtiles.escapeEmptyStr(mInfo.getDesignerName()));
        mTrusteeshipStatus.setText(CommonUtiles.escapeEmptyStr(mInfo.getPayType()));
        String amount = mInfo.getAmount();
        // A positive amount is shown with the cursor placed after its last character; otherwise
        // the field stays empty and shows a hint asking for the contract amount.
        if (Float.valueOf(amount) > 0.0f) {
            mEdtPrice.setText(amount);
            mEdtPrice.setSelection(amount.length());
        } else {
            mEdtPrice.setHint("请输入与合同一致的金额");
        }
        mEdtDesc.setText(CommonUtiles.escapeEmptyStr(mInfo.getCmmt()));

        //获取是否上传效果图，0表示没有上传，1表示已经上传
        if ("1".equals(mInfo.getDetail().getEffectImg())) {
            // Server value "1" gives total 1 and a selected icon; any other value gives total 0
            // and an unselected icon.
            total = 1;
            mEffectImg.setBackgroundResource(R.drawable.icon_member_selected);
            mEffectImg.setSelected(true);
        } else {
            total = 0;
            mEffectImg.setBackgroundResource(R.drawable.icon_member_unselected);
            mEffectImg.setSelected(false);
        }

        //更新图片上传
        mLatestImageList.clear();
        mAttInfoList.clear();

        // Only the first IMG_NUM attachments are kept; for example 5 server attachments leave
        // entries 0 to 2, and each URL and its record are added at the same index of the two
        // lists.
        List<DataInfo.AttListInfo> list = mInfo.getAttList();
        if (list != null) {
            if (list.size() > IMG_NUM) {
                for (int i = 0; i < IMG_NUM; i++) {
                    mAttInfoList.add(list.get(i));
                    mLatestImageList.add(list.get(i).getUrl());
                }
            } else {
                mAttInfoList.addAll(list);
                for (DataInfo.AttListInfo info : list) {
                    mLatestImageList.add(info.getUrl());
                }
            }
        }
        updateImgsView(mLatestImageList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera, are ignored for every request
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The payment page returning OK closes this page as well.
                case PAY_FOR_MONEY:
                    finish();
                    break;
                case TAKE_PICTURE:
                    Bimp.tempSelectBitmap.clear();   // The image choice is retrieved from this list
                    // The new photo is queued alone in the shared list and uploaded; it only
                    // appears in the grid once its upload reply returns.
                    if (mLatestImageList.size() <= IMG_NUM) {
                        if (mPhotoFile != null) {

                            ImageItem takePhoto = new ImageItem();
                            takePhoto.setImagePath(mPhotoFile.getAbsolutePath());
                            Bimp.tempSelectBitmap.add(takePhoto);
                            sendImageToServer();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SELECT_PHOTO:
                    // Album picks are read from Bimp.tempSelectBitmap; with 2 images shown and 2
                    // picked the sum is 4 > IMG_NUM, so the whole pick is discarded rather than
                    // uploading part of it.
                    int size = Bimp.tempSelectBitmap.size() + mLatestImageList.size();
                    if (size <= IMG_NUM) {
                        sendImageToServer();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT).show();
                        Bimp.tempSelectBitmap.clear();
                    }
                    break;
            }
        }
    }

    private void initImgWidget() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used to size every grid cell.
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        // 5dp converted to pixels, used for padding and the cell inset.
        mPixelsOf5dp = CommonUtiles.dip2px(this, 5.0);
        mImageLayout = (LinearLayout) findViewById(R.id.upload_images);
    }

    private void initCameraPopWin() {
        // Bottom sheet with camera, album and cancel buttons, shown by the grid's add button.
        mPopWindow = new PopupWindow(this);
        View view = View.inflate(this, R.layout.item_popupwindows, null);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);
        mPopWindow.setWidth(LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // With a background drawable set and the popup focusable and outside-touchable, a touch
        // outside it dismisses it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);
        Button btnCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button btnPhoto = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        btnCamera.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The limit is checked before asking for permissions; the dispatcher runs
                // takePhoto once camera and storage permissions are granted.
                if (mLatestImageList.size() < IMG_NUM) {
                    PaySignedActivityPermissionsDispatcher.takePhotoWithCheck(PaySignedActivity.this);
                } else {
                    Toast.makeText(PaySignedActivity.this, getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT).show();
                }
                // The popup closes on every path, whether or not the camera opens.
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        btnPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same limit check as the camera button; selectPhoto runs once storage permissions
                // are granted.
                if (mLatestImageList.size() < IMG_NUM) {
                    PaySignedActivityPermissionsDispatcher.selectPhotoWithCheck(PaySignedActivity.this);
                } else {
                    Toast.makeText(PaySignedActivity.this, getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT).show();
                }
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void selectPhoto() {
        // Passes the number of images already attached; the result comes back as SELECT_PHOTO.
        Intent openAlbumIntent = new Intent(this, AlbumActivity.class);
        openAlbumIntent.putExtra("operation_type", "groupon");
        openAlbumIntent.putExtra("count_added", mLatestImageList.size());
        startActivityForResult(openAlbumIntent, SELECT_PHOTO);

    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void takePhoto() {
        //启动android的相机
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // Without external storage no file is created and the camera is not opened.
        if (CommonUtiles.hasSdcard()) {
            mPhotoFile = FileUtils.createPhotoFile();
            //若没有这句，拍照后的图像只是一张缩略图，不能将图像保存到指定的URL路径
            Uri photoUri;
            // Before Android N a file Uri is passed directly; from N on a content Uri from
            // FileProvider is used, and getUriForFile needs a provider registered under
            // packageName + ".provider".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoUri = Uri.fromFile(mPhotoFile);
            } else {
                String authority = getPackageName() + ".provider";
                photoUri = FileProvider.getUriForFile(this, authority, mPhotoFile);
            }
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The grant flags let the camera app write to and read the content Uri.
            getImageByCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_sdcard_for_camera), Toast.LENGTH_SHORT).show();
        }

    }

    private void deleteDialog(final int position, final ImageView delImgView) {
        String message = getResources().getString(R.string.confirm_delete_images);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("删除图片");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm the delete request goes out and the tapped delete icon is stored so
                // deleteImgHand can read its URL when the reply arrives.
                dialog.dismiss();
                deleteImage(position);
                mDeleteView = delImgView;
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void deleteImage(int position) {
        Map<String, String> params = new HashMap<>();
        // Identifies the attachment by contract id and the attId at the tapped grid position, and
        // records the position for updateSelIds.
        params.put("contId", mInfo.getContId());
        params.put("attId", mAttInfoList.get(position).getAttId());
        delPosition = position;
        ThreadPoolUtils.execute(new HttpPostThread(deleteImgHand, "https://api.service.example/decobuz/projcont/deleteAttImg", params, 0));

    }

    public void deleteImgHand(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg);
        if (null != result) {
            // Only a successful reply removes the image locally; otherwise the grid is unchanged
            // and the user is asked to delete again.
            if (JsonParser.isSuccess(result)) {
                updateSelIds(mDeleteView);
                Toast.makeText(this, "删除图片成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除图片失败，请重新删除！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void updateSelIds(ImageView imageView) {
        // The URL comes from the tag set in renderImage; remove(Object) drops the first matching
        // URL, while mAttInfoList loses the entry at delPosition.
        String delImageUrl = imageView.getTag(R.id.imageUrl).toString();
        AppLog.LOG(TAG, delImageUrl);
        if (mLatestImageList.contains(delImageUrl)) {
            mLatestImageList.remove(delImageUrl);
        }
        mAttInfoList.remove(delPosition);
        delPosition = -1;
        AppLog.LOG(TAG, mLatestImageList.size() + "      after map");
        updateImgsView(mLatestImageList);
    }

    private void updateImgsView(List<String> mLatestImageList) {
        // Update the image views
        findViewById(R.id.loading).setVisibility(View.GONE);
        // The whole grid is discarded and rebuilt, so no view from an earlier render stays on
        // screen.
        mImageLayout.removeAllViews();

        TableLayout imageTableLayout = renderImageContent(mLatestImageList);
        mImageLayout.addView(imageTableLayout);
    }

    private TableLayout renderImageContent(List<String> mLatestImageList) {
        // The total amount of image views is the size of this list plus one (the + button)
        int totalImageNum = mLatestImageList.size() + 1;

        // Setup the layout
        TableLayout tableLayout = new TableLayout(this);
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableLayoutParams.gravity = Gravity.CENTER;
        tableLayout.setLayoutParams(tableLayoutParams);
        tableLayout.setGravity(Gravity.CENTER);
        tableLayout.setPadding(0, mPixelsOf5dp, 0, mPixelsOf5dp);
        tableLayout.setStretchAllColumns(false);
        // Row count is the ceiling of totalImageNum / NUM_EACH_ROW: 4 cells give 4 / 3 = 1 plus 1
        // for the remainder, so 2 rows.
        int row = totalImageNum / NUM_EACH_ROW;
        if (totalImageNum % NUM_EACH_ROW != 0) {
            row += 1;
        }
        // index runs across rows, so each URL is rendered once, in list order.
        int index = 0;
        /** Add rows */
        for (int i = 0; i < row; i++) {
            TableRow tableRow = new TableRow(this);
            tableRow.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tableRow.setPadding(mPixelsOf5dp, 0, mPixelsOf5dp, 0);
            /**  Set the images */
            for (int j = 0; j < NUM_EACH_ROW; j++) {
                // Stops filling a row as soon as the URLs run out.
                if (index < mLatestImageList.size()) {
                    View item = renderImage(index, R.drawable.before_loading, mLatestImageList.get(index));
                    tableRow.addView(item);
                    index++;
                } else {
                    break;
                }
            }
            // Set the + button at the end
            ImageView clickImage = createImageView(index, R.drawable.icon_add_merchant);
            clickImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (imgEditMode) {
                        Toast.makeText(PaySignedActivity.this, getResources().getString(R.string.error_exit_select_mode), Toast.LENGTH_SHORT).show();
                    } else {
                        // Hides the keyboard before sliding the popup in at the bottom of the
                        // window.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        } else {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            PaySignedActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                        // 出现
                        llPopup.startAnimation(AnimationUtils.loadAnimation(PaySignedActivity.this, R.anim.activity_translate_in));
                        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            });

            // If there are already 3 images, do not display the add button
            if (mLatestImageList.size() < IMG_NUM) {
                tableRow.addView(clickImage);
            }

            //Add rows
            if (totalImageNum % NUM_EACH_ROW == 0 && totalImageNum - 1 == index) {
                tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                tableRow.setPadding(mPixelsOf5dp, 0, mPixelsOf5dp, 0);
            }
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        return tableLayout;
    }

    /**
     * 将图片加载到界面上
     */
    private View renderImage(final int position, int id, String imgUrl) {
        // Extracting the image
        FrameLayout layout = (FrameLayout) View.inflate(this, R.layout.material_image_item, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.project_image);
        // Cell width is a third of the screen minus 5dp; on a 1080 px screen where 5dp is 15 px
        // this gives 360 - 15 = 345 px square.
        int newWidth = mScreenWidth / NUM_EACH_ROW - mPixelsOf5dp;
        imageView.setLayoutParams(new FrameLayout.LayoutParams(newWidth, newWidth));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding(mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp);

        //显示网络图片(压缩成360-360)
        ImageLoader.getInstance().displayImage(imgUrl + "?imageView2/1/w/360/h/360", imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);


        ImageView delImage = (ImageView) layout.findViewById(R.id.del_image);
        // The URL tag tells updateSelIds which URL to drop after the server confirms the delete;
        // the listener captures the position for deleteDialog.
        delImage.setTag(R.id.imageUrl, imgUrl);
        delImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog(position, (ImageView) view);
            }
        });

        // Clicking the image shows it in the image swipe page
        imageView.setId(position);
        // The list position is stored as the view id so the click listener can read it back with
        // v.getId() and open the swipe view at that image.
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLog.LOG(TAG, "not in delete mode. show image swipe.." + v.getId());
                showImageSwipe(v.getId());
            }
        });

        return layout;
    }

    private void showImageSwipe(int startPosition) {
        // Passes the full URL list and the start index under the keys ImageSwipeActivity reads.
        Intent intent = new Intent(this, ImageSwipeActivity.class);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mLatestImageList);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", startPosition);
        startActivityForResult(intent, SHOW_IMAGE_SWIPE);
    }

    private void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    private void showProgressDialog(String message) {
        // A new non-cancelable dialog is created per batch; hideProgressDialog dismisses the one
        // created last.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private void sendImageToServer() {
        AppLog.LOG(TAG, "the size of the uploading image is " + Bimp.tempSelectBitmap.size());
        // Uploads need the contract id; without loaded data the queued picks are dropped and an
        // error is shown.
        if (mInfo == null) {
            Bimp.tempSelectBitmap.clear();
            Toast.makeText(this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        int count = 0;
        mList.clear();
        // Drains the shared list front to back, one request per readable image; unreadable items
        // are skipped and not counted.
        while (!Bimp.tempSelectBitmap.isEmpty()) {
            ImageItem item = Bimp.tempSelectBitmap.remove(0);

            byte[] imageRawData = getImageData(item);
            // If the image could not be read, skip it and continue for others.
            if (imageRawData == null) {
                continue;
            }
            // The progress dialog opens on the first readable image only, so a batch shows a
            // single dialog.
            if (++count == 1) {
                String message = "正在努力为您上传图片......";
                showProgressDialog(message);
            }
            AppLog.LOG(TAG, "The uploading image bytes is " +
                    ((imageRawData == null) ? "null" : imageRawData.length));
            // Sent as Base64 text together with the user id, file name and contract id.
            String imgdata = Base64.encodeToString(imageRawData, Base64.DEFAULT);
            AppLog.LOG(TAG, "the size of the uploading image is " + imgdata.length());
            AppLog.LOG(TAG, "this is pay image activity is path " + item.getImagePath());
            AppLog.LOG(TAG, "this is pay signed activity is path " + getFileExtensionName(item.getImagePath()));
            Map<String, String> param = new HashMap<String, String>();
            param.put("imagedata", imgdata);
            param.put("uid", AuthUtil.getUserId());
            param.put("imagename", getFileExtensionName(item.getImagePath()));
            param.put("contId", mInfo.getContId());

            ThreadPoolUtils.execute(new HttpPostThread(uploadImgHand, "https://api.service.example/decobuz/projcont/uploadAttImg", param, 0));
        }
    }

    private String getFileExtensionName(String imagePath) {
        // Returns the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
        // with no slash is returned whole because lastIndexOf gives -1 and substring starts at 0.
        if (imagePath == null) {
            return "default.jpg";
        } else {
            return imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
        }
    }

    public void uploadImgHand(Message msg) {
        String result = null;
        // msg.what 404 and 100 show their own toast; only 200 carries a response body in msg.obj.
        if (msg.what == 404) {
            Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        AppLog.LOG(TAG, "after sending image, result is " + result);
        if (result != null) {
            JSONObject jsonObject;
            try {
                // Text that does not parse becomes an empty object, whose status is "" and so
                // counts as a failed upload.
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
                e.printStackTrace();
            }
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                // On status "0" the returned attId and URL are recorded; if data is missing, an
                // empty record is still added.
                DataInfo.AttListInfo mAttListInfo = new DataInfo.AttListInfo();
                JSONObject jo = jsonObject.optJSONObject("data");
                if (jo != null) {
                    mAttListInfo.setAttId(jo.optString("attId"));
                    mAttListInfo.setUrl(jo.optString("url"));

                }
                mAttInfoList.add(mAttListInfo);
                String imgUrl = mAttListInfo.getUrl();
                mList.add(imgUrl);
                // URLs wait in mList until no picks remain queued, then are merged into the
                // visible list and the grid is rebuilt.
                if (Bimp.tempSelectBitmap.isEmpty()) {
                    AppLog.LOG(TAG, mList.size() + "     uploadImgHand");
                    mLatestImageList.addAll(mList);
                    mList.clear();
                    updateImgsView(mLatestImageList);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
        }
        // The progress dialog closes once the queue is empty, whatever the outcome of this reply.
        if (Bimp.tempSelectBitmap.isEmpty()) {
            hideProgressDialog();
        }
    }

    private byte[] getImageData(ImageItem item) {
        if (item == null) {
            return null;
        }

        // The bitmap is taken out of the item and the item's reference cleared so memory can be
        // released after encoding.
        Bitmap bitmap = item.getBitmap();
        item.setBitmap(null);         /* Null out to free memory */
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 80; the bitmap is recycled afterwards and must not be used again.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return baos.toByteArray();
    }

    private ImageView createImageView(int position, int id) {
        // Same cell size as renderImage so the add button lines up with the thumbnails.
        int newWidth = mScreenWidth / NUM_EACH_ROW - mPixelsOf5dp;
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new TableRow.LayoutParams(newWidth, newWidth));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setTag(position);
        imageView.setPadding(mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp);
        imageView.setImageResource(id);

        return imageView;
    }

    private boolean isVerifyView() {
        // Checks run in order and stop at the first failure with a toast: amount present, amount
        // above 0, note at most 256 characters after trimming, at least one image.
        mPrice = mEdtPrice.getText().toString();
        if (CommonUtiles.isEmpty(mPrice)) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        float price;
        try {
            // For example "12.5" passes, while "0" and "." both end up at 0 and are rejected.
            price = Float.parseFloat(mPrice);
        } catch (NumberFormatException e) {
            // Input such as "." is not a number
            price = 0.0f;
        }
        if (price <= 0.0f) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        mDesc = mEdtDesc.getText().toString().trim();
        if (mDesc.length() > 256) {
            Toast.makeText(this, "抱歉，最多可以输入256字符", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mLatestImageList.size() < 1) {
            Toast.makeText(this, "请上传合同图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void confirmSigned() {
        Map<String, String> param = new HashMap<>();
        param.put("projId", mProjectId);
        param.put("designerId", mDesignerId);
        param.put("amount", mPrice);
        // designImg is always "1"; effectImg carries total, which is 0 or 1.
        param.put("designImg", "1");
        param.put("effectImg", total + "");
        param.put("cmmt", mDesc);
        // The reply is handled by confirmSignedHandler.
        ThreadPoolUtils.execute(new HttpPostThread(confirmSignedHandler, "https://api.service.example/decobuz/projcont/gotoDesignerContractPay", param, 0));
    }

    public void confirmSignedHandler(Message msg) {
        String result = null;
        if (msg.what == 404) {
            Toast.makeText(PaySignedActivity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(PaySignedActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        if (result != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
                e.printStackTrace();
            }
            final String data;
            String status = jsonObject.optString("status");
            // On status "0" with a data object the bill id is passed to the payment page, whose OK
            // result finishes this page; any other status shows the server's errmsg.
            if (status.equals("0")) {
                dataInfo = new DataInfo();
                JSONObject jo = jsonObject.optJSONObject("data");
                if (jo != null) {
                    dataInfo.setBillId(jo.optString("billId"));
                    dataInfo.setContId(jo.optString("contId"));
                    Intent intent = new Intent(this, PayForMoneyManagerActivity.class);
                    intent.putExtra("bill_id", dataInfo.getBillId());
                    intent.putExtra("from_order_page", 12);
                    startActivityForResult(intent, PAY_FOR_MONEY);
                }

            } else {
                data = jsonObject.optString("errmsg");
                Toast.makeText(PaySignedActivity.this, data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holds the bill and contract ids from the confirm reply.
     */
    private DataInfo dataInfo;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.signed_desc:
                // Opens the signing explanation page with its title and URL.
                Intent intent = new Intent(this, ShowWebUrlActivity.class);
                intent.putExtra("share_id", AuthUtil.getUserId());
                intent.putExtra("push_title", "签约说明");
                intent.putExtra("push_url", BaseConstants.SIGNED_DESC_URL);
                startActivity(intent);
                break;
            case R.id.confirm_signed:
                // Submits only after validation, which also fills mPrice and mDesc.
                if (isVerifyView()) {
                    confirmSigned();
                }
                break;
            case R.id.effect_img:
                // Each tap flips the icon and selected state together: from selected total drops
                // by one, from unselected it rises by one.
                if (mEffectImg.isSelected()) {
                    mEffectImg.setBackgroundResource(R.drawable.icon_member_unselected);
                    mEffectImg.setSelected(false);
                    total--;
                } else {
                    mEffectImg.setBackgroundResource(R.drawable.icon_member_selected);
                    mEffectImg.setSelected(true);
                    total++;
                }
                break;
        }
    }

    /**
     * 公共方法，判断当前点击位置是否在编辑文本之外
     */
    @Override
    public boolean isClickEt(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window bounds; points on the edge count as outside because the comparisons are strict.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //先隐藏键盘，不然会导致键盘无法再呼起
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A null or non-EditText focus gives false, so the keyboard is left alone.
            if (isClickEt(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, without passing
        // through super.dispatchTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Routes each reply by the name given to its BaseHandler.
        if ("handPaySigned".equals(handlerName)) {
            handPaySigned(msg);
        } else if ("confirmSignedHandler".equals(handlerName)) {
            confirmSignedHandler(msg);
        } else if ("deleteImgHand".equals(handlerName)) {
            deleteImgHand(msg);
        } else if ("uploadImgHand".equals(handlerName)) {
            uploadImgHand(msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the pending takePhoto or selectPhoto once
        // the permissions are granted.
        PaySignedActivityPermissionsDispatcher.onRequestPermissionsResult(PaySignedActivity.this, requestCode, grantResults);
    }

}
