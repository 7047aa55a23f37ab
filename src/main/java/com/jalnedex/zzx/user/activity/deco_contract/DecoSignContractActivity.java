/*
 * Runs the screen where a user fills in and pays for a decoration contract with a chosen leader.
 * On create it asks the server for the contract configuration, and handForContractConfig fills the
 * leader, promise, owner, contract, attachment and payment sections from the reply. Changes to the
 * amount, supervisor type or owner info send a recomputation request, and handForComputePay
 * redraws the payment breakdown from its reply. Attachment images pass through the shared
 * Bimp.tempSelectBitmap queue and upload as a batch, counted by mPendingUploads and mList until
 * uploadImgHand merges them into mLatestImageList and mAttInfoList, which deleteImage reads by the
 * same position. Every network reply comes back through a named BaseHandler that handleMessage
 * routes, and the pay button validates, confirms and posts the contract before the payment screen
 * opens with the returned bill id.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.activity.photo.AlbumActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.dialog.SignContractDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;
import com.jalnedex.zzx.user.model.deco_contract.PayInfoBean;
import com.jalnedex.zzx.user.model.deco_contract.UserInfoBean;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.photo.util.FileUtils;
import com.jalnedex.zzx.user.photo.util.ImageItem;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class DecoSignContractActivity extends BaseActivity implements HandleMessageListener{

    /**
     * Log tag passed to AppLog in this class.
     */
    private static final String TAG = DecoSignContractActivity.class.getSimpleName();

    /**
     * Spinner shown while the configuration request is in flight and hidden when its reply
     * arrives, whatever the result.
     */
    private ProgressBar mLoadingView;
    /**
     * Bottom popup offering camera, album or cancel. It is built once in initCameraPopWin and
     * shown by the add tile of the image grid.
     */
    private PopupWindow mPopWindow = null;
    /**
     * Inner layout of the popup that gets the slide-in animation; each popup button clears that
     * animation when it dismisses.
     */
    private LinearLayout llPopup;
    /**
     * Screen width in pixels, read once in initImgWidget and used to size every grid tile.
     */
    private int mScreenWidth = 0;
    /**
     * Five dp converted to pixels once, used as padding around tiles and rows and subtracted from
     * each tile width.
     */
    private int mPixelsOf5dp = 0;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they must stay
     * distinct from one another.
     */
    private static final int SELECT_PHOTO = 2;
    private static final int TAKE_PICTURE = 1;
    private static final int SHOW_IMAGE_SWIPE = 3;
    private static final int PAY_FOR_MONEY = 4;
    private static final int SELECT_SUPERVISOR_TYPE_ACTIVITY = 5;
    private static final int EDIT_USER_INFO_ACTIVITY = 6;
    private static final int LEADER_SELECT_ACTIVITY = 7;
    /**
     * Attachment limit: the popup refuses camera and album at this count, and renderImageContent
     * drops the add tile when the grid holds this many.
     */
    private static final int IMG_NUM = 9;
    /**
     * Tiles per grid row; also the divisor of the screen width when tiles are sized.
     */
    private static final int NUM_EACH_ROW = 5;
    private LinearLayout mImageLayout;
    /**
     * Attachment image URLs in grid order. A tile's position in this list is the id passed to the
     * swipe viewer and to the delete flow.
     */
    private ArrayList<String> mLatestImageList = new ArrayList<String>();
    /**
     * Attachment records with their server ids. deleteImage takes the attId at the same position
     * as the tile in mLatestImageList, so both lists are filled and trimmed in the same order.
     */
    private List<ContractConfigInfo.AttListBean> mAttInfoList = new ArrayList<ContractConfigInfo.AttListBean>();
    /**
     * File the camera app writes into. It is saved in onSaveInstanceState so the TAKE_PICTURE
     * result can still find it if the activity is recreated while the camera runs.
     */
    private File mPhotoFile = null;
    /**
     * Position of the tile whose server delete is in flight, -1 when none; set by deleteImage and
     * reset by updateSelIds.
     */
    private int delPosition = -1;
    /**
     * URLs uploaded successfully in the current batch. They move into mLatestImageList only when
     * uploadImgHand finds no upload of the batch still pending.
     */
    private List<String> mList = new ArrayList<String>();
    /**
     * Upload requests sent and not yet answered; uploadImgHand decrements it once per reply and
     * ends the batch at zero.
     */
    private int mPendingUploads = 0;
    /**
     * Modal progress dialog shown around the delete, upload and pay requests.
     */
    private ProgressDialogUtil mProgressDialog;
    /**
     * Project id from the launching intent; sent with the config, pay and leader-selection
     * requests.
     */
    private String mProjectId;
    /**
     * Leader id from the intent, replaced when the user picks another leader in
     * LeaderSelectionActivity.
     */
    private String mLeaderId;
    /**
     * Pay type from the configuration, held as a string for the recomputation request.
     */
    private String mPayType;
    /**
     * Copy of the amount field, refreshed in afterTextChanged on every edit and sent with pay and
     * recomputation requests.
     */
    private String mPaySum;
    /**
     * Supervisor type key; "basic" until the configuration or the selection screen supplies
     * another value.
     */
    private String mSupervisorType;
    /**
     * Owner info from the configuration, replaced by the edit screen's result. A non-empty area is
     * the gate for every recomputation request.
     */
    private UserInfoBean mUserInfoBean;
    private ContractConfigInfo.SupervisorItemsBean mSupervisorItems;
    /**
     * Latest payment breakdown, taken from the configuration and then replaced by each
     * recomputation reply.
     */
    private PayInfoBean mPayInfoBean;
    /**
     * Last parsed configuration; null until a load succeeds, which is why the click handlers check
     * it first.
     */
    private ContractConfigInfo mInfo;
    private ImageView mAttTip;
    private View mTopTipField;
    private TextView mTopTipTV;
    private CircleImageView mHeaderPhoto;
    private ImageView mHeaderPhotoQualityTag;
    private TextView mNameTV;
    private TextView mNumberTV;
    private TextView mIdTV;
    private TextView mPhoneTV;
    private TextView mStartTimeTV;
    private TextView mFinishTimeTV;
    private ToggleButton mToggleBtn;
    private TextView mLeaderPromiseTV;
    private TextView mUserPromiseTV;
    private TextView mAddUserInfoTV;
    private TextView mPayTypeTV;
    private EditText mPaySumET;
    private View mUserSignedView;
    private TextView mUserAddressTV;
    private TextView mUserNameIdTV;
    private TextView mUserHouseTV;
    private TextView mSupervisorTypeTV;
    private TextView mActualPayAmountTV;
    private TextView mOrignalPayAmountTV;
    private ImageView mDeleteView;
    private TextView mPayTip;
    private View mPayActionV;


    private TextView mShiGongTitleTV;
    private TextView mShiGongSubTitleTV;
    private TextView mShiGongPayTV;
    private TextView mJianliTitleTV;
    private TextView mJianliSubTitleTV;
    private TextView mJianliPayTV;
    private TextView mMianjiTitleTV;
    private TextView mMianjiSubTitleTV;
    private TextView mMianjiPayTV;

    /**
     * Each handler carries a name that handleMessage compares against, so these strings must match
     * its branches exactly.
     */
    BaseHandler handForContractConfig = new BaseHandler(this, "handForContractConfig");
    BaseHandler uploadImgHand = new BaseHandler(this, "uploadImgHand");
    BaseHandler handForPay = new BaseHandler(this, "handForPay");
    BaseHandler handForComputePay = new BaseHandler(this, "handForComputePay");
    BaseHandler deleteImgHand = new BaseHandler(this, "deleteImgHand");


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only after takePhoto has created a capture file.
        if (mPhotoFile != null) {
            outState.putString("photo_file", mPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds mPhotoFile from the saved path so a recreated activity can still enqueue the
        // captured photo.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            mPhotoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.activity_sign_deco_contract);

        mProjectId = getIntent().getStringExtra("project_id");
        mLeaderId = getIntent().getStringExtra("leader_id");
        mProgressDialog = new ProgressDialogUtil(this);
        // Default supervisor type before the configuration reply overwrites it.
        mSupervisorType = "basic";

        // Views are bound and sized first; getContractConfigInfo comes last because its
        // asynchronous reply renders into the views set up by the calls above.
        initView();
        initImgWidget();
        initCameraPopWin();
        initTimePickerData();
        getContractConfigInfo();

    }

    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mHeaderPhoto = findViewById(R.id.header_photo);
        mHeaderPhotoQualityTag = findViewById(R.id.header_photo_quality_tag);
        mIdTV = findViewById(R.id.leader_id);
        mNumberTV = findViewById(R.id.leader_number);
        mNameTV = findViewById(R.id.leader_name);
        mPhoneTV = findViewById(R.id.leader_phone);
        mPayActionV = findViewById(R.id.pay_action);

        mStartTimeTV = findViewById(R.id.start_time);
        mFinishTimeTV = findViewById(R.id.finish_time);


        // The leader flag view is always made visible here, whatever the configuration says.
        View protetionFlagView = findViewById(R.id.leader_flag);
        protetionFlagView.setVisibility(View.VISIBLE);

        mToggleBtn = findViewById(R.id.avoid_switchbutton);
        // Water and electricity switch starts on; renderContractInfoField changes it once the
        // configuration arrives.
        mToggleBtn.setChecked(true);
        mTopTipTV = findViewById(R.id.tip_content);
        mTopTipField = findViewById(R.id.tip_layout);
        mLeaderPromiseTV = findViewById(R.id.leader_promise);
        mUserPromiseTV = findViewById(R.id.user_promise);
        mAddUserInfoTV = findViewById(R.id.add_user_info);
        mPayTypeTV = findViewById(R.id.pay_method);

        final TextView tv = findViewById(R.id.pay_sum_hint);
        mPaySumET = findViewById(R.id.pay_sum);
        // Shows the hint only while the field is empty, and after each change copies the text to
        // mPaySum. Each change sends its own recomputation once the owner's area is known.
        mPaySumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tempStr = s.toString();
                if (CommonUtiles.isEmpty(tempStr)) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPaySum = mPaySumET.getText().toString();
                // Without an area the server has nothing to compute, so editing the amount before
                // owner info exists sends no request.
                if (mUserInfoBean != null && !CommonUtiles.isEmpty(mUserInfoBean.getArea())) {
                    computeContractPayAmount();
                }
            }
        });

        mUserNameIdTV = findViewById(R.id.user_name_id);
        mUserAddressTV = findViewById(R.id.user_address);
        mUserHouseTV = findViewById(R.id.user_house);
        mUserSignedView = findViewById(R.id.user_signed_info);

        mShiGongTitleTV = findViewById(R.id.shigong_title);
        mShiGongSubTitleTV = findViewById(R.id.shigong_subtitle);
        mShiGongPayTV = findViewById(R.id.shigong_pay);

        mJianliTitleTV = findViewById(R.id.jianli_title);
        mJianliSubTitleTV = findViewById(R.id.jianli_subtitle);
        mJianliPayTV = findViewById(R.id.jianli_pay);


        mMianjiTitleTV = findViewById(R.id.mianji_title);
        mMianjiSubTitleTV = findViewById(R.id.mianji_subtitle);
        mMianjiPayTV = findViewById(R.id.mianji_pay);

        mSupervisorTypeTV = findViewById(R.id.deco_superivsor);
        mActualPayAmountTV = findViewById(R.id.actual_pay_amount);
        mOrignalPayAmountTV = findViewById(R.id.should_pay_amount);

        // One listener serves every clickable view in this screen and dispatches by view id.
        MyOnClickListener listener = new MyOnClickListener();
        findViewById(R.id.header_back).setOnClickListener(listener);
        mLeaderPromiseTV.setOnClickListener(listener);
        mUserPromiseTV.setOnClickListener(listener);
        findViewById(R.id.user_info_field).setOnClickListener(listener);
        mSupervisorTypeTV.setOnClickListener(listener);
        mPayActionV.setOnClickListener(listener);
        findViewById(R.id.leader_field).setOnClickListener(listener);
        mMianjiSubTitleTV.setOnClickListener(listener);
        mStartTimeTV.setOnClickListener(listener);
        mFinishTimeTV.setOnClickListener(listener);
        mTopTipField.setOnClickListener(listener);
        findViewById(R.id.pay_tip).setOnClickListener(listener);
        findViewById(R.id.att_tip).setOnClickListener(listener);
        findViewById(R.id.look_att_templet).setOnClickListener(listener);
    }

    /**
     * Click dispatcher for the screen. Cases that need configuration data do nothing until mInfo
     * is loaded, and the tip cases also do nothing when their tip object is missing.
     */
    private class MyOnClickListener  implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<ContractConfigInfo.LeaderPromiseBean> promiseList;
            switch (v.getId()) {
                case R.id.header_back:
                    finish();
                    break;
                // Shows the entry at index 0 of the promise list, whose name renderPromiseComment
                // put on this label.
                case R.id.leader_promise:
                    if (mInfo != null) {
                        promiseList = mInfo.getLeaderPromise();
                        if (promiseList == null || promiseList.size() == 0) {
                            return;
                        }
                        showPromiseDialog(promiseList.get(0).getTitle(), promiseList.get(0).getContent());
                    }
                    break;
                // Reads the entry at index 1 of the same getLeaderPromise list, matching the label
                // set by renderPromiseComment.
                case R.id.user_promise:
                    if (mInfo != null) {
                        promiseList = mInfo.getLeaderPromise();
                        if (promiseList == null || promiseList.size() == 0) {
                            return;
                        }
                        showPromiseDialog(promiseList.get(1).getTitle(), promiseList.get(1).getContent());
                    }
                    break;
                case R.id.start_time:
                    popSelectDescTime();
                    break;
                case R.id.finish_time:
                    popSelectDescFinishTime();
                    break;
                case R.id.user_info_field:
                    editUserInfo();
                    break;
                case R.id.deco_superivsor:
                    selectSupervisorType();
                    break;
                // Validation runs first; only the positive button of the reminder dialog about
                // matching amounts sends the contract, and cancel leaves everything as it was.
                case R.id.pay_action:
                    if (checkValidityOfInput()) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(DecoSignContractActivity.this);
                        builder.setTitle("温馨提醒");
                        builder.setMessage("请注意网签金额需与合同金额一致！");
                        builder.setPositiveButton("我知道了", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                payContractConfigInfo();
                            }
                        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                    break;
                case R.id.leader_field:
                    selectLeaderSigned();
                    break;
                // Area tips come from mPayInfoBean, which may be the configuration's breakdown or
                // a later recomputation reply.
                case R.id.mianji_subtitle:
                    if (mPayInfoBean != null && mPayInfoBean.getMianji() != null) {
                         showPromiseDialog(mPayInfoBean.getMianji().getTips_title(), mPayInfoBean.getMianji().getTips_content());
                    }
                    break;
                // Tapping the top tip offers to dial the service line.
                case R.id.tip_layout:
                    callServiceLine();
                    break;
                case R.id.pay_tip:
                    if (mInfo != null) {
                        ContractConfigInfo.LeaderPromiseBean payTypeTips = mInfo.getPayTypeTips();
                        if (payTypeTips == null) {
                            return;
                        }
                        showPromiseDialog(payTypeTips.getName(), payTypeTips.getContent());
                    }
                    break;
                case R.id.att_tip:
                    if (mInfo != null) {
                        ContractConfigInfo.LeaderPromiseBean attTips = mInfo.getAttTips();
                        if (attTips == null) {
                            return;
                        }
                        showPromiseDialog(attTips.getName(), attTips.getContent());
                    }
                    break;
                // Opens the contract template URL from the configuration in the web page screen.
                case R.id.look_att_templet:
                    if (mInfo != null) {
                        Intent intent = new Intent(DecoSignContractActivity.this, ShowWebUrlActivity.class);
                        intent.putExtra("push_url", mInfo.getContractTemplateUrl());
                        intent.putExtra("push_title", "合同模板");
                        DecoSignContractActivity.this.startActivity(intent);
                    }
                    break;
            }
        }
    }


    /**
     * Receives every network reply and routes it by the name each BaseHandler was built with; a
     * name without a branch is ignored.
     */
    @Override
    public void handleMessage(Message msg, String handlerName) {
        if ("handForContractConfig".equals(handlerName)) {
            handForContractConfig(msg);
        } else if ("uploadImgHand".equals(handlerName)) {
            uploadImgHand(msg);
        } else if ("handForPay".equals(handlerName)) {
            handForPay(msg);
        } else if ("handForComputePay".equals(handlerName)) {
            handForComputePay(msg);
        } else if ("deleteImgHand".equals(handlerName)){
            deleteImgHand(msg);
        }
    }


    /**
     * Records screen width and the 5dp pixel size that renderImage and createImageView use to size
     * tiles, and finds the container the grid is drawn into.
     */
    private void initImgWidget() {
        WindowManager mWm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = mWm.getDefaultDisplay().getWidth();
        mPixelsOf5dp = CommonUtiles.dip2px(this, 5);
        mImageLayout = (LinearLayout) findViewById(R.id.upload_images);
    }

    /**
     * Builds the camera and album popup once. A background drawable is set together with focusable
     * and outside-touchable so that touches outside dismiss it.
     */
    private void initCameraPopWin() {
        mPopWindow = new PopupWindow(this);
        View view = View.inflate(this, R.layout.item_popupwindows, null);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);

        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);

        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The limit is checked before any permission request; the permissions dispatcher
                // then calls takePhoto only once the permissions listed on it are granted.
                if (mLatestImageList.size() < IMG_NUM) {
                    DecoSignContractActivityPermissionsDispatcher.takePhotoWithCheck(DecoSignContractActivity.this);
                } else {
                    Toast.makeText(DecoSignContractActivity.this, getResources().getString(R.string.groupon_upload_maximum_img_for_leader_contract), Toast.LENGTH_SHORT).show();
                }

                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        // Same flow as the camera button, routed to selectPhoto instead.
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mLatestImageList.size() < IMG_NUM) {
                    DecoSignContractActivityPermissionsDispatcher.selectPhotoWithCheck(DecoSignContractActivity.this);
                } else {
                    Toast.makeText(DecoSignContractActivity.this, getResources().getString(R.string.groupon_upload_maximum_img_for_leader_contract), Toast.LENGTH_SHORT).show();
                }

                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    /**
     * Passes the current image count so the album can limit the selection; onActivityResult then
     * reads the picks from Bimp.tempSelectBitmap.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void selectPhoto() {
        Intent intent = new Intent(DecoSignContractActivity.this, AlbumActivity.class);
        intent.putExtra("count_added", mLatestImageList.size());
        startActivityForResult(intent, SELECT_PHOTO);
    }

    /**
     * Starts the system camera writing into a new photo file; the result arrives as TAKE_PICTURE.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (CommonUtiles.hasSdcard()) {
            mPhotoFile = FileUtils.createPhotoFile();
            // Below API 24 a plain file Uri is passed; from API 24 a FileProvider content Uri with
            // authority packageName + ".provider" is used, because exposing file Uris to other
            // apps throws there.
            Uri imageUri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(mPhotoFile) : FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The grant flags let the camera app write to and read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            DecoSignContractActivity.this.startActivityForResult(intent, TAKE_PICTURE);
        } else {
            // Without external storage no capture starts and mPhotoFile keeps its previous value.
            Toast.makeText(DecoSignContractActivity.this, getResources().getString(R.string.no_sdcard_for_camera), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirms a delete. On confirm it starts the server delete and remembers the tapped delete
     * icon, whose URL tag updateSelIds reads once the reply reports success.
     */
    private void deleteDialog(final int position, final ImageView delImgView){
        String message = getResources().getString(R.string.confirm_delete_images);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("删除图片");
        builder.setMessage(message);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteImage(position);
                        // Assigned right after the request is queued; deleteImgHand reads it only
                        // when the reply is handled.
                        mDeleteView = delImgView;
                    }
                }).setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Posts the contract id and the attId found at the tile's position in mAttInfoList. The
     * position is kept in the delPosition field because the reply handler receives only the
     * message.
     */
    private void deleteImage(int delPosition) {
        mProgressDialog.showProgressDialog();
        this.delPosition = delPosition;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("contId", mInfo.getContId());
        map.put("attId", mAttInfoList.get(delPosition).getAttId());
        ThreadPoolUtils.execute(new HttpPostThread(deleteImgHand, "https://api.deco-service.example/decobuz/projcont/deleteAttImg", map, 0));

    }

    /**
     * The progress dialog is hidden whatever the outcome. Only a success reply removes the tile
     * locally; a failure only shows a toast, and the grid and lists stay unchanged.
     */
    public void deleteImgHand(Message msg) {
        mProgressDialog.hideProgressDialog();
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            if (JsonParser.isSuccess(result)) {
                updateSelIds(mDeleteView);
                Toast.makeText(this, "删除图片成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除图片失败，请重新删除！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes the deleted image from both lists and redraws. The URL comes from the delete icon's
     * tag and the record from delPosition; for example, deleting position 1 of three images leaves
     * two, and the redraw renumbers the tiles 0 and 1.
     */
    private void updateSelIds(ImageView delImgView) {

        String url = delImgView.getTag(R.id.imageUrl).toString();
        AppLog.LOG(TAG, url);

        // List.remove(Object) drops only the first matching URL, so a duplicated URL keeps its
        // other copies.
        if (mLatestImageList.contains(url)) {
            mLatestImageList.remove(url);
        }
        // Bounds check guards against a stale or reset position; after it the position is cleared
        // whatever happened.
        if (delPosition >= 0 && delPosition < mAttInfoList.size()) {
            mAttInfoList.remove(delPosition);
        }

        delPosition = -1;
        AppLog.LOG(TAG,mLatestImageList.size() + "      after map");
        updateImgsView(mLatestImageList);
    }


    /**
     * Rebuilds the whole grid from scratch on every change instead of patching tiles.
     */
    private void updateImgsView(List<String> list) {
        mImageLayout.removeAllViews();
        TableLayout tableLayout = renderImageContent(list);
        mImageLayout.addView(tableLayout);
    }

    /**
     * Lays out the image tiles five per row plus one add tile. The row count is ceil((images + 1)
     * / 5): with 7 images, size 8 gives 2 rows, five images then two images and the add tile; with
     * 5 images, size 6 gives 2 rows, and the second row holds only the add tile.
     */
    private TableLayout renderImageContent(List<String> list) {
        int size = list.size() + 1;

        TableLayout tableLayout = new TableLayout(this);
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        tableLayout.setLayoutParams(lp);
        tableLayout.setGravity(Gravity.CENTER);
        tableLayout.setPadding(0, mPixelsOf5dp, 0, mPixelsOf5dp);
        tableLayout.setStretchAllColumns(false);
        // Integer division plus the remainder check gives the rounded-up row count; an empty list
        // gives size 1 and one row holding just the add tile.
        int row = size / NUM_EACH_ROW;
        int remain = size % NUM_EACH_ROW;
        if (remain != 0) {
            row++;
        }
        int index = 0;
        for (int i = 0; i < row; i++) {
            TableRow tableRow = new TableRow(this);
            TableLayout.LayoutParams lp2 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tableRow.setLayoutParams(lp2);
            tableRow.setPadding(mPixelsOf5dp, 0, mPixelsOf5dp, 0);
            // Fills up to five images into this row, continuing from where the previous row
            // stopped through the shared index.
            for (int x = 0; x < NUM_EACH_ROW; x++) {
                if (index < list.size()) {
                    tableRow.addView(renderImage(index, R.drawable.before_loading, list.get(index)));
                    index++;
                } else {
                    break;
                }
            }

            // An add tile is built for every row but attached at most once, after the last image.
            // Its click handles the soft keyboard and then slides the popup in from the bottom of
            // the window.
            ImageView imageView = createImageView(index, R.drawable.icon_add_merchant);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) DecoSignContractActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // If the input method is active it is hidden for this window; otherwise it is
                    // toggled and the window is set to keep it hidden.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        DecoSignContractActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    /*设置PopupWindow进入屏幕时的动画*/
                    llPopup.startAnimation(AnimationUtils.loadAnimation(DecoSignContractActivity.this, R.anim.activity_translate_in));
                    mPopWindow.showAtLocation(DecoSignContractActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            });

            // The add tile is attached only while fewer than IMG_NUM images exist, so a full grid
            // of 9 shows no add button. It goes only after the last image, in a row with room.
            if (list.size() < IMG_NUM && index == list.size() && tableRow.getChildCount() < NUM_EACH_ROW) {
                tableRow.addView(imageView);
            }

            if (remain == 0 && size - 1 == index) {
                tableLayout.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tableRow.setPadding(mPixelsOf5dp, 0, mPixelsOf5dp, 0);
            }
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return tableLayout;
    }

    /**
     * Inflates one image tile with its delete icon. The square side is screenWidth / 5 minus 5dp,
     * for example 1080 / 5 - 15 = 201 pixels on a 1080-pixel-wide screen where 5dp is 15 pixels.
     */
    private View renderImage(int position, int resId, String url) {
        FrameLayout fl = (FrameLayout) View.inflate(this, R.layout.material_image_item, null);

        ImageView imageView = (ImageView) fl.findViewById(R.id.project_image);
        int width = (mScreenWidth / NUM_EACH_ROW) - mPixelsOf5dp;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        imageView.setLayoutParams(lp);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding(mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp);
        // A fixed query suffix is appended to the URL before the image loader fetches it.
        ImageLoader.getInstance().displayImage(url + "?imageView2/1/w/360/h/360", imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
        ImageView delImg = (ImageView) fl.findViewById(R.id.del_image);
        // The delete icon carries the raw URL as a tag so updateSelIds can find it in
        // mLatestImageList.
        delImg.setTag(R.id.imageUrl, url);
        delImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageView delImgView = (ImageView) v;
                deleteDialog(position, delImgView);

            }
        });
        // The view id is set to the position so the click handler can read it back and open the
        // swipe viewer at that image.
        imageView.setId(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.LOG(TAG, "not in delete mode. show image swipe.." + v.getId());
                showImageSwipe(v.getId());
            }
        });

        return fl;
    }

    /**
     * Builds the square add tile with the same side length as an image tile; the tag holds the
     * index at which it was created.
     */
    private ImageView createImageView(int tag, int resId) {
        // calculates the width for each image
        int width = (mScreenWidth / NUM_EACH_ROW) - mPixelsOf5dp;

        ImageView image = new ImageView(this);
        image.setLayoutParams(new TableRow.LayoutParams(width, width));
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setTag(tag);
        image.setPadding(mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp, mPixelsOf5dp);
        image.setImageResource(resId);

        return image;
    }

    /**
     * Passes the full URL list and the start position; onActivityResult has no branch for
     * SHOW_IMAGE_SWIPE, so the viewer's result changes nothing here.
     */
    private void showImageSwipe(int position) {
        Intent intent = new Intent(this, ImageSwipeActivity.class);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mLatestImageList);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
        startActivityForResult(intent, SHOW_IMAGE_SWIPE);
    }


    /**
     * Requests the configuration for this user, project and leader. It runs again after a leader
     * reselection, which reloads every section.
     */
    private void getContractConfigInfo(){
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", AuthUtil.getUserId());
        map.put("prjId", mProjectId);
        map.put("leaderId", mLeaderId);
        ThreadPoolUtils.execute(new HttpPostThread(handForContractConfig, "https://api.deco-service.example/decobuz/projcont/gotoLeaderContractSign", map, 0));
    }

    /**
     * If the reply or its parsing is null, the screen stays as it was. Otherwise owner info,
     * supervisor items, supervisor type and pay info are all replaced from the server, so a reload
     * discards local edits to them.
     */
    public void handForContractConfig(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "this is pay signed activity is result " + result);
        if (result != null) {
            mInfo = JsonParserForMaterial.getLeaderContractConfig(result);
            if (mInfo != null) {
                mUserInfoBean = mInfo.getmUserInfo();
                mSupervisorItems = mInfo.getSupervisorItems();
                mSupervisorType = mInfo.getSupervisorType();
                mPayInfoBean = mInfo.getPayInfo();
                updateView();
            }
        }
    }

    /**
     * Redraws every section from mInfo in a fixed order.
     */
    private void updateView() {
        renderLeaderField();
        renderPromiseComment();
        renderUserInfoField();
        renderContractInfoField();
        renderImageView();
        renderPayInfoField();
    }

    /**
     * The top tip shows text and phone joined together, and is hidden when the tip text is empty.
     * Without a leader object the leader views keep whatever they showed before.
     */
    private void renderLeaderField() {
        if (CommonUtiles.isEmpty(mInfo.getTopTipsText())) {
            mTopTipField.setVisibility(View.GONE);
        } else {
            mTopTipField.setVisibility(View.VISIBLE);
            mTopTipTV.setText(mInfo.getTopTipsText() + mInfo.getTopTipsPhone());
        }

        ContractConfigInfo.LeaderBean leader = mInfo.getLeader();

        if (leader == null) return;

        String headPhotoUrl = leader.getHeadPhoto() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(headPhotoUrl, mHeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        // A quality type of "1" hides the quality tag; any other value, null included, shows it.
        if ("1".equals(leader.getQType())) {
            mHeaderPhotoQualityTag.setVisibility(View.INVISIBLE);
        } else {
            mHeaderPhotoQualityTag.setVisibility(View.VISIBLE);
        }
        mNameTV.setText(leader.getName());
        mPhoneTV.setText(leader.getMobile());
        mIdTV.setText(leader.getId());
        mNumberTV.setText(leader.getSocialId());
    }

    /**
     * Uses the names of entries 0 and 1 as the two promise labels; an empty or missing list leaves
     * both labels as laid out.
     */
    private void renderPromiseComment() {
        List<ContractConfigInfo.LeaderPromiseBean> promiseList = mInfo.getLeaderPromise();
        if (promiseList == null || promiseList.size() == 0) {
            return;
        }
        mLeaderPromiseTV.setText(promiseList.get(0).getName());
        mUserPromiseTV.setText(promiseList.get(1).getName());
    }

    /**
     * The signed summary appears only when both owner name and social id are present; otherwise
     * the add-info prompt shows instead.
     */
    private void renderUserInfoField() {

        if (CommonUtiles.isEmpty(mUserInfoBean.getUser()) || CommonUtiles.isEmpty(mUserInfoBean.getUserSocialId())) {
            mAddUserInfoTV.setVisibility(View.VISIBLE);
            mUserSignedView.setVisibility(View.GONE);
        } else {
            mAddUserInfoTV.setVisibility(View.GONE);
            mUserSignedView.setVisibility(View.VISIBLE);
            mUserNameIdTV.setText(mUserInfoBean.getUser() + "  " + mUserInfoBean.getUserSocialId());
            mUserAddressTV.setText(mUserInfoBean.getSoc() + mUserInfoBean.getAddress());
            mUserHouseTV.setText(mUserInfoBean.getArea() + "m\u00B2   " + mUserInfoBean.getHouseType());
        }
    }

    private void renderContractInfoField() {
        // The amount is prefilled only when it is non-empty and parses to nonzero, so "0" or
        // "0.00" leaves the field as it was. Setting the text fires the TextWatcher, which updates
        // mPaySum and may request a recomputation.
        if (!CommonUtiles.isEmpty(mInfo.getAmount()) && Float.valueOf(mInfo.getAmount()) != 0)  {
            mPaySumET.setText(mInfo.getAmount());
            // Puts the cursor at the end of the prefilled amount.
            mPaySumET.setSelection(mInfo.getAmount().length());
        }

        if (!CommonUtiles.isEmpty(mInfo.getStartMonth())) {
            mStartTimeTV.setText(mInfo.getStartMonth());
        }
        if (!CommonUtiles.isEmpty(mInfo.getEndMonth())) {
            mFinishTimeTV.setText(mInfo.getEndMonth());
        }

        renderSupervisorTypeField();

        // Concatenating with an empty string turns the pay type into the string the recomputation
        // request needs.
        mPayType = mInfo.getPayType() + "";
        mPayTypeTV.setText(mInfo.getPayTypeName());

        // "1" turns the switch on, "2" hides the whole water and electricity row and leaves the
        // switch as it was, and any other value turns it off. Submission still reads the switch
        // state in every case.
        if ("1".equals(mInfo.getContainWaterElec())) {
            mToggleBtn.setChecked(true);
        } else if ("2".equals(mInfo.getContainWaterElec())) {
            View waterLayout = findViewById(R.id.water_elec_field);
            waterLayout.setVisibility(View.GONE);
        } else {
            mToggleBtn.setChecked(false);
        }

    }





    /**
     * "basic" shows the basic-inspection label with a flag icon on the right, 3dp of padding and
     * weight-1 layout params; any other type shows the full-process label with no icon.
     */
    private void renderSupervisorTypeField(){
        if ("basic".equals(mSupervisorType)) {
            mSupervisorTypeTV.setText("基础验收");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_audit_flag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSupervisorTypeTV.setCompoundDrawables(null, null, drawable, null);
            mSupervisorTypeTV.setCompoundDrawablePadding(CommonUtiles.dip2px(this, 3));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            mSupervisorTypeTV.setLayoutParams(lp);
        } else {
            mSupervisorTypeTV.setText("全过程验收");
            mSupervisorTypeTV.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Rebuilds both attachment lists from the server's list in the same order, keeping positions
     * aligned; a null list leaves an empty grid with only the add tile.
     */
    private void renderImageView() {
        mLatestImageList.clear();
        mAttInfoList.clear();
        List<ContractConfigInfo.AttListBean> attList = mInfo.getAttList();
        if (attList != null) {
            for (int i = 0; i < attList.size(); i++) {
                mAttInfoList.add(attList.get(i));
                mLatestImageList.add(attList.get(i).getUrl());
            }
        }

        updateImgsView(mLatestImageList);
    }

    /**
     * Each of the three charge parts is filled when present and its section hidden when absent. No
     * code here makes a section visible again, so a section hidden once stays hidden after later
     * recomputations.
     */
    private void renderPayInfoField() {
        if (mPayInfoBean == null) {
            return;
        }

        if (mPayInfoBean.getShigong() != null) {
            mShiGongTitleTV.setText(mPayInfoBean.getShigong().getTitle());
            mShiGongSubTitleTV.setText(mPayInfoBean.getShigong().getDesc());
            mShiGongPayTV.setText("¥" + mPayInfoBean.getShigong().getAmount());
        } else {
            View shigongFieldV = findViewById(R.id.shigong_field);
            shigongFieldV.setVisibility(View.GONE);
        }

        if (mPayInfoBean.getJianli() != null) {
            mJianliTitleTV.setText(mPayInfoBean.getJianli().getTitle());
            mJianliSubTitleTV.setText(mPayInfoBean.getJianli().getDesc());
            mJianliPayTV.setText("+¥" + mPayInfoBean.getJianli().getAmount());
        } else {
            findViewById(R.id.jianli_field).setVisibility(View.GONE);
        }

        if (mPayInfoBean.getMianji() != null) {
            mMianjiTitleTV.setText(mPayInfoBean.getMianji().getTitle());
            mMianjiSubTitleTV.setText(mPayInfoBean.getMianji().getDesc());
            mMianjiPayTV.setText("+¥" + mPayInfoBean.getMianji().getAmount());
        } else {
            findViewById(R.id.mianji_field).setVisibility(View.GONE);
        }

        // Actual and original totals are shown with a currency sign prefix; the extra charges
        // above show "+¥".
        mActualPayAmountTV.setText("¥" + mPayInfoBean.getActPayAmount());
        mOrignalPayAmountTV.setText("¥" + mPayInfoBean.getPayAmount());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled or failed returns change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // The camera result replaces whatever was queued, so the batch holds only this
                    // capture; the queue item carries only the file path.
                    Bimp.tempSelectBitmap.clear();
                    if (mLatestImageList.size() <= IMG_NUM) {
                        if (mPhotoFile != null) {
                            ImageItem item = new ImageItem();
                            item.setImagePath(mPhotoFile.getAbsolutePath());
                            Bimp.tempSelectBitmap.add(item);
                            sendImageToServer();
                        }
                    } else {
                        Toast.makeText(DecoSignContractActivity.this, getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SELECT_PHOTO:
                    // The combined count must stay within the limit: 6 existing plus 3 picked is 9
                    // and uploads, while 6 plus 4 is 10, so a toast shows and the queue is
                    // emptied.
                    if ((Bimp.tempSelectBitmap.size() + mLatestImageList.size()) <= IMG_NUM) {
                        sendImageToServer();
                    } else {
                        Toast.makeText(DecoSignContractActivity.this, getResources().getString(R.string.groupon_upload_maximum_img), Toast.LENGTH_SHORT).show();
                        Bimp.tempSelectBitmap.clear();
                    }


                    break;
                case SELECT_SUPERVISOR_TYPE_ACTIVITY:
                    // The new supervisor type is shown at once, and a recomputation is sent only
                    // when both the area and the amount are filled.
                    mSupervisorType = data.getStringExtra("supervisor_type");
                    renderSupervisorTypeField();
                    if (mUserInfoBean != null && !CommonUtiles.isEmpty(mUserInfoBean.getArea()) && !CommonUtiles.isEmpty(mPaySumET.getText().toString())) {
                        computeContractPayAmount();
                    }
                    break;
                case EDIT_USER_INFO_ACTIVITY:
                    // Owner info returned by the edit screen replaces the current object and is
                    // redrawn before the same recomputation check runs.
                    mUserInfoBean = (UserInfoBean) data.getSerializableExtra("user_info");
                    renderUserInfoField();
                    if (mUserInfoBean != null && !CommonUtiles.isEmpty(mUserInfoBean.getArea()) && !CommonUtiles.isEmpty(mPaySumET.getText().toString())) {
                        computeContractPayAmount();
                    }
                    break;
                case LEADER_SELECT_ACTIVITY:
                    // A new leader means a full reload of the configuration, which also resets the
                    // images and pay info.
                    mLeaderId = data.getStringExtra("leader_id_selected");
                    getContractConfigInfo();
                    break;
            }
        }
    }

    /**
     * send image to the server one by one
     */
    private void sendImageToServer() {
        AppLog.LOG(TAG, "the size of the uploading image is " + Bimp.tempSelectBitmap.size());
        // mList collects this batch's URLs and starts empty for each batch.
        mList.clear();
        int index = 0;
        while (!(Bimp.tempSelectBitmap.isEmpty())) {
            // Items are taken off the shared queue as they are sent. uploadImgHand counts replies
            // against the pending uploads to find the end of the batch.
            ImageItem imageItem = Bimp.tempSelectBitmap.remove(0);
            byte[] data = getImageData(imageItem);
            // Items without image data are skipped without counting, so a batch in which every
            // item fails sends nothing and shows no dialog.
            if (data == null) continue;
            // The progress dialog opens once, on the first item that is actually sent.
            if (++index == 1) {
                mProgressDialog.showProgressDialog("正在努力为您上传图片......");
            }
            // Base64.DEFAULT wraps its output in lines of 76 characters.
            String imagedata = Base64.encodeToString(data, Base64.DEFAULT);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("imagedata", imagedata);
            params.put("uid", AuthUtil.getUserId());
            // get the image name
            params.put("imagename", getFileExtensionName(imageItem.getImagePath()));
            params.put("contId", mInfo.getContId());
            // Counted before the request is queued, so a fast reply cannot find the counter at
            // zero and end the batch early.
            mPendingUploads++;
            ThreadPoolUtils.execute(new HttpPostThread(uploadImgHand, "https://api.deco-service.example/decobuz/projcont/uploadAttImg", params, 0));
        }
    }

    /**
     * Handles one upload reply. A body that fails to parse becomes an empty object whose status is
     * "", which counts as a failure; status "0" records the returned attId and url.
     */
    public void uploadImgHand(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg);
        JSONObject jsonObject;
        String url = "";
        AppLog.LOG(TAG, "after sending image, result is " + result);
        if (result != null) {
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
                e.printStackTrace();
            }
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                ContractConfigInfo.AttListBean bean = new ContractConfigInfo.AttListBean();
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    bean.setAttId(data.optString("attId"));
                    bean.setUrl(data.optString("url"));
                }
                // The record is added on each success, in reply order, while its URL waits in
                // mList; both follow the same order, so positions still line up after the merge.
                this.mAttInfoList.add(bean);
                url = bean.getUrl();
                mList.add(url);
            } else {
                Toast.makeText(DecoSignContractActivity.this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(DecoSignContractActivity.this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
        }

        // When no upload is pending, the collected URLs are merged into the grid and the progress
        // dialog is hidden.
        mPendingUploads--;
        // Each reply counts down, failures included, and the clamp keeps the counter from going
        // negative. For example, in a batch of three where one fails, the third reply brings it to
        // 0 and two URLs are merged.
        if (mPendingUploads <= 0) {
            mPendingUploads = 0;
            mLatestImageList.addAll(mList);
            mList.clear();
            updateImgsView(mLatestImageList);
            mProgressDialog.hideProgressDialog();
        }
    }

    /**
     * Takes the bitmap off the item, compresses it to JPEG at quality 80 and recycles it, so the
     * same item cannot yield data twice. A null item or bitmap returns null.
     */
    private byte[] getImageData(ImageItem item) {
        if (item == null) {
            return null;
        }

        Bitmap bitmap = item.getBitmap();
        item.setBitmap(null);
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        // release bitmap
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return baos.toByteArray();
    }


    /**
     * Returns the text after the last slash, the whole string when there is none (lastIndexOf
     * gives -1, plus 1 is 0), and "default.jpg" for a null path.
     */
    private String getFileExtensionName(String url) {
        if (url == null) {
            return "default.jpg";
        }
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Opens the owner info editor with the current data; the edited object comes back as
     * EDIT_USER_INFO_ACTIVITY.
     */
    private void editUserInfo() {
        Intent intent = new Intent(this, DecoSignerInfoActivity.class);
        intent.putExtra("user_info", mUserInfoBean);
        startActivityForResult(intent, EDIT_USER_INFO_ACTIVITY);
    }


    /**
     * Shared picker lists. The year and month indexes are 1-based ids taken from picked items; the
     * pickers receive them minus 1 as zero-based positions.
     */
    private List<DataPickerPopWin.PickerItem> mYearList = new ArrayList<DataPickerPopWin.PickerItem>();
    /**
     * Year id 1 is the current year, so both pickers open on it until the user picks another.
     */
    private int currentYearIndex_start = 1;
    private int currentYearIndex_end = 1;
    private List<DataPickerPopWin.PickerItem> mMonthList = new ArrayList<DataPickerPopWin.PickerItem>();
    private int currentMonthIndex_start = 0;
    private int currentMonthIndex_end = 0;
    private List<DataPickerPopWin.PickerItem> mDayList = new ArrayList<DataPickerPopWin.PickerItem>();
    private int currentDayIndex_start = 0;
    private int currentDayIndex_end = 0;


    /**
     * Builds five years starting with the current one, with ids "1" to "5" and the year suffix.
     * Calendar.MONTH is zero-based, hence +1 to match the 1-based month ids, while Calendar.DATE
     * is already 1-based.
     */
    private void initTimePickerData() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            DataPickerPopWin.PickerItem year = new DataPickerPopWin.PickerItem();
            year.id = String.valueOf(i + 1);
            year.name = String.valueOf(currentYear + i) + "年";
            mYearList.add(year);
        }


        currentMonthIndex_start = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentMonthIndex_end = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < 12; i++) {
            DataPickerPopWin.PickerItem month = new DataPickerPopWin.PickerItem();
            month.id = String.valueOf(i + 1);
            month.name = String.valueOf(i + 1) + "月";
            // Each month item carries its own child list of days, sized by
            // CommonUtiles.getDaysByMonth.
            int day = CommonUtiles.getDaysByMonth(i + 1);
            for (int x = 1; x <= day; x++) {
                DataPickerPopWin.PickerItem days = new DataPickerPopWin.PickerItem();
                days.id = String.valueOf(x);
                days.name = String.valueOf(x) + "日";
                month.childList.add(days);
            }
            mMonthList.add(month);
        }

        currentDayIndex_start = Calendar.getInstance().get(Calendar.DATE);
        currentDayIndex_end = Calendar.getInstance().get(Calendar.DATE);
        // Initial day list for the current month; each picker refills it on open.
        for (int i = 0; i < CommonUtiles.getDaysByMonth(currentMonthIndex_start); i++) {
            DataPickerPopWin.PickerItem day = new DataPickerPopWin.PickerItem();
            day.id = String.valueOf(i + 1);
            day.name = String.valueOf(i + 1) + "日";
            mDayList.add(day);
        }
        AppLog.LOG(TAG, "current month is " + currentMonthIndex_start + "  current day is " + currentDayIndex_start);
    }

    /**
     * Refills the shared day list for the last chosen start month and opens the picker at the last
     * start pick. On completion the label becomes the year, month and day names joined, and the
     * ids are stored so the next opening starts there.
     */
    private void popSelectDescTime() {
        mDayList.clear();
        for (int i = 0; i < CommonUtiles.getDaysByMonth(currentMonthIndex_start); i++) {
            DataPickerPopWin.PickerItem day = new DataPickerPopWin.PickerItem();
            day.id = String.valueOf(i + 1);
            day.name = String.valueOf(i + 1) + "日";
            mDayList.add(day);
        }
        DataPickerPopWin pwp = new DataPickerPopWin.Builder(this,
                new DataPickerPopWin.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(DataPickerPopWin.PickerItem one, DataPickerPopWin.PickerItem two, DataPickerPopWin.PickerItem three, DataPickerPopWin.PickerItem four) {
                        // This label text is what payContractConfigInfo later sends as startMonth.
                        mStartTimeTV.setText(one.name + two.name + three.name);
                        currentYearIndex_start = Integer.parseInt(one.id);
                        currentMonthIndex_start = Integer.parseInt(two.id);
                        currentDayIndex_start = Integer.parseInt(three.id);
                    }
                }).setOneList(mYearList, currentYearIndex_start - 1).setTwoList(mMonthList, currentMonthIndex_start - 1)
                .setThreeList(mDayList, currentDayIndex_start - 1).build();
        pwp.showPopWin(this);

    }


    /**
     * Same flow as the start picker, but for the finish date and its own _end indexes; both
     * pickers share mDayList, which is rebuilt on each open.
     */
    private void popSelectDescFinishTime() {
        mDayList.clear();
        for (int i = 0; i < CommonUtiles.getDaysByMonth(currentMonthIndex_end); i++) {
            DataPickerPopWin.PickerItem day = new DataPickerPopWin.PickerItem();
            day.id = String.valueOf(i + 1);
            day.name = String.valueOf(i + 1) + "日";
            mDayList.add(day);
        }
        DataPickerPopWin pwp = new DataPickerPopWin.Builder(this,
                new DataPickerPopWin.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(DataPickerPopWin.PickerItem one, DataPickerPopWin.PickerItem two, DataPickerPopWin.PickerItem three, DataPickerPopWin.PickerItem four) {
                        mFinishTimeTV.setText(one.name + two.name + three.name);

                        currentYearIndex_end = Integer.parseInt(one.id);
                        currentMonthIndex_end = Integer.parseInt(two.id);
                        currentDayIndex_end = Integer.parseInt(three.id);

                    }
                }).setOneList(mYearList, currentYearIndex_end - 1).setTwoList(mMonthList, currentMonthIndex_end - 1)
                .setThreeList(mDayList, currentDayIndex_end - 1).build();
        pwp.showPopWin(this);

    }


    /**
     * Sends the available supervisor items and the current type; the choice comes back as
     * SELECT_SUPERVISOR_TYPE_ACTIVITY.
     */
    private void selectSupervisorType(){
        Intent intent = new Intent(this, SupervisionServiceSelectionActivity.class);
        intent.putExtra("supervisor_info", mSupervisorItems);
        intent.putExtra("supervisor_type", mSupervisorType);
        startActivityForResult(intent, SELECT_SUPERVISOR_TYPE_ACTIVITY);
    }

    /**
     * Posts the contract, reached only after checkValidityOfInput passed, so mUserInfoBean is
     * non-null here. Dates are read from the picker labels and the switch becomes "1" or "0".
     */
    private void payContractConfigInfo() {
        mProgressDialog.showProgressDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user", mUserInfoBean.getUser());
        map.put("prjId", mProjectId);
        map.put("leaderId", mLeaderId);
        map.put("amount", mPaySum);
        map.put("userSocialId", mUserInfoBean.getUserSocialId());
        map.put("soc", mUserInfoBean.getSoc());
        map.put("address", mUserInfoBean.getAddress());
        map.put("houseType", mUserInfoBean.getHouseType());
        map.put("area", mUserInfoBean.getArea());

        map.put("startMonth", mStartTimeTV.getText().toString());
        map.put("endMonth", mFinishTimeTV.getText().toString());
        map.put("supervisorType", mSupervisorType);

        if (mToggleBtn.isChecked()) {
            map.put("containWaterElec", "1");
        } else {
            map.put("containWaterElec", "0");
        }
        ThreadPoolUtils.execute(new HttpPostThread(handForPay, "https://api.deco-service.example/decobuz/projcont/gotoLeaderContractPay", map, 0));
    }


    /**
     * A success reply opens the payment screen with the returned bill id, the project, the leader
     * and an origin value of 7. A body that fails to parse, or one without data, opens nothing;
     * other replies show the server's error message.
     */
    private void handForPay(Message msg) {
        mProgressDialog.hideProgressDialog();
        String result = CommonUtiles.getResponseData(DecoSignContractActivity.this, msg);
        if (result != null) {
            if (JsonParser.isSuccess(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject dataObj = json.optJSONObject("data");
                    if (dataObj != null) {
                        String billId = dataObj.optString("billId");
                        Intent intent = new Intent(this, PayForMoneyManagerActivity.class);
                        intent.putExtra("bill_id", billId);
                        intent.putExtra("project_id", mProjectId);
                        intent.putExtra("leader_id", mLeaderId);
                        intent.putExtra("from_order_page", 7);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                }
            } else {
                Toast.makeText(DecoSignContractActivity.this, JsonParser.getErroMsg(result), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the server to price the contract from pay type, supervisor type, amount and area.
     * Callers check first that owner info with an area exists; no progress dialog is shown.
     */
    private void computeContractPayAmount(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("payType", mPayType);
        map.put("supervisorType", mSupervisorType);
        map.put("amount", mPaySum);
        map.put("area", mUserInfoBean.getArea());
        ThreadPoolUtils.execute(new HttpPostThread(handForComputePay, "https://api.deco-service.example/decobuz/projcont/computeLeaderContractPayAmount", map, 0));

    }

    /**
     * Replaces the pay breakdown with the server's computation and redraws it; a null reply leaves
     * the old figures.
     */
    private void handForComputePay(Message msg){
        String result = CommonUtiles.getResponseData(this, msg);
        if(result != null){
            mPayInfoBean =  JsonParser.getInstnace().getPayInfoComputed(result);
            renderPayInfoField();
        }
    }

    /**
     * Opens leader selection for this project in reselect mode; the new leader id comes back as
     * LEADER_SELECT_ACTIVITY.
     */
    private void selectLeaderSigned(){
        Intent intent = new Intent(this, LeaderSelectionActivity.class);
        intent.putExtra("project_id", mProjectId);
        intent.putExtra("select_again", "1");
        startActivityForResult(intent, LEADER_SELECT_ACTIVITY);
    }

    /**
     * Shows a titled list of tip paragraphs with a single dismiss button; the negative button is
     * set to null.
     */
    private void showPromiseDialog(String title, List<ContractConfigInfo.Tips_Content> content) {
        SignContractDialog.Builder builder = new SignContractDialog.Builder(this);
        builder.setTitle(title);
        builder.setContentList(content);
        builder.setPositiveButton("知道了", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(null, null);
        builder.create().show();
    }

    /**
     * Checks owner name, amount, start label and finish label in that order, showing a toast and
     * stopping at the first one that is empty. The owner's social id is not checked here.
     */
    private boolean checkValidityOfInput() {
        if (mUserInfoBean == null || CommonUtiles.isEmpty(mUserInfoBean.getUser())) {
            Toast.makeText(this, "请填写业主所有信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mPaySumET.getText().toString())) {
            Toast.makeText(this, "请填写合同总额", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mStartTimeTV.getText().toString())) {
            Toast.makeText(this, "请选择开工时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mFinishTimeTV.getText().toString())) {
            Toast.makeText(this, "请选择完工时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so it needs
     * no call permission.
     */
    private void callServiceLine() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("400-000-0000");
        builder.setPositiveButton("通话", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


    /* the following code for request permission */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class runs first, then the dispatcher decides whether to run takePhoto or
        // selectPhoto from the grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        DecoSignContractActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }



}
