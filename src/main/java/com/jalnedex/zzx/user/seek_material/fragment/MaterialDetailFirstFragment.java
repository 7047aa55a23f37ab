/*
 * Builds the top part of a material detail page from a RequestOrderOfferInfo and a merchant id
 * read from the fragment arguments. onCreateView finds every view, sizes the image pager, and then
 * calls updateView. updateView fills the name, prices and merchant badges and, through
 * initImageViewPagerData, builds the pager pages, the indicator dots and the list of full-size
 * image URLs. initImageViewPager then attaches touch and page listeners that read the same page
 * list and dot array, so it must run after the data is built. Tapping a page opens a swipe gallery
 * at that image, and the go-shop button opens the merchant page.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailFirstFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = MaterialDetailFirstFragment.class.getSimpleName();
    private ImageView shopImage;
    private TextView materialNameText;
    private TextView shopName;
    private TextView newPrice;
    private TextView oldPrice;
    private TextView shopDesc;
    private ProgressBar imageLoading;
    private TextView goShop;
    private ViewPager imagePager;
    /**
     * One indicator dot per pager page, rebuilt by initCirclePoints and highlighted by
     * setImageBackground.
     */
    private ImageView[] tips;
    private LinearLayout mTipsView;
    private View mComplaintStatusFieldView;
    private View mGrouponMerchantFieldView;
    private View mTrusteeshipView;
    private View mSellFieldView;

    private ImageView mSellImgView;
    private ImageView mSurprisedImg;
    private ImageView mGrouponImg;

    /**
     * Pager pages, refilled by initImageViewPagerData; the touch and page-change listeners use its
     * size to decide whether swiping and dot updates apply.
     */
    private List<View> mListViews = new ArrayList<View>();//各个页面

    private TextView complaintNum;

    private TextView mSellStatusTV;
    private TextView mTrusteeshipStatusTV;
    private TextView mComplaintStatusTV;
    private TextView mGrouponMerchantTV;


    /**
     * Image URLs without the resize query, passed to ImageSwipeActivity; its indexes match the
     * page tags because one URL is added for each real image page.
     */
    private ArrayList<String> mImageUrlList = new ArrayList<String>();

    private String mMerchantId;

    RequestOrderOfferInfo mOrderInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.material_detail_first_fragment, null);

        //get data from previous page
        Bundle arguments = getArguments();
        // No null check is made here: arguments must be set, and mOrderInfo must be non-null
        // because updateView dereferences it straight away.
        mOrderInfo = (RequestOrderOfferInfo) arguments.get("mOrderInfo");
        mMerchantId = arguments.getString("merchantId");

        //init view
        imagePager = (ViewPager) inflate.findViewById(R.id.image_pager);

        mTipsView = (LinearLayout) inflate.findViewById(R.id.viewGroup);
        shopImage = (ImageView) inflate.findViewById(R.id.shop_img);
        materialNameText = (TextView) inflate.findViewById(R.id.material_name);
        shopName = (TextView) inflate.findViewById(R.id.shop_name);
        newPrice = (TextView) inflate.findViewById(R.id.new_price);
        oldPrice = (TextView) inflate.findViewById(R.id.old_price);
        shopDesc = (TextView) inflate.findViewById(R.id.shop_desc);
        imageLoading = (ProgressBar) inflate.findViewById(R.id.image_loading);
        goShop = (TextView) inflate.findViewById(R.id.go_shop);
        complaintNum = (TextView) inflate.findViewById(R.id.complaint_num);

        mSellStatusTV = (TextView) inflate.findViewById(R.id.sell_status);
        mTrusteeshipStatusTV = (TextView) inflate.findViewById(R.id.trusteeship_status);
        mComplaintStatusTV = (TextView) inflate.findViewById(R.id.complaint_status);
        mGrouponMerchantTV = (TextView) inflate.findViewById(R.id.groupon_merchant);

        mSellFieldView = inflate.findViewById(R.id.sell_status_field);
        mTrusteeshipView = inflate.findViewById(R.id.trusteeship_status_field);
        mGrouponMerchantFieldView = inflate.findViewById(R.id.groupon_merchant_field);
        mComplaintStatusFieldView = inflate.findViewById(R.id.complaint_status_field);

        mSellImgView = (ImageView) inflate.findViewById(R.id.sell_img);
        mSurprisedImg = (ImageView) inflate.findViewById(R.id.surprised_img);
        mGrouponImg = (ImageView) inflate.findViewById(R.id.groupon_img);

        int screenWidth = CommonUtiles.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = imagePager.getLayoutParams();
        // Makes the pager roughly square, as tall as the screen is wide minus 10 dp converted to
        // pixels by dip2px.
        layoutParams.height = screenWidth - CommonUtiles.dip2px(getActivity(), 10);
        imagePager.setLayoutParams(layoutParams);


        // updateView builds the pages and dots, which the listeners set up next rely on.
        updateView();
        initImageViewPager();
        goShop.setOnClickListener(this);
        return inflate;
    }

    /*
      根据订单信息给页面控件赋值
     */
    private void updateView() {
        // When merchant info is present, the merchant name is prefixed in brackets, so merchant
        // "A" and name "B" give "【A】B". If the name is empty, the title is left as the layout's
        // default.
        if (!CommonUtiles.isEmpty(mOrderInfo.getName())) {
            StringBuilder stringBuilder = new StringBuilder();
            if (mOrderInfo.getMerchantInfo() != null) {
                stringBuilder.append("【");
                stringBuilder.append(mOrderInfo.getMerchantInfo().getName());
                stringBuilder.append("】");
            }
            stringBuilder.append(mOrderInfo.getName());
            materialNameText.setText(stringBuilder.toString());


        }

        // The original price is always filled; whether it is struck through or shown as the main
        // price is decided below.
        oldPrice.setText("￥" + CommonUtiles.getValidString(mOrderInfo.getOriginPrice()));


        initImageViewPagerData(mOrderInfo.getImgList());
        if (mOrderInfo.getMerchantInfo() != null) {


            MerchantInfo merchantInfo = mOrderInfo.getMerchantInfo();
            shopName.setText(merchantInfo.getName());

            String groupon = mOrderInfo.getGroupon();
            String orderStarted = mOrderInfo.getOrderStarted();
            // A groupon value of "1" shows the deal logo and strikes through the original price in
            // gray. orderStarted "0" hides the deal price as "???", and "1" shows it. Any other
            // value hides the deal price and restores the original price as the main one.
            if ("1".equals(groupon)) {

                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPrice.setTextColor(getActivity().getResources().getColor(R.color.gray));
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this)
                        .load(AuthUtil.getTuanLogoUrl())
                        .apply(options)
                        .into(mGrouponImg);


                mGrouponImg.setVisibility(View.VISIBLE);
                //等待
                if ("0".equals(orderStarted)) {
                    mSurprisedImg.setVisibility(View.VISIBLE);
                    newPrice.setText("惊爆价：￥???");
                } else if ("1".equals(orderStarted)) {
                    mSurprisedImg.setVisibility(View.VISIBLE);
                    newPrice.setText("惊爆价：￥" + CommonUtiles.getIndexOf(mOrderInfo.getPrice()));
                } else {
                    mSurprisedImg.setVisibility(View.GONE);
                    newPrice.setVisibility(View.GONE);
                    // setFlags replaces every paint flag, so passing 0 removes both the
                    // strike-through and the anti-alias flag set above.
                    oldPrice.getPaint().setFlags(0);
                    oldPrice.setTextColor(getActivity().getResources().getColor(R.color.new_price_color));
                }


            } else {

                mGrouponImg.setVisibility(View.GONE);
                mSurprisedImg.setVisibility(View.GONE);
                newPrice.setVisibility(View.GONE);
                oldPrice.setTextColor(getActivity().getResources().getColor(R.color.new_price_color));
            }


            // A resize query is appended to the logo URL so a smaller image is fetched; with no
            // logo the layout's default image stays.
            if (!CommonUtiles.isEmpty(merchantInfo.getLogo()))
                ImageLoader.getInstance().displayImage(merchantInfo.getLogo() + "?imageView2/2/w/150",
                        shopImage,
                        ImageLoaderOptions.getInstance().getImageLoaderOptions());

            shopDesc.setText(CommonUtiles.getValidString(merchantInfo.getDesc()));


            AppLog.LOG(TAG, "payhost" + merchantInfo.getPayHosted());

            // f2c "1" and "2" pick a label and icon; any other value hides the row. This branch
            // only ever hides the row and never shows it, so its visible state comes from the
            // layout.
            String f2c = merchantInfo.getF2c();
            if ("1".equals(f2c)) {
                mSellStatusTV.setText("厂家直销");
                mSellImgView.setImageResource(R.drawable.factory);

            } else if ("2".equals(f2c)) {
                mSellStatusTV.setText("一级代理");
                mSellImgView.setImageResource(R.drawable.ic_agent);

            } else {
                mSellFieldView.setVisibility(View.GONE);

            }

            String payHosted = merchantInfo.getPayHosted();
            String payBail = merchantInfo.getPayBail();
            // Payment hosting takes precedence: when both flags are "1", only "支付托管" is shown.
            if ("1".equals(payHosted)) {
                mTrusteeshipStatusTV.setText("支付托管");
            } else if ("1".equals(payBail)) {
                mTrusteeshipStatusTV.setText("预缴保证金");
            } else {
                mTrusteeshipView.setVisibility(View.GONE);

            }

            String grouponMerchant = merchantInfo.getGroupon();
            // Any non-empty value other than "0" counts as a group-buy merchant; unlike the rows
            // above, this row is made visible or hidden explicitly.
            if (!CommonUtiles.isEmpty(grouponMerchant) && !"0".equals(grouponMerchant)) {
                mGrouponMerchantTV.setText("团购商家");
                mGrouponMerchantFieldView.setVisibility(View.VISIBLE);

            } else {
                mGrouponMerchantFieldView.setVisibility(View.GONE);

            }


            String complaint = merchantInfo.getComplaint();

            // The complaint field is treated as a flag: any non-empty value other than "0" shows
            // the same "有投诉" label, with no count.
            if (!CommonUtiles.isEmpty(complaint) && !"0".equals(complaint)) {
                mComplaintStatusTV.setText("有投诉");
                mComplaintStatusFieldView.setVisibility(View.VISIBLE);

            } else {
                mComplaintStatusFieldView.setVisibility(View.GONE);

            }
        }
    }


    /**
     * 初始化小圆点
     */
    private void initCirclePoints(int size) {
        // Clearing first keeps repeated calls from stacking dots. Afterwards the first dot starts
        // focused, to match the pager's first page.
        mTipsView.removeAllViews();
        tips = new ImageView[size];
        for (int i = 0; i < tips.length; i++) {
            tips[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 5 dp gap goes on the right of each dot, so the row of dots is spaced evenly.
            lp.setMargins(0, 0, CommonUtiles.dip2px(getActivity(), 5), 0);
            tips[i].setLayoutParams(lp);
            mTipsView.addView(tips[i]);
        }
        for (int i = 0; i < tips.length; i++) {//默认背景
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    private void initImageViewPager() {

        // Returning true consumes the touch before the pager sees it, so swiping is blocked when
        // there is a single page, including the no-image placeholder.
        imagePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mListViews != null && mListViews.size() == 1) {

                    return true;
                }
                return false;
            }
        });


        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside the dot array. For example, page 7 of 5 pages
                // maps to dot 2.
                if (mListViews != null && mListViews.size() > 1) {
                    if (mListViews.size() > 0) {
                        setImageBackground(position % mListViews.size());
                    }
                }

                int size = mListViews.size();
            }

            @Override

            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Focuses exactly the dot at selectItems and unfocuses the rest; an index outside the array
     * leaves every dot unfocused.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    private void initImageViewPagerData(List<ImageInfo> imageViewList) {

        mImageUrlList.clear();
        mListViews.clear();
        // At most 20 pages are built; images past the twentieth are neither shown nor added to
        // mImageUrlList. A null or empty list still yields one placeholder page.
        int testPics = 20;
        int listSize = 0;
        //无图的时候
        if (imageViewList == null || imageViewList.size() == 0 ) {
            listSize = 1;
        } else if (imageViewList.size() > 20) {
            listSize = testPics;
        } else {
            listSize = imageViewList.size();
        }

        initCirclePoints(listSize);

        for (int i = 0; i < listSize; i++) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_item_viewpager_material, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.template_image);
            // The tag is the page index, later sent to the gallery as the start position.
            // Placeholder pages are retagged 999, which the click handler treats as "do nothing";
            // real indexes stop at 19, so they never clash.
            view.setTag(i);

            if (imageViewList == null || imageViewList.size() == 0) {
                view.setTag(999);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.LOG(TAG, "tag " + v.getTag());
                    // The unboxing cast works because every page tag set above is an Integer.
                    if ((Integer) v.getTag() == 999) return;
                    Intent intent = new Intent(getActivity(), ImageSwipeActivity.class);
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mImageUrlList);
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", (Integer) v.getTag());
                    startActivity(intent);
                }
            });

            if (imageViewList != null && imageViewList.size() != 0) {
                // The pager loads a resized copy of each image, while the gallery list keeps the
                // plain URL.
                String url = imageViewList.get(i).getImageUrl()
                        + "?imageView2/1/w/800/h/800";
                ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                String imageUrl = imageViewList.get(i).getImageUrl();
                mImageUrlList.add(imageUrl);
            } else {
                // Pages without images show a bundled no-image drawable instead of loading
                // anything.
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_image));
            }
            mListViews.add(view);
        }
        // A new adapter is attached on every call, so the pager always shows the page list that
        // was just built.
        ImageViewPageAdapter adapter = new ImageViewPageAdapter(mListViews);
        imagePager.setAdapter(adapter);
        // The progress bar is hidden once the pages are built, not when the images finish loading.
        imageLoading.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.go_shop:

                Intent intent = new Intent(getActivity(), NewMerchantDetailActivity.class);
                // The merchant page receives the id as "merchant_" followed by the merchantId
                // argument.
                intent.putExtra("username", "merchant_"+mMerchantId);
                startActivity(intent);

                break;
        }
    }
}
