package com.jalnedex.zzx.user.content;

import static com.jalnedex.zzx.user.TestBackend.waitUntil;

import android.content.Intent;
import android.widget.EditText;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CreateDiaryActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Writing a diary for a project, as the project screens open it. */
@RunWith(RobolectricTestRunner.class)
public class CreateDiaryActivityTest {

	@Test
	public void textDiaryIsPublished() {
		AuthUtil.storeUserId("u1");
		CreateDiaryActivity diary = Robolectric.buildActivity(CreateDiaryActivity.class,
				new Intent().putExtra("project_id", "p88")).setup().get();
		((EditText) diary.findViewById(R.id.reserve_user)).setText("水电验收");
		((EditText) diary.findViewById(R.id.diary_comment)).setText("今天水电改造完工");
		diary.findViewById(R.id.submit_diary2).performClick();
		waitUntil("the diary published", () -> "日记发表成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
