/*
 * A scrolling column of text boxes and images that together make up one post. insertImage decodes
 * a local file, places it after the text box that last had focus, adds a fresh box after it and
 * starts an upload on the thread pool. The reply goes to a main-looper Handler, which writes the
 * returned image URL into that image's EditData. buildEditData walks the column in order and
 * returns the non-blank text and every image's EditData, so an image whose upload failed or has
 * not finished yet has a null imageNetUrl.
 */
package com.jalnedex.zzx.user.richEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图文编辑框：一段段文字与插入的图片依次排列，图片插在正在编辑的文字之后，随后接一段新的文字。
 * 插入的图片随即上传（与提问的图片同一接口），传好后记下它的网络地址
 */
public class RichTextEditor extends ScrollView {
	private LinearLayout allLayout;
	/**
	 * Marks where the next image goes. It starts as the first box and moves to any box that gains
	 * focus.
	 */
	private EditText lastFocusEdit;

	public RichTextEditor(Context context) {
		this(context, null);
	}

	public RichTextEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		allLayout = new LinearLayout(context);
		allLayout.setOrientation(LinearLayout.VERTICAL);
		addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lastFocusEdit = addEdit(0, "说点什么吧");
	}

	private EditText addEdit(int index, String hint) {
		EditText edit = new EditText(getContext());
		edit.setHint(hint);
		edit.setBackground(null);
		edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(android.view.View v, boolean hasFocus) {
				if (hasFocus) {
					lastFocusEdit = (EditText) v;
				}
			}
		});
		allLayout.addView(edit, index);
		return edit;
	}

	/**
	 * 在正在编辑的文字后插入一张本地图片
	 */
	public void insertImage(String imagePath) {
		// A file that cannot be decoded is dropped, with no view and no upload.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		if (bitmap == null) {
			return;
		}
		ImageView image = new ImageView(getContext());
		image.setAdjustViewBounds(true);
		image.setImageBitmap(bitmap);
		EditData data = new EditData();
		data.imagePath = imagePath;
		data.bitmap = bitmap;
		image.setTag(data);
		// For example, with children [text0, image, text1] and focus on text1 at index 2, the
		// image goes to index 3 and the new box to index 4.
		int index = allLayout.indexOfChild(lastFocusEdit) + 1;
		allLayout.addView(image, index);
		// The new box takes focus, so a second insert lands after this image.
		addEdit(index + 1, "").requestFocus();
		upload(data);
	}

	private void upload(final EditData data) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 re-encodes the decoded bitmap, so the bytes uploaded differ from the
		// original file's.
		data.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		HashMap<String, String> params = new HashMap<>();
		params.put("imagedata", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
		params.put("uid", AuthUtil.getUserId());
		params.put("uType", "U");
		// Takes the text after the last slash. A path with no slash gives lastIndexOf -1, so the
		// whole path is used.
		params.put("imagename", data.imagePath.substring(data.imagePath.lastIndexOf("/") + 1));
		params.put("Deco_Post_From", "app_user_Android");
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only what 200 is handled here, and any other value leaves imageNetUrl null.
				if (msg.what != 200) {
					return;
				}
				try {
					JSONObject res = new JSONObject((String) msg.obj);
					// Any status other than "0" also leaves imageNetUrl null.
					if ("0".equals(res.optString("status"))) {
						data.imageNetUrl = res.optString("imgURL");
					}
				} catch (JSONException e) {
					// 上传结果不可读：图片没有网络地址
				}
			}
		};
		ThreadPoolUtils.execute(new HttpPostThread(handler, "https://api.decoapp.example/post/upload", params, 0));
	}

	/**
	 * 按顺序取出内容：非空的文字段与图片
	 */
	public List<EditData> buildEditData() {
		List<EditData> list = new ArrayList<EditData>();
		for (int i = 0; i < allLayout.getChildCount(); i++) {
			android.view.View child = allLayout.getChildAt(i);
			if (child instanceof EditText) {
				String text = ((EditText) child).getText().toString();
				// Boxes that are empty or only whitespace are skipped, although the text that is
				// kept is not trimmed.
				if (text.trim().length() > 0) {
					EditData data = new EditData();
					data.inputStr = text;
					list.add(data);
				}
			} else if (child.getTag() instanceof EditData) {
				list.add((EditData) child.getTag());
			}
		}
		return list;
	}

	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
	}
}
