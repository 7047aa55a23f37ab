package com.jalnedex.zzx.user.seek_material.fragment;

import androidx.fragment.app.Fragment;

/**
 * A pager page that loads its data only once it is shown: isVisible follows the pager's visible
 * hint, and each change calls lazyLoad or doInvisible.
 */
public abstract class LazyLoadFragment extends Fragment {

	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser) {
			lazyLoad();
		} else {
			doInvisible();
		}
	}

	protected abstract void lazyLoad();

	protected abstract void doInvisible();
}
