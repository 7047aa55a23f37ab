/*
 * Supplies a list of plain strings to an AdapterView, one TextView row per string inflated from
 * item_audit_comment. Rows are reused through a Holder kept in each view's tag.
 */
package com.jalnedex.zzx.user.adapter.deco_contract;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

import java.util.List;

public class ContractCommentAdapter extends BaseAdapter {
    private static final String TAG = "ContractCommentAdapter";
    private List<String> list;
    private Context ctx;

    public ContractCommentAdapter(List<String> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder h = null;
        // Only inflates when no view is offered for reuse. The Holder stored in the tag lets later
        // binds skip findViewById.
        if (convertView == null) {
            h = new Holder();
            convertView = View.inflate(ctx, R.layout.item_audit_comment, null);
            h.content = convertView.findViewById(R.id.content);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        String content = (String) getItem(position);
        h.content.setText(content);
        return convertView;
    }


    static class Holder {
        TextView content;
    }
}
