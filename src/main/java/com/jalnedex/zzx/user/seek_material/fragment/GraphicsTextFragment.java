/*
 * Shows a list of image-and-text entries taken from a RequestOrderOfferInfo that a caller pushes
 * in through updateGraphicsText. Data that arrives before the view exists is only stored, and
 * onResume applies it again once the views are ready. The inner adapter holds no list of its own
 * and reads the fragment's grapicsList field, so each update swaps that field and then either
 * attaches a new adapter or notifies the existing one. A null or empty list hides the list and
 * shows a "暂无" placeholder instead. Each row resizes its image to the screen width once the bitmap
 * has loaded.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IMaterialFragmentListener;
import com.jalnedex.zzx.user.model.main_material.MaterialOptionInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.seek_material.model.GraphicsTextInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.ListViewForDrag;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class GraphicsTextFragment extends BaseFragment implements IMaterialFragmentListener {

    private static final String TAG = GraphicsTextFragment.class.getSimpleName();

    private ListViewForDrag listview;
    /**
     * Guards updateGraphicsText so it touches listview and noDataView only after onCreateView has
     * found them; no shown code sets it back to false.
     */
    private boolean viewCreated = false;
    private View noDataView;
    /**
     * Shared by updateGraphicsText, which replaces it, and GraphicTextAdapter, which reads it on
     * every getCount, getItem and getView call.
     */
    List<GraphicsTextInfo> grapicsList;

    GraphicTextAdapter adapter;
    /**
     * Last info received, kept even when the view is not ready so onResume can apply it later.
     */
    private RequestOrderOfferInfo mInfo;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = View.inflate(getActivity(), R.layout.fragment_material_graphics_text_detail, null);
        listview = (ListViewForDrag) rootView.findViewById(R.id.listview);
        noDataView = rootView.findViewById(R.id.no_data_view);
        ((TextView) noDataView.findViewById(R.id.title)).setText("暂无");
        AppLog.LOG(TAG, "this is fragment mInfo" + mInfo);
        viewCreated = true;
        // A freshly inflated ListView has no adapter, so clearing this makes the next update build
        // one and attach it instead of notifying an adapter that belongs to the old view.
        adapter = null;

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void updateGraphicsText(RequestOrderOfferInfo info) {
        // Stored before the viewCreated check, so an update that arrives too early is not lost.
        this.mInfo = info;
        if (this.viewCreated && null != info) {
            AppLog.LOG(TAG, "mechant name is " + info.getName());
            grapicsList = info.getDescs();
            // A null list and an empty list are treated the same way: the placeholder is shown and
            // the adapter is left untouched.
            if (null != grapicsList && grapicsList.size() > 0) {
                noDataView.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                // The adapter is built once per view and reads the grapicsList field directly. Later calls
                // only swap the field and notify, so getCount and getView see the new list.
                if (adapter == null) {
                    adapter = new GraphicTextAdapter();
                    listview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

            } else {
                noDataView.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only created after updateGraphicsText has seen a non-empty list, so grapicsList is not null
     * when the ListView first asks for the count.
     */
    class GraphicTextAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return grapicsList.size();
        }

        @Override
        public Object getItem(int position) {
            return grapicsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the id, since the entries carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            final GraphicsTextInfo graphicsTextInfo = grapicsList.get(position);
            // A recycled row already carries its ViewHolder as a tag, so findViewById runs only
            // when a row is inflated for the first time.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragment_graphic_text, null);
                viewHolder.img = ((ImageView) convertView.findViewById(R.id.image));
                viewHolder.textview = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The load is asynchronous, and the listener resizes the row's ImageView only after
            // the bitmap arrives; the failure and cancel callbacks leave the view as it is.
            ImageLoader.getInstance().displayImage(graphicsTextInfo.getUrl(),
                    viewHolder.img,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions(),
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            int imgWidth = width;
                            int imgHeight = height;
                            int screenWidth = CommonUtiles.getScreenWidth(view.getContext());
                            // Narrow images are scaled up to the screen width with the aspect
                            // ratio kept. For example, with a 540x300 bitmap on a 1080-wide
                            // screen, height becomes 1080 / 540 * 300 = 600. Wider images get the
                            // screen width but keep their own bitmap height.
                            if (width < screenWidth) {
                                imgHeight = (int) ((float) screenWidth / (float) width * (float) height);
                                imgWidth = screenWidth;
                            } else {
                                imgHeight = bitmap.getHeight();
                                imgWidth = screenWidth;
                            }


                            // Edits the view's existing layout params in place, then sets them
                            // back so the new size is laid out.
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.height = imgHeight;
                            params.width = imgWidth;
                            view.setLayoutParams(params);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });


            // VISIBLE is set explicitly because a recycled row may have been hidden by an earlier
            // entry that had no text.
            if (CommonUtiles.isEmpty(graphicsTextInfo.getText())) {
                viewHolder.textview.setVisibility(View.GONE);
            } else {
                viewHolder.textview.setVisibility(View.VISIBLE);
                viewHolder.textview.setText(graphicsTextInfo.getText());
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView textview;
        }
    }

    /**
     * The listener's mall, service and detail updates are not used by this fragment and are left
     * empty.
     */
    @Override
    public void updateMall(MerchantInfo info) {

    }

    @Override
    public void updateService(String html, JSONObject jsonObject, List<MaterialOptionInfo.TagEntity> optionalList) {

    }

    @Override
    public void updateDetail(String des, String parameter, JSONObject jsonObject, List<MaterialOptionInfo.TagEntity> tagList) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored info so data pushed before onCreateView, or while the view was
        // rebuilt, gets shown.
        if (null != mInfo) {
            updateGraphicsText(mInfo);
        }
    }
}
