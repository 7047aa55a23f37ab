/*
 * Opens a PDF named by a url extra in an outside viewer, downloading it first when no non-empty
 * local copy exists. onCreate takes the file name from the URL, makes sure the save folder exists,
 * and either opens the cached file or shows a horizontal progress dialog and calls download.
 * DownloadUtil callbacks post messages to handler, which moves the progress bar, reports failure
 * or opens the saved path. openPdfFileIntent finishes this activity whether or not a viewer
 * starts.
 */
package com.jalnedex.zzx.user.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.DownloadUtil;
import com.jalnedex.zzx.user.utils.LogUtils;
import com.jalnedex.zzx.user.utils.SDCardFileUtils;

import java.io.File;

public class PdfViewActivity extends BaseActivity {
	private File mFile;
	// 存放本地文件的文件夹名
	private static final String PATH3KJ = "homedeco/";
	/**
	 * Folder under the SD card root where downloaded files are looked up, e.g. root + "homedeco/".
	 */
	private String savePath = SDCardFileUtils.getSDCardPath() + PATH3KJ;
	private ProgressDialog progressDialog;
	private String url;
	private String pdfPath;
	private String pdfName;
	/**
	 * Message codes for handler; any what other than success or failure is read as a progress
	 * update.
	 */
	private int MSG_SUCCESS = 1;
	private int MSG_PROGRESS = 2;
	private int MSG_FAILURE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdfview);
		url = getIntent().getStringExtra("url");

		if (CommonUtiles.isEmpty(url)) {
			// With no URL there is nothing to open, and returning skips the setup that would call
			// substring on it.
			finish();
			return;
		}

		// Keeps everything after the last slash, so ".../docs/a.pdf" gives "a.pdf"; with no slash,
		// lastIndexOf gives -1 and the whole string is kept.
		pdfName = url.substring(url.lastIndexOf("/") + 1); // xx.pdf
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setMessage("下载中....");

		// 先创建存放文件的文件夹
		File file = new File(savePath);
		if (!file.exists()) {
			// mkdir makes only the last folder level, so the SD card root must already exist.
			file.mkdir();
		}
		pdfPath = savePath + pdfName;
		LogUtils.i("===", "=====" + pdfPath);
		mFile = new File(pdfPath);
		// A missing path, a directory or a zero-length file all lead to a fresh download.
		if (!mFile.exists() || !mFile.isFile() || !(mFile.length() > 0)) {
			progressDialog.show();
			download();
		} else {
			openPdfFileIntent(pdfPath);
		}
	}

	public void download() {

		DownloadUtil.get().download(url, PATH3KJ, new DownloadUtil.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(String path) {
				// 下载完成进行相关逻辑操作
				Message msg = Message.obtain();
				msg.what = MSG_SUCCESS;
				Bundle bundle = new Bundle();
				bundle.putString("path", path);
				msg.setData(bundle);
				// Results go through handler, so the dialog is updated on the handler's thread
				// whichever thread calls back.
				handler.sendMessage(msg);
			}

			@Override
			public void onDownloading(int progress) {
				// 下载进度
				LogUtils.i("======", "" + progress);
				Message msg = Message.obtain();
				msg.what = MSG_PROGRESS;
				msg.arg1 = progress;
				handler.sendMessage(msg);

			}

			@Override
			public void onDownloadFailed() {
				// 下载异常进行相关提示操作
				handler.sendEmptyMessage(MSG_FAILURE);
			}
		});
	}

	/**
	 * Made with the activity on the main thread, so the no-argument Handler uses the main looper.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MSG_SUCCESS){
				progressDialog.dismiss();
				Bundle data = msg.getData();
				String pdfPath = data.getString("path");
				openPdfFileIntent(pdfPath);
			}else if(msg.what == MSG_FAILURE){
				progressDialog.dismiss();
				Toast.makeText(PdfViewActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
			}else{
				// arg1 holds progress on the dialog's 0 to 100 scale.
				progressDialog.setProgress(msg.arg1);
			}

		}

	};

	public void openPdfFileIntent(String file) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授权读取
		intent.setAction(Intent.ACTION_VIEW);
		File file_path = new File(file);  
		Uri uri = null;  
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配android7.0  
			uri = FileProvider.getUriForFile(PdfViewActivity.this, getPackageName() + ".provider", file_path); // 包名.provider  
	    } else {   
	        uri = Uri.fromFile(file_path);  
	    }
		intent.setDataAndType(uri, "application/pdf");

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(PdfViewActivity.this, "请下载pdf阅读软件进行查看", Toast.LENGTH_SHORT).show();
		} finally {
			// Runs whether the viewer started or the no-viewer toast was shown.
			finish();
		}
	}
}
