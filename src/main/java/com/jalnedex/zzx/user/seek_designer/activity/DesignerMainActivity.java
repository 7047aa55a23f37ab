/*
 * Shows one designer's profile: header details, service badges, a row of prices and a tabbed pager
 * of fragments. onCreate takes the designerId extra, builds the views and posts one detail
 * request. The response returns through handleMessage to handForData, which fills the header via
 * updateView, refills the price grid and pushes data to any tab fragment listeners already
 * attached. Fragments that attach later are wired and fed in onAttachFragment from the fields
 * handForData stored, so each fragment gets its data by whichever path runs second. The reserve
 * button opens the login-for-reservation screen with this designer's id.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.IAboutTAFragmentListener;
import com.jalnedex.zzx.user.listener.IDesignerWorkFragmentListener;
import com.jalnedex.zzx.user.listener.IIntegralRecordsFragmentListener;
import com.jalnedex.zzx.user.seek_designer.adapter.DesignerDetailViewPagerAdapter;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.SeekDesignerInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignerMainActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {
    private static final String TAG = DesignerMainActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private TextView mReferPrice;
    private TextView mDesignerCerfit;
    private TextView mCerfitImg;
    private TextView mDesignerImg;
    private TextView mDesignerEffect;
    private TextView mDesignerPayHosted;
    /**
     * Horizontal padding in pixels for the badge views, computed once from 3dp in initView.
     */
    private int distance;

    /**
     * Parsed detail response; stays null until handForData has parsed a reply.
     */
    public SeekDesignerInfo mInfo;
    private ProgressBar mLoadingView;
    private ImageView mDesignerPhoto;
    private TextView mDesignerName;
    private TextView mIntegralNum;
    private TextView mServiceGrades;
    private GridView mGridView;
    private String mDesignerId;
    private IAboutTAFragmentListener mAboutFragmentListener = null;
    private IDesignerWorkFragmentListener mDesignerWorkFragmentListener = null;
    private IIntegralRecordsFragmentListener mIntegralRecordsFragmentListener = null;
    /**
     * Number of prices last received, also used as the price grid's column count.
     */
    private int num;
    private List<DesignerInfo.PriceInfo> mPriceList = new ArrayList<DesignerInfo.PriceInfo>();
    private PriceAdapter adapter;
    private DesignerInfo mDesignerInfo;
    /**
     * Total work count from the response, kept so a work fragment attaching after the response can
     * still be given it.
     */
    private String mWorkCount;
    BaseHandler handForData = new BaseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_main);
        Intent intent = getIntent();
        mDesignerId = intent.getStringExtra("designerId");
        initView();
        getDesignerDetail();
    }

    private void initView() {
        distance = CommonUtiles.dip2px(this, 3);
        mViewPager = (ViewPager) this.findViewById(R.id.my_ViewPager);
        // This local adapter feeds only the pager; the price grid uses the PriceAdapter stored in
        // the field of the same name.
        DesignerDetailViewPagerAdapter adapter = new DesignerDetailViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
        findViewById(R.id.hander_back).setOnClickListener(this);
        mReferPrice = (TextView) findViewById(R.id.refer_price);
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mDesignerPhoto = (ImageView) findViewById(R.id.designer_photo);
        mDesignerName = (TextView) findViewById(R.id.designer_name);
        mIntegralNum = (TextView) findViewById(R.id.integral_num);
        mServiceGrades = (TextView) findViewById(R.id.service_grades);
        mDesignerCerfit = (TextView) findViewById(R.id.designer_certif);
        mCerfitImg = (TextView) findViewById(R.id.designer_cerfit_img);
        mDesignerImg = (TextView) findViewById(R.id.designer_img);
        mDesignerEffect = (TextView) findViewById(R.id.designer_effect);
        mDesignerPayHosted = (TextView) findViewById(R.id.designer_pay_hosted);
        mReferPrice.setOnClickListener(this);
        mGridView = (GridView) findViewById(R.id.price_gridview);
        this.adapter = new PriceAdapter();
        mGridView.setAdapter(this.adapter);

    }

    private void getDesignerDetail() {
        mLoadingView.setVisibility(View.VISIBLE);
        String url = "https://api.homedesign.example/odesign/design/getDesignerDetail";
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("designerId", mDesignerId);
        ThreadPoolUtils.execute(new HttpPostThread(handForData, url, paramsMap, 0));
    }

    public void handForData(Message message) {
        // The spinner is hidden before parsing, so it disappears even when result is null.
        mLoadingView.setVisibility(View.GONE);
        String result = CommonUtiles.getResponseData(this, message);
        AppLog.LOG(TAG, "this is designer main activity is result " + result);
        if (result != null) {
            mInfo = JsonParserForMaterial.getDesignerDetail(result);
            if (mInfo != null) {
                updateView();
                // Prices come from the nested designer object; with no designer or no price list,
                // the grid keeps its old contents.
                List<DesignerInfo.PriceInfo> priceList = mInfo.getDesigner() != null ? mInfo.getDesigner().getPrices() : null;
                if (priceList != null) {
                    mPriceList.clear();
                    mPriceList.addAll(priceList);
                    // One column per price keeps all prices on a single row; for example, 3 prices
                    // give a 3-column grid showing one row.
                    num = mPriceList.size();
                    mGridView.setNumColumns(num);
                    adapter.notifyDataSetChanged();
                }
                mWorkCount = mInfo.getMyWork().getTotal();
                mDesignerInfo = mInfo.getDesigner();
                if (mWorkCount != null) {
                    // Only fragments already attached get data here; those attaching afterwards
                    // are fed from mWorkCount and mDesignerInfo in onAttachFragment.
                    if (mDesignerWorkFragmentListener != null) {
                        mDesignerWorkFragmentListener.updateView(mDesignerId, mWorkCount, mDesignerInfo);
                    }
                }
                if (mDesignerInfo != null) {
                    if (mAboutFragmentListener != null) {
                        mAboutFragmentListener.updateView(mDesignerInfo);
                    }
                    if (mIntegralRecordsFragmentListener != null) {
                        // The integral-records listener is given only the designer id, not any of
                        // the parsed data.
                        mIntegralRecordsFragmentListener.getDesignerId(mDesignerId);
                    }
                }
            }

        }
    }

    private void updateView() {
        DesignerInfo info = mInfo.getDesigner();
        if (info != null) {

            // 设计师姓名
            mDesignerName.setText(CommonUtiles.getValidString(info.getName()));
            // 设计师积分
            String integral = info.getFloatCredit();
            // An empty credit value shows as 0 with the same suffix rather than the suffix alone;
            // the service rating below follows the same rule.
            if (CommonUtiles.isEmpty(integral)) {
                mIntegralNum.setText("0" + "分");
            } else {
                mIntegralNum.setText(integral + "分");
            }
            // 服务评分
            String serviceGrades = info.getServiceRating();
            if (CommonUtiles.isEmpty(serviceGrades)) {
                mServiceGrades.setText("0" + "星");
            } else {
                mServiceGrades.setText(serviceGrades + "星");
            }
            // 设计师头像加载
            String designerPhoto = info.getHeadPhoto();
            // Appends a fixed image-processing query only when a URL exists; a null URL is handed
            // to the image loader as is.
            if (designerPhoto != null) {
                designerPhoto = designerPhoto + "?imageView2/1/w/100/h/100";
            }
            ImageLoader.getInstance().displayImage(designerPhoto, mDesignerPhoto,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // 提供设计图判断
            String designImg = info.getDesignImg();
            // Each service flag is on only for the exact string 1; null or any other value gets
            // the disabled layer.
            if ("1".equals(designImg)) {
                mDesignerImg.setBackgroundResource(R.drawable.designer_drawing_background);
            } else {
                mDesignerImg.setBackgroundResource(R.drawable.disable_layer);
            }
            // Padding is set after every background change because setting a background resource
            // can replace the view's padding.
            mDesignerImg.setPadding(distance, 0, distance, 0);
            // 提供效果图判断
            String effectImg = info.getEffectImg();
            if ("1".equals(effectImg)) {
                mDesignerEffect.setBackgroundResource(R.drawable.designer_effect_background);
            } else {
                mDesignerEffect.setBackgroundResource(R.drawable.disable_layer);
            }
            mDesignerEffect.setPadding(distance, 0, distance, 0);
            // 付费托管判断
            String payHosted = info.getPayHosted();
            if ("1".equals(payHosted)) {
                mDesignerPayHosted.setBackgroundResource(R.drawable.designer_pay_hosted_background);
            } else {
                mDesignerPayHosted.setBackgroundResource(R.drawable.disable_layer);
            }
            mDesignerPayHosted.setPadding(distance, 0, distance, 0);

            // 平台认证判断
            String certStatus = info.getCertifStatus();
            // Certification changes both the badge background and the label beside it.
            if ("1".equals(certStatus)) {
                mCerfitImg.setBackgroundResource(R.drawable.designer_complaint_background);
                mDesignerCerfit.setText("平台认证");
            } else {
                mCerfitImg.setBackgroundResource(R.drawable.disable_layer);
                mDesignerCerfit.setText("未认证");
            }
            mCerfitImg.setPadding(distance, 0, distance, 0);
            // 预约状态
            String availableStatus = info.getIsAvailable();
            if ("1".equals(availableStatus)) {
                mReferPrice.setText("立即预约");
            } else {
                // An unavailable designer gets a different label, a greyed text colour and a long
                // toast, but the button keeps its click listener.
                mReferPrice.setText("预约已满");
                mReferPrice.setTextColor(getResources().getColor(R.color.seek_main_text_color));
                Toast.makeText(DesignerMainActivity.this, "这位设计师活多的接不过来了,请看看其他设计师或者稍后再试", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.hander_back:
            this.onBackPressed();
            break;
        case R.id.refer_price:// 预约操作
            // The reservation screen is started whatever availability updateView showed, with a
            // fixed product_type of 2 and this designer's id.
            Intent intent = new Intent(DesignerMainActivity.this, LoginForReserveLeaderActivity.class);
            intent.putExtra("product_type", 2);
            intent.putExtra("designer_id", mDesignerId);
            startActivity(intent);
            break;

        default:
            break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // mInfo is null until the response arrives, so an about fragment attaching earlier throws
        // inside this block and the exception is logged. Its listener field is assigned before
        // that call, so handForData still feeds it later, and super.onAttachFragment runs either
        // way.
        try {
            String fragmentName = fragment.getClass().getSimpleName();
            // Fragments are matched by simple class name, so renaming one of these classes stops
            // it being wired, with no error.
            if (fragmentName.equals("AboutTAFragment")) {
                mAboutFragmentListener = (IAboutTAFragmentListener) fragment;
                if (mAboutFragmentListener != null) {
                    mAboutFragmentListener.updateView(mInfo.getDesigner());
                }
            } else if (fragmentName.equals("DesignWorkFragment")) {
                mDesignerWorkFragmentListener = (IDesignerWorkFragmentListener) fragment;
                if (mDesignerWorkFragmentListener != null) {
                    mDesignerWorkFragmentListener.updateView(mDesignerId, mWorkCount, mDesignerInfo);
                }
            } else if (fragmentName.equals("IntegralRecordFragment")) {

                mIntegralRecordsFragmentListener = (IIntegralRecordsFragmentListener) fragment;
                if (mIntegralRecordsFragmentListener != null) {
                    mIntegralRecordsFragmentListener.getDesignerId(mDesignerId);
                }
            } else if (fragmentName.equals("OwnerEvaluateFragment")) {

                // This fragment shares the integral-records listener field, so whichever of the
                // two attached last is the one handForData later gives the designer id.
                mIntegralRecordsFragmentListener = (IIntegralRecordsFragmentListener) fragment;
                if (mIntegralRecordsFragmentListener != null) {
                    mIntegralRecordsFragmentListener.getDesignerId(mDesignerId);
                }
            }
        } catch (Exception e) {
            AppLog.LOG(TAG, "ddddd " + e.getMessage());
        }
        super.onAttachFragment(fragment);
    }

    /**
     * Grid adapter over mPriceList with no data of its own; handForData refills that list and then
     * notifies this adapter.
     */
    class PriceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPriceList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPriceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell reuses the ViewHolder in its tag and skips inflation and view
            // lookups.
            if (convertView == null) {
                convertView = View.inflate(DesignerMainActivity.this, R.layout.item_price_layout, null);
                holder = new ViewHolder();
                holder.mPriceName = (TextView) convertView.findViewById(R.id.price_name);
                holder.mPriceValue = (TextView) convertView.findViewById(R.id.price_value);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DesignerInfo.PriceInfo info = mPriceList.get(position);
            if (info != null) {
                String value = info.getPrice();
                String unit = info.getUnit();
                holder.mPriceName.setText(info.getTitle());
                // An empty price shows a placeholder instead; otherwise price and unit are joined
                // with no separator, so price 200 with unit X shows 200X.
                if (CommonUtiles.isEmpty(value)) {
                    holder.mPriceValue.setText("暂无");
                } else {
                    holder.mPriceValue.setText(value + unit);
                }
            }
            return convertView;

        }

        class ViewHolder {
            private TextView mPriceValue;
            private TextView mPriceName;
        }

    }

    @Override
    public void handleMessage(Message message, String handlerName) {
        // Every response on handForData is routed here whatever its handlerName.
        this.handForData(message);

    }
}
