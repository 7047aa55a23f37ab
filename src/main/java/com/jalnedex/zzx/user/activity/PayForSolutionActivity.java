package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;

/**
 * Stand-in for the payment step of a design solution (a billing service, not rebuilt): shows the
 * order to be paid, by trade number ("pay_tradeno") or by opportunity ("pay_oppid"); the pay button
 * always answers unpaid.
 */
public class PayForSolutionActivity extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay_for_solution);
		String tradeNo = getIntent().getStringExtra("pay_tradeno");
		String order = tradeNo != null ? tradeNo : getIntent().getStringExtra("pay_oppid");
		((TextView) findViewById(R.id.pay_order)).setText("订单号：" + order);
		findViewById(R.id.pay_back).setOnClickListener(this);
		findViewById(R.id.pay_action).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.pay_action)
		{
			Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
		}
		else
		{
			finish();
		}
	}
}
