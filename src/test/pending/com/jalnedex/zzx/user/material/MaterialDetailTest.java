package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.material.SeekMaterialTest.open;

import android.content.Intent;
import android.view.View;

import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** Product and merchant details, opened with the extras their callers give. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialDetailTest {

	@Test
	public void productDetailShowsMaterialMerchantAndServerActions() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialProductDetailActivity.class)
				.putExtra("material_id", "301");
		View root = open(MaterialProductDetailActivity.class, intent);
		waitForText(root, "意大利仿古砖 600x600");
		waitForText(root, "美家瓷砖旗舰店");
		waitForText(root, "全款购买");
	}

	@Test
	public void merchantDetailShowsMerchantAndItsPublishedMaterials() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMerchantDetailActivity.class)
				.putExtra("username", "merchant_101");
		View root = open(NewMerchantDetailActivity.class, intent);
		waitForText(root, "十年专注瓷砖，厂家直供");
		waitForText(root, "通体大理石瓷砖 800x800");
	}
}
