/*
 * Shows one audit record: a header with its name and a material or quality label, a grid of audit
 * photos, and a list of check items grouped by category, each with a status icon. Photos and the
 * per-item report are parsed from the record's detail JSON in onCreate. The check items and the
 * option icons then load through two chained AuditConfigHelper callbacks. Only when both succeed
 * does initReportData group the items into mapList and initReportList build their rows. Tapping a
 * photo opens the full-size viewer at that position, and the back button closes the screen with a
 * roll-down animation.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.solution_b.TemplateImageActivity;
import com.jalnedex.zzx.user.fragment.helper.AuditConfigHelper;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.CheckOption;
import com.jalnedex.zzx.user.model.CheckOptionMap;
import com.jalnedex.zzx.user.model.QualityCheckInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.DampScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditDetailActivity extends Activity {

    private static final String TAG = AuditDetailActivity.class.getSimpleName();
    private TextView mHeaderTitle;
    private ImageView mBack;
    private TextView mCheckType;
    private ImageView mCheckIcon;
    private LinearLayout mLinearLayout;

    /**
     * Pixel width of the default display, used to size each item's description column to three
     * quarters of the screen.
     */
    private int mScreenWidth;
    private List<QualityCheckInfo> mList = new ArrayList<>();
    /**
     * Check items grouped by their type string; each key becomes one section in the report list,
     * and every list stored here has at least one element.
     */
    private HashMap<String, List<QualityCheckInfo>> mapList = new HashMap<>();
    private List<ImageInfo> mImageList = new ArrayList<>();

    /**
     * Size of the last parsed check-item list, used as an offset to give each row's child views
     * ids distinct from the row ids.
     */
    private int listCount = 0;

    private CustomeGridView mImageGridView;
    private AuditInfo mAuditInfo;
    /**
     * The "report" object from the detail JSON, keyed by check-item index; null when the detail is
     * empty or has no report, in which case every item shows the unconfirmed icon.
     */
    private JSONObject mReportObject;
    private String mJsonFileName;
    private String mVersion;
    private String mProduct;

    private View mLoadingView;

    /**
     * Image names and URLs kept in the same order as mImageList, so a grid position indexes both
     * lists when they are handed to the image viewer.
     */
    private ArrayList<String> mImageNameList = new ArrayList<>();
    private ArrayList<String> mImageUrlList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_activity_audit_detail);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        // The audit item arrives serialized as a string extra; initView and initImageList both
        // read it, so it must deserialize to a non-null AuditInfo.
        mAuditInfo = (AuditInfo) CommonUtiles.String2Object(getIntent().getStringExtra("audit_item"));
        mJsonFileName = getIntent().getStringExtra("audit_file_name");
        mVersion = getIntent().getStringExtra("version");
        mProduct = getIntent().getStringExtra("product");
        // Runs after setContentView because it may hide layout views; a malformed detail string is
        // only logged, and the screen still opens.
        try {
            initImageList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // initView must run before loadAuditJson, since it sets mLoadingView, which both config
        // helpers receive.
        initView();
        loadAuditJson();
    }

    private void initView() {
        ImageView img = (ImageView) findViewById(R.id.img);
        DampScrollView view = (DampScrollView) findViewById(R.id.damp_scrollview);
        view.setImageView(img);
        mHeaderTitle = (TextView) findViewById(R.id.header_title);
        mCheckType = (TextView) findViewById(R.id.check_type);
        mCheckIcon = (ImageView) findViewById(R.id.check_icon);

        // The label and icon follow the JSON file name rather than the record itself.
        boolean isMaterial = isMaterialCheck();
        mCheckType.setText(getResources().getString(isMaterial ? R.string.audit_type_material : R.string.audit_type_quality));
        mCheckIcon.setImageDrawable(getResources().getDrawable(isMaterial ? R.drawable.audit_material : R.drawable.audit_quality));

        mBack = (ImageView) findViewById(R.id.audit_back);
        mImageGridView = (CustomeGridView) findViewById(R.id.audit_image_list);
        mHeaderTitle.setText(mAuditInfo.getName());
        MyOnClickListener myonclick = new MyOnClickListener();
        mBack.setOnClickListener(myonclick);
        @SuppressWarnings("ConstantConditions") GridViewAdapter mImageAdapter = new GridViewAdapter();
        mImageGridView.setAdapter(mImageAdapter);
        mImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(@SuppressWarnings("rawtypes") AdapterView arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(AuditDetailActivity.this, TemplateImageActivity.class);
                intent.putExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", mImageNameList);
                intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mImageUrlList);
                intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", arg2);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        mLoadingView = findViewById(R.id.loading);
    }

    /**
     * Builds the report section for each type key: a category header, then for every item a row
     * with its index, description and status icon, followed by a 1dp divider. It runs once options
     * are loaded, and relies on initReportData having filled mapList and listCount.
     */
    private void initReportList(CheckOptionMap options) {
        mLinearLayout = (LinearLayout) findViewById(R.id.quality_check_list);

        Object[] key = mapList.keySet().toArray();
        // Keys are strings, so they sort lexically; for example "10" comes before "2".
        Arrays.sort(key);
        for (int k = 0; k < key.length; k++) {
            List<QualityCheckInfo> list = mapList.get(key[k]);
            // The category header text comes from the first item in the group.
            QualityCheckInfo tmp = list.get(0);
            TextView typeTV = new TextView(this);
            typeTV.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            typeTV.setBackgroundColor(getResources().getColor(R.color.seprate_line));
            typeTV.setPadding(20, 10, 20, 10);
            typeTV.setTextSize(15.0f);
            typeTV.setText(tmp.getCategory());
            typeTV.setTextColor(getResources().getColor(R.color.title_color));
            mLinearLayout.addView(typeTV);

            for (int i = 0; i < list.size(); i++) {
                RelativeLayout.LayoutParams lp_parent = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                RelativeLayout rowLayout = new RelativeLayout(this);
                // Ids are offset by listCount so index views and row views do not collide; with 5
                // items, item id 3 gives row 3, index text 8 and icon 13.
                rowLayout.setId(list.get(i).getId());
                rowLayout.setPadding(0, 20, 0, 20);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                TextView indexTV = new TextView(this);
                indexTV.setId(list.get(i).getId() + listCount);
                indexTV.setText(list.get(i).getIndex() + ". ");
                indexTV.setTextColor(getResources().getColor(R.color.title_color));
                indexTV.setTextSize(12.0f);
                rowLayout.addView(indexTV, lp);

                int pix = CommonUtiles.dip2px(this, 15.0f);
                RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(pix, pix);
                lp_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp_img.addRule(RelativeLayout.CENTER_VERTICAL);

                ImageView imageIV = new ImageView(this);
                imageIV.setId(list.get(i).getId() + listCount * 2);
                imageIV.setLayoutParams(lp_img);
                imageIV.setImageResource(R.drawable.passed);
                imageIV.setScaleType(ImageView.ScaleType.FIT_XY);
                rowLayout.addView(imageIV);


                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The description sits to the right of the index text, whose id is item id +
                // listCount; on a 1080 px screen it is 810 px wide.
                lp2.addRule(RelativeLayout.RIGHT_OF, list.get(i).getId() + listCount);
                lp2.width = (int) (mScreenWidth * 0.75);
                TextView contentTV = new TextView(this);
                contentTV.setId(list.get(i).getId() + listCount * 2);
                contentTV.setText(list.get(i).getDescription());
                contentTV.setTextSize(12.0f);
                contentTV.setTextColor(getResources().getColor(R.color.title_color));
                rowLayout.addView(contentTV, lp2);

                mLinearLayout.addView(rowLayout, lp_parent);

                RelativeLayout.LayoutParams linelp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        CommonUtiles.dip2px(this, 1.0f)
                );

                TextView lineTV = new TextView(this);
                lineTV.setBackgroundColor(getResources().getColor(R.color.seprate_line));
                mLinearLayout.addView(lineTV, linelp);

                // The "passed" drawable set above is only a default: the icon is replaced by the
                // unconfirmed drawable or by the option icon for this item's result.
                if (mReportObject == null) {
                    imageIV.setImageResource(R.drawable.unconfirm);
                } else {
                    JSONObject job = mReportObject.optJSONObject(list.get(i).getIndex());
                    if (job == null) {
                        imageIV.setImageResource(R.drawable.unconfirm);
                    } else {
                        String result = job.optString("result");
                        String menuType = list.get(i).getMenuType();
                        // For menu type "B", results "E" and "G" are looked up as "Y"; the menu
                        // type change only appears in the log.
                        if ("B".equals(menuType)) {
                            if ("E".equals(result) || "G".equals(result)) {
                                menuType = "A";
                                result = "Y";
                            }
                        }
                        // A result with no matching option, including an empty result when the
                        // report entry lacks one, falls back to the unconfirmed icon.
                        CheckOption checkOption = options.getCheckOption(result);
                        Log.d(TAG, "check option menu type" + menuType + " and name " + result + " is " + checkOption);
                        if (checkOption != null) {
                            ImageLoader.getInstance().displayImage(checkOption.getIcon(), imageIV, CommonUtiles.getImageOptions(), null);
                        } else {
                            imageIV.setImageResource(R.drawable.unconfirm);
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the record's detail JSON: it keeps "report" for later, then turns each entry of
     * "images" into an ImageInfo plus parallel name and URL entries. It hides the photo section
     * when no image was read.
     */
    private void initImageList() throws JSONException {
        String detail = mAuditInfo.getDetail();
        // Both an empty string and the literal text "null" mean no detail, and parsing is skipped.
        if (!"".equals(detail) && !"null".equals(detail)) {
            JSONObject detailObj = new JSONObject(detail);
            if (detailObj != null) {
                mReportObject = detailObj.optJSONObject("report");
                JSONObject imageObj = detailObj.optJSONObject("images");
                if (imageObj == null) {
                    imageObj = new JSONObject();
                }
                // Image order follows the JSONObject key iteration order, and the grid and the
                // viewer both use that order.
                Iterator<String> imageKeys = imageObj.keys();
                while (imageKeys.hasNext()) {
                    String key = imageKeys.next();
                    ImageInfo info = new ImageInfo();
                    JSONObject job = imageObj.optJSONObject(key);
                    info.setImageComment(job.optString("comment"));
                    info.setImageId(key);
                    info.setImageUrl(job.optString("url"));
                    mImageList.add(info);
                    mImageNameList.add(job.optString("comment"));
                    mImageUrlList.add(job.optString("url"));
                }
            }
        }

        // The photo header, both dividers and the grid are hidden together so that no empty photo
        // block remains.
        if (mImageList.size() == 0) {
            findViewById(R.id.supervisor_field).setVisibility(View.GONE);
            findViewById(R.id.line1).setVisibility(View.GONE);
            findViewById(R.id.line2).setVisibility(View.GONE);
            findViewById(R.id.audit_image_list).setVisibility(View.GONE);
        }
    }

    /**
     * First step of the chain: it fetches the check-item JSON for this version and file name. An
     * empty result shows an error toast and stops, so no report rows are built.
     */
    private void loadAuditJson() {
        AuditConfigHelper helper = new AuditConfigHelper(this, mLoadingView);
        helper.loadCheckItemList(mVersion, mJsonFileName, new AuditConfigHelper.CheckItemListener() {
            @Override
            public void onCheckItems(String jsonStr) {
                if (CommonUtiles.isEmpty(jsonStr)) {
                    Toast.makeText(AuditDetailActivity.this, getResources().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
                } else {
                    loadCheckOptions(jsonStr);
                }
            }
        });
    }

    /**
     * Second step: it fetches the option map that turns result codes into icons. The item JSON is
     * parsed only after a non-empty map arrives, so initReportList always gets usable options.
     */
    private void loadCheckOptions(final String jsonStr) {
        AuditConfigHelper helper = new AuditConfigHelper(this, mLoadingView);
        helper.loadCheckOptionMap(mVersion, new AuditConfigHelper.CheckOptionListener() {
            @Override
            public void onCheckOptionMap(CheckOptionMap options) {
                if (options == null || options.isEmpty()) {
                    Toast.makeText(AuditDetailActivity.this, getResources().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
                } else {
                    initReportData(jsonStr);
                    initReportList(options);
                }
            }
        });
    }

    /**
     * Parses check items, records their count in listCount and appends each one to mList and to
     * the mapList group for its type; a null or empty parse leaves all three unchanged.
     */
    private void initReportData(String jsonstr) {
        List<QualityCheckInfo> list = JsonParser.getInstnace().getQualityCheckItem(jsonstr);

        if (list != null && list.size() > 0) {
            listCount = list.size();
            for (QualityCheckInfo info : list) {
                mList.add(info);
                if (mapList.containsKey(info.getType())) {
                    mapList.get(info.getType()).add(info);
                } else {
                    List<QualityCheckInfo> tmpList = new ArrayList<>();
                    tmpList.add(info);
                    mapList.put(info.getType(), tmpList);
                }
            }
        }
    }

    private static class ImageInfo {
        String imageId;
        String imageUrl;
        String imageComment;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageComment() {
            return imageComment;
        }

        public void setImageComment(String imageComment) {
            this.imageComment = imageComment;
        }
    }

    /**
     * Caches the inflated image view on the recycled grid cell to avoid repeated findViewById
     * calls.
     */
    static class ViewHolder {
        ImageView imageView;
    }

    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        GridViewAdapter() {
            inflater = LayoutInflater.from(AuditDetailActivity.this);
        }

        @Override
        public int getCount() {
            return mImageList == null ? 0 : mImageList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; the click handler works from the position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.new_item_grid_audit_image, parent, false);
                holder = new ViewHolder();
                assert view != null;
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ImageInfo info = mImageList.get(position);
            // An image id of "0" shows the local no-image drawable instead of loading a URL.
            if ("0".equals(info.getImageId())) {
                holder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_image));
            } else {
                // A fixed query suffix is appended to the stored URL before loading into the grid
                // cell.
                String url = info.getImageUrl() + "?imageView2/2/w/200";
                ImageLoader.getInstance().displayImage(url, holder.imageView, CommonUtiles.getImageOptions(), null);
            }
            return view;
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int mID = v.getId();
            switch (mID) {
                case R.id.audit_back:
                    AuditDetailActivity.this.finish();
                    // Overrides the exit transition so that the screen rolls down with no enter
                    // animation.
                    overridePendingTransition(0, R.anim.roll_down);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * True only when the file name contains "material" at an index greater than 0; a null name
     * counts as a quality check.
     */
    private boolean isMaterialCheck() {
        return mJsonFileName != null && mJsonFileName.indexOf("material") > 0;
    }

    /**
     * Analytics page start and end are paired with onPause under the same TAG.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
