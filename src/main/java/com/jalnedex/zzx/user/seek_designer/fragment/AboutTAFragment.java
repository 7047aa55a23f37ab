/*
 * Shows one designer's profile. onCreateView inflates the view and looks up its five text fields
 * once. After that, updateView fills them from a DesignerInfo that the host passes in through
 * IAboutTAFragmentListener. The last info passed is kept in mInfo and applied again on every
 * onResume, so data delivered while the page was off screen is shown when it comes back.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IAboutTAFragmentListener;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerMainActivity;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

public class AboutTAFragment extends BaseFragment implements IAboutTAFragmentListener {
    private View view = null;
    private TextView mDesignerName, mDesigerYear;
    private TextView mDesignerStyle, mDesignerCity, mDesignerDes;
    private DesignerMainActivity mActivity;
    private DesignerInfo mInfo;
    private static final String TAG = "AboutTAFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_about_ta, null);
        // The host must be a DesignerMainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (DesignerMainActivity) getActivity();
        initView();
        return view;
    }

    /**
     * Lookups need the inflated view, so this runs only from onCreateView, after view is set.
     */
    private void initView() {
        mDesignerName = (TextView) view.findViewById(R.id.designer_name);
        mDesigerYear = (TextView) view.findViewById(R.id.designer_year);
        mDesignerStyle = (TextView) view.findViewById(R.id.designer_style);
        mDesignerCity = (TextView) view.findViewById(R.id.designer_city);
        mDesignerDes = (TextView) view.findViewById(R.id.designer_des);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView(mInfo);
    }

    @Override
    public void updateView(DesignerInfo info) {
        // This is stored before the null check, so a null info clears the remembered data but
        // leaves the text views showing whatever they last held.
        mInfo = info;
        if (info != null) {
            String year = info.getWorkYear();
            // A non-empty year is shown with a suffix appended, e.g. "5" becomes "5" plus the
            // suffix. An empty or missing year shows a fixed placeholder instead.
            if (!CommonUtiles.isEmpty(year)) {
                mDesigerYear.setText(year + "年");
            } else {
                mDesigerYear.setText("暂无");
            }
            mDesignerName.setText(CommonUtiles.getValidString(info.getName()));
            mDesignerStyle.setText(CommonUtiles.getValidString(info.getTagName()));
            mDesignerCity.setText(CommonUtiles.getValidString(info.getWorkCity()));
            mDesignerDes.setText(CommonUtiles.getValidString(info.getSelfDesc()));
        }
    }

}
