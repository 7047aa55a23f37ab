/*
 * Edits a recipient's name, phone, district and address, pre-filled from same-named extras. On
 * save it checks that all four are non-blank and returns them with RESULT_OK.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.utils.CommonUtiles;

/**
 * 收货人信息：填写姓名、电话、区域和详细地址，保存后带回给确认订单页。
 * 编辑时由调用者以同名参数传入原值。
 */
public class RecipientContactActivity extends Activity {

	/**
	 * KEYS and IDS are paired by index and must keep the same order.
	 */
	private static final String[] KEYS = {"user_name", "user_mobile", "user_district", "user_address"};
	private static final int[] IDS = {R.id.user_name, R.id.user_mobile, R.id.user_district, R.id.user_address};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipient_contact);
		for (int i = 0; i < KEYS.length; i++) {
			((EditText) findViewById(IDS[i])).setText(getIntent().getStringExtra(KEYS[i]));
		}
		findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				for (int i = 0; i < KEYS.length; i++) {
					String value = ((EditText) findViewById(IDS[i])).getText().toString().trim();
					// One blank field stops the save with a toast and the screen stays open.
					if (CommonUtiles.isEmpty(value)) {
						Toast.makeText(RecipientContactActivity.this, "请填写完整的收货信息", Toast.LENGTH_SHORT).show();
						return;
					}
					data.putExtra(KEYS[i], value);
				}
				// The district code is not edited here; it is passed back exactly as the caller
				// sent it.
				data.putExtra("user_districtcode", getIntent().getStringExtra("user_districtcode"));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
