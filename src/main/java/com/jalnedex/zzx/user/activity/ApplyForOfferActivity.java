/*
 * Collects house and contact details, checks that none is blank, and hands them in one bundle to
 * DecoRequirementActivity. It waits for that screen's result and passes a success back to its own
 * caller by closing.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;

/**
 * 申请报价：填写房屋和联系人信息，交给装修需求页（DecoRequirementActivity）生成需求并提交；
 * 需求提交成功后把结果交回调用页。
 */
public class ApplyForOfferActivity extends Activity implements View.OnClickListener
{
	private static final int DECO_REQUIREMENT_ACTIVITY = 1;

	/** 各输入框的id与交给需求页的键，一一对应 */
	private static final int[] FIELD_IDS = { R.id.house_area, R.id.house_bedroom, R.id.house_liveroom,
			R.id.house_kitchen, R.id.house_washroom, R.id.house_decotype, R.id.user_city, R.id.user_soc,
			R.id.user_name, R.id.user_phone };
	/**
	 * Paired by index with FIELD_IDS: both arrays must keep the same length and order, or values
	 * land under the wrong keys.
	 */
	private static final String[] FIELD_KEYS = { "house_area", "house_bedroom", "house_liveroom",
			"house_kitchen", "house_washroom", "house_decotype", "user_city", "user_soc", "user_name",
			"user_phone" };

	/**
	 * Leaders chosen earlier, forwarded untouched; stays null if the caller sent none.
	 */
	private String mLeaderIds;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_for_offer);
		mLeaderIds = getIntent().getStringExtra("user_selected_leaders");
		findViewById(R.id.apply_back).setOnClickListener(this);
		findViewById(R.id.apply_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Any click other than back is treated as the next button.
		if (v.getId() == R.id.apply_back)
		{
			finish();
			return;
		}
		Bundle bundle = new Bundle();
		for (int i = 0; i < FIELD_IDS.length; i++)
		{
			String value = ((EditText) findViewById(FIELD_IDS[i])).getText().toString().trim();
			// One blank field stops the whole submit with a toast; nothing is launched.
			if (value.length() == 0)
			{
				Toast.makeText(this, "请填写完整的房屋和联系信息", Toast.LENGTH_SHORT).show();
				return;
			}
			bundle.putString(FIELD_KEYS[i], value);
		}
		// Builds the layout text from four fields, for example 3, 2, 1 and 2 become "3室2厅1厨2卫".
		bundle.putString("house_type", bundle.getString("house_bedroom") + "室" + bundle.getString("house_liveroom")
				+ "厅" + bundle.getString("house_kitchen") + "厨" + bundle.getString("house_washroom") + "卫");
		bundle.putString("user_selected_leaders", mLeaderIds);
		Intent intent = new Intent(this, DecoRequirementActivity.class);
		intent.putExtra("user_new_project", bundle);
		startActivityForResult(intent, DECO_REQUIREMENT_ACTIVITY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful requirement submit closes this form; a cancel returns the user to it
		// with the input kept.
		if (requestCode == DECO_REQUIREMENT_ACTIVITY && resultCode == RESULT_OK)
		{
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}
}
