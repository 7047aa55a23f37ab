/*
 * Shows one material's model text and a list of title/value tag rows built from data pushed in
 * through updateDetail. updateDetail always stores its arguments in fields and renders at once
 * only if the view exists; onResume renders again from the same fields, so data that arrives
 * before onCreateView still appears. Rendering clears the tag container, skips some tags and fills
 * each row's value from the first entry of a JSON array keyed by the tag's title. The other
 * listener callbacks do nothing here.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.listener.IMaterialFragmentListener;
import com.jalnedex.zzx.user.model.main_material.MaterialOptionInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建材二级页面 详情页
 */
@SuppressLint("ValidFragment")
public class MaterialDetailFragment extends BaseFragment implements IMaterialFragmentListener {

    private static final String TAG = "MaterialDetailFragment";

    /**
     * Set to true only after onCreateView has bound mModelView and mOptionalTags. Both render
     * paths check it so they never touch those views while they are null.
     */
    private boolean viewCreated = false;
    private TextView mModelView;
    private LinearLayout mOptionalTags;
    /**
     * The last values given to updateDetail are kept here so that onResume can redraw them after
     * the view is created or recreated.
     */
    private String mModel;
    private JSONObject mTagJson;
    private List<MaterialOptionInfo.TagEntity> mTagData;
    private String mSize;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate call has no parent, so the view tree is built on its own and returned for
        // the fragment to attach.
        View view = View.inflate(getActivity(), R.layout.fragment_material_detail, null);
        mOptionalTags = (LinearLayout) view.findViewById(R.id.optional_tags);
        mModelView = (TextView) view.findViewById(R.id.material_model);
        viewCreated = true;
        return view;
    }

    /**
     * Builds one tag row and appends it. It returns early when the fragment is not attached,
     * because getActivity() would then give no Context to inflate with.
     */
    private void initTag(String key, String value) {
        if (!this.isAdded() || getActivity() == null) {
            return;
        }
        // The container is passed only so the row gets the right layout params. attachToRoot is
        // false because addView below attaches the row.
        View tag = LayoutInflater.from(getActivity()).inflate(R.layout.item_optional_tag, mOptionalTags, false);
        ((TextView) tag.findViewById(R.id.material_tag_title)).setText(key);
        ((TextView) tag.findViewById(R.id.material_tag_content)).setText(value);
        mOptionalTags.addView(tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views exist only after onCreateView, so this redraws data that updateDetail stored
        // while viewCreated was still false.
        if (viewCreated) {
            // An empty or null model leaves the text already shown in place rather than clearing
            // it.
            if (!CommonUtiles.isEmpty(mModel)) {
                mModelView.setText(mModel);
            }
            if (mTagData != null) {
                // Existing rows are removed first, so each call rebuilds the list and repeated
                // resumes do not add duplicate rows.
                mOptionalTags.removeAllViews();
                for (MaterialOptionInfo.TagEntity tag : mTagData) {
                    // Null tags, tags whose isVisible() is false and the tag keyed
                    // "deliveryInstall" (case-insensitive) get no row.
                    if (tag == null || !tag.isVisible() || tag.getKey().equalsIgnoreCase("deliveryInstall")) {
                        continue;
                    }
                    String title = tag.getTitle();
                    String tagString = "";
                    // Example: with tagJson {"Color":[{"name":"Red"},{"name":"Blue"}]} and a tag
                    // titled "Color", the row reads "Color： " / "Red". A missing or empty array
                    // still adds the row, with an empty value.
                    if (mTagJson != null && mTagJson.optJSONArray(title) != null) {
                        JSONArray array = mTagJson.optJSONArray(title);
                        if (array != null && array.length() > 0) {
                            JSONObject t = array.optJSONObject(0);
                            tagString = t != null ? t.optString("name") : "";
                        }
                    }
                    // The title gets a full-width colon and a space as the row label.
                    initTag(tag.getTitle() + "： ", tagString);
                }
            }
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

    /**
     * Does nothing, so service data sent to this fragment is dropped.
     */
    @Override
    public void updateService(String size, JSONObject tagJson, List<MaterialOptionInfo.TagEntity> mTagList) {

    }

    /**
     * Stores every argument first, so onResume can render them later. It renders right away only
     * when the view exists, using the same steps as onResume.
     */
    @Override
    public void updateDetail(String size, String model, JSONObject tagJson, List<MaterialOptionInfo.TagEntity> mTagList) {
        mSize = size;
        mModel = model;
        mTagJson = tagJson;
        mTagData = mTagList;
        if (viewCreated) {
            if (!CommonUtiles.isEmpty(mModel)) {
                mModelView.setText(mModel);
            }
            if (mTagData != null) {
                mOptionalTags.removeAllViews();
                for (MaterialOptionInfo.TagEntity tag : mTagData) {
                    if (tag == null || !tag.isVisible() || tag.getKey().equalsIgnoreCase("deliveryInstall")) {
                        continue;
                    }
                    String title = tag.getTitle();
                    String tagString = "";
                    if (mTagJson != null && mTagJson.optJSONArray(title) != null) {
                        JSONArray array = mTagJson.optJSONArray(title);
                        if (array != null && array.length() > 0) {
                            JSONObject t = array.optJSONObject(0);
                            tagString = t != null ? t.optString("name") : "";
                        }
                    }
                    initTag(tag.getTitle() + "： ", tagString);
                }
            }
        }
    }

    /**
     * Does nothing, so merchant data sent to this fragment is ignored.
     */
    @Override
    public void updateMall(MerchantInfo mMall) {

    }

    /**
     * Does nothing, so offer data sent to this fragment is ignored.
     */
    @Override
    public void updateGraphicsText(RequestOrderOfferInfo mRequestOrderOffer) {

    }


}
