/*
 * The Builder collects three PickerItem lists and their start positions. The constructor builds
 * the layout in code: a cancel/confirm bar above three NumberPickers. Wheels cascade: changing
 * wheel one refills list two from the chosen item's children and then list three from the new
 * list-two choice, and changing wheel two refills list three. Confirm reports the chosen items;
 * both buttons dismiss.
 */
package com.jalnedex.zzx.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 延期时间选择框：三级滚轮（年、月、日），上一级选中后用其子项刷新下一级，点"确定"把选中的各项交给监听者。
 */
public class SetDelayTimeDialog extends Dialog implements View.OnClickListener {
    private final OnDatePickedListener mListener;
    /**
     * These are the very list objects given to the Builder. refill clears and refills them in
     * place, so the caller's lists change as the user scrolls.
     */
    private final List<PickerItem> oneList;
    private final List<PickerItem> twoList;
    private final List<PickerItem> threeList;
    private final NumberPicker onePicker;
    private final NumberPicker twoPicker;
    private final NumberPicker threePicker;
    private final TextView confirmBtn;

    private SetDelayTimeDialog(Builder builder) {
        super(builder.context);
        mListener = builder.listener;
        oneList = builder.oneList;
        twoList = builder.twoList;
        threeList = builder.threeList;
        Context ctx = builder.context;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(ctx);
        TextView cancelBtn = new TextView(ctx);
        cancelBtn.setText("取消");
        confirmBtn = new TextView(ctx);
        confirmBtn.setText("确定");
        confirmBtn.setGravity(Gravity.END);
        // -2 is WRAP_CONTENT. Width 0 with weight 1 splits the bar evenly between the two buttons.
        bar.addView(cancelBtn, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirmBtn, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(ctx);
        // An empty list gets a hidden picker that is still added, so the picker fields are never
        // null.
        onePicker = addPicker(wheels, oneList, builder.oneInitPosition);
        twoPicker = addPicker(wheels, twoList, builder.twoInitPosition);
        threePicker = addPicker(wheels, threeList, builder.threeInitPosition);
        root.addView(wheels);
        onePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The new list two is filled first, so the next line reads its fresh selection,
                // which refill has set to 0.
                refill(oneList.get(newVal), twoList, twoPicker);
                // Guards the get below when list two is empty.
                if (twoList.size() > 0) {
                    refill(twoList.get(twoPicker.getValue()), threeList, threePicker);
                }
            }
        });
        twoPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill(twoList.get(newVal), threeList, threePicker);
            }
        });
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        setContentView(root);
    }

    /**
     * Names in list order, so a picker value equals a list index.
     */
    private static String[] names(List<PickerItem> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
        }
        return names;
    }

    private NumberPicker addPicker(LinearLayout parent, List<PickerItem> list, int initPosition) {
        NumberPicker picker = new NumberPicker(getContext());
        if (list.isEmpty()) {
            picker.setVisibility(View.GONE);
        } else {
            picker.setMinValue(0);
            // Values 0..size-1 map one-to-one onto list indexes.
            picker.setMaxValue(list.size() - 1);
            picker.setDisplayedValues(names(list));
            // The start position is clamped: 7 on a 5-item list becomes 4, and -1 becomes 0.
            picker.setValue(Math.max(0, Math.min(initPosition, list.size() - 1)));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
        return picker;
    }

    /** 选中项有子项时，用子项替换下一级的内容并选中第一项 */
    private static void refill(PickerItem selected, List<PickerItem> next, NumberPicker nextPicker) {
        // An item without children leaves the next wheel unchanged, still showing its old entries.
        if (selected.childList.size() > 0) {
            next.clear();
            next.addAll(selected.childList);
            // The old names are dropped before the range changes, so an old names array is never
            // paired with the new range. For example, going from 12 names to 3 first clears the
            // 12, then sets max 2, then the 3 new names.
            nextPicker.setDisplayedValues(null);
            nextPicker.setMaxValue(next.size() - 1);
            nextPicker.setDisplayedValues(names(next));
            nextPicker.setValue(0);
        }
    }

    /**
     * The activity is only checked for null; the dialog itself uses the Builder's context.
     */
    public void showPopWin(Activity activity) {
        if (activity != null) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // Reports only when confirm was clicked, a listener is set and list one is not empty. An
        // empty list two or three gives null in that slot.
        if (v == confirmBtn && mListener != null && oneList.size() > 0) {
            PickerItem one = oneList.get(onePicker.getValue());
            PickerItem two = twoList.size() > 0 ? twoList.get(twoPicker.getValue()) : null;
            PickerItem three = threeList.size() > 0 ? threeList.get(threePicker.getValue()) : null;
            // The fourth item is always null from this dialog.
            mListener.onDatePickCompleted(one, two, three, null);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private List<PickerItem> oneList = new ArrayList<>();
        private int oneInitPosition;
        private List<PickerItem> twoList = new ArrayList<>();
        private int twoInitPosition;
        private List<PickerItem> threeList = new ArrayList<>();
        private int threeInitPosition;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setOneList(List<PickerItem> list, int initPosition) {
            oneList = list;
            oneInitPosition = initPosition;
            return this;
        }

        public Builder setTwoList(List<PickerItem> list, int initPosition) {
            twoList = list;
            twoInitPosition = initPosition;
            return this;
        }

        public Builder setThreeList(List<PickerItem> list, int initPosition) {
            threeList = list;
            threeInitPosition = initPosition;
            return this;
        }

        public SetDelayTimeDialog build() {
            return new SetDelayTimeDialog(this);
        }
    }

    /**
     * itemFour is never filled by this dialog.
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(PickerItem itemOne, PickerItem itemTwo, PickerItem itemThree, PickerItem itemFour);
    }

    /**
     * A tree node: name is what the wheel shows, id is for the caller, and childList becomes the
     * next wheel's entries when this node is selected.
     */
    public static class PickerItem {
        public String name;
        public String id;
        public List<PickerItem> childList = new ArrayList<>();
    }
}
