/*
 * Shows a read-only view of the request behind a decoration package. onCreate reads a serializable
 * request bean from the "deco_need" extra, and initView then binds its description, house fields
 * and service tag to six text views. If the extra is missing, every view keeps its layout default.
 * A missing house or tag leaves only that group unset.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.model.deco_package.MyDecoPackageDetailInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

public class DecoPackageNeedActivity extends BaseActivity {

    private TextView houseType, area, soc, decoType, tagName, otherNeed;
    private MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean requestDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_need);
        // The extra must hold this exact nested bean type, because any other Serializable stored
        // under "deco_need" fails this cast.
        requestDetailBean = (MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean) getIntent().getSerializableExtra("deco_need");
        initView();
    }

    private void initView() {
        houseType = findViewById(R.id.house_type);
        area = findViewById(R.id.area);
        soc = findViewById(R.id.soc);
        decoType = findViewById(R.id.deco_type);
        tagName = findViewById(R.id.tag_name);
        otherNeed = findViewById(R.id.other_need);
        if (requestDetailBean != null) {
            otherNeed.setText(requestDetailBean.getProjDesc());

            MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean.HouseBean houseBean = requestDetailBean.getHouse();
            if (houseBean != null) {
                houseType.setText(houseBean.getHouseType());
                // Appends the square-metre sign to the area, so an area of 120 shows as "120㎡".
                area.setText(houseBean.getArea() + "㎡");
                soc.setText(houseBean.getSoc());
                decoType.setText(houseBean.getDecoType());
            }
            MyDecoPackageDetailInfo.TraceInfo.DetailBean.RequestDetailBean.ServiceTagBean
                    serviceTagBean = requestDetailBean.getServiceTag();
            if (serviceTagBean != null) {
                // An empty tag name shows a fixed placeholder text instead of a blank field. A
                // null tag bean leaves the field untouched.
                if (CommonUtiles.isEmpty(serviceTagBean.getTagName())) {
                    tagName.setText("暂无");
                } else {
                    tagName.setText(serviceTagBean.getTagName());
                }
            }
        }
    }
}
