/*
 * Shows an order id and its deposit from the extras. The pay button only shows a "支付未完成" toast.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;

/**
 * 建材订单的定金支付页（支付服务的替身）：显示订单号和定金，付款一律答复未支付。
 */
public class PayForProductActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_for_product);
		((TextView) findViewById(R.id.pay_orderid)).setText(getIntent().getStringExtra("pay_orderid"));
		((TextView) findViewById(R.id.pay_deposit)).setText("￥" + getIntent().getStringExtra("pay_deposit"));
		findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No payment is made here; the screen stays open.
				Toast.makeText(PayForProductActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
