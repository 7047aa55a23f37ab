/*
 * Shows a material's after-sales text, its delivery/install value and one row for each visible
 * delivery-install tag. The data arrive through updateService from IMaterialFragmentListener,
 * which stores them and calls showService; the other listener updates do nothing here. showService
 * does nothing until onCreateView has found the views. onResume calls it again, so data sent
 * before the view exists are shown once the fragment resumes.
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
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MaterialServiceFragment extends BaseFragment implements IMaterialFragmentListener {
    private static final String TAG = MaterialServiceFragment.class.getSimpleName();

    private TextView mPostSalesView, mInstallView;
    private LinearLayout mOptionalTags;

    private String mPostSales;
    private JSONObject mTagJson;
    private List<MaterialOptionInfo.TagEntity> mTagData;

    /**
     * Set in onCreateView; it stops showService from touching views before they are found.
     */
    private boolean viewCreated = false;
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
        View view = View.inflate(getActivity(), R.layout.fragment_material_service, null);
        mOptionalTags = (LinearLayout) view.findViewById(R.id.optional_tags);
        mPostSalesView = (TextView) view.findViewById(R.id.merchant_post_sales);
        mInstallView = (TextView) view.findViewById(R.id.merchant_install_value);
        viewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onResume() {
        super.onResume();
        showService();
    }

    /**
     * Shows the post-sales text, the install value and the tag rows once the view exists.
     */
    private void showService() {
        if (viewCreated) {
            // An empty post-sales string leaves the text view as inflated or as last set.
            if (!CommonUtiles.isEmpty(mPostSales)) {
                mPostSalesView.setText(mPostSales);
            }

            if (mTagJson != null && mTagJson.optString("配送/安装") != null) {
                // Only the name of the first entry in the 配送/安装 array is shown; an empty array
                // makes getJSONObject throw JSONException, which is caught and printed.
                JSONArray tagJsonEntity = mTagJson.optJSONArray("配送/安装");
                if (tagJsonEntity != null) {
                    try {
                        mInstallView.setText(tagJsonEntity.getJSONObject(0).optString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            if (mTagData !=null) {
                // Rows are rebuilt from scratch on each call, so repeated updateService or
                // onResume calls do not add duplicates.
                mOptionalTags.removeAllViews();
                for (MaterialOptionInfo.TagEntity entity : mTagData) {
                    // Only visible entities whose key is deliveryInstall, matched ignoring case,
                    // get a row.
                    if (entity != null && entity.isVisible() && entity.getKey().equalsIgnoreCase("deliveryInstall")) {
                        String name = "";
                        if (entity != null) {
                            name = entity.getTitle();
                        }
                        String content = "";
                        // The entity's title is also its key into mTagJson; a missing or empty
                        // array leaves content empty, and the row still appears with only its
                        // title.
                        if (mTagJson != null &&mTagJson.optJSONArray(name) != null ){
                            JSONArray tags = mTagJson.optJSONArray(name);
                            if (tags != null && tags.length() > 0) {
                                JSONObject jsonObject = tags.optJSONObject(0);
                                if (entity != null) {
                                    content = jsonObject.optString("name");
                                }
                            }
                        }
                        // The label is the title followed by a full-width colon and a space.
                        initTag(entity.getTitle() + "： ", content);
                    }
                }
            }
        }
    }

    private void initTag(String tag, String value) {
        // Inflated against mOptionalTags but not attached, so it takes layout params from the
        // container; addView then attaches it.
        View propertyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_optional_tag, mOptionalTags, false);
        ((TextView)propertyView.findViewById(R.id.material_tag_title)).setText(tag);
        ((TextView)propertyView.findViewById(R.id.material_tag_content)).setText(value);
        mOptionalTags.addView(propertyView);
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

    @Override
    public void updateService(String postSales, JSONObject tag,
                              List<MaterialOptionInfo.TagEntity> tagData) {
        // Stores the data first, so onResume can show it later if the view is not yet created.
        mPostSales = postSales;
        mTagJson = tag;
        mTagData = tagData;

        showService();
    }

    @Override
    public void updateDetail(String detailImages, String detailText,
                             JSONObject manual, List<MaterialOptionInfo.TagEntity> attr) {

    }

    @Override
    public void updateMall(MerchantInfo merchantInfo) {

    }

    @Override
    public void updateGraphicsText(RequestOrderOfferInfo materialInfo) {

    }

}
