/*
 * Extends the album screen into a picker that returns the chosen file paths to the activity that
 * started it. start passes the limit, mode and camera switch as extras, and getLimit reads them
 * back for the album. onPicked puts the paths into the result and finishes. When the camera is
 * enabled, its button runs through a permissions dispatcher to startCamera, which has the photo
 * saved into a new file in the app's pictures folder. That file's path is saved across activity
 * re-creation so that onActivityResult can still return it.
 */
package com.jalnedex.zzx.user.photoPicker2.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.photo.AlbumActivity;
import com.jalnedex.zzx.user.photo.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxSelectNum pictures from the phone, or takes one with the camera, and returns
 * their file paths as "outputList" (an ArrayList of String) with RESULT_OK to request code 66.
 */
public class ImageSelectorActivity extends AlbumActivity {
	public static final int REQUEST_IMAGE = 66;
	private static final int REQUEST_CAMERA = 67;

	public static final int MODE_MULTIPLE = 1;
	public static final int MODE_SINGLE = 2;

	private File mCameraFile;

	public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera,
			boolean enablePreview, boolean enableCrop) {
		Intent intent = new Intent(activity, ImageSelectorActivity.class);
		intent.putExtra("max_select_num", maxSelectNum);
		intent.putExtra("select_mode", mode);
		intent.putExtra("enable_camera", enableCamera);
		activity.startActivityForResult(intent, REQUEST_IMAGE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity can be destroyed while the camera app runs, and this saved path lets the
		// photo be found when the result arrives.
		if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
			mCameraFile = new File(savedInstanceState.getString("camera_file"));
		}
		// The camera button is shown only when enable_camera is true or absent.
		if (getIntent().getBooleanExtra("enable_camera", true)) {
			View camera = findViewById(R.id.camera_button);
			camera.setVisibility(View.VISIBLE);
			camera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dispatcher decides whether startCamera runs, possibly after a permission
					// request whose answer comes back through onRequestPermissionsResult.
					ImageSelectorActivityPermissionsDispatcher.startCameraWithCheck(ImageSelectorActivity.this);
				}
			});
		}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCameraFile != null) {
			outState.putString("camera_file", mCameraFile.getAbsolutePath());
		}
	}

	@Override
	protected int getLimit() {
		// Single mode caps the pick at 1. Otherwise max_select_num applies, or 9 if it is absent,
		// so start(activity, 3, MODE_SINGLE, ...) still allows only 1.
		return getIntent().getIntExtra("select_mode", MODE_MULTIPLE) == MODE_SINGLE ? 1
				: getIntent().getIntExtra("max_select_num", 9);
	}

	@Override
	protected void onPicked(List<String> paths) {
		// Copies the paths into an ArrayList so that putExtra takes a Serializable list.
		setResult(RESULT_OK, new Intent().putExtra("outputList", new ArrayList<String>(paths)));
		finish();
	}

	/** Opens the camera on a new file of the app's pictures folder. */
	void startCamera() {
		mCameraFile = FileUtils.createPhotoFile();
		// The authority must match the manifest's provider, which is the package name plus
		// ".provider". The camera app receives a content URI rather than a raw file path.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mCameraFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful camera result with a known file is returned, so a cancelled capture
		// leaves the picker open. Other request codes are left to the album through super.
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null) {
			List<String> taken = new ArrayList<String>();
			taken.add(mCameraFile.getAbsolutePath());
			onPicked(taken);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ImageSelectorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
}
