package com.jalnedex.zzx.user.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments: reports each page to the analytics service, as BaseActivity does
 * for activities, and lets the frame ask a page to refresh.
 */
public class BaseFragment extends Fragment {

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * Called by the frame when its tab is chosen again or the login changes: a page that shows
	 * data reloads it here. The base has nothing to reload.
	 */
	public void refreshView() {
	}

	private IActivityEnabledListener mActivityEnabledListener;

	/**
	 * Hands the host activity to the listener: at once when the fragment is attached, else as soon
	 * as it attaches.
	 */
	public void getAvailableActivity(IActivityEnabledListener listener) {
		if (getActivity() == null) {
			mActivityEnabledListener = listener;
		} else {
			listener.onActivityEnabled(getActivity());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (mActivityEnabledListener != null) {
			mActivityEnabledListener.onActivityEnabled(getActivity());
			mActivityEnabledListener = null;
		}
	}

	public interface IActivityEnabledListener {
		void onActivityEnabled(FragmentActivity activity);
	}
}
