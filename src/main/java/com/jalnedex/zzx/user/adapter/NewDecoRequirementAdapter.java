/*
 * Lists room renovation requirements as editable rows: an area input, plus floor, wall, ceiling,
 * water and electricity values chosen from pickers. getView binds each NewRoomRequirementInfo to a
 * recycled row. Edits flow back into the model from two places: a TextWatcher on the area field,
 * and the shared onclick listener, which opens a DataPickerPopWin for the tapped value and stores
 * the chosen names. Both find their item through a position stored as a tag on the edited or
 * tapped view, so getView must refresh those tags every time a row is rebound.
 */
package com.jalnedex.zzx.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.NewRoomRequirementInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin;

import java.util.List;

public class NewDecoRequirementAdapter extends BaseAdapter {
    private static final String TAG = NewDecoRequirementAdapter.class.getSimpleName();
    /**
     * The area watcher and the picker callbacks change these models in place, so the caller's list
     * ends up holding the user's edits.
     */
    private List<NewRoomRequirementInfo> list;
    private Context ctx;

    public NewDecoRequirementAdapter(List<NewRoomRequirementInfo> list, Context ctx) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewRoomRequirementInfo info = list.get(position);
        View view;
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.new_deco_requirement_item, null);

            holder.mTitleTV = view.findViewById(R.id.room_title);
            holder.mAreaEV = view.findViewById(R.id.house_area);
            holder.mAreaUnitTV = view.findViewById(R.id.area_unit);

            holder.mFloorField = view.findViewById(R.id.floor_field);
            holder.mFloorValueTV = view.findViewById(R.id.floor_value);
            // All five value views share one listener, which tells them apart by view id.
            holder.mFloorValueTV.setOnClickListener(onclick);

            holder.mWallField = view.findViewById(R.id.wall_field);
            holder.mWallValueTV = view.findViewById(R.id.wall_value);
            holder.mWallValueTV.setOnClickListener(onclick);

            holder.mCeilField = view.findViewById(R.id.ceil_field);
            holder.mCeilValueTV = view.findViewById(R.id.ceil_value);
            holder.mCeilValueTV.setOnClickListener(onclick);

            holder.mWaterField = view.findViewById(R.id.water_field);
            holder.mWaterValueTV = view.findViewById(R.id.water_value);
            holder.mWaterValueTV.setOnClickListener(onclick);

            holder.mElecField = view.findViewById(R.id.elec_field);
            holder.mElecValueTV = view.findViewById(R.id.elect_value);
            holder.mElecValueTV.setOnClickListener(onclick);

            // The watcher is added once per inflated row. Because the row may later show another
            // item, it reads the current position from the EditText tag at event time instead of
            // capturing a position here.
            holder.mAreaEV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag is an Integer set in getView. It is assigned before the setText call
                    // below, so the text change caused by binding writes the item's own area back
                    // to that same item, not to the row's previous item.
                    int position = (int) holder.mAreaEV.getTag();
                    NewRoomRequirementInfo info1 = list.get(position);
                    info1.setArea(s.toString());
                }
            });

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        // Tags are refreshed on every bind, whether the row is new or recycled, so clicks and
        // edits reach the item the row shows now.
        holder.mFloorValueTV.setTag(position);
        holder.mWallValueTV.setTag(position);
        holder.mCeilValueTV.setTag(position);
        holder.mWaterValueTV.setTag(position);
        holder.mElecValueTV.setTag(position);
        holder.mAreaEV.setTag(position);

        // Rows of this one fixed type show the plain name with no colon and hide the area input
        // and its unit. All other types show the name followed by a colon, with the stored area.
        if ("水电改造".equals(info.getType())) {
            holder.mTitleTV.setText(info.getDisplayName());
            holder.mAreaEV.setVisibility(View.GONE);
            holder.mAreaUnitTV.setVisibility(View.GONE);
        } else {
            String title = info.getDisplayName() + ":";
            holder.mTitleTV.setText(title);
            holder.mAreaEV.setText(info.getArea());
            holder.mAreaEV.setVisibility(View.VISIBLE);
            holder.mAreaUnitTV.setVisibility(View.VISIBLE);
        }

        // Floor, wall and ceiling rows appear only when both the current and the old value are
        // non-empty, shown joined by a space: "A" and "B" give "A B". Water and electricity need
        // only their single value.
        if (!CommonUtiles.isEmpty(info.getFloor()) && !CommonUtiles.isEmpty(info.getFloor_old())) {
            String createFloor = info.getFloor() + " " + info.getFloor_old();
            holder.mFloorValueTV.setText(createFloor);
            holder.mFloorField.setVisibility(View.VISIBLE);
        } else {
            holder.mFloorField.setVisibility(View.GONE);
        }

        if (!CommonUtiles.isEmpty(info.getWall()) && !CommonUtiles.isEmpty(info.getWall_old())) {
            String createWall = info.getWall() + " " + info.getWall_old();
            holder.mWallValueTV.setText(createWall);
            holder.mWallField.setVisibility(View.VISIBLE);
        } else {
            holder.mWallField.setVisibility(View.GONE);
        }

        if (!CommonUtiles.isEmpty(info.getCeil()) && !CommonUtiles.isEmpty(info.getCeil_old())) {
            String ceil = info.getCeil() + " " + info.getCeil_old();
            holder.mCeilValueTV.setText(ceil);
            holder.mCeilField.setVisibility(View.VISIBLE);
        } else {
            holder.mCeilField.setVisibility(View.GONE);
        }

        if (CommonUtiles.isEmpty(info.getWater())) {
            holder.mWaterField.setVisibility(View.GONE);
        } else {
            holder.mWaterValueTV.setText(info.getWater());
            holder.mWaterField.setVisibility(View.VISIBLE);
        }

        if (CommonUtiles.isEmpty(info.getElect())) {
            holder.mElecField.setVisibility(View.GONE);
        } else {
            holder.mElecValueTV.setText(info.getElect());
            holder.mElecField.setVisibility(View.VISIBLE);
        }

        return view;
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set in getView. The cast to TextView holds because
            // all five views registered with this listener are TextViews in the Holder.
            int position = (int) v.getTag();
            final NewRoomRequirementInfo info1 = list.get(position);
            List<DataPickerPopWin.PickerItem> oneOption = null;
            List<DataPickerPopWin.PickerItem> twoOption = null;
            final TextView tv = (TextView) v;
            final int id = v.getId();
            // Floor, wall and ceiling supply a current and an old option list. Water and
            // electricity supply only the first, which leaves twoOption null.
            switch (id) {
                case R.id.floor_value:
                    oneOption = info1.getFloor_options();
                    twoOption = info1.getFloor_old_options();
                    break;
                case R.id.wall_value:
                    oneOption = info1.getWall_options();
                    twoOption = info1.getWall_old_options();
                    break;
                case R.id.ceil_value:
                    oneOption = info1.getCeil_options();
                    twoOption = info1.getCeil_old_options();
                    break;
                case R.id.water_value:
                    oneOption = info1.getWater_options();
                    break;
                case R.id.elect_value:
                    oneOption = info1.getElect_options();
                    break;
            }
            // When both lists exist, a two-column picker is shown. Otherwise a one-column picker
            // is shown, including when a floor, wall or ceiling item has no old-options list. Both
            // pickers start at index 0 and need ctx to be an Activity.
            if (oneOption != null && twoOption != null) {
                new DataPickerPopWin.Builder(ctx, new DataPickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(DataPickerPopWin.PickerItem one, DataPickerPopWin.PickerItem two, DataPickerPopWin.PickerItem three, DataPickerPopWin.PickerItem four) {
                        // Shows the two picked names joined by a space, the same format getView
                        // builds, then stores them in the matching pair of model fields.
                        String select = one.name + " " + two.name;
                        tv.setText(select);
                        switch (id) {
                            case R.id.floor_value:
                                info1.setFloor(one.name);
                                info1.setFloor_old(two.name);
                                break;
                            case R.id.wall_value:
                                info1.setWall(one.name);
                                info1.setWall_old(two.name);
                                break;
                            case R.id.ceil_value:
                                info1.setCeil(one.name);
                                info1.setCeil_old(two.name);
                                break;
                        }
                    }
                })
                        .setOneList(oneOption, 0)
                        .setTwoList(twoOption, 0)
                        .build()
                        .showPopWin((Activity) ctx);
            } else {
                new DataPickerPopWin.Builder(ctx, new DataPickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(DataPickerPopWin.PickerItem one, DataPickerPopWin.PickerItem two, DataPickerPopWin.PickerItem three, DataPickerPopWin.PickerItem four) {
                        // This branch writes only water and electricity to the model. For any
                        // other id, the picked name changes the text alone.
                        tv.setText(one.name);
                        switch (id) {
                            case R.id.water_value:
                                info1.setWater(one.name);
                                break;
                            case R.id.elect_value:
                                info1.setElect(one.name);
                                break;
                        }
                    }
                })
                        .setOneList(oneOption, 0)
                        .build()
                        .showPopWin((Activity) ctx);
            }
        }
    };

    /**
     * Each value view sits inside a field container, and getView hides or shows that container as
     * a whole.
     */
    static class Holder {
        EditText mAreaEV;
        TextView mTitleTV;
        TextView mAreaUnitTV;

        View mFloorField;
        TextView mFloorValueTV;

        View mWallField;
        TextView mWallValueTV;

        View mCeilField;
        TextView mCeilValueTV;

        View mWaterField;
        TextView mWaterValueTV;

        View mElecField;
        TextView mElecValueTV;
    }
}
