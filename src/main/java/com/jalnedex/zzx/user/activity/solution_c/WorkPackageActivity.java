/*
 * Shows a single full-screen image of the construction process, loaded through BitmapUtils, with a
 * back button that closes the screen using the same roll-down exit animation as the other
 * solution_c screens.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.utils.BitmapUtils;

/**
 * 施工工艺图片展示页面
 */

public class WorkPackageActivity extends BaseActivity{

    private static final String TAG = "WorkPackageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_work_package);
        initView();
    }

    private void initView() {
        ImageView backView = (ImageView) findViewById(R.id.work_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkPackageActivity.this.finish();
                WorkPackageActivity.this.overridePendingTransition(0, R.anim.roll_down);
            }
        });
        ImageView workPackageImg = (ImageView) findViewById(R.id.work_package_img);
        // The drawable comes from BitmapUtils.readBitmapDrawable rather than from the layout, so
        // any sizing or decoding choices made there apply to this image.
        workPackageImg.setImageDrawable(BitmapUtils.readBitmapDrawable(WorkPackageActivity.this, R.drawable.work_package));
    }

}
