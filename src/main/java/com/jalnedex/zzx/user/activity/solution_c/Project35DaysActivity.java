/*
 * Shows the 35-day renovation schedule screen: the two fixed intro sections get their text from
 * constants, then one numbered row per entry of WORKING_DAYS_CONTENT is built in code and appended
 * to the working_day_list container. A single click listener handles the back button, which closes
 * the screen with a roll-down animation, and the reserve button, which hands off to
 * CommonReserveSolutionC.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;

/**
 * 35天完工流程页面
 */

public class Project35DaysActivity extends BaseActivity{

    private static final String TAG = "Project35DaysActivity";

    private static final String PREWORK_TITLE = "开工前预交底";
    private static final String PREWORK_CONTENT = "第一笔款项交付后，设计师、客户、工长、家装顾问、项目经理、橱柜设计师、木门供应商在施工现场进行现场交底，检查房屋原始结构，确定施工项目。同时将钥匙交给工长。工长五天内在现场根据设计方案放线（900*2100*200以上的另计费用）";
    private static final String DATA_MEASURE_TITLE = "数据测量";
    private static final String DATA_MEASURE_CONTENT = "工长五天内在现场根据设计方案放线，并在家装顾问监督下根据实际需求核算工程量。同时完成现场成品保护。并进行3方签约";
    /**
     * Entry i is shown as day i+1, and the array length alone sets how many rows are built, so
     * adding or removing an entry changes the schedule with no other edit.
     */
    private static final String[] WORKING_DAYS_CONTENT = {"水电工开始开槽施工",
            "水电开槽，门洞调整（如有），第一批材料进场（水电材料，电线、电线管、水管及水电配件）",
            "水电管路敷设",
            "水管打压实验，（检查水管接头有无渗漏，必不可少）电工穿线",
            "水电工程验收，检查水电施工质量，核对工程增减项，墙地砖进场，对第一批材料及墙地砖验收。到场人员：家装顾问、工长、客户",
            "瓦工进场。厨房墙面基层处理，卫生间包立管",
            "厨房安装橱柜部位墙砖镶贴",
            "厨房墙砖完成，卫生间墙面做防水。橱柜设计师复尺、下单生产",
            "卫生间墙砖镶贴（最下面一层墙砖待地面防水施工完之后再贴）。请业主注意标准工艺会留出墙面防水空间",
            "卫生间墙砖完成，卫生间地面做防水",
            "卫生间闭水试验，至少24小时，厨房地砖铺贴",
            "卫生间地面防水验收，铺木地板地面找平处理",
            "卫生间地砖铺贴，铺木地板地面找平层养护（防止找平层开裂、起鼓、返砂，有利于增强找平层强度）",
            "客厅地砖铺贴",
            "客厅地砖完成",
            "客厅踢脚线安装、墙地砖勾缝，瓦工完成",
            "中期验收，检查墙地砖施工质量。核对工程增减项，交中期款。油工材料进场，对材料进行验收。到场人员：家装顾问、工长、客户。（地砖施工完后12小时内不得上人，防止地砖空鼓）",
            "油工进场。墙顶面基层处理（刷胶），阴阳角找直。（基层处理非常重要，影响到乳胶漆工程最终整体质量和观感效果）",
            "油工墙顶面刮第一遍腻子",
            "油工墙顶面刮第二遍腻子。（两遍腻子之间应留有一定的干燥时间，确保基层充分干透，保证工程质量）",
            "墙顶面腻子打磨。（打磨非常关键，直接影响墙顶面的平整度及乳胶漆观感效果）",
            "墙顶面刷底漆。（底漆的涂刷质量直接影响面漆的附着力、漆膜手感）",
            "油工基层验收，墙顶面刷第一遍乳胶漆。（此验收必不可少，一旦乳胶漆面漆涂刷完成，出现问题将很难处理）",
            "墙顶面刷第二遍乳胶漆。（两遍乳胶漆之间应留有一定的干燥时间，确保第一遍乳胶漆充分干透，保证工程质量）",
            "油工面层验收，厨卫吊顶安装，橱柜生产完成",
            "壁纸粘贴（如有），木门生产完成，橱柜、木地板、洁具、开关插座、灯具、五金件到场。（木地板要至少提前1-2天到场，充分适应现场环境，如温度、湿度，保证地板施工质量）",
            "橱柜柜体安装",
            "橱柜台面安装，木门到场，安装完毕",
            "木地板安装", "开关、灯具安装",
            "洁具、五金件安装",
            "水、电、设备测试，试运行（正常的技术间隔时间）",
            "油工找补、收尾", "清理现场，粗保洁",
            "竣工验收。到场人员：家装顾问、工长、客户"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById there would
        // otherwise return null and the setText calls would fail.
        setContentView(R.layout.new_activity_35_days);
        initView();
    }

    private void initView() {
        TextView prework_title = (TextView) findViewById(R.id.prework_title);
        prework_title.setText(PREWORK_TITLE);
        TextView prework_content = (TextView) findViewById(R.id.prework_content);
        prework_content.setText(PREWORK_CONTENT);
        TextView data_measure_title = (TextView) findViewById(R.id.data_measure_title);
        data_measure_title.setText(DATA_MEASURE_TITLE);
        TextView data_measure_content = (TextView) findViewById(R.id.data_measure_content);
        data_measure_content.setText(DATA_MEASURE_CONTENT);

        // Each row is a horizontal LinearLayout holding a day label with its natural width and a
        // content TextView that fills the remaining width.
        for (int i = 0; i < WORKING_DAYS_CONTENT.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout linear = new LinearLayout(Project35DaysActivity.this);
            linear.setLayoutParams(params);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            TextView day = new TextView(Project35DaysActivity.this);
            LinearLayout.LayoutParams day_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            day.setLayoutParams(day_params);
            // Pads one-digit day numbers to two digits: i=0 gives "01/", i=8 gives "09/", and i=9
            // gives "10/".
            if (i < 9) {
                day.setText("0" + (i + 1) + "/");
            } else {
                day.setText((i + 1) + "/");
            }
            // With no unit argument, setTextSize interprets 25 as scaled pixels (sp), while the
            // padding below is in raw pixels.
            day.setTextSize(25);
            day.setTextColor(getResources().getColor(R.color.work_35_days_color));
            TextView content = new TextView(Project35DaysActivity.this);
            LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(content_params);
            content.setText(WORKING_DAYS_CONTENT[i]);
            content.setPadding(15, 15, 0, 15);
            linear.addView(day);
            linear.addView(content);
            // The lookup returns the same container on every pass, so the rows are appended in
            // array order.
            LinearLayout working_list = (LinearLayout) findViewById(R.id.working_day_list);
            working_list.addView(linear);
        }
        // One listener instance is shared by both clickable views, and onClick dispatches on the
        // clicked view's id.
        MyOnClickListener onClickListener = new MyOnClickListener();
        ImageView qingzhou_back = (ImageView) findViewById(R.id.qingzhou_back);
        qingzhou_back.setOnClickListener(onClickListener);
        TextView reserve_package = (TextView) findViewById(R.id.reserve_pacakge);
        reserve_package.setOnClickListener(onClickListener);
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.qingzhou_back:
                    Project35DaysActivity.this.finish();
                    // Called right after finish so the closing screen slides out with roll_down
                    // and the screen underneath appears with no enter animation (0).
                    Project35DaysActivity.this.overridePendingTransition(0, R.anim.roll_down);
                    break;
                case R.id.reserve_pacakge:
                    // Starts the reservation flow with empty strings for both extra arguments.
                    CommonReserveSolutionC.StartReserveCSolution(Project35DaysActivity.this, "", "");
                    break;
                default:
                    break;
            }
        }
    }

}
