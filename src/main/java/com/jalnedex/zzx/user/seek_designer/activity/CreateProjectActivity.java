/*
 * Runs a form for creating a decoration request for a designer, or for adding one to an existing
 * project when a project or request object arrives in the launch intent. In create mode every
 * field is editable. The user can also take or pick a photo: it is Base64-uploaded, and the
 * returned URL becomes the image shown and sent. In edit mode the project fields are filled from
 * the passed object and locked through the isCheck flag. Submitting validates the form, then posts
 * either the full project or only the designer, project, styles and note. Both network replies
 * come back through named BaseHandler instances into handleMessage.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.SelectionCityListActivity;
import com.jalnedex.zzx.user.activity.NewSocSelectionActivity;
import com.jalnedex.zzx.user.activity.photo.AlbumActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.MyNewProjectInfo;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.model.SocInfo;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.photo.util.FileUtils;
import com.jalnedex.zzx.user.photo.util.ImageItem;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.HouseTypeSelectedDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation makes PermissionsDispatcher generate
 * CreateProjectActivityPermissionsDispatcher, whose WithCheck methods run the NeedsPermission
 * methods below only after the permissions are granted.
 */
@RuntimePermissions
public class CreateProjectActivity extends BaseActivity implements HouseTypeSelectedDialog.OnClickListener, HandleMessageListener {
    private static final String TAG = CreateProjectActivity.class.getSimpleName();
    /**
     * Request codes for startActivityForResult are 2, 3, 100, 101, 102 and 103; they must stay
     * distinct because onActivityResult switches on them alone.
     */
    private static final int SOC_NAME_SEARCH = 100;
    private static final String TAGDIAGLOG = HouseTypeSelectedDialog.class.getSimpleName();

    private RelativeLayout mHouseTypeSpinner;
    private RelativeLayout mCitySpinner;
    private RelativeLayout mDesignerStyleField;
    private RelativeLayout mHouseTypeField;
    private TextView mCityTxtView;
    /**
     * Each picker column offers counts 1 to 8, so every count is a single digit; onClick(String)
     * relies on that when it reads the counts at fixed offsets.
     */
    private final String[] KITCHEN = {"1厨", "2厨", "3厨", "4厨", "5厨", "6厨", "7厨", "8厨"};
    private final String[] LIVINGROOM = {"1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅"};
    private final String[] BEDROOM = {"1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室"};
    private final String[] TOIELT = {"1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫"};
    private TextView mHouseTypeTxtView;
    private RadioButton mRadioFemale;
    private RadioButton mRadioMale;
    private TextView mApplyforOfferTxtView;
    private RadioGroup mRadioGroup;
    private TextView mSocTxtView;
    private EditText mHouseAreaTxtView;
    private EditText mEdtDesignerDesc;
    private TextView mDesignerStyle;
    private ImageView mBack;
    private TextView mHeaderTitle;
    private TextView mUserAreaTV;
    private TextView mStatusTV;
    private TextView mDesignerDescTV;

    /**
     * Room counts parsed from the house-type choice; they start as "1" to match the default text
     * set in initView.
     */
    private String mBedroom;
    private String mLiveroom;
    private String mWashroom;
    private String mKitchen;
    private String mArea;
    private String mDesignerDeco;
    private String mdecotype;
    private String mSoc;
    private String mDesignerId;

    /**
     * Comma-terminated style ids, sent as the styles parameter; rebuilt with mDesignerStyles by
     * setDesignerStyle whenever styleList changes.
     */
    private String mStyleIds;
    private List<StyleInfo> styleList = new ArrayList<>();
    private MyNewProjectInfo mInfo;
    private MyRequestInfo mRequestInfo;
    private String mProjectId;
    private String mDesignerStyles;
    /**
     * True in create mode; set to false in both edit branches, after which the soc, house type,
     * photo and locked text fields only show a toast when tapped.
     */
    private boolean isCheck = true;
    private ImageView mDecoHouseTypeNextImg;
    private ImageView mHouseTypeNextImg;
    private ImageView mHouseTypeImg;
    private ProgressBar mLoadingView;
    private String mHouseType;
    private PopupWindow pop = null;
    /**
     * URL of the last uploaded photo, set from the upload reply; stays null if no photo was
     * uploaded, and createProject sends it as Deco_Post_Image.
     */
    private String mheaderUrl;
    private LinearLayout llPopup;
    private static final int REQUEST_CODE = 101;
    private static final int TAKE_PICTURE = 102;
    /**
     * File the camera writes to; it is kept in the saved instance state so that the TAKE_PICTURE
     * result can still find it if the activity was recreated while the camera app was in front.
     */
    private String mPhotoPath;
    private static final int SELECT_PICTURE = 103;
    private static final int CITY_SELECTION_ACTIVITY = 3;
    private static final int DECO_REQUIREMENT_ACTIVITY = 2;
    /**
     * Both handlers report to this activity's handleMessage together with the name given here,
     * which is how the two reply paths are told apart.
     */
    BaseHandler handlerForImg = new BaseHandler(this, "handlerForImg");
    BaseHandler handerProject = new BaseHandler(this, "handerProject");

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it when the system recreates the activity, for example
        // while the camera app is in front.
        outState.putString("photo_path", mPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_create_project);

        Intent intent = getIntent();
        mInfo = (MyNewProjectInfo) intent.getSerializableExtra("project_info");
        mDesignerId = intent.getStringExtra("designer_id");
        mRequestInfo = (MyRequestInfo) intent.getSerializableExtra("request_info");
        mProjectId = intent.getStringExtra("project_id");

        initView();
    }

    /**
     * Binds the views, sets create-mode defaults, then switches to edit mode when the intent
     * carried a project or a request object; the project object takes priority over the request
     * object.
     */
    private void initView() {
        mDecoHouseTypeNextImg = (ImageView) findViewById(R.id.deco_housetype_nextimg);
        mHouseTypeNextImg = (ImageView) findViewById(R.id.house_type_next);
        mHouseTypeImg = (ImageView) findViewById(R.id.house_type_img);
        mBack = (ImageView) findViewById(R.id.header_back);
        mUserAreaTV = (TextView) findViewById(R.id.user_area_tv);
        mStatusTV = (TextView) findViewById(R.id.status);
        mDesignerDescTV = (TextView) findViewById(R.id.designer_desc_tv);
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mCitySpinner = (RelativeLayout) findViewById(R.id.deco_city);
        mCityTxtView = (TextView) findViewById(R.id.deco_city_spinner);
        mCityTxtView.setText(AuthUtil.getCityName());
        mDesignerStyle = (TextView) findViewById(R.id.designer_style);
        mDesignerStyleField = (RelativeLayout) findViewById(R.id.designer_style_field);
        mEdtDesignerDesc = (EditText) findViewById(R.id.edt_designer_desc);
        mHeaderTitle = (TextView) findViewById(R.id.header_title);
        mHouseTypeField = (RelativeLayout) findViewById(R.id.house_type_field);
        mRadioMale = (RadioButton) findViewById(R.id.radioMale);
        mRadioFemale = (RadioButton) findViewById(R.id.radioFemale);
        mSocTxtView = (TextView) findViewById(R.id.deco_soc_spineer);
        mHouseAreaTxtView = (EditText) findViewById(R.id.user_area);
        mHouseTypeSpinner = (RelativeLayout) findViewById(R.id.deco_housetype);
        mHouseTypeTxtView = (TextView) findViewById(R.id.deco_housetype_spineer);
        // Default house type shown before any choice; the four counts below hold the matching
        // values so a form submitted untouched is consistent.
        mHouseTypeTxtView.setText("1室1厅1厨1卫");
        mBedroom = "1";
        mLiveroom = "1";
        mWashroom = "1";
        mKitchen = "1";
        mApplyforOfferTxtView = (TextView) findViewById(R.id.applyfor_offer);

        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The layout must start with one radio button checked, since the text of the checked
        // button is read straight away to seed mdecotype.
        int id = mRadioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) findViewById(id);
        mdecotype = radioButton.getText().toString();
        // Registered before the edit branches call check(), so a programmatic check in edit mode
        // also updates mdecotype through this listener.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(id);
                mdecotype = radioButton.getText().toString();
            }
        });

        MyOnClickLietener onClickLietener = new MyOnClickLietener();
        mBack.setOnClickListener(onClickLietener);
        mCitySpinner.setOnClickListener(onClickLietener);
        mHouseTypeSpinner.setOnClickListener(onClickLietener);
        mApplyforOfferTxtView.setOnClickListener(onClickLietener);
        mSocTxtView.setOnClickListener(onClickLietener);
        mDesignerStyleField.setOnClickListener(onClickLietener);
        mHouseTypeField.setOnClickListener(onClickLietener);

        mUserAreaTV.setOnClickListener(onClickLietener);
        mStatusTV.setOnClickListener(onClickLietener);
        mDesignerDescTV.setOnClickListener(onClickLietener);

        // Create mode: only this branch builds the photo popup, which is safe because
        // showPhotoMenu is reached only while isCheck is still true.
        if (mInfo == null && mRequestInfo == null) {
            mHeaderTitle.setText("创建新项目");
            mEdtDesignerDesc.setHint("输入您的备注信息后，设计师能更清楚您的需求。");
            initCameraPopWin();

            mUserAreaTV.setVisibility(View.GONE);
            mStatusTV.setVisibility(View.GONE);
            mDesignerDescTV.setVisibility(View.GONE);
        } else {
            // Existing project: fills and locks the soc, house type and area, hides the arrow
            // icons and shows the read-only labels.
            if (mInfo != null) {
                mHeaderTitle.setText(mInfo.getSoc());
                mSocTxtView.setText(mInfo.getSoc());
                mHouseTypeTxtView.setText(mInfo.getHouseType());
                mHouseAreaTxtView.setText(mInfo.getArea());
                // Turning off focus makes the area and note fields uneditable while keeping their
                // text visible.
                isCheck = false;
                mHouseAreaTxtView.setFocusable(isCheck);
                mHouseAreaTxtView.setFocusableInTouchMode(isCheck);

                mEdtDesignerDesc.setFocusable(isCheck);
                mEdtDesignerDesc.setFocusableInTouchMode(isCheck);
                mEdtDesignerDesc.setHint("");

                mDecoHouseTypeNextImg.setVisibility(View.GONE);
                mHouseTypeNextImg.setVisibility(View.GONE);

                // The project id from the object replaces any project_id extra; the request branch
                // below keeps the extra instead.
                mProjectId = mInfo.getProjectId();

                mUserAreaTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mDesignerDescTV.setVisibility(View.VISIBLE);

                String decoType = mInfo.getDeco_Proj_DecoType();
                // The buttons are disabled first, but check() still works on them. The literal
                // "新房装修" selects mRadioMale, and any other value, null included, selects
                // mRadioFemale.
                disableRadioGroup(mRadioGroup);

                if ("新房装修".equals(decoType)) {
                    mRadioGroup.check(mRadioMale.getId());
                } else {
                    mRadioGroup.check(mRadioFemale.getId());
                }

                // Copies the project's styles so mStyleIds and mDesignerStyles are set, which lets
                // the style check in checkApplyForParams pass without a new pick.
                styleList.clear();
                List<StyleInfo> styleInfos = mInfo.getStyles();
                styleList.addAll(styleInfos);
                setDesignerStyle();
            } else if (mRequestInfo != null) {
                String decoReqDecoType = mRequestInfo.getDeco_Proj_DecoType();
                disableRadioGroup(mRadioGroup);
                if ("新房装修".equals(decoReqDecoType)) {
                    mRadioGroup.check(mRadioMale.getId());
                } else {
                    mRadioGroup.check(mRadioFemale.getId());
                }
                mHeaderTitle.setText(mRequestInfo.getDeco_Proj_Soc());
                mSocTxtView.setText(mRequestInfo.getDeco_Proj_Soc());
                mHouseTypeTxtView.setText(mRequestInfo.getDeco_Proj_HouseType());
                mHouseAreaTxtView.setText(mRequestInfo.getDeco_Proj_Area());
                isCheck = false;
                mHouseAreaTxtView.setFocusable(isCheck);
                mHouseAreaTxtView.setFocusableInTouchMode(isCheck);
                mEdtDesignerDesc.setFocusable(isCheck);
                mEdtDesignerDesc.setFocusableInTouchMode(isCheck);
                mEdtDesignerDesc.setHint("");

                mUserAreaTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mDesignerDescTV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Disables each direct child so the user cannot change the decoration type; the group itself
     * stays enabled.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Builds the display text and the id list from styleList in list order. For example, styles
     * named A and B with ids 3 and 7 give "A B " and "3,7,"; an empty list gives two empty
     * strings.
     */
    private void setDesignerStyle() {
        StringBuilder builder = new StringBuilder();
        StringBuilder builder1 = new StringBuilder();

        for (int i = 0; i < styleList.size(); i++) {
            builder.append(styleList.get(i).getStyleName() + " ");
            builder1.append(styleList.get(i).getStyleId() + ",");
        }

        mDesignerStyles = builder.toString();
        mDesignerStyle.setText(mDesignerStyles);
        // The substring spans the whole builder, so the value keeps every id and comma, e.g.
        // "3,7,".
        mStyleIds = builder1.toString().substring(0, builder1.toString().length());
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        if ("handlerForImg".equals(handlerName)) {
            handlerForImg(msg);
        } else if ("handerProject".equals(handlerName)) {
            handerProject(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result returns here, so the RESULT_OK checks in the cases below only
        // separate OK from other non-cancel codes.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // A null soc_info extra clears the soc text, which then fails the empty check in
            // checkApplyForParams.
            case SOC_NAME_SEARCH:
                SocInfo soc = (SocInfo) data.getSerializableExtra("soc_info");
                mSocTxtView.setText(soc == null ? null : soc.getName());
                break;
            case CITY_SELECTION_ACTIVITY:
                String cityName = data.getStringExtra("city_name_selected");
                mCityTxtView.setText(cityName);
                break;
            // Passes an OK result on to whoever started this activity and closes it.
            case DECO_REQUIREMENT_ACTIVITY:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            // Replaces the whole style list with the picker's result; a missing extra leaves the
            // current styles unchanged.
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    List<StyleInfo> sInfos =
                            (List<StyleInfo>) data.getSerializableExtra("style_list");
                    if (sInfos != null) {
                        styleList.clear();
                        for (int i = 0; i < sInfos.size(); i++) {
                            styleList.add(sInfos.get(i));
                        }
                        setDesignerStyle();
                    }
                }
                break;
            // Decodes the file the camera wrote to mPhotoPath, saves a copy, appends it to the
            // shared Bimp list and uploads the list; without a storage card only a toast is shown.
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    if (CommonUtiles.hasSdcard()) {
                        String fileName = String.valueOf(System.currentTimeMillis());
                        // The bitmap is decoded from the file the camera wrote. It is saved under a
                        // file name taken from the current millisecond time, then added to the
                        // shared list that uploadImageView sends.
                        Bitmap bm = BitmapFactory.decodeFile(mPhotoPath);
                        // A failed decode, such as an empty file, skips saving and uploading
                        // entirely.
                        if (bm == null) {
                            break;
                        }
                        FileUtils.saveBitmap(bm, fileName);
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        Bimp.tempSelectBitmap.add(takePhoto);
                        uploadImageView();
                    } else {
                        Toast.makeText(CreateProjectActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Uploads whatever the shared Bimp list holds when the album screen returns OK.
            case SELECT_PICTURE:
                if (resultCode == RESULT_OK) {
                    uploadImageView();
                }
                break;
        }
    }

    /**
     * Validates in order (soc, house type, area, styles) and stops at the first empty one with a
     * toast. It also stores mSoc, mHouseType and mArea as it goes, which createProject reads, so
     * it must run before createProject.
     */
    private boolean checkApplyForParams() {
        mSoc = mSocTxtView.getText().toString();
        if (mSoc.isEmpty()) {
            Toast.makeText(this, "请输入小区名字", Toast.LENGTH_SHORT).show();
            return false;
        }
        mHouseType = mHouseTypeTxtView.getText().toString();
        if (mHouseType.isEmpty()) {
            Toast.makeText(this, "请选择房型", Toast.LENGTH_SHORT).show();
            return false;
        }
        mArea = mHouseAreaTxtView.getText().toString();
        if (mArea.isEmpty()) {
            Toast.makeText(this, "请输入建筑面积", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (CommonUtiles.isEmpty(mDesignerStyles)) {
            Toast.makeText(this, "请选择风格喜好", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Edit-mode submit: posts only the designer id, project id, style ids and the note, with
     * replies handled by handerProject.
     */
    private void setProjectInfo() {
        mLoadingView.setVisibility(View.VISIBLE);
        mDesignerDeco = mEdtDesignerDesc.getText().toString();
        HashMap<String, String> projectInfo = new HashMap<>();
        projectInfo.put("designerId", mDesignerId);
        projectInfo.put("prjId", mProjectId);
        projectInfo.put("styles", mStyleIds);
        projectInfo.put("Deco_Proj_Desc", mDesignerDeco);

        // Runs the post on the thread pool; the reply returns through handerProject on the
        // handler's thread.
        HttpPostThread thread = new HttpPostThread(handerProject, "https://api.service.example/odesign/design/createRequestOnProj", projectInfo, 0);
        ThreadPoolUtils.execute(thread);
    }

    /**
     * Hides the loader whatever the outcome. On success it opens ReservationSuccessActivity
     * without finishing this screen; on failure it toasts the server's error message; a null
     * response does nothing more.
     */
    public void handerProject(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        String requestString = CommonUtiles.getResponseData(this, msg);
        if (requestString != null) {
            if (JsonParserForMaterial.isSuccess(requestString)) {// 发表成功
                Intent intent = new Intent(this, ReservationSuccessActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, JsonParser.getErroMsg(requestString), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Create-mode submit: combines the validated form values with user data from AuthUtil and
     * posts them; the reply goes to handerProject like setProjectInfo's.
     */
    private void createProject() {
        mLoadingView.setVisibility(View.VISIBLE);
        mDesignerDeco = mEdtDesignerDesc.getText().toString();
        HashMap<String, String> project = new HashMap<>();
        project.put("designerId", mDesignerId);
        project.put("Deco_Proj_Deco_User_Id", AuthUtil.getUserId());
        // The city sent comes from AuthUtil, not from mCityTxtView, which the city picker updates.
        project.put("Deco_Proj_City", AuthUtil.getCityName());
        project.put("Deco_Proj_Soc", mSoc);
        // Null unless a photo upload has already succeeded.
        project.put("Deco_Post_Image", mheaderUrl);
        project.put("Deco_Proj_Area", mArea);
        project.put("Deco_Proj_HouseType", mHouseType);
        project.put("Deco_Proj_OwnerPhone", AuthUtil.getUserMobile());
        project.put("Deco_Proj_DecoType", mdecotype);
        project.put("Deco_Proj_Owner", AuthUtil.getUserName());
        project.put("styles", mStyleIds);
        project.put("Deco_Proj_Desc", mDesignerDeco);

        HttpPostThread thread = new HttpPostThread(handerProject, "https://api.service.example/projbuz/request_front/createRequest/designer", project, 0);
        ThreadPoolUtils.execute(thread);
    }

    /**
     * Slides the popup content in and shows it at the bottom of the window; pop and llPopup exist
     * only after initCameraPopWin has run in create mode.
     */
    private void showPhotoMenu() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in);
        llPopup.startAnimation(animation);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the full-width bottom popup with camera, album and cancel entries; tapping the parent
     * area outside the panel dismisses it.
     */
    private void initCameraPopWin() {
        pop = new PopupWindow(this);

        View view = View.inflate(this, R.layout.item_popupwindows, null);

        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with outside-touchable, touches outside
        // the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        TextView bt3 = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                llPopup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The camera path dismisses the popup at once, whether or not the permission is
                // later granted.
                CreateProjectActivityPermissionsDispatcher.takePhotoWithCheck(CreateProjectActivity.this);
                pop.dismiss();
                llPopup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the camera entry, this leaves the popup open; selectPhoto dismisses it
                // only after the permissions are granted.
                CreateProjectActivityPermissionsDispatcher.selectPhotoWithCheck(CreateProjectActivity.this);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    /**
     * Runs only after the storage permissions are granted; opens the album with operation_type
     * "designer" and handles its result as SELECT_PICTURE.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void selectPhoto() {
        Intent intent = new Intent(CreateProjectActivity.this, AlbumActivity.class);
        intent.putExtra("operation_type", "designer");
        startActivityForResult(intent, SELECT_PICTURE);
        overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        pop.dismiss();
        llPopup.clearAnimation();
    }

    /**
     * Posts every non-null bitmap in the shared Bimp list as a separate JPEG upload at quality
     * 100, Base64-encoded. Nothing here removes items, so items added earlier are sent again on
     * later calls. Each reply runs handlerForImg, so the last reply to arrive sets mheaderUrl.
     */
    private void uploadImageView() {
        if (Bimp.tempSelectBitmap.size() == 0) {
            return;
        }
        // The loader is shown once per item sent; only a successful reply in handlerForImg hides
        // it.
        for (ImageItem photo : Bimp.tempSelectBitmap) {
            Bitmap bitmap = photo.getBitmap();
            if (bitmap == null) {
                continue;
            }
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
            byte[] bytes = bStream.toByteArray();
            String imageData = null;
            // Encoding a large image can run out of memory; that item is skipped after a GC
            // request and the loop carries on with the rest.
            try {
                imageData = Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (OutOfMemoryError e) {
                System.gc();
                continue;
            }

            HashMap<String, String> imgMap = new HashMap<>();
            mLoadingView.setVisibility(View.VISIBLE);
            imgMap.put("imagedata", imageData);
            imgMap.put("uid", "");
            imgMap.put("imagename", ".jpg");
            imgMap.put("uType", "designer");
            HttpPostThread imgThread = new HttpPostThread(handlerForImg, "https://api.service.example/post/create/json", imgMap, 0);
            ThreadPoolUtils.execute(imgThread);
        }
    }

    /**
     * Reads the upload reply; only a result field equal to the literal "sucess" stores info as
     * mheaderUrl, hides the loader and shows the image.
     */
    public void handlerForImg(Message msg) {
        String json = CommonUtiles.getResponseData(this, msg);
        if (json != null) {
            JSONObject jObj;
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                // Unparseable JSON falls back to an empty object, so optString returns an empty
                // string and the success branch is skipped instead of throwing.
                jObj = new JSONObject();
                e.printStackTrace();
            }
            // optString never returns null, so calling equals on it cannot throw here.
            if (jObj.optString("result").equals("sucess")) {
                mheaderUrl = jObj.optString("info");
                mLoadingView.setVisibility(View.GONE);
                refreshAvatar();
                AppLog.LOG(TAG, "this is create project activity is mheaderurl " + mheaderUrl);
            }
        }
    }

    /**
     * Loads mheaderUrl into the house-type image using the app's shared image-loader options.
     */
    public void refreshAvatar() {
        ImageLoader.getInstance().displayImage(mheaderUrl, mHouseTypeImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
    }

    /**
     * Runs only after camera and storage permissions are granted. It creates the target file,
     * records its path before launching, and passes a content URI that the camera app may write
     * to.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void takePhoto() {
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = FileUtils.createPhotoFile();
        mPhotoPath = photoFile.getAbsolutePath();
        Uri imgUri;
        // From Android N on, passing a file URI to another app throws FileUriExposedException, so
        // a FileProvider URI is used; its authority, package name plus ".provider", must match the
        // provider declared in the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgUri = Uri.fromFile(photoFile);
        } else {
            imgUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        }
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // Grants the camera app temporary access to the FileProvider URI so it can write the
        // picture.
        takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(takeIntent, TAKE_PICTURE);
    }

    @Override
    public void onClick(String data) {
        mHouseTypeTxtView.setText(data);
        // For the default "1室1厅1厨1卫" this gives "1" at offsets 0, 2, 4 and 6; the offsets hold
        // only while every count is one digit and every label one character.
        mBedroom = data.substring(0, 1);
        mLiveroom = data.substring(2, 3);
        mKitchen = data.substring(4, 5);
        mWashroom = data.substring(6, 7);
    }

    /**
     * One listener shared by every clickable view in the form; it switches on the view id, and
     * locked fields answer with a toast while isCheck is false.
     */
    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back:
                    finish();
                    break;
                case R.id.deco_soc_spineer:
                    if (isCheck) {
                        Intent intent = new Intent(CreateProjectActivity.this, NewSocSelectionActivity.class);
                        startActivityForResult(intent, SOC_NAME_SEARCH);
                    } else {
                        Toast.makeText(CreateProjectActivity.this, "已有项目此项不可修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.deco_housetype:
                    if (isCheck) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArray(getString(R.string.string_picker_dialog_values1), BEDROOM);
                        bundle.putStringArray(getString(R.string.string_picker_dialog_values2), LIVINGROOM);
                        bundle.putStringArray(getString(R.string.string_picker_dialog_values3), KITCHEN);
                        bundle.putStringArray(getString(R.string.string_picker_dialog_values4), TOIELT);
                        HouseTypeSelectedDialog dialogFragment = new HouseTypeSelectedDialog();
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getSupportFragmentManager(), TAGDIAGLOG);
                    } else {
                        Toast.makeText(CreateProjectActivity.this, "已有项目此项不可修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The city picker opens only when AuthUtil has no city code; with a code set, a
                // tap does nothing in create mode and toasts in edit mode.
                case R.id.deco_city:
                    if (CommonUtiles.isEmpty(AuthUtil.getCityCode())) {
                        Intent intent = new Intent(CreateProjectActivity.this, SelectionCityListActivity.class);
                        startActivityForResult(intent, CITY_SELECTION_ACTIVITY);
                    } else if (!isCheck) {
                        Toast.makeText(CreateProjectActivity.this, "已有项目此项不可修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Both paths validate first; the same null test as initView chooses between a full
                // create post and the reduced edit-mode post.
                case R.id.applyfor_offer:
                    if (mInfo == null && mRequestInfo == null) {
                        if (checkApplyForParams()) {
                            createProject();
                        }
                    } else {
                        if (checkApplyForParams()) {
                            setProjectInfo();
                        }
                    }
                    break;
                case R.id.designer_style_field:
                    // Styles stay editable in both modes; the current selection is passed along
                    // only when non-empty, and the result returns as REQUEST_CODE.
                    Intent intent = new Intent(CreateProjectActivity.this, DesignerStyleActivity.class);
                    if (styleList.size() > 0) {
                        intent.putExtra("style_list", (Serializable) styleList);
                    }
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                // The house-type image field opens the camera and album popup, which exists only
                // in create mode.
                case R.id.house_type_field:
                    if (isCheck) {
                        showPhotoMenu();
                    } else {
                        Toast.makeText(CreateProjectActivity.this, "已有项目此项不可修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // These labels are visible only in edit mode, where a tap shows the locked-field
                // toast.
                case R.id.status:
                case R.id.user_area_tv:
                case R.id.designer_desc_tv:
                    if (!isCheck) {
                        Toast.makeText(CreateProjectActivity.this, "已有项目此项不可修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Forwards the permission results to the generated dispatcher, which then runs takePhoto or
     * selectPhoto if the request was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CreateProjectActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
