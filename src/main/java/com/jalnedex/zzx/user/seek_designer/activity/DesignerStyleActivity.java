/*
 * Lets the user pick up to four design styles from a list fetched from the server, then returns
 * the picks to the caller. onCreate reads any earlier picks from the "style_list" extra, builds
 * the grid and starts the request. The reply reaches handForStyle through handleMessage;
 * handForStyle fills styleLists and marks each entry whose style id matches an earlier pick.
 * Tapping a grid item toggles its selected flag and adds it to or removes it from
 * selectedStyleList, and confirm sends that list back under the same extra key.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignerStyleActivity extends BaseActivity implements View.OnClickListener,HandleMessageListener{

	private static final String TAG = DesignerStyleActivity.class.getSimpleName();

	private ImageView mBack;
	private GridView mDesignerStyleGridView;
	private TextView mConfirm;

	/**
	 * Backing list for the grid. Replies are appended to it and it is never cleared, so it holds a
	 * single copy only because onCreate makes the request once.
	 */
	private List<StyleInfo> styleLists = new ArrayList<>();
	private StyleAdapter mStyleAdapter;

	private ProgressBar mLoadingView;
	/**
	 * Picks to return. It starts as the caller's list, which may be null, and holds those objects
	 * rather than the ones in styleLists, so entries are matched by style id and not by reference.
	 * It stays null until a usable reply arrives.
	 */
	private List<StyleInfo> selectedStyleList;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_designer_style);
		Intent intent = getIntent();
		// Unchecked cast: the caller must put a List of StyleInfo under this key, and an absent
		// extra gives null.
		selectedStyleList = (List<StyleInfo>) intent.getSerializableExtra("style_list");
		initView();
		getDesignerStyle();
	}

	private void initView() {

		mBack=(ImageView)findViewById(R.id.header_back);

		mLoadingView = (ProgressBar)findViewById(R.id.loading);
		mConfirm = (TextView)findViewById(R.id.confirm);

		mBack.setOnClickListener(this);
		mConfirm.setOnClickListener(this);

		mDesignerStyleGridView = (GridView)findViewById(R.id.designer_style_gridview);
		mStyleAdapter = new StyleAdapter();
		mDesignerStyleGridView.setAdapter(mStyleAdapter);
	}

	private void getDesignerStyle() {
		// handForStyle hides the bar again before parsing, so it goes away even when the reply
		// fails.
		mLoadingView.setVisibility(View.VISIBLE);

		Map<String, String> data = new HashMap<>();
		// The request runs on the thread pool with handForStyle as its handler and an empty
		// parameter map.
		ThreadPoolUtils.execute(new HttpPostThread(handForStyle, "https://api.homestyle.example/odesign/design/getDesignStyles", data, 0));
	}

	/**
	 * The field shares its name with the method below: the field is the handler given to the
	 * request, and the method parses what it delivers. It is built at construction, so it exists
	 * before onCreate starts the request.
	 */
	BaseHandler handForStyle = new BaseHandler(this) ;
	public void handForStyle(Message msg)
	{
		// A null result, as on a failed request, skips every update, leaving the grid empty and
		// selectedStyleList as it came in.
		String json = CommonUtiles.getResponseData(this, msg);
		mLoadingView.setVisibility(View.GONE);
		if(json!=null){
			List<StyleInfo> designerStyle = JsonParserForMaterial.getDesignerStyle(json);
			if(designerStyle==null){
				return;
			}
			for (int i = 0; i < designerStyle.size(); i++) {
				styleLists.add(designerStyle.get(i));
			}
			// Pre-selects each loaded style whose id equals that of any earlier pick; for example,
			// earlier picks with ids 3 and 7 highlight those two tiles.
			if(selectedStyleList != null){
				for (int i = 0;i<styleLists.size();i++){
					StyleInfo styleInfo = styleLists.get(i);
					for (int j = 0;j<selectedStyleList.size();j++){
						if(selectedStyleList.get(j).getStyleId().equals(styleInfo.getStyleId())){
							styleInfo.setSelected(true);
						}
					}
				}
			}
			else {
				// With no earlier picks, an empty list is created here so the tap handlers in
				// StyleAdapter can add to it.
				selectedStyleList = new ArrayList<>();
			}
			mStyleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.header_back:
				onBackPressed();
				break;
			case R.id.confirm:
				// Null covers the case where the reply never arrived or could not be parsed.
				if(selectedStyleList == null || selectedStyleList.size()==0){
					Toast.makeText(DesignerStyleActivity.this,"请选择您的设计风格",Toast.LENGTH_SHORT).show();
					break;
				}
				// The caller's list can arrive with more than four entries, so the cap is checked
				// again here and not only on tap.
				if(selectedStyleList.size()>4){
					Toast.makeText(DesignerStyleActivity.this,"最多选4中设计风格",Toast.LENGTH_SHORT).show();
					break;
				}
				Intent intent = new Intent();
				// Uses the same key as the incoming extra, so the caller can pass the result back
				// in to pre-select the same styles next time.
				intent.putExtra("style_list", (Serializable) selectedStyleList);
				AppLog.LOG(TAG, "selectedStyleList" + selectedStyleList.size());
				setResult(RESULT_OK,intent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void handleMessage(Message msg, String handlerName) {
		// Every message from handForStyle is treated as the style reply, whatever the handlerName.
		handForStyle(msg);
	}

	/**
	 * Renders styleLists as tappable labels. Selection state lives in each StyleInfo, so recycled
	 * views show the right state when rebound.
	 */
	class StyleAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return styleLists.size();
		}

		@Override
		public Object getItem(int position) {
			return styleLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null){
				convertView = View.inflate(DesignerStyleActivity.this, R.layout.item_list_designer_style, null);
				holder = new ViewHolder();
				holder.mDesignerStyleName = (TextView) convertView.findViewById(R.id.designer_style_name);
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder)convertView.getTag();
			}
			final StyleInfo info = styleLists.get(position);
			if(info!=null){
				holder.mDesignerStyleName.setText(info.getStyleName());
				if(info.isSelected()){
					holder.mDesignerStyleName.setBackgroundResource(R.drawable.designer_style_button_layer);
					holder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.main_blue));
				}
				else {
					holder.mDesignerStyleName.setBackgroundResource(R.drawable.button_normal_layer);
					holder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.gray));
				}
				// Setting a background resource can replace the view's padding with the
				// drawable's, so 10 dp is applied again after each style change.
				int i = CommonUtiles.dip2px(DesignerStyleActivity.this, 10);
				holder.mDesignerStyleName.setPadding(i,i,i,i);
				final ViewHolder finalHolder = holder;
				// A new listener is set on every bind because a recycled view may now show a
				// different StyleInfo; the listener captures that item and its holder.
				holder.mDesignerStyleName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(info.isSelected()){
							info.setSelected(false);
							finalHolder.mDesignerStyleName.setBackgroundResource(R.drawable.button_normal_layer);
							finalHolder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.gray));
							int i = CommonUtiles.dip2px(DesignerStyleActivity.this, 10);
							finalHolder.mDesignerStyleName.setPadding(i,i,i,i);
							// Removes by style id, because the picked object may be the caller's
							// copy rather than info itself.
							for (int i1 = 0; i1 < selectedStyleList.size(); i1++) {
								if(info.getStyleId().equals(selectedStyleList.get(i1).getStyleId())){
									selectedStyleList.remove(selectedStyleList.get(i1));
								}
							}
						}
						else{
							// Cap of four: with four picks already made, tapping an unpicked style
							// only shows a toast and leaves it unselected.
							if(selectedStyleList.size()<4){
								info.setSelected(true);
								finalHolder.mDesignerStyleName.setBackgroundResource(R.drawable.designer_style_button_layer);
								finalHolder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.main_blue));
								int i = CommonUtiles.dip2px(DesignerStyleActivity.this, 10);
								finalHolder.mDesignerStyleName.setPadding(i,i,i,i);

								selectedStyleList.add(info);
							}
							else{
								Toast.makeText(DesignerStyleActivity.this,"最多选4中设计风格",Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			}
			return convertView;
		}

		class ViewHolder{
			private TextView mDesignerStyleName;
		}
	}
}
