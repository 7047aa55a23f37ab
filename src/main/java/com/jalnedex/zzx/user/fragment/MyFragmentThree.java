/*
 * Shows one static guide page: it inflates a layout and sets its linear container's background to
 * a drawable read through BitmapUtils. It has no state and no data input.
 */
package com.jalnedex.zzx.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.utils.BitmapUtils;

public class MyFragmentThree extends BaseFragment {
	private static final String TAG = MyFragmentThree.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my01, null);
		LinearLayout FragmentLinear = (LinearLayout) view
				.findViewById(R.id.Fragment01Linear);
		// The background image is loaded in code through the activity context, not declared in the
		// layout.
		FragmentLinear.setBackgroundDrawable(BitmapUtils.readBitmapDrawable(
				getActivity(), R.drawable.guidance_new3));
		return view;
	}
}
