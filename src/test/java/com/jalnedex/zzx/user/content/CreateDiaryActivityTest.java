/*
 * Drives CreateDiaryActivity under Robolectric for project p88, given as the project_id extra,
 * after storing user u1 through AuthUtil. One test types the two diary fields, taps submit and
 * waits for the success toast. The other asks the activity for a camera picture and writes a small
 * JPEG where the camera intent said to put it. It then returns RESULT_OK with no data, and checks
 * that Bimp.tempSelectBitmap holds one picture.
 */
package com.jalnedex.zzx.user.content;

import static com.jalnedex.zzx.user.TestBackend.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CreateDiaryActivity;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Writing a diary for a project, as the project screens open it. */
@RunWith(RobolectricTestRunner.class)
public class CreateDiaryActivityTest {

	@Test
	public void textDiaryIsPublished() {
		// The user id is stored before setup() runs onCreate, so the screen sees the user from its
		// first frame.
		AuthUtil.storeUserId("u1");
		CreateDiaryActivity diary = Robolectric.buildActivity(CreateDiaryActivity.class,
				new Intent().putExtra("project_id", "p88")).setup().get();
		((EditText) diary.findViewById(R.id.reserve_user)).setText("水电验收");
		((EditText) diary.findViewById(R.id.diary_comment)).setText("今天水电改造完工");
		// The publish outcome is read through the latest toast with waitUntil instead of being
		// asserted at once after the click.
		diary.findViewById(R.id.submit_diary2).performClick();
		waitUntil("the diary published", () -> "日记发表成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cameraPhotoIsAddedToTheDiary() throws Exception {
		AuthUtil.storeUserId("u1");
		CreateDiaryActivity diary = Robolectric.buildActivity(CreateDiaryActivity.class,
				new Intent().putExtra("project_id", "p88")).setup().get();
		// as on a device, the app's pictures folder lies under the external storage root
		File pictures = diary.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
		// photo() is expected to start the camera, and getNextStartedActivity hands back that
		// intent with its EXTRA_OUTPUT Uri.
		diary.photo();
		Intent camera = shadowOf(diary).getNextStartedActivity();
		// the camera writes the picture where it was told and returns no data
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Only the Uri's last path segment is used, so the file lands directly in the pictures
		// folder under the name the activity chose.
		try (OutputStream out = new FileOutputStream(new File(pictures, output.getLastPathSegment()))) {
			// An 8x8 ARGB bitmap compressed to JPEG at quality 90 gives a real, decodable file for
			// the activity to load.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// A null data intent leaves the activity to find the picture through the file it named
		// itself.
		shadowOf(diary).receiveResult(camera, Activity.RESULT_OK, null);
		// tempSelectBitmap is a static list reached through the class, so this count of 1 holds
		// only if nothing else has filled it during the run.
		assertEquals(1, Bimp.tempSelectBitmap.size());
	}
}
