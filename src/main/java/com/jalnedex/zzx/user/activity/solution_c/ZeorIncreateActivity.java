/*
 * Shows the static zero-extra-items guarantee page from its layout; the page's own back button
 * closes it with the roll_down exit animation.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.os.Bundle;
import android.view.View;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;

/**
 * 零增项保障说明页面
 */
public class ZeorIncreateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_zero_increate);
        findViewById(R.id.zero_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish: 0 gives the screen underneath no enter animation, and
                // this screen leaves with roll_down.
                overridePendingTransition(0, R.anim.roll_down);
            }
        });
    }
}
