/*
 * Shows the results for one keyword on two swipeable pages, goods at index 0 and shops at index 1,
 * and hands each page's fragment the keyword and its id through the same arguments Bundle. The tab
 * labels and the ViewPager stay in step both ways: tapping a label moves the pager, and swiping
 * recolours the labels. The query field only displays the keyword, and focusing it closes this
 * screen so the user returns to whatever opened it. Leaving by the back arrow or the back key
 * opens SeekMaterialActivity before finishing.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.seek_material.fragment.SearchResultGoodsFragment;
import com.jalnedex.zzx.user.seek_material.fragment.SearchResultShopFragment;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

public class SearchMaterialByWordResultActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = SearchMaterialByWordResultActivity.class.getSimpleName();
    private InputMethodManager inputMethodManager;
    private String mKeyWord;    //搜索的关键字
    private String mKeyWordId;
    private EditText mQueryET;
    /**
     * The order of this list sets the pager index, goods first and shop second. onPageSelected and
     * the tab handlers both rely on that order.
     */
    private List<Fragment> fragments=new ArrayList<Fragment>();
    private ViewPager mPager;
    private TextView goods,shop;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_search_keyword_result);
        inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both extras may be null, and they are forwarded unchanged to the fragments.
        mKeyWord = getIntent().getStringExtra("key_word");
        mKeyWordId = getIntent().getStringExtra("key_word_id");
        initView();
    }
    private void initView(){
        mPager=(ViewPager)findViewById(R.id.viewpager);
        goods=(TextView)findViewById(R.id.goods);
        shop=(TextView)findViewById(R.id.shop);

        shop.setOnClickListener(this);
        goods.setOnClickListener(this);

        // A single Bundle instance is shared by both fragments as their arguments.
        Bundle bundle=new Bundle();
        bundle.putString("key_word",mKeyWord);
        bundle.putString("key_word_id",mKeyWordId);

        SearchResultGoodsFragment resultGoodsFragment=new SearchResultGoodsFragment();
        resultGoodsFragment.setArguments(bundle);
        fragments.add(resultGoodsFragment);

        SearchResultShopFragment resultShopFragmen=new SearchResultShopFragment();
        resultShopFragmen.setArguments(bundle);
        fragments.add(resultShopFragmen);

        // The adapter reads fragments, so the list must be filled before setAdapter is called.
        MyAdapter adapter=new MyAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);

        mQueryET = (EditText) findViewById(R.id.query);

        // TYPE_NULL stops the field from taking typed input, so it serves only as a display and as
        // a focus trigger.
        mQueryET.setInputType(InputType.TYPE_NULL);
        if (!CommonUtiles.isEmpty(mKeyWord)) {
            mQueryET.setText(mKeyWord);
            mQueryET.setSelection(mKeyWord.length());
        }


        /*
            搜索框获得焦点时，关闭页面并向下收起
         */
        mQueryET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus finishes this screen with the roll_down exit animation. No new
                // activity is started, so the screen that launched this one shows again.
                if (hasFocus){
                    finish();
                    overridePendingTransition(0,R.anim.roll_down);
                }

            }
        });

        ((ImageView) findViewById(R.id.band_back)).setOnClickListener(this);

        //viewpager的监听
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping delivers index 0 or 1. The selected page's label gets new_price_color
                // and the other turns black, the same colouring the tab clicks apply.
                switch (i){
                    case 0:
                        goods.setTextColor(getResources().getColor(R.color.new_price_color));
                        shop.setTextColor(Color.BLACK);
                        break;
                    case 1:
                        shop.setTextColor(getResources().getColor(R.color.new_price_color));
                        goods.setTextColor(Color.BLACK);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.band_back:
                // The back arrow opens SeekMaterialActivity instead of only finishing, and
                // onKeyDown does the same for the back key.
                Intent intent=new Intent(this,SeekMaterialActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.search_clear:
                mQueryET.getText().clear();
                hideSoftKeyboard();
                break;
            case R.id.goods:
                mPager.setCurrentItem(0);
                goods.setTextColor(getResources().getColor(R.color.new_price_color));
                shop.setTextColor(Color.BLACK);
                break;
            case R.id.shop:
                mPager.setCurrentItem(1);
                shop.setTextColor(getResources().getColor(R.color.new_price_color));
                goods.setTextColor(Color.BLACK);
                break;
        }

    }



    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's soft input mode is not
        // SOFT_INPUT_STATE_HIDDEN and some view has focus. It then closes with HIDE_NOT_ALWAYS.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also opens SeekMaterialActivity and finishes, and super.onKeyDown still
        // runs for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(SearchMaterialByWordResultActivity.this, SeekMaterialActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ViewPager的适配器
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
