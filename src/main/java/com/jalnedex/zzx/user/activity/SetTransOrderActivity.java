/*
 * Lets the user fill in a transaction order: amount, delivery days, recipient name and phone, and
 * up to PublicWay.num photos. Photos come from the camera or the album through the shared
 * Bimp.tempSelectBitmap queue, are uploaded one request each, and their returned URLs collect in
 * mLatestImageList, which drives the thumbnail grid and the order's images field. Submitting
 * either updates an existing order, when an order_id extra was passed, or creates a new one, and a
 * successful reply opens the payment screen. Every network reply arrives through a BaseHandler
 * whose flag string handleMessage uses to pick the matching handler. The isSaveData flag, set by
 * the save-on-exit dialog, makes both order handlers broadcast a refresh and close instead of
 * opening payment.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.activity.photo.AlbumActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.photo.util.FileUtils;
import com.jalnedex.zzx.user.photo.util.ImageItem;
import com.jalnedex.zzx.user.seek_material.Material_Helper;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.utils.UIUtil;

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

@RuntimePermissions
public class SetTransOrderActivity extends BaseActivity implements HandleMessageListener {

    private static final String TAG = SetTransOrderActivity.class.getSimpleName();
    /**
     * Bottom popup with camera, album and cancel buttons, built once in initCameraPopWin and shown
     * from the add tile in the grid.
     */
    private PopupWindow mPopWindow = null;
    /**
     * Tiles are sized from this as width / NUM_EACH_ROW minus 5dp; for example a 1080 px screen
     * with 5dp = 15 px gives 360 - 15 = 345 px squares.
     */
    private int mScreenWidth = 0;
    private LinearLayout mImageLayout;
    /**
     * Request codes for startActivityForResult; onActivityResult reacts only to TAKE_PICTURE,
     * SELECT_PHOTO and PAY_FOR_MONEY, so a result from the image swipe screen changes nothing
     * here.
     */
    private static final int SHOW_IMAGE_SWIPE = 3;
    private static final int PAY_FOR_MONEY = 4;
    /**
     * Tiles per table row in renderImageContent, and the divisor for tile width.
     */
    private static final int NUM_EACH_ROW = 3;
    private static final int TAKE_PICTURE = 1;
    private static final int SELECT_PHOTO = 2;
    /**
     * Used as padding for the table, rows and tiles, and subtracted from each tile width.
     */
    private int mPixelsOf5dp = 0;
    private List<ImageView> selIconList = new ArrayList<ImageView>();
    private LinearLayout llPopup;
    private EditText mUserNameEdt;
    private EditText mPhoneNumEdt;
    /**
     * URLs returned for the current upload batch; they are moved into mLatestImageList only once
     * the queue is empty.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * URLs of every uploaded image, in upload order; it feeds the grid, the swipe screen, the
     * count limits and the images field sent with the order.
     */
    private ArrayList<String> mLatestImageList = new ArrayList<>();
    /**
     * Target file for the camera app; kept across recreation through onSaveInstanceState so the
     * TAKE_PICTURE result can still find it.
     */
    private File mPhotoFile = null;
    private TextView mSaveDataTV;

    /**
     * Set by saveData; once true, the order response handlers broadcast a refresh and finish
     * instead of opening the payment screen.
     */
    private boolean isSaveData = false;
    /**
     * Read from the no_need_save extra with a default of true; when true, back and the header back
     * button open the save dialog instead of closing.
     */
    private boolean isNeedSave = false;

    /**
     * Each handler carries a flag string that handleMessage matches to route the message:
     * handForStatus, handlerCreateOrder, uploadImgHand and full_pay.
     */
    private BaseHandler handlerCreateOrder = new BaseHandler(this, "handlerCreateOrder");


    private BaseHandler uploadImgHand = new BaseHandler(this, "uploadImgHand");
    /**
     * Non-null means an existing order is being edited: the recipient fields are hidden and
     * submitting goes to submitData rather than createTransOrder.
     */
    private String mId;
    private ImageView mBack;
    private String mCode;
    private ProgressDialog mProgressDialog;
    private EditText mTransmitAmtET;
    private EditText mDaysET;
    /**
     * Order parsed from the create response; its bill id, order id and code are handed to the
     * payment screen.
     */
    private GrouponOrdersInfo mOrderInfo;
    private View mSafeGuardFieldView;
    private View mReceiverFieldView;
    private View mPhoneFieldView;
    private TextView mMoneyTitleTV;
    /**
     * Pay type code from the intent; setPayTypeView acts on "1", "2" and "3" and leaves the layout
     * as it is for anything else.
     */
    private String mPayType;
    private String mPayTypeTxt;
    private RelativeLayout mOrderFintField;
    private TextView mMandateStatusTV;
    private TextView mHintTextTV;
    private String mUserName;
    private String mUserMobile;
    private String mMerchantId;
    private BaseHandler handForStatus = new BaseHandler(this, "handForStatus");
    private BaseHandler handForFullPay = new BaseHandler(this, "full_pay");

    /**
     * Stores the camera file path under photo_file, the key onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoFile != null) {
            outState.putString("photo_file", mPhotoFile.getAbsolutePath());
        }
    }

    /**
     * The order of steps matters: the photo file is restored before anything else, initImgWidget
     * must run before updateImgsView because it sets mImageLayout and the tile sizes, and
     * setPayTypeView needs views found in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            mPhotoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.activity_set_trans_order);

        Intent intent = getIntent();
        mMerchantId = intent.getStringExtra("merchant_id");
        mPayType = intent.getStringExtra("payType");
        mPayTypeTxt = intent.getStringExtra("payTypeTxt");

        isNeedSave = intent.getBooleanExtra("no_need_save", true);

        mId = intent.getStringExtra("order_id");
        mCode = intent.getStringExtra("order_code");

        // Caps this screen at three images; the camera, album, add-tile and upload checks all
        // compare against this static field, so it is set again on each create.
        PublicWay.num = 3;

        initImgWidget();
        updateImgsView(mLatestImageList);
        initView();
        setPayTypeView();

        // Only when check_full_pay is "1" does the server get asked whether the merchant allows
        // full payment; the reply goes to handForFullPay.
        String checkFull = intent.getStringExtra("check_full_pay");
        if("1".equals(checkFull)) {
            Material_Helper.checkIfCanPayFull(mMerchantId, handForFullPay);
        }
    }

    /**
     * Finds the form views, prefills the name and phone from AuthUtil, hides recipient fields when
     * editing, and wires the back and save buttons.
     */
    private void initView() {
        mTransmitAmtET = findViewById(R.id.order_transAmt);
        mDaysET = findViewById(R.id.ddliver_goods_time);
        mSaveDataTV = findViewById(R.id.type_save_btn);
        mBack = findViewById(R.id.header_back);

        mOrderFintField = findViewById(R.id.order_hint_field);
        mMandateStatusTV = findViewById(R.id.mandate_status);

        mUserNameEdt = (EditText) findViewById(R.id.user_name);
        mPhoneNumEdt = (EditText) findViewById(R.id.phone_num);
        mUserNameEdt.setText(AuthUtil.getUserName());
        // Places the cursor after the prefilled name.
        mUserNameEdt.setSelection(mUserNameEdt.getText().length());

        mMoneyTitleTV = (TextView) findViewById(R.id.money_title);

        mSafeGuardFieldView = findViewById(R.id.safegruard_field);
        mReceiverFieldView = findViewById(R.id.receiver_field);
        mPhoneFieldView = findViewById(R.id.phone_field);

        // With no stored mobile the field shows a prompt hint; otherwise it is prefilled with the
        // stored number.
        if(CommonUtiles.isEmpty(AuthUtil.getUserMobile())
                ) {
            mPhoneNumEdt.setHint("请输入电话号码");
        } else {
            mPhoneNumEdt.setText(AuthUtil.getUserMobile());
        }

        mHintTextTV = (TextView) findViewById(R.id.hint_text);

        // When editing, the safeguard, receiver and phone rows are hidden and the amount label
        // changes; the name and phone fields keep their prefilled values, which markOrderDone
        // still checks.
        if (mId != null) {
            mSafeGuardFieldView.setVisibility(View.GONE);
            mReceiverFieldView.setVisibility(View.GONE);
            mPhoneFieldView.setVisibility(View.GONE);
            mMoneyTitleTV.setText("支付金额：");
        }

        // One listener serves both buttons and switches on the view id.
        MyOnClickLietener lietener = new MyOnClickLietener();
        mBack.setOnClickListener(lietener);
        mSaveDataTV.setOnClickListener(lietener);

        // Built here so the popup exists before any add tile can be clicked.
        initCameraPopWin();
    }

    /**
     * Codes "3" and "2" show the hint row with different hint strings and "1" hides it. The status
     * label uses mPayTypeTxt when given, else a fixed text per code; an empty mPayType skips all
     * of this.
     */
    private void setPayTypeView() {
        if(!CommonUtiles.isEmpty(mPayType)) {
            if("3".equals(mPayType)) {
                mOrderFintField.setVisibility(View.VISIBLE);
                mHintTextTV.setText(R.string.customization_mandate_fund);
            } else if ("2".equals(mPayType)) {
                mOrderFintField.setVisibility(View.VISIBLE);
                mHintTextTV.setText(R.string.no_customization_mandate_fund);
            } else if("1".equals(mPayType)) {
                mOrderFintField.setVisibility(View.GONE);
            }

            if(!CommonUtiles.isEmpty(mPayTypeTxt)) {
                mMandateStatusTV.setText(mPayTypeTxt);
            } else {
                if("3".equals(mPayType)) {
                    mMandateStatusTV.setText("定制类支付托管");
                } else if("2".equals(mPayType)) {
                    mMandateStatusTV.setText("非定制类支付托管");
                } else if("1".equals(mPayType)) {
                    mMandateStatusTV.setText("商家暂不支持托管支付");
                }
            }


        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, album or payment screen leaves the state
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                //the camera has been taken the photo so now check it in
                    Bimp.tempSelectBitmap.clear();
                    // With num at 3 this admits 0 to 3 existing images; the camera button itself
                    // opens the camera only while fewer than 3 are present.
                    if (mLatestImageList.size() <= PublicWay.num) {
                        // Needs the file set in takePhoto or restored in onCreate; without it
                        // nothing is queued or uploaded.
                        if (mPhotoFile != null) {
                            ImageItem item = new ImageItem();
                            item.setImagePath(mPhotoFile.getAbsolutePath());
                            Bimp.tempSelectBitmap.add(item);
                            sendImageToServer();
                        }
                    } else {

                        Toast.makeText(SetTransOrderActivity.this,
                                getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;

                // The payment screen finished with OK, so the result is passed on to this screen's
                // caller and the screen closes.
                case PAY_FOR_MONEY:
                    setResult(RESULT_OK);
                    finish();
                    break;

                case SELECT_PHOTO:
                    // Queued album items plus uploaded ones must fit the limit; for example 2
                    // uploaded + 2 queued = 4 > 3 rejects the whole batch and empties the queue.
                    if (Bimp.tempSelectBitmap.size() + mLatestImageList.size() <= PublicWay.num) {

                        sendImageToServer();
                    } else {

                        Toast.makeText(SetTransOrderActivity.this,
                                getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT)
                                .show();
                        Bimp.tempSelectBitmap.clear();
                    }
                    break;
            }
        }
    }




    /**
     * Dispatches by the flag given at BaseHandler construction; a flag matching none of the four
     * is ignored.
     */
    @Override
    public void handleMessage(Message msg, String flag) {
        if ("handForStatus".equals(flag)) {
            handForStatus(msg);
        } else if("handlerCreateOrder".equals(flag)) {
            handlerCreateOrder(msg);
        } else if("uploadImgHand".equals(flag)) {
            uploadImgHand(msg);
        } else if("full_pay".equals(flag)) {
            handForFullPay(msg);
        }
    }

    /**
     * Back either opens the save dialog or finishes; true is returned for every key, so each key
     * event is reported as handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isNeedSave) {
                saveData();
            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Must run before any grid rendering, since tile sizes and the container come from these
     * fields.
     */
    private void initImgWidget() {
        mScreenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        mPixelsOf5dp = CommonUtiles.dip2px(this, 5);
        mImageLayout = (LinearLayout) findViewById(R.id.material_images);
    }

    /**
     * Asks for confirmation first; on confirm the loading view is shown, and updateImgsView hides
     * it again once the grid is rebuilt.
     */
    private void deleteImage(final ImageView delImgView) {
        UIUtil.showConfirmDialog(SetTransOrderActivity.this, null, getResources()
                        .getString(R.string.confirm_delete_images),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        findViewById(R.id.loading).setVisibility(View.VISIBLE);
                        updateSelIds(delImgView);
                    }
                });
    }

    /**
     * The delete icon's tag holds the URL set in renderImage; remove drops the first equal entry
     * from the list, and the grid is then rebuilt from what remains.
     */
    private void updateSelIds(ImageView view) {
        Object delImgId = view.getTag(R.id.imageUrl);
        AppLog.LOG(TAG, delImgId.toString());

        if (mLatestImageList.contains(delImgId.toString())) {
            mLatestImageList.remove(delImgId.toString());
        }

        AppLog.LOG(TAG, mLatestImageList.size() + "      after map");
        updateImgsView(mLatestImageList);
    }

    /**
     * Rebuilds the whole grid from scratch on each call rather than patching single tiles, and
     * hides the loading view.
     */
    private void updateImgsView(List<String> displayImgs) {
        findViewById(R.id.loading).setVisibility(View.GONE);
        mImageLayout.removeAllViews();
        TableLayout tableLayout = renderImageContent(displayImgs);
        mImageLayout.addView(tableLayout);
    }

    /**
     * A background drawable together with focusable and outside-touchable settings lets a touch
     * outside the popup dismiss it.
     */
    private void initCameraPopWin() {
        mPopWindow = new PopupWindow(this);
        View view = View.inflate(this, R.layout.item_popupwindows, null);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);

        mPopWindow.setWidth(LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);

        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // Checks the limit again before the permission request, then dismisses the popup in either
        // case.
        bt1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mLatestImageList.size() < PublicWay.num) {
                    SetTransOrderActivityPermissionsDispatcher.takePhotoWithCheck(SetTransOrderActivity.this);
                } else {
                    Toast.makeText(SetTransOrderActivity.this,
                            getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT)
                            .show();
                }
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        // Same limit check as the camera button, for the album path.
        bt2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
					if (mLatestImageList.size() < PublicWay.num) {
					    SetTransOrderActivityPermissionsDispatcher.selectPhotoWithCheck(SetTransOrderActivity.this);
					} else {
						Toast.makeText(SetTransOrderActivity.this,
								getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT)
								.show();
					}
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        // Cancel only dismisses the popup and stops its slide animation.
        bt3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    /**
     * Reached through the dispatcher after storage permissions are granted; passes the number
     * already uploaded under count_added, and the result returns as SELECT_PHOTO.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE})
    public void selectPhoto() {
        Intent photoIntent = new Intent(SetTransOrderActivity.this, AlbumActivity.class);
        photoIntent.putExtra("operation_type", "groupon");
        photoIntent.putExtra("count_added", mLatestImageList.size());
        startActivityForResult(photoIntent, SELECT_PHOTO);
    }

    /**
     * Creates the output file first so its path is known when the result returns. Below Android N
     * a plain file URI is passed; from N on a content URI from the FileProvider authority
     * packageName + ".provider" is used, because file URIs cannot be shared with another app
     * there. The grant flags let the camera write to it.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE})
    public void takePhoto() {
        Intent takeCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (CommonUtiles.hasSdcard()) {
            Uri uri;
            mPhotoFile = FileUtils.createPhotoFile();
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                uri = Uri.fromFile(mPhotoFile);
            } else {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mPhotoFile);
            }

            takeCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takeCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takeCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takeCameraIntent, TAKE_PICTURE);
        } else {
            String noSdCardHint = getResources().getString(R.string.no_sdcard_for_camera);
            Toast.makeText(SetTransOrderActivity.this, noSdCardHint, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Lays out image tiles three per row with an add tile after the images while under the limit.
     * For example 1 URL gives numImgs 2, one row holding that image and the add tile; 3 URLs give
     * numImgs 4, two rows, the first full and no add tile.
     */
    private TableLayout renderImageContent(List<String> imageUrls) {
        int numImgs = imageUrls.size() + 1;

        TableLayout tab = new TableLayout(this);
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableParams.gravity = Gravity.CENTER;

        tab.setLayoutParams(tableParams);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, mPixelsOf5dp, 0, mPixelsOf5dp);
        tab.setStretchAllColumns(false);

        // Rows are the ceiling of numImgs / 3: 4 tiles give 1 full row plus remainder 1, so 2
        // rows.
        int rowDivided = numImgs / NUM_EACH_ROW;
        int rest = numImgs % NUM_EACH_ROW;
        int numOfRows = rowDivided;
        if (rest != 0) {
            numOfRows = rowDivided + 1;
        }

        int count = 0;
        for (int k = 0; k < numOfRows; k++) {
            TableRow tabRow = new TableRow(this);
            tabRow.setLayoutParams(new TableLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tabRow.setPadding(mPixelsOf5dp, 0, mPixelsOf5dp, 0);
            int i = 0;


            // count runs across rows, so each row resumes where the previous one stopped, up to
            // three images per row.
            while (i < NUM_EACH_ROW && count < imageUrls.size()) {
                tabRow.addView(renderImage(count, R.drawable.before_loading,
                        imageUrls.get(count)));

                i++;
                count++;
            }

            // A fresh add tile is made for every row, but only attached below when under the
            // limit; its tag is the current count.
            ImageView addView = createImageView(count, R.drawable.default_add);
            addView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before showing the popup so it does not cover the bottom
                    // sheet.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    // Slides the popup content in and anchors the popup to the bottom of the
                    // window.
                    llPopup.startAnimation(AnimationUtils.loadAnimation(
                            SetTransOrderActivity.this, R.anim.activity_translate_in));
                    mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            });

            // With num at 3 a full set of three images shows no add tile.
            if (imageUrls.size() < PublicWay.num) {
                tabRow.addView(addView);
            }

            // When tiles divide evenly and every image has been placed, the filled row is added
            // here and a new row replaces it for the final add below.
            if(rest == 0 && (numImgs -1) == count) {
                TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tab.addView(tabRow, layoutParams);
                tabRow = new TableRow(this);
                tabRow.setLayoutParams(new TableLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                tabRow.setPadding(mPixelsOf5dp, 0, mPixelsOf5dp, 0);
            }

            TableLayout.LayoutParams tableRowLayoutParams = new TableLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tab.addView(tabRow, tableRowLayoutParams);
        }

        return tab;
    }

    /**
     * Builds one tile: a square thumbnail plus a delete icon. Clicking the thumbnail opens the
     * swipe screen at this position, and clicking the icon asks to delete the URL.
     */
    private View renderImage(int position, int imgDefaulResId, String imgUrl) {
        FrameLayout imageLayout =
                (FrameLayout) View.inflate(this, R.layout.material_image_item,
                        null);
        ImageView materialImgV = (ImageView) imageLayout
                .findViewById(R.id.project_image);
        int imgWidth = mScreenWidth / NUM_EACH_ROW - mPixelsOf5dp;
        materialImgV.setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgWidth));
        materialImgV.setAdjustViewBounds(true);
        materialImgV.setScaleType(ScaleType.FIT_XY);
        materialImgV.setPadding(mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp);

        // A size suffix with 360 width and height is appended to the URL before loading.
        ImageLoader.getInstance().displayImage(imgUrl + "?imageView2/1/w/360/h/360", materialImgV,
                ImageLoaderOptions.getInstance().getImageLoaderOptions(),
                null);

        ImageView delIcon = imageLayout
                .findViewById(R.id.del_image);
        // The URL is stored on the icon so updateSelIds knows which entry to remove.
        delIcon.setTag(R.id.imageUrl, imgUrl);

        delIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                    deleteImage((ImageView) arg0);
            }
        });

        // The position is stored as the view id so the click handler can pass the index to the
        // swipe screen.
        materialImgV.setId(position);
        materialImgV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	AppLog.LOG(TAG, "not in delete mode. show image swipe.." + v.getId());
                showImageSwipe(v.getId());
            }


        });

        return imageLayout;
    }

    /**
     * Must follow showProgressDialog, since mProgressDialog is assigned only there.
     */
    private void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * Creates a new non-cancelable dialog on each call; the field keeps only the latest one.
     */
    private void showProgressDialog(String message) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    //Construct image-related thread task
    private void sendImageToServer(){
        AppLog.LOG(TAG, "the size of the uploading image is " + Bimp.tempSelectBitmap.size());
        // Starts a fresh batch so URLs from an earlier batch are not merged twice.
        mList.clear();
        int count = 0;
        while (!Bimp.tempSelectBitmap.isEmpty()) {
            ImageItem imageItem = Bimp.tempSelectBitmap.remove(0);
            byte[] imageBytes = getImageData(imageItem);
            if (imageBytes == null) {
                continue;
            }

            count++;
            if (count == 1) {
                showProgressDialog("正在努力为您上传图片......");
            }

            AppLog.LOG(TAG, "The uploading image bytes is " + (imageBytes == null ? "null" : imageBytes.length));
            String image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            AppLog.LOG(TAG, "the size of the uploading image is " + image.length());
            img(image, imageItem);
        }

    }


    /**
     * Returns the text after the last dot: "/a/b.png" gives "png". A null path gives "jpg", and a
     * path with no dot gives the whole path, since lastIndexOf returns -1 and substring starts at
     * 0.
     */
    private String getFileExtensionName(String filePath) {
        if (filePath == null) return "jpg";

        int indexOfPoint = filePath.lastIndexOf(".");

        return filePath.substring(indexOfPoint + 1, filePath.length());
    }

    /**
     * upload one image
     *
     * @param image base64-encoded image data
     * @param item the image item the data came from
     */
    private void img(String image, ImageItem item) {
        Map<String, String> mPropertys = new HashMap<String, String>();
        mPropertys.put("imagedata", image);
        mPropertys.put("uid", AuthUtil.getUserId());
        mPropertys.put("extension", getFileExtensionName(item.getImagePath()));
        mPropertys.put("uType", "U");
        ThreadPoolUtils.execute(new HttpPostThread(uploadImgHand,
                "https://api.sample-space.example/post/upload", mPropertys, 0));
    }

    /**
     * A what of 404 or 100 shows a matching error and leaves data null; only 200 carries a body.
     * Any other value also leaves data null and shows the failure toast.
     */
    public void uploadImgHand(Message msg) {
        String data = null;
        if (msg.what == 404) {
            data = null;
            Toast.makeText(SetTransOrderActivity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT)
                    .show();
        } else if (msg.what == 100) {
            data = null;
            Toast.makeText(SetTransOrderActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT)
                    .show();
        } else if (msg.what == 200) {
            data = (String) msg.obj;
        }

        AppLog.LOG(TAG, "after sending image, result is " + data);

        if (data != null) {
            JSONObject uploadImageResponse;
            try {
                uploadImageResponse = new JSONObject(data);
            } catch (JSONException e) {
                uploadImageResponse = new JSONObject();
                e.printStackTrace();
            }

            // A missing status or a body that failed to parse gives "" from optString, which
            // counts as failure.
            int status = uploadImageResponse.optString("status").equals("0") ? 0 : -1;

            if (status == 0) {
                String imgUrl = uploadImageResponse.optString("imgURL");
                mList.add(imgUrl);
                // Merges and redraws only when no queued item is left, so the grid is rebuilt once
                // per batch.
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

        // The dialog closes when the queue is empty, whether this upload succeeded or failed.
        if (Bimp.tempSelectBitmap.isEmpty()) {
            hideProgressDialog();
        }
    }

    /**
     * Null for a null item or a missing bitmap, which makes sendImageToServer skip the item. The
     * bitmap is detached from the item, compressed to JPEG at quality 80, then recycled to free
     * its memory.
     */
    private byte[] getImageData(ImageItem item) {
        if (item == null) {
            return null;
        }

        Bitmap image = item.getBitmap();
        item.setBitmap(null);

        if (image == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        if (!image.isRecycled()) { // destroy the image created just now
            image.recycle();
        }

        return outputStream.toByteArray();
    }

    /**
     * Square tile with the same size as renderImage thumbnails, tagged with its position and
     * showing the given drawable.
     */
    private ImageView createImageView(int position, int imgDrawableRes) {
        int imgWidth = mScreenWidth / NUM_EACH_ROW - mPixelsOf5dp;
        ImageView newImageView = new ImageView(this);
        newImageView.setLayoutParams(new TableRow.LayoutParams(imgWidth, imgWidth));
        newImageView.setAdjustViewBounds(true);
        newImageView.setScaleType(ScaleType.FIT_XY);
        newImageView.setTag(position);
        newImageView.setPadding(mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp);
        newImageView.setImageResource(imgDrawableRes);

        return newImageView;
    }

    /**
     * Hides every icon in selIconList and then empties the list.
     */
    private void clearSelImages() {
        for (ImageView icon : selIconList) {
            icon.setVisibility(View.INVISIBLE);
        }
        selIconList.clear();
    }

    /**
     * Passes the full URL list and the tapped index; the result code is not handled in
     * onActivityResult.
     */
    private void showImageSwipe(int imgIndex) {
        Intent intent = new Intent(SetTransOrderActivity.this, ImageSwipeActivity.class);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mLatestImageList);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", imgIndex);
        startActivityForResult(intent, SHOW_IMAGE_SWIPE);
    }


    /**
     * Fields are checked in order and the first failure shows a toast and stops. The days value is
     * not trimmed and rejects empty or exactly "0", and at least one image is required. Name and
     * mobile are kept in fields for createTransOrder.
     */
    private void markOrderDone() {
        mUserName = mUserNameEdt.getText().toString().trim();
        if(CommonUtiles.isEmpty(mUserName)) {
            Toast.makeText(SetTransOrderActivity.this, "请填写有效的收货人姓名", Toast.LENGTH_LONG).show();
            return;
        }

        mUserMobile = mPhoneNumEdt.getText().toString().trim();
        if(CommonUtiles.isEmpty(mUserMobile)) {
            Toast.makeText(SetTransOrderActivity.this, "请填写正确的联系人电话", Toast.LENGTH_LONG).show();
            return;
        }

        String transAmt = mTransmitAmtET.getText().toString().trim();
        if(CommonUtiles.isEmpty(transAmt)) {
            Toast.makeText(SetTransOrderActivity.this, "请填写正确的交易金额", Toast.LENGTH_LONG).show();
            return;
        }

        String deliverDays = mDaysET.getText().toString();
        if(CommonUtiles.isEmpty(deliverDays) || "0".equals(deliverDays)) {
            Toast.makeText(SetTransOrderActivity.this, "请填写正确的送货期限", Toast.LENGTH_LONG).show();
            return;
        }

        if (mLatestImageList.size() <= 0) {
            Toast.makeText(SetTransOrderActivity.this, "请至少上传一张图片", Toast.LENGTH_LONG).show();
            return;
        } else {
            if(mId != null) {
                submitData(transAmt, deliverDays);
            } else {
                createTransOrder(transAmt, deliverDays);
            }
        }
    }

    /**
     * String.matches needs the whole input to match. The first branch accepts "0." with up to nine
     * digits ending in a nonzero digit, such as "0.05"; the second accepts a nonzero-led integer
     * with up to nine decimals, such as "12.50". "0" and "0.50" fail.
     */
    private boolean checkValidPrice(String transAmt) {
        return transAmt.matches("^0[.][0-9]{0,9}[1-9]$|^[1-9][0-9]*([.][0-9]{1,9})?");
    }

    /**
     * In save mode it broadcasts a refresh and finishes whatever the reply. Otherwise a success
     * carrying a bill id opens payment with from_order_page 9, a failure shows the server message,
     * and a null reply does nothing.
     */
    public void handForStatus(Message msg) {
        String data = CommonUtiles.getResponseData(this, msg);
        if(isSaveData) {
            sendBroadcast(new Intent("com.jalnedex.zzx.user.refresh.order"));
            finish();
        } else {
            if (data != null) {
                if (JsonParser.isSuccess(data)) {
                    String billId = JsonParserForMaterial.getTransBillId(data);
                    if(!CommonUtiles.isEmpty(billId)) {
                        Intent intent = new Intent(SetTransOrderActivity.this, PayForMoneyManagerActivity.class);
                        intent.putExtra("bill_id", billId);
                        intent.putExtra("order_id", mId);
                        intent.putExtra("code", mCode);
                        intent.putExtra("from_order_page", 9);
                        startActivityForResult(intent, PAY_FOR_MONEY);
                    }
                } else {
                    Toast.makeText(SetTransOrderActivity.this, JsonParser.getErroMsg(data), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Updates the existing order identified by mId and mCode with the image list, amount and days;
     * the reply goes to handForStatus.
     */
    private void submitData(String transAmt, String deliverDays) {
        Map<String, String> mPropertys = new HashMap<String, String>();
        // Builds a JSON array string by hand. For example, URLs a and b give ["a","b"], and no URL
        // gives []. The substring drops the comma after the last entry before the bracket is closed.
        StringBuffer array = new StringBuffer();
        array.append("[");
        for (String obj : mLatestImageList) {
            array.append("\"" + obj + "\",");
        }
        String images = (mLatestImageList.isEmpty() ? "[" : array.substring(0, array.length() - 1)) + "]";

        mPropertys.put("id", mId);
        mPropertys.put("code", mCode);
        mPropertys.put("images", images);
        mPropertys.put("transAmt", transAmt);
        mPropertys.put("dueDays", deliverDays);

        ThreadPoolUtils.execute(new HttpPostThread(handForStatus,
                "https://api.sample-space.example/material/tuan/updateOrderTrans", mPropertys, 0));
    }

    /**
     * Creates a new order using the owner name and mobile stored by markOrderDone, the merchant
     * id, user id and image list; the reply goes to handlerCreateOrder.
     */
    private void createTransOrder(String transAmt, String deliverDays) {
        Map<String, String> mPropertys = new HashMap<String, String>();
        StringBuffer array = new StringBuffer();
        array.append("[");

        for (String obj : mLatestImageList) {
            array.append("\"" + obj + "\",");
        }
        String images = (mLatestImageList.isEmpty() ? "[" : array.substring(0, array.length() - 1)) + "]";
            mPropertys.put("owner", mUserName);
            mPropertys.put("ownerMobile", mUserMobile);
            mPropertys.put("merchantId", mMerchantId);
            mPropertys.put("transAmt", transAmt);
            mPropertys.put("dueDays", deliverDays);
            mPropertys.put("images", images);
            mPropertys.put("ownerId", AuthUtil.getUserId());
            ThreadPoolUtils.execute(new HttpPostThread(handlerCreateOrder,
                    "https://api.sample-space.example/material/mall/createTransOrder", mPropertys, 0));
    }

    /**
     * Like handForStatus, but the bill id, order id and code come from the parsed new order and
     * from_order_page is 11; a failed parse that returns null does nothing.
     */
    public void handlerCreateOrder(Message msg) {
        String data = CommonUtiles.getResponseData(this, msg);
        if(isSaveData) {

            sendBroadcast(new Intent("com.jalnedex.zzx.user.refresh.order"));
            finish();
        } else {
            if (data != null) {

                if (JsonParser.isSuccess(data)) {
                    mOrderInfo = JsonParserForMaterial.createOrder(data);
                    if (mOrderInfo != null) {

                        Intent intent = new Intent(SetTransOrderActivity.this, PayForMoneyManagerActivity.class);
                        intent.putExtra("bill_id", mOrderInfo.getTransBillId());
                        intent.putExtra("order_id", mOrderInfo.getOrderId());
                        intent.putExtra("code", mOrderInfo.getCode());
                        intent.putExtra("from_order_page", 11);
                        startActivityForResult(intent, PAY_FOR_MONEY);
                    }
                } else {
                    Toast.makeText(SetTransOrderActivity.this, JsonParser.getErroMsg(data), Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    /**
     * Handles the header back and save buttons; saving needs a login, otherwise the login screen
     * opens and no result is awaited.
     */
    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back:
                    if(isNeedSave) {
                        saveData();
                    } else {
                        finish();
                    }
                    break;
                case R.id.type_save_btn:
                    if (AuthUtil.isLoggedIn()) {
                        markOrderDone();
                    } else {
                        Intent intent = new Intent(SetTransOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Sets isSaveData before the dialog opens, so a reply to a save sent from here closes the
     * screen. The dialog cannot be cancelled, so the user must pick save or discard.
     */
    private void saveData() {
        isSaveData = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存修改");

        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sends the raw amount and days without the checks in markOrderDone, using the
                // same update-or-create choice by mId.
                String transAmt = mTransmitAmtET.getText().toString();
                String dueDays = mDaysET.getText().toString();
                if(mId != null) {
                    submitData(transAmt, dueDays);
                } else {
                    createTransOrder(transAmt, dueDays);
                }
            }
        });
        builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only a failed check is shown, in a blocking dialog whose button closes the screen; a
     * successful check leaves the form usable.
     */
    private void handForFullPay(Message msg) {
        String data = CommonUtiles.getResponseData(this, msg);
        if(!JsonParser.isSuccess(data)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(JsonParser.getErroMsg(data));
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Forwards the result to the dispatcher, which calls takePhoto or selectPhoto once the
     * requested permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SetTransOrderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
