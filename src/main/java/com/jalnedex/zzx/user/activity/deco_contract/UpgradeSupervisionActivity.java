/*
 * Shows the upgrade offer for a project's supervision tier and turns a purchase into a bill to
 * pay. onCreate reads the owner and project ids from the intent, builds the views with a loading
 * indicator and requests the offer. confListener stores the reply in supervisorInfo and, when its
 * status is "0", fills in the price, description and note views. The pay button sends the offer
 * code to a save service, whose listener opens the payment screen with the returned bill id. The
 * detail link opens the offer's web page, and both buttons read the shared supervisorInfo.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.model.BillIdInfo;
import com.jalnedex.zzx.user.model.deco_contract.SupervisorInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeSupervisionActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout tipLinearLayout;//注释信息
    private LinearLayout tipLayout;
    private TextView type;//项目管家级别
    private TextView nowPirce;
    private TextView originPrice;
    private TextView desc;
    private TextView detail;

    private Button mPay;
    private View loadingView;
    /**
     * Read from the intent in onCreate and sent with both the offer request and the save request.
     */
    private String leaderId;//业主id
    private String prjId;//项目id
    /**
     * Set by confListener even when the reply status is not "0"; saveGradeSupervisor still needs a
     * non-empty code before it submits anything.
     */
    private SupervisorInfo supervisorInfo;//管家信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_supervision);
        leaderId = getIntent().getStringExtra("leaderId");
        prjId = getIntent().getStringExtra("prjId");
        initView();
        gradeSupervisorConfFromNet();
    }

    /**
     * Asks the offer service for the tier available to prjId and leaderId; the reply arrives in
     * confListener.
     */
    private void gradeSupervisorConfFromNet() {
        Service service = ServiceFactory.gradeSupervisorConfServicee(this, false);
        Map<String,Object> map=new HashMap<>();
        map.put("prjId",prjId);
        map.put("leaderId",leaderId);
        service.getById("",map,confListener);
    }

    BaseObjectListener confListener=new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            // The loading view is hidden on every reply that reaches this listener, including a
            // null one.
            loadingView.setVisibility(View.GONE);
            supervisorInfo= (SupervisorInfo) object;
            // Status "0" marks a usable offer; any other status shows the server's error text in a
            // long toast, and a null reply shows nothing.
            if (supervisorInfo!=null&&"0".equals(supervisorInfo.getStatus())){
                setDataView();
            }else if (supervisorInfo!=null){
                Toast.makeText(UpgradeSupervisionActivity.this, supervisorInfo.getErrMsg(), Toast.LENGTH_LONG).show();
            }
        }
    };

    private void setDataView(){
        type.setText(supervisorInfo.getName());
        nowPirce.setText("¥"+supervisorInfo.getPrice());
        originPrice.setText("原价:¥"+supervisorInfo.getOldPrice());
        desc.setText(supervisorInfo.getDesc());
        // Each note line becomes its own gray 12sp TextView appended to tipLinearLayout; a null
        // list hides the whole tip section, while an empty list adds nothing but leaves the
        // section visible.
        List<String> note=supervisorInfo.getNote();
        if (note != null){
            for (int i = 0; i <note.size() ; i++) {
                TextView noteTextView = new TextView(this);
                noteTextView.setText(note.get(i));
                noteTextView.setTextColor(getResources().getColor(R.color.gray));
                noteTextView.setTextSize(12);
                tipLinearLayout.addView(noteTextView);
            }
        }else {
            tipLayout.setVisibility(View.GONE);
        }
        // The detail link is made visible only here, once an offer with status "0" has loaded.
        detail.setVisibility(View.VISIBLE);
    }

    private void initView(){
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        tipLinearLayout = (LinearLayout) findViewById(R.id.tip_linearlayout);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        mPay = (Button) findViewById(R.id.pay);
        type = (TextView) findViewById(R.id.type);
        nowPirce = (TextView) findViewById(R.id.now_price);
        originPrice = (TextView) findViewById(R.id.original_price);
        desc = (TextView) findViewById(R.id.desc);
        detail = (TextView) findViewById(R.id.detail);
        // Strikes through the original price so it reads as the crossed-out price beside the
        // current one.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mPay.setOnClickListener(this);
        detail.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay:
                saveGradeSupervisor();
                break;
            case R.id.detail:
                // Opens the offer's detail page in the in-app web view, with the tier name as its
                // title.
                Intent intent1=new Intent(this,ShowWebUrlActivity.class);
                intent1.putExtra("push_url",supervisorInfo.getDetailUrl());
                intent1.putExtra("push_title",supervisorInfo.getName());
                startActivity(intent1);
                break;
        }
    }

    /**
     * 保存并生成账单
     */
    private void saveGradeSupervisor() {
        // Pay does nothing until an offer reply has been stored.
        if (supervisorInfo == null) {
            return;
        }
        // Without a code the save request is not sent, and the error text from the offer reply is
        // shown instead.
        if (CommonUtiles.isEmpty(supervisorInfo.getCode())){
            Toast.makeText(this, supervisorInfo.getErrMsg(), Toast.LENGTH_LONG).show();
            return;
        }
        Service service = ServiceFactory.saveGradeSupervisorServicee(this, false);
        Map<String,Object> map=new HashMap<>();
        map.put("leaderId",leaderId);
        map.put("prjId",prjId);
        // The code from the loaded offer identifies which tier is being bought.
        map.put("code",supervisorInfo.getCode());

        service.getById("",map,saveListener);
    }

    BaseObjectListener saveListener=new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            // A null reply is ignored; status "0" means a bill was created, and its id goes to the
            // payment screen along with the project id and the fixed source value 14.
            if (object!=null){
                BillIdInfo billIdInfo= (BillIdInfo) object;
                if (billIdInfo.getStatus().equals("0")){
                    Intent intent1=new Intent(UpgradeSupervisionActivity.this, PayForMoneyManagerActivity.class);
                    intent1.putExtra("project_id", prjId);
                    intent1.putExtra("bill_id",billIdInfo.getBillId());
                    intent1.putExtra("from_order_page",14);
                    startActivity(intent1);
                }else {
                    Toast.makeText(UpgradeSupervisionActivity.this, billIdInfo.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    };
}
