/*
 * Backs a list of evaluation rows, one per CommentConfInfo.ConfSub, where each row shows a party's
 * name and photo, a rating bar, a comment box, a tag area and a picture grid, each shown or hidden
 * by the row's config. Rows whose party type is "service" use a second layout and share one
 * picture list, while other rows look up their pictures by party type in pictureLists. Text edits,
 * rating changes, tag picks and picture adds or deletes are all forwarded with the party type to
 * the IPublishEvaluateAdapterOperateListener. A rating change swaps a tag fragment built by
 * createFragment into the row's tag container through the supplied FragmentManager. The owner
 * pushes new picture lists back through setPictureNotify.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.deco_ring.AskingPictureGridAdapter;
import com.jalnedex.zzx.user.fragment.EvaluateTagOutPagerFragment;
import com.jalnedex.zzx.user.listener.IEvaluateTagListener;
import com.jalnedex.zzx.user.listener.IPublishEvaluateAdapterOperateListener;
import com.jalnedex.zzx.user.model.evaluation_system.CommentConfInfo;
import com.jalnedex.zzx.user.model.evaluation_system.PartyInfo;
import com.jalnedex.zzx.user.richEditor.EditData;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomRatingBar;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布工程评价的Adapter
 */
public class PublishProjectEvaluateAdapter extends BaseAdapter {
    /**
     * Used to build the inflater and handed to every picture grid adapter.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Hold the grid adapters built by the latest bind of a non-service row and of a service row;
     * setPictureNotify notifies whichever adapter these point to at that moment.
     */
    private AskingPictureGridAdapter pictureGridAdapter, secPictureGridAdapter;
    /**
     * Every callback below calls this without a null check, so it must be set through
     * setEvaluateAdapterOperateListener before the user touches a row.
     */
    private IPublishEvaluateAdapterOperateListener operateListener;
    /**
     * Stored as given, one entry per row in display order; its size is the row count.
     */
    private List<CommentConfInfo.ConfSub> subList;
    /**
     * Each non-service row shows the list of its party type (none yet: an empty one), and every
     * "service" row shares pictureListSecond.
     */
    private Map<String, List<EditData>> pictureLists = new HashMap<>();
    /**
     * Replaced by setPictureNotify; each new service grid adapter receives whatever reference this
     * holds at bind time.
     */
    private List<EditData> pictureListSecond = new ArrayList<>();
    /**
     * Reassigned on each rating change and used only within that listener call.
     */
    FragmentTransaction transaction;
    FragmentManager fm;

    /**
     * The list is kept by reference, so later changes to it show only after notifyDataSetChanged.
     */
    public PublishProjectEvaluateAdapter(Activity context, FragmentManager fm, List<CommentConfInfo.ConfSub> subList) {
        this.mContext = context;
        this.subList = subList;
        this.inflater = LayoutInflater.from(mContext);
        this.fm = fm;
    }

    public void setEvaluateAdapterOperateListener(IPublishEvaluateAdapterOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public int getCount() {
        return subList.size();
    }

    @Override
    public Object getItem(int position) {
        return subList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeping two view types makes a recycled convertView always come from the same layout
        // kind, so the holder has the grid fields that kind needs; for example, "service" gives 1
        // and the second layout.
        return subList.get(position).getPartyType().equals("service") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateHolder holder = null;
        final CommentConfInfo.ConfSub subInfo = subList.get(position);
        // Views are inflated and looked up only for a new row; the holder then fills only the grid
        // fields of its own kind and leaves the others null.
        if (convertView == null) {
            if (subInfo.getPartyType().equals("service")) {
                convertView = inflater.inflate(R.layout.item_project_publish_evaluate_second, null);
            } else {
                convertView = inflater.inflate(R.layout.item_project_publish_evaluate, null);
            }
            holder = new EvaluateHolder();
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mPhoto = (CircleImageView) convertView.findViewById(R.id.photo);
            holder.mLeaderQTag = (ImageView) convertView.findViewById(R.id.leader_photo_quality_tag);
            holder.mRating = (CustomRatingBar) convertView.findViewById(R.id.evaluate_rating);
            if (subInfo.getPartyType().equals("service")) {
                holder.mTagFramelayout = (FrameLayout) convertView.findViewById(R.id.tag_framelayout_second);
            } else {
                holder.mTagFramelayout = (FrameLayout) convertView.findViewById(R.id.tag_framelayout);
            }
            // Rows from one layout share the same container id, so a fresh generated id lets
            // replace() in the rating listener target this row's container and not the first
            // matching one.
            holder.mTagFramelayout.setId(View.generateViewId());
            holder.mEditComment = (EditText) convertView.findViewById(R.id.edit_comment);
            holder.mLabel = (TextView) convertView.findViewById(R.id.label);
            if (subInfo.getPartyType().equals("service")) {
                holder.pictureGridSecond = (CustomeGridView) convertView.findViewById(R.id.picture_grid_second);
                holder.gridLayoutSecond = (LinearLayout) convertView.findViewById(R.id.grid_layout_second);
            } else {
                holder.pictureGrid = (CustomeGridView) convertView.findViewById(R.id.picture_grid);
                holder.gridLayout = (LinearLayout) convertView.findViewById(R.id.grid_layout);
            }
            convertView.setTag(holder);
        } else {
            holder = (EvaluateHolder) convertView.getTag();
        }

        holder.mLabel.setText(subInfo.getLabel());
        PartyInfo partyInfo = subInfo.getParty();
        // Without a party, the name, photo and quality tag are cleared.
        if (partyInfo != null) {
            holder.mName.setText(partyInfo.getName());
            // Appends a fixed query suffix to the head photo URL before handing it to the image
            // loader.
            String headPhoto = partyInfo.getHeadPhoto() + "?imageView2/1/w/100/h/100";
            ImageLoader.getInstance().displayImage(headPhoto, holder.mPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            if (partyInfo.getQType().equals("0")) {//优质
                holder.mLeaderQTag.setVisibility(View.VISIBLE);
            } else {
                holder.mLeaderQTag.setVisibility(View.GONE);
            }
        } else {
            holder.mName.setText("");
            // Any load still running for this recycled view is cancelled, so an earlier row's
            // photo cannot land after the clear.
            ImageLoader.getInstance().cancelDisplayTask(holder.mPhoto);
            holder.mPhoto.setImageDrawable(null);
            holder.mLeaderQTag.setVisibility(View.GONE);
        }

        // A recycled view still carries the previous row's watcher, which would report edits under
        // that row's party type; it is removed before a new one is attached.
        if (holder.mCommentWatcher != null) {
            holder.mEditComment.removeTextChangedListener(holder.mCommentWatcher);
            holder.mCommentWatcher = null;
        }
        // With no config, no visibility changes, and no watcher, rating listener or grid adapter
        // is attached, so a recycled view keeps what its previous row set.
        final CommentConfInfo.Config config = subInfo.getConfig();
        if (config != null) {
            CommentConfInfo.BaseConfig score = config.getScore();
            // A null score, content, attachment or tag config likewise leaves that view's
            // visibility unchanged.
            if (score != null) {
                if (score.getShow()) {
                    holder.mRating.setVisibility(View.VISIBLE);
                } else {
                    holder.mRating.setVisibility(View.GONE);
                }
            }
            CommentConfInfo.BaseConfig content = config.getContent();
            if (content != null) {
                if (content.getShow()) {
                    holder.mEditComment.setVisibility(View.VISIBLE);
                    holder.mEditComment.setHint(content.getPlaceholder());
                } else {
                    holder.mEditComment.setVisibility(View.GONE);
                }
            }
            holder.mCommentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reports the whole current text after every change, escaped through
                    // EmojTextDecodeUtil.escapeJavaString, keyed by this row's party type.
                    operateListener.onEditCommentChanage(subInfo.getPartyType(), EmojTextDecodeUtil.escapeJavaString(s.toString()));
                }
            };
            holder.mEditComment.addTextChangedListener(holder.mCommentWatcher);
            CommentConfInfo.BaseConfig attachment = config.getAttachment();
            if (attachment != null) {
                if (attachment.getShow()) {
                    if (subInfo.getPartyType().equals("service")) {
                        holder.gridLayoutSecond.setVisibility(View.VISIBLE);
                    } else {
                        holder.gridLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (subInfo.getPartyType().equals("service")) {
                        holder.gridLayoutSecond.setVisibility(View.GONE);
                    } else {
                        holder.gridLayout.setVisibility(View.GONE);
                    }
                }
            }
            CommentConfInfo.BaseConfig tag = config.getTag();
            if (tag != null) {
                if (tag.getShow()) {
                    holder.mTagFramelayout.setVisibility(View.VISIBLE);

                } else {
                    holder.mTagFramelayout.setVisibility(View.GONE);
                }
            }
            final CommentConfInfo.ServiceTag serviceTag = subInfo.getServiceTag();
            // Read once for the listener; it is the id generated when this view was inflated.
            final int tagFrameId = holder.mTagFramelayout.getId();
            holder.mRating.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float rating) {
                    // The rating is reported first, even when no serviceTag exists and no fragment
                    // swap follows.
                    operateListener.onRatingChange(subInfo.getPartyType(), rating);
                    if (serviceTag != null) {
                        // A new transaction is opened per change. Both row kinds take the same
                        // steps: a rating of exactly 1 to 5 adds one replace, so rating 3 puts in
                        // a fragment holding getTag3List(), while 0 or 2.5 adds nothing and the
                        // commit changes nothing.
                        transaction = fm.beginTransaction();
                        if (subInfo.getPartyType().equals("service")) {
                            if (rating == 1) {
                                transaction.replace(tagFrameId, createFragment(1, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 2) {
                                transaction.replace(tagFrameId, createFragment(2, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 3) {
                                transaction.replace(tagFrameId, createFragment(3, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 4) {
                                transaction.replace(tagFrameId, createFragment(4, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 5) {
                                transaction.replace(tagFrameId, createFragment(5, serviceTag, subInfo.getPartyType()));
                            }
                        } else {
                            if (rating == 1) {
                                transaction.replace(tagFrameId, createFragment(1, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 2) {
                                transaction.replace(tagFrameId, createFragment(2, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 3) {
                                transaction.replace(tagFrameId, createFragment(3, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 4) {
                                transaction.replace(tagFrameId, createFragment(4, serviceTag, subInfo.getPartyType()));
                            } else if (rating == 5) {
                                transaction.replace(tagFrameId, createFragment(5, serviceTag, subInfo.getPartyType()));
                            }
                        }
                        // commit() only schedules the transaction; the new tag fragment appears
                        // once the FragmentManager runs it.
                        transaction.commit();
                    }
                }
            });

            // A new grid adapter is built on every bind of a shown grid, which also overwrites the
            // matching adapter field.
            if (attachment != null && attachment.getShow()) { //显示图片GridView
                if (subInfo.getPartyType().equals("service")) {
                    secPictureGridAdapter = new AskingPictureGridAdapter(mContext, pictureListSecond, 6, subInfo.getPartyType());
                    holder.pictureGridSecond.setAdapter(secPictureGridAdapter);
                    secPictureGridAdapter.setItemOperateListener(new AskingPictureGridAdapter.ItemOperateListener() {
                        @Override
                        public void onDelete(int position) {
                            // A delete passes the grid position and the whole ConfSub, while an
                            // add passes only the party type.
                            operateListener.onPictureRemove(position, subInfo);
                        }

                        @Override
                        public void onItemAdd() {
                            operateListener.onPictureAdd(subInfo.getPartyType());
                        }
                    });
                } else {
                    // A party type not yet in pictureLists gets a fresh empty list that is not
                    // stored, so its pictures appear only after setPictureNotify puts a list for
                    // that type.
                    List<EditData> pictureList = pictureLists.containsKey(subInfo.getPartyType())
                            ? pictureLists.get(subInfo.getPartyType()) : new ArrayList<EditData>();
                    pictureGridAdapter = new AskingPictureGridAdapter(mContext, pictureList, 6, subInfo.getPartyType());
                    holder.pictureGrid.setAdapter(pictureGridAdapter);
                    pictureGridAdapter.setItemOperateListener(new AskingPictureGridAdapter.ItemOperateListener() {
                        @Override
                        public void onDelete(int position) {
                            operateListener.onPictureRemove(position, subInfo);
                        }

                        @Override
                        public void onItemAdd() {
                            operateListener.onPictureAdd(subInfo.getPartyType());
                        }
                    });
                }
            }
        }

        return convertView;
    }

    /**
     * Returns null when serviceTag is null; otherwise the "tags" argument is the list for the
     * rating, so 4 gives getTag4List(), and a rating outside 1 to 5 leaves no "tags" entry. The
     * Serializable cast throws ClassCastException if the list is not Serializable at runtime. Tag
     * adds and removes in the fragment are forwarded with partyType.
     */
    public Fragment createFragment(int rating, CommentConfInfo.ServiceTag serviceTag, final String partyType) {
        Fragment fragment = null;
        if (serviceTag != null) {
            fragment = new EvaluateTagOutPagerFragment();
            Bundle bundle = new Bundle();
            if (rating == 1) {
                bundle.putSerializable("tags", (Serializable) serviceTag.getTag1List());
            } else if (rating == 2) {
                bundle.putSerializable("tags", (Serializable) serviceTag.getTag2List());
            } else if (rating == 3) {
                bundle.putSerializable("tags", (Serializable) serviceTag.getTag3List());
            } else if (rating == 4) {
                bundle.putSerializable("tags", (Serializable) serviceTag.getTag4List());
            } else if (rating == 5) {
                bundle.putSerializable("tags", (Serializable) serviceTag.getTag5List());
            }
            fragment.setArguments(bundle);
            ((EvaluateTagOutPagerFragment) fragment).setEvaluateTagListener(new IEvaluateTagListener() {
                @Override
                public void onAdd(CommentConfInfo.TagInfo tagInfo) {
                    operateListener.onEvaluateTagAdd(partyType, tagInfo);
                }

                @Override
                public void onRemove(CommentConfInfo.TagInfo tagInfo) {
                    operateListener.onEvaluateTagRemove(partyType, tagInfo);
                }
            });

        }
        return fragment;
    }

    /**
     * Stores the new list, notifies the current grid adapter of that kind, then rebinds all rows,
     * so getView builds fresh grid adapters over the new list; for example, a call with "service"
     * makes the next service bind wrap the given list.
     */
    public void setPictureNotify(List<EditData> pictureList, String partyType) {
        if (partyType.equals("service")) {
            this.pictureListSecond = pictureList;
            secPictureGridAdapter.notifyDataSetChanged();
        } else {
            this.pictureLists.put(partyType, pictureList);
            pictureGridAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Stored as each row's view tag; mCommentWatcher remembers the attached watcher so the next
     * bind can detach it.
     */
    class EvaluateHolder {
        TextView mName, mLabel;
        CircleImageView mPhoto;
        ImageView mLeaderQTag;
        CustomRatingBar mRating;
        FrameLayout mTagFramelayout;
        EditText mEditComment;
        TextWatcher mCommentWatcher;
        CustomeGridView pictureGrid, pictureGridSecond;
        LinearLayout gridLayout, gridLayoutSecond;
    }
}
