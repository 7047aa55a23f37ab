package com.jalnedex.zzx.user.richEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文编辑框：一段段文字与插入的图片依次排列，图片插在正在编辑的文字之后，随后接一段新的文字
 */
public class RichTextEditor extends ScrollView {
	private LinearLayout allLayout;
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
		int index = allLayout.indexOfChild(lastFocusEdit) + 1;
		allLayout.addView(image, index);
		addEdit(index + 1, "").requestFocus();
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
