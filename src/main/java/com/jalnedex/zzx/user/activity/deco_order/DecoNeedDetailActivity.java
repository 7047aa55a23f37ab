/*
 * Shows the read-only details of a decoration request, passed in as the serializable "detail"
 * extra. initView fills each text field only when its value is non-empty, so the layout's default
 * text stays otherwise. The service-type label and tag text are chosen from the party type and its
 * qType code.
 */
package com.jalnedex.zzx.user.activity.deco_order;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

public class DecoNeedDetailActivity extends BaseActivity {
    private TextView houseType,area, soc, decoType,tagName, otherNeed, prjIdText, prjTypeText, prjTimeText;
    private DecoOrderInfo needDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_order_need_detail);
         // This can be null when the extra is missing. initView then leaves every field at its
         // layout default.
         needDetail = (DecoOrderInfo) getIntent().getSerializableExtra("detail");
        initView();
    }

    private void initView() {
        initBack();
        initTitle("需求详情");
        houseType = (TextView) findViewById(R.id.house_type);
        area = (TextView) findViewById(R.id.area);
        soc = (TextView) findViewById(R.id.soc);
        decoType = (TextView) findViewById(R.id.deco_type);
        tagName = (TextView) findViewById(R.id.tag_name);
        otherNeed = (TextView) findViewById(R.id.other_need);
        prjIdText = (TextView) findViewById(R.id.prj_id);
        prjTypeText=(TextView)findViewById(R.id.prj_type);
        prjTimeText = (TextView) findViewById(R.id.prj_time);
        if (needDetail != null) {
            if(!CommonUtiles.isEmpty(needDetail.getId())){
                prjIdText.setText(needDetail.getId());
            }
            if(!CommonUtiles.isEmpty(needDetail.getRequestTime())){
                prjTimeText.setText(needDetail.getRequestTime());
            }
            // Party types other than the four handled here leave both the type label and the tag
            // text unchanged.
            String prjType=needDetail.getPartyType();
            if ("leader".equals(prjType)) {
                // For leaders, qType "0" means quality; any other value, including null, gets the
                // other label.
                if ("0".equals(needDetail.getqType())) {
                    prjTypeText.setText("品质工长");
                } else {
                    prjTypeText.setText("人民工长");
                }
                tagName.setText(needDetail.getServiceName());
            } else if("designer".equals(prjType)){
                prjTypeText.setText("设计师");
                tagName.setText(needDetail.getStyleTags());

            }else if("company".equals(prjType)){
                // Companies have a third, generic label for any qType other than "0" or "1".
                if ("0".equals(needDetail.getqType())) {
                    prjTypeText.setText("品质装修公司");
                } else if("1".equals(needDetail.getqType())) {
                    prjTypeText.setText("人民装修公司");
                } else  {
                    prjTypeText.setText("装修公司");
                }
                tagName.setText(needDetail.getServiceTagName());
            }else if("supervisor".equals(prjType)){
                // Supervisors compare qType against "A", not the numeric codes used above.
                // Anything else shows the full-process label.
                if("A".equals(needDetail.getqType())){
                    prjTypeText.setText("基础验收");
                }else {
                    prjTypeText.setText("全过程监管");
                }
                tagName.setText(needDetail.getServiceName());
            }
            if (!CommonUtiles.isEmpty(needDetail.getDesc())) {
                otherNeed.setText(needDetail.getDesc());
            }
            DecoOrderInfo.HouseBean house = needDetail.getHouse();
            if (house != null) {
                if (!CommonUtiles.isEmpty(house.getHouseType())) {
                    houseType.setText(house.getHouseType());
                }
                if (!CommonUtiles.isEmpty(house.getArea())) {
                    // The area value is shown with the square-metre sign appended, for example
                    // "90" becomes "90㎡".
                    area.setText(house.getArea() + "㎡");
                }
                if (!CommonUtiles.isEmpty(house.getSoc())) {
                    soc.setText(house.getSoc());
                }
                if (!CommonUtiles.isEmpty(house.getDecoType())) {
                    decoType.setText(house.getDecoType());
                }
            }
        }
    }
}
