/*
 * Shows search results for posts as title, reply count and update time. Every literal occurrence
 * of the current search key in a title is coloured red. setMatcherKey only stores the key, so rows
 * show the new highlighting once the list is refreshed and they are bound again.
 */
package com.jalnedex.zzx.user.adapter.deco_ring;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecoRingSearchAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<MyPostInfo> infos;
	/**
	 * A null or empty key turns highlighting off, and titles are shown plain.
	 */
	private String matcherKey;

	public DecoRingSearchAdapter(Context context, List<MyPostInfo> infos) {
		this.context = context;
		this.infos = infos;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	public void setMatcherKey(String matcherKey) {
		this.matcherKey = matcherKey;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyPostInfo info = infos.get(position);
		SezrchHolder holder;
		if(null==convertView){
			convertView = inflater.inflate(R.layout.item_search_deciring_result, null);
			holder = new SezrchHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}else{
			holder = (SezrchHolder) convertView.getTag();
		}

		// A new SpannableString is made on each bind, so highlights from a recycled row's old
		// title never carry over.
		SpannableString sp = new SpannableString(info.getTitle());

		if(!CommonUtiles.isEmpty(matcherKey)){
			// highlight the search key literally, regex characters included
			Pattern p = Pattern.compile(Pattern.quote(matcherKey));
			Matcher matcher = p.matcher(sp);
			// Matches are found left to right without overlap. For the title "abcab" and the key
			// "ab", spans cover 0 to 2 and 3 to 5. Each span is exclusive at both ends, so text
			// typed at its edges would not be coloured.
			while (matcher.find()) {
				int indexStart = matcher.start();
				int indexEnd = matcher.end();
				sp.setSpan(new ForegroundColorSpan(Color.RED), indexStart,
						indexEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		holder.title.setText(sp);
        holder.commentNum.setText(String.format("评论 %s", info.getReplyNum()));
		holder.time.setText(info.getUpdTime());
		return convertView;
	}
	
	class SezrchHolder{
		TextView title, commentNum, time;
	}

}
