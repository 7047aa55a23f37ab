/*
 * Renders one audit report, its quality or its security part as chosen by the "audit_type"
 * argument, from an AuditReportInfo passed in through updateView. Each reloadView clears all list
 * state and views and then runs three steps. initImageList parses the chosen detail JSON into a
 * top image grid and stores its "report" object. initReportData groups the check items by type,
 * and initReportListView builds one header per group plus, for each item, a row, an image grid and
 * a divider. Each row's status icon comes from the stored report entry for the item's index,
 * mapped through the audit's check options, and tapping an image opens ImageSwipeActivity at that
 * position.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.listener.IAuditReportFragmentListener;
import com.jalnedex.zzx.user.model.AuditReportInfo;
import com.jalnedex.zzx.user.model.CheckOption;
import com.jalnedex.zzx.user.model.QualityCheckInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAuditDetailFragment extends BaseFragment implements IAuditReportFragmentListener{
    private static final String TAG = NewAuditDetailFragment.class.getSimpleName();
    /**
     * Value of the "audit_type" argument; when it equals the first entry of Constants.CHECK_TYPES
     * the quality-side data is used, and any other value selects the security side.
     */
    private String type;
    /**
     * Flat copy of the current check items in their original order, refilled by initReportData.
     */
    private List<QualityCheckInfo> mList = new ArrayList<>();
    /**
     * Check items grouped by getType(); each list keeps its items in their original order and is
     * never empty, because a list is only created together with its first item.
     */
    private HashMap<String, List<QualityCheckInfo>> mapList = new HashMap<>();
    private CustomeGridView mImageGridView;
    private LinearLayout mLinearLayout;
    private LinearLayout mSupervisorView;
    /**
     * Screen width in pixels, read in onCreateView; each item description is sized to 75% of it.
     */
    private int mScreenWidth;
    private TextView line1, line2;
    /**
     * Number of check items in the current report; it is added to each item id to derive the ids
     * of views inside that item's row.
     */
    private int listCount = 0;
    /**
     * The "report" object of the detail JSON, keyed by check-item index; initImageList sets it and
     * initReportListView reads it to pick status icons.
     */
    private JSONObject mReportObject;
    private AuditReportInfo mAuditInfo;

    /**
     * Comments and URLs of every top-grid image, in the same order as the grid's items, so a
     * tapped position indexes both lists.
     */
    private ArrayList<String> mImageNameList = new ArrayList<>();
    private ArrayList<String> mImageUrlList = new ArrayList<>();

    public NewAuditDetailFragment() {
        AppLog.LOG(TAG, "new fragment instance. ");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a fresh instance type is still null here; it is only read from the arguments in
        // onCreateView.
        AppLog.LOG(TAG, "onAttach for type " + type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.LOG(TAG, "onCreate for type " +type);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.LOG(TAG, "onCreateView for type " + type);
        View rootView = View.inflate(getActivity(), R.layout.fragment_audit_detail, null);
        mSupervisorView = (LinearLayout)rootView.findViewById(R.id.supervisor_field);
        line1 = (TextView)rootView.findViewById(R.id.line1);
        line2 = (TextView)rootView.findViewById(R.id.line2);
        mImageGridView = (CustomeGridView) rootView.findViewById(R.id.audit_image_list);
        mLinearLayout = (LinearLayout)rootView.findViewById(R.id.quality_check_list);
        mScreenWidth = CommonUtiles.getScreenWidth(getActivity());
        // Arguments must be set before the view is created, because the "audit_type" string read
        // here decides which half of the report is shown.
        Bundle b = getArguments();
        type = b.getString("audit_type");

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initImageListView(List<ImageInfo> ImageList) {
        GridViewAdapter mAdapter = new GridViewAdapter(ImageList);
        mImageGridView.setAdapter(mAdapter);
        // The adapter's list and both extra lists are filled in the same loop of initImageList, so
        // position points at the same image in all three.
        mImageGridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageSwipeActivity.class);
                intent.putExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", mImageNameList);
                intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mImageUrlList);
                intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
                startActivity(intent);
            }
        });
    }
    private void initReportListView() {
        // The views below are built with getActivity() and getResources(), which need the fragment
        // attached, so nothing is built while it is detached.
        if (!isAdded()) {
            return;
        }
        // Sorting the String type keys gives a fixed group order regardless of HashMap order; the
        // order is lexical, so keys "10" and "2" come out as "10", "2".
        Object[] keysArray = mapList.keySet().toArray();
        Arrays.sort(keysArray);
        for (int i = 0; i < keysArray.length; i++) {
            List<QualityCheckInfo> list = mapList.get(keysArray[i]);
            // Every group list holds at least one item (see initReportData), and its first item
            // supplies the header's category text.
            QualityCheckInfo checkInfo0 = list.get(0);
            TextView titleView = new TextView(getActivity());
            titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            titleView.setBackgroundColor(getResources().getColor(R.color.seprate_line));
            titleView.setPadding(20, 10, 20, 10);
            titleView.setTextSize(15);
            titleView.setText(checkInfo0.getCategory());
            mLinearLayout.addView(titleView);
            for (int j = 0; j < list.size(); j++) {
                RelativeLayout.LayoutParams layoutParmas = new
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Each item row holds the index label on the left, a 15dp status icon pinned right
                // and vertically centered, and the description to the right of the label.
                RelativeLayout rl = new RelativeLayout(getActivity());
                rl.setId(list.get(j).getId());
                rl.setPadding(0, 20, 0, 20);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(getActivity());
                // The label id is the item id plus listCount, and the description's RIGHT_OF rule
                // below refers to this same sum; for example, item id 3 in a report of 10 items
                // gives id 13.
                textView.setId(list.get(j).getId()+listCount);
                textView.setText(list.get(j).getIndex() +". ");
                textView.setTextSize(12);
                rl.addView(textView, rlp);
                int len = CommonUtiles.dip2px(getActivity(), 15);
                RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(len, len);
                rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlp1.addRule(RelativeLayout.CENTER_VERTICAL);
                ImageView imageView = new ImageView(getActivity());
                imageView.setId(list.get(j).getId() + listCount*2);
                imageView.setLayoutParams(rlp1);
                // Starts as the passed icon and is replaced below once the report entry for the
                // item has been looked up.
                imageView.setImageResource(R.drawable.passed);
                rl.addView(imageView);
                RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp2.addRule(RelativeLayout.RIGHT_OF, list.get(j).getId() + listCount);
                // A fixed width overrides FILL_PARENT so the text leaves room for the icon; a 1080
                // px wide screen gives 810 px.
                rlp2.width = (int)(mScreenWidth*0.75);
                TextView textView1 = new TextView(getActivity());
                textView1.setId(list.get(j).getId() + listCount*2);
                textView1.setText(list.get(j).getDescription());
                textView1.setTextSize(12);
                rl.addView(textView1, rlp2);
                mLinearLayout.addView(rl, layoutParmas);
                LinearLayout.LayoutParams layoutParmas1 = new
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Container for a 1dp divider and the item's own three-column image grid; it is
                // hidden when the item has no images.
                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(5, 5, 5, 5);
                TextView textView2 = new TextView(getActivity());
                RelativeLayout.LayoutParams rlp3 = new
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        CommonUtiles.dip2px(getActivity(), 1));
                textView2.setLayoutParams(rlp3);
                textView2.setBackgroundColor(getResources().getColor(R.color.seprate_line));
                linearLayout.addView(textView2);
                CustomeGridView gridView = new CustomeGridView(getActivity());
                gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                gridView.setHorizontalSpacing(5);
                gridView.setNumColumns(3);
                gridView.setGravity(Gravity.CENTER);
                gridView.setVerticalSpacing(5);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                List []AllList = null;
                try {
                     // Fetches only the images stored under this item's index; the result holds
                     // infos, comments and URLs in matching order.
                     AllList = formatImageList(list.get(j).getIndex());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GridViewAdapter adapter = new GridViewAdapter(AllList[0]);
                final ArrayList<String> nameList = (ArrayList<String>) AllList[1];
                final ArrayList<String> urlList = (ArrayList<String>) AllList[2];
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), ImageSwipeActivity.class);
                        intent.putExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", nameList);
                        intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", urlList);
                        intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
                        startActivity(intent);
                    }
                });
                linearLayout.addView(gridView);
                mLinearLayout.addView(linearLayout, layoutParmas1);
                // The container is added first and then hidden, so the order of rows in
                // mLinearLayout is the same whether or not the item has images.
                if (AllList[0].size() == 0) {
                    linearLayout.setVisibility(View.GONE);
                }

                RelativeLayout.LayoutParams layoutParmas2 = new
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        CommonUtiles.dip2px(getActivity(), 1));
                TextView textView3 = new TextView(getActivity());
                textView3.setBackgroundColor(getResources().getColor(R.color.seprate_line));
                mLinearLayout.addView(textView3, layoutParmas2);
                // Without a report object, or without an entry for this index, the icon shows the
                // unconfirm drawable; continue skips only the icon lookup, because all views for
                // the item are already added.
                if (mReportObject == null) {
                    imageView.setImageResource(R.drawable.unconfirm);
                    continue;
                }
                JSONObject object = mReportObject.optJSONObject(list.get(j).getIndex());
                if (object == null) {
                    imageView.setImageResource(R.drawable.unconfirm);
                    continue;
                }
                // The entry's "result" code is looked up in the audit's check-option map; a known
                // code loads that option's icon from its URL, and an unknown or missing code falls
                // back to unconfirm.
                String code = object.optString("result");
                CheckOption checkOption = mAuditInfo.getmCheckOptionMap().getCheckOption(code);
                if (checkOption != null) {
                    ImageLoader.getInstance().displayImage(checkOption.getIcon(), imageView,
                            ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                } else {
                    imageView.setImageResource(R.drawable.unconfirm);
                }
            }
        }
    }
    // Returns the images of one check item: [0] image infos, [1] comments, [2] urls
    private List []formatImageList(String index) throws JSONException{
        List []AllList = new List[3];
        List<ImageInfo> mImageList = new ArrayList<>();
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        AllList[0] = mImageList;
        AllList[1] = nameList;
        AllList[2] = urlList;
        String details = "";
        // Same quality/security choice as initImageList; an empty detail or the text "null"
        // returns three empty lists.
        if (Constants.CHECK_TYPES[0].equals(type)) {
            details = mAuditInfo.getQ_detail();
        } else {
            details = mAuditInfo.getS_detail();
        }
        if ("".equals(details) || "null".equals(details)) {
            return AllList;
        }
        JSONObject object = new JSONObject(details);
        JSONObject imageObject = object.optJSONObject("images");
        if (imageObject == null) {
            return AllList;
        }
        Iterator<String> iterator = imageObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Only the key equal to index is read, and its value is taken as an array of objects
            // with comment, id and url; each entry is appended to all three lists together so they
            // stay aligned.
            if (key.equals(index)) {
                JSONArray array = imageObject.optJSONArray(key);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object1 = (JSONObject) array.get(j);
                    ImageInfo info = new ImageInfo();
                    info.setImageComment(object1.optString("comment"));
                    info.setImageId(object1.optString("id"));
                    info.setImageIndex(key);
                    info.setImageUrl(object1.optString("url"));
                    AllList[0].add(info);
                    AllList[1].add(object1.optString("comment"));
                    AllList[2].add(object1.optString("url"));
                }
            }

        }
        return AllList;
    }

    /**
     * Parses the chosen detail JSON, stores its "report" object and returns every image under
     * "images", filling mImageNameList and mImageUrlList in the same order. An image key may map
     * to a single object, whose key then becomes the image id, or to an array of objects that
     * carry their own id and get the key as their index.
     */
    private List<ImageInfo> initImageList() throws JSONException{
        List<ImageInfo> mImageList = new ArrayList<>();
        String details = "";
        if (Constants.CHECK_TYPES[0].equals(type)) {
            details = mAuditInfo.getQ_detail();
        } else {
            details = mAuditInfo.getS_detail();
        }
        if ("".equals(details) || "null".equals(details)) {
            return mImageList;
        }
        JSONObject object = new JSONObject(details);
        // Must run before initReportListView, which reads it; optJSONObject leaves it null when
        // "report" is absent.
        mReportObject = object.optJSONObject("report");
        JSONObject imageObject = object.optJSONObject("images");
        if (imageObject == null) {
            return mImageList;
        }
        Iterator<String> iterator = imageObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            ImageInfo info = new ImageInfo();
            JSONObject object1 = imageObject.optJSONObject(key);
            // optJSONObject returns null for a non-object value, so array values fall through to
            // the loop below.
            if (object1 != null ) {
                info.setImageComment(object1.optString("comment"));
                info.setImageId(key);
                info.setImageUrl(object1.optString("url"));
                mImageList.add(info);
                mImageNameList.add(object1.optString("comment"));
                mImageUrlList.add(object1.optString("url"));
                continue;
            }
            JSONArray array = imageObject.optJSONArray(key);
            for (int j = 0; j < array.length(); j++) {
                JSONObject object2 = (JSONObject) array.get(j);
                ImageInfo info1 = new ImageInfo();
                info1.setImageComment(object2.optString("comment"));
                info1.setImageId(object2.optString("id"));
                info1.setImageIndex(key);
                info1.setImageUrl(object2.optString("url"));
                mImageList.add(info1);
                mImageNameList.add(object2.optString("comment"));
                mImageUrlList.add(object2.optString("url"));
            }
        }

        return mImageList;
    }

    /**
     * Copies the quality or security check items into mList and groups them by type into mapList;
     * a null or empty item list leaves both empty and listCount unchanged.
     */
    private void initReportData() {
        List<QualityCheckInfo> mQualityCheckInfo = null;
        if (Constants.CHECK_TYPES[0].equals(type)) {
            mQualityCheckInfo = mAuditInfo.getmQualityCheckItems();
        } else {
            mQualityCheckInfo = mAuditInfo.getmSecurityCheckItems();
        }
        if (mQualityCheckInfo != null && mQualityCheckInfo.size() > 0) {
            listCount = mQualityCheckInfo.size();
            for (QualityCheckInfo qualityCheckInfo : mQualityCheckInfo) {
                mList.add(qualityCheckInfo);
                if (mapList.containsKey(qualityCheckInfo.getType())) {
                    mapList.get(qualityCheckInfo.getType()).add(qualityCheckInfo);
                } else {
                    List<QualityCheckInfo> checkList = new ArrayList<>();
                    checkList.add(qualityCheckInfo);
                    mapList.put(qualityCheckInfo.getType(), checkList);
                }

            }
        }

    }

    @Override
    public void updateView(AuditReportInfo info) {
        this.mAuditInfo = info;
        // When the fragment is not attached only the info is stored, and onResume renders it later
        // through reloadView.
        if (isAdded()) {
            reloadView();
        }
    }

    /**
     * Full rebuild: every list and view is cleared first, so repeated calls from onResume and
     * updateView never duplicate rows. A JSONException from the detail string skips the remaining
     * steps after the clear, leaving the report rows empty.
     */
    private void reloadView() {
        try {
            // Nothing is shown until updateView has supplied data.
            if (mAuditInfo == null) {
                return;
            }
            AppLog.LOG(TAG, "reload data is begin");
            mImageNameList.clear();
            mImageUrlList.clear();
            mList.clear();
            mapList.clear();
            mLinearLayout.removeAllViews();
            List<ImageInfo> mImageList = initImageList();

            // With no images at all, the supervisor section, both separator lines and the top grid
            // are hidden.
            if (mImageList.size() == 0) {
                mSupervisorView.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                mImageGridView.setVisibility(View.GONE);
            } else {
                initImageListView(mImageList);
            }
            initReportData();
            initReportListView();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the latest mAuditInfo each time the fragment becomes visible.
        reloadView();
    }

    /**
     * Grid adapter over ImageInfo entries, used both for the top grid and for each item's grid; a
     * null list shows no cells.
     */
    public class GridViewAdapter extends BaseAdapter {
        private List<ImageInfo> mImageList;
        private LayoutInflater inflater = LayoutInflater.from(getActivity());
        GridViewAdapter(List<ImageInfo> list) {
            this.mImageList = list;
        }
        @Override
        public int getCount() {
            return mImageList == null ? 0 : mImageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells are reused through the ViewHolder tag, so findViewById runs once per
            // inflated cell.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.new_item_grid_audit_image, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageInfo info = mImageList.get(position);
            // An image id of "0" shows the no_image placeholder instead of loading anything; any
            // other id loads its URL through ImageLoader with a fixed query suffix appended.
            if ("0".equals(info.getImageId())) {
                holder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_image));
            } else {
                String url = info.getImageUrl();
                String newUrl = url + "?imageView2/2/w/200";
                ImageLoader.getInstance().displayImage(newUrl, holder.imageView,
                        ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            }
            return convertView;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    static class ViewHolder {
        ImageView imageView;
    }

    /**
     * Holder for one image: its report key (index), comment, id and URL as parsed from the detail
     * JSON.
     */
    private static class ImageInfo {
        String imageIndex;
        String imageComment;
        String imageId;
        String imageUrl;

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

        public String getImageIndex() {
            return imageIndex;
        }

        public void setImageIndex(String imageIndex) {
            this.imageIndex = imageIndex;
        }

    }
}
