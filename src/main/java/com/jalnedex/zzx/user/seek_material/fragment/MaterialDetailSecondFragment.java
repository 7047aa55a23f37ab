/*
 * Shows a three-tab detail screen for a material order: a header of three labels, each with an
 * underline view, and a frame that holds one child fragment at a time. onCreateView inflates the
 * header and reads the order from the arguments; initView must be called after it, since it parses
 * the order's tag string into JSON, picks up the template option info, opens or restores a tab and
 * only then installs the click handlers. Each setTabN clears the header through reset, records its
 * position, replaces the frame's child through the activity's fragment manager and pushes order
 * data into the new child through its IMaterialFragmentListener. hasInited and lastPosition keep
 * the chosen tab across repeated initView calls.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.fragment.MaterialDetailFragment;
import com.jalnedex.zzx.user.fragment.MaterialServiceFragment;
import com.jalnedex.zzx.user.listener.IMaterialFragmentListener;
import com.jalnedex.zzx.user.model.main_material.MaterialOptionInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import org.json.JSONObject;

public class MaterialDetailSecondFragment extends BaseFragment implements View.OnClickListener{
    private String TAG = MaterialDetailSecondFragment.class.getSimpleName();
    private IMaterialFragmentListener detailListener;
    private IMaterialFragmentListener graphicsListener;
    private IMaterialFragmentListener serviceListener;
    private TextView tabText1, tabText2, tabText3;
    private View tabView1, tabView2, tabView3;
    private FrameLayout frameLayout;
    /**
     * False until the first initView; that first call always opens tab 1, and later calls restore
     * from lastPosition instead.
     */
    private boolean hasInited = false;
    /**
     * Holds 1, 2 or 3, written by setTab1, setTab2 and setTab3; it is read only when initView runs
     * again.
     */
    private int lastPosition = 1;
    private LinearLayout topLayout;
    RequestOrderOfferInfo mOrderInfo;
    MaterialOptionInfo optionInfo;
    /**
     * Stays null while the order has no tags, and is passed to the tab 2 and tab 3 children as it
     * is.
     */
    JSONObject tagJson = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.material_detail_second_fragment, null);
        tabText1 = (TextView) view.findViewById(R.id.tab_text1);
        tabText2 = (TextView) view.findViewById(R.id.tab_text2);
        tabText3 = (TextView) view.findViewById(R.id.tab_text3);
        tabView1 = (View) view.findViewById(R.id.tab_view1);
        tabView2 = (View) view.findViewById(R.id.tab_view2);
        tabView3 = (View) view.findViewById(R.id.tab_view3);
        topLayout=(LinearLayout) view.findViewById(R.id.topLayout);
        // Tab 1 is highlighted before any child fragment exists; initView fills the frame later.
        tabText1.setSelected(true);
        tabView1.setVisibility(View.VISIBLE);
        frameLayout = (FrameLayout) view.findViewById(R.id.fragment_layout);

        // The caller must supply the order under the "mOrderInfo" argument key, because initView
        // and every tab method dereference it.
        mOrderInfo = (RequestOrderOfferInfo) getArguments().get("mOrderInfo");
        return view;
    }

    public void initView() {
        // A parse failure is only logged, so tagJson keeps its earlier value: null on the first
        // call, or the JSON from a previous call.
        if (!CommonUtiles.isEmpty(mOrderInfo.getTags())) {
            try {
                tagJson = new JSONObject(mOrderInfo.getTags());
            } catch (Exception e) {
                AppLog.LOG(TAG, "getTagJson " + e.getMessage());
            }
        }
        // Tabs 2 and 3 read their tag list from this option info.
        optionInfo = mOrderInfo.getmTemplateOptionInfo();

        // For example, with lastPosition 3 a repeated call rebuilds the service child through
        // setTab3.
        if (hasInited) {
            // Tab 1 is already shown; only restore the other tabs
            switch (lastPosition) {
                case 1:
                    break;
                case 2:
                    setTab2();
                    break;
                case 3:
                    setTab3();
                    break;
                default:
                    break;
            }
        } else {
            setTab1();
        }
        hasInited = true;
        // Handlers are attached only here, so a tab switch can never run before mOrderInfo and
        // optionInfo have been set.
        tabText1.setOnClickListener(this);
        tabText2.setOnClickListener(this);
        tabText3.setOnClickListener(this);
    }

    void setTab1() {
        reset();
        lastPosition = 1;
        tabText1.setSelected(true);
        tabView1.setVisibility(View.VISIBLE);
        GraphicsTextFragment mFragment = new GraphicsTextFragment();
        // replace removes whatever child currently occupies fragment_layout;
        // commitAllowingStateLoss does not throw after the activity has saved its state.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, mFragment)
                .commitAllowingStateLoss();
        graphicsListener = mFragment;
        // The commit is asynchronous, so this data reaches the new fragment before its view has
        // been created.
        graphicsListener.updateGraphicsText(mOrderInfo);
    }

    void setTab2() {
        reset();
        lastPosition = 2;
        tabText2.setSelected(true);
        tabView2.setVisibility(View.VISIBLE);
        MaterialDetailFragment mFragment = new MaterialDetailFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, mFragment)
                .commitAllowingStateLoss();
        detailListener = mFragment;
        // Tab 2 receives size, model, the parsed tag JSON and the option info's tags.
        detailListener.updateDetail(mOrderInfo.getSize(), mOrderInfo.getModel(), tagJson, optionInfo.getTags());
    }

    void setTab3() {
        reset();
        lastPosition = 3;
        tabText3.setSelected(true);
        tabView3.setVisibility(View.VISIBLE);
        MaterialServiceFragment mFragment = new MaterialServiceFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, mFragment)
                .commitAllowingStateLoss();
        serviceListener = mFragment;
        // Tab 3 receives the after-sales text plus the same two tag sources as tab 2.
        serviceListener.updateService(mOrderInfo.getPostSales(), tagJson, optionInfo.getTags());
    }

    /**
     * INVISIBLE keeps the underlines' space in the layout, so the header does not shift when a tab
     * is selected.
     */
    public void reset() {
        tabText1.setSelected(false);
        tabText2.setSelected(false);
        tabText3.setSelected(false);
        tabView1.setVisibility(View.INVISIBLE);
        tabView2.setVisibility(View.INVISIBLE);
        tabView3.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall through and leave the current tab as it is.
        switch (view.getId()) {
            case R.id.tab_text1:
                setTab1();
                break;
            case R.id.tab_text2:
                setTab2();
                break;
            case R.id.tab_text3:
                setTab3();
                break;
        }
    }

    public void hideSomething() {
    }
}
