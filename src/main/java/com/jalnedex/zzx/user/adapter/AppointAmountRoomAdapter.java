/*
 * Shows one card per MyProjectLeaderOfferlInfo, with photo, ratings, badges, project counts and
 * price, optionally followed by a last row for requesting more leaders. isContractLeader, set
 * through setContractSignStatus, decides both whether that extra row exists and whether each card
 * shows its action buttons. Leader cards are inflated once per position and cached in recordMap.
 * Their click listeners are attached at inflation and find the leader through the position stored
 * in each button's tag on every bind. The extra row is rebuilt on each call and reports a request
 * through LeaderListener.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_contract.DecoSignContractActivity;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointAmountRoomAdapter extends BaseAdapter {


    /**
     * Spinner labels for the extra row; the count sent is the selected index plus one, so index 0
     * sends 1 and index 2 sends 3.
     */
    private static final String[] MORE_OFFER_SELECTION = {"1位", "2位", "3位"};

    private Context mContext;
    private List<MyProjectLeaderOfferlInfo> mLeaderList;
    private LayoutInflater inflater;
    private Map<Integer, View> recordMap;
    /**
     * When true, the extra row is left out of the count and the action_field of every card is
     * hidden.
     */
    private boolean isContractLeader;
    private String mProjectId;
    private LeaderListener listener;
    /**
     * Leader type passed in as mType; "1" switches the extra row to the spinner variant, and the
     * value is sent back unchanged in applyMoreLeader.
     */
    private String mLeaderType;

    public AppointAmountRoomAdapter(Context mContext, List<MyProjectLeaderOfferlInfo> mLeaderList,
                                    String mProjectId, String mType, LeaderListener listener) {
        this.mContext = mContext;
        this.mLeaderList = mLeaderList;
        inflater = LayoutInflater.from(mContext);
        recordMap = new HashMap<>();
        this.mProjectId = mProjectId;
        this.mLeaderType = mType;
        this.listener = listener;
    }


    /**
     * Takes effect on the next getCount and getView calls; this method does not notify the list
     * itself.
     */
    public void setContractSignStatus(boolean contractSignStatus) {
        this.isContractLeader = contractSignStatus;

    }

    @Override
    public int getCount() {

        // Without a contract leader, one extra slot is counted; for example, 4 leaders give 5
        // rows, with position 4 as the request row.
        if (isContractLeader) {
            return mLeaderList.size();
        } else {
            return mLeaderList.size()+1;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A position equal to the list size occurs only when the extra slot is counted, that is,
        // when isContractLeader is false.
        if(position==mLeaderList.size()){

            View view=inflater.inflate(R.layout.item_add_more_leaer_price,parent,false);
            TextView commitBtn=(TextView)view.findViewById(R.id.send_request);
            TextView title=(TextView)view.findViewById(R.id.title);
            TextView comment=(TextView)view.findViewById(R.id.comment);
            View selectNumView=view.findViewById(R.id.select_num);
            Spinner selectSpinner=(Spinner)view.findViewById(R.id.cout_spinner);

            // Type "1" hides the comment and shows a count spinner; any other type, including
            // null, shows the comment and no spinner.
            if("1".equals(mLeaderType)){
                title.setText("预约更多人民工长");
                comment.setVisibility(View.GONE);
                selectNumView.setVisibility(View.VISIBLE);

                ArrayAdapter<String>adapter=new ArrayAdapter<String>(mContext,
                        android.R.layout.simple_spinner_item,MORE_OFFER_SELECTION);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                selectSpinner.setAdapter(adapter);

            }else{
                title.setText("预约更多品质工长");
                comment.setVisibility(View.VISIBLE);
                selectNumView.setVisibility(View.GONE);
            }

            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener!=null){
                        // Stays 0 for types other than "1", since those have no spinner to read.
                        int selectNum=0;

                        if("1".equals(mLeaderType)){
                            selectNum=selectSpinner.getSelectedItemPosition()+1;
                        }

                        listener.applyMoreLeader(mLeaderType,selectNum);
                    }
                }
            });

            return view;

        }else{

        MyProjectLeaderOfferlInfo leader = mLeaderList.get(position);
        View view;
        ViewHolder holder;
        // Cached rows are looked up by position only and convertView is not consulted, so each
        // leader position keeps its own View.
        if (recordMap.get(position) == null) {

            //当第一次出现的时候
            view = inflater.inflate(R.layout.new_item_grid_leader_offer2, parent, false);

            holder = new ViewHolder();
            holder.headerPhoto = (CircleImageView) view.findViewById(R.id.header_photo);
            holder.leaderName = (TextView) view.findViewById(R.id.leader_name);
            holder.headerPhone = (TextView) view.findViewById(R.id.leader_phone);
            holder.mHeaderPhotoQualityTag = (ImageView) view.findViewById(R.id.header_photo_quality_tag);


            holder.leaderAccessory = (TextView) view.findViewById(R.id.accessory_btn);
            holder.leaderAddItem = (TextView) view.findViewById(R.id.addItems_btn);
            holder.leaderSafe = (TextView) view.findViewById(R.id.safe_btn);
            holder.leaderCerfit = (TextView) view.findViewById(R.id.certif_btn);

            holder.service_value = (RatingBar) view.findViewById(R.id.service_evaluate);
            holder.service_score = (TextView) view.findViewById(R.id.service_attitude);
            holder.quality_value = (RatingBar) view.findViewById(R.id.quality_evaluate);
            holder.quality_score = (TextView) view.findViewById(R.id.decorate_quality);
            holder.recentScore = (TextView) view.findViewById(R.id.recent_score);

            holder.historyProjects = (TextView) view.findViewById(R.id.history_projects);
            holder.currentProjects = (TextView) view.findViewById(R.id.current_projects);
            holder.totalPrice = (TextView) view.findViewById(R.id.total_price);
            holder.leaderComment = (TextView) view.findViewById(R.id.leader_comment);

            holder.send_msg = (TextView) view.findViewById(R.id.send_msg);
            holder.sign_contract = (TextView) view.findViewById(R.id.sign_contract);
            holder.action_field = view.findViewById(R.id.action_field);

            holder.leader_type_tag = (TextView) view.findViewById(R.id.leader_type_tag);

            // The listener is created once per cached row, so it reads the position from the
            // button's tag, which is refreshed on every bind, instead of capturing it.
            holder.send_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    MyProjectLeaderOfferlInfo leader = mLeaderList.get(position);

                    // Passes the leader's mobile number to CallUtil.callServiceLine.
                    CallUtil.callServiceLine(mContext, leader.getDeco_Leader_Mobile());
                }
            });

            holder.sign_contract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = (int) v.getTag();
                    MyProjectLeaderOfferlInfo leader = mLeaderList.get(position);

                    // Opens DecoSignContractActivity for this project and leader, with
                    // already_select_leader set to "1".
                    Intent intent = new Intent(mContext, DecoSignContractActivity.class);
                    intent.putExtra("project_id", mProjectId);
                    intent.putExtra("leader_id", leader.getDeco_Offer_Leader_Id());
                    intent.putExtra("already_select_leader","1");
                    mContext.startActivity(intent);
                }
            });

            view.setTag(holder);
            recordMap.put(position, view);

        } else {
            view = recordMap.get(position);
            holder = (ViewHolder) view.getTag();
        }


        // The head photo URL gets a 100 by 100 sizing suffix.
        String photoUrl = leader.getDeco_Leader_HeadPhoto() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(photoUrl,
                holder.headerPhoto,
                ImageLoaderOptions.getInstance().getImageLoaderOptions());

        holder.leaderName.setText(leader.getDeco_Leader_Name());

        // QType "1" hides the quality tag but keeps its space (INVISIBLE); any other value,
        // including null, shows it.
        if ("1".equals(leader.getDeco_LeaderTag_QType())) {
            holder.mHeaderPhotoQualityTag.setVisibility(View.INVISIBLE);
        } else {
            holder.mHeaderPhotoQualityTag.setVisibility(View.VISIBLE);
        }

        holder.headerPhone.setText(CommonUtiles.escapeEmptyStr(leader.getDeco_Leader_Mobile()));


        String str_service = leader.getDeco_LeaderTag_ServiceRating();

        // Empty ratings become "0", and longer ones are cut to three characters (for example,
        // "4.75" becomes "4.7"). The result is shown with a suffix and parsed into the RatingBar,
        // so it must be numeric for parseFloat.
        if (CommonUtiles.isEmpty(str_service)) {
            str_service = "0";
        } else if (str_service.length() > 3) {
            str_service = str_service.substring(0, 3);
        }

        holder.service_score.setText(str_service + "星");
        holder.service_value.setRating(Float.parseFloat(str_service));

        // Applies the same empty-to-"0" and three-character rule as the service rating.
        String str_quality = leader.getDeco_LeaderTag_QualityRating();
        if (CommonUtiles.isEmpty(str_quality)) {
            str_quality = "0";
        } else if (str_quality.length() > 3) {
            str_quality = str_quality.substring(0, 3);
        }
        holder.quality_score.setText(str_quality + "星");
        holder.quality_value.setRating(Float.parseFloat(str_quality));

        String str_recent = leader.getDeco_ReqDispatchIndicator_3MonthGrade();

        if (CommonUtiles.isEmpty(str_recent)) {
            str_recent = "0";
        }
        holder.recentScore.setText(str_recent + "分");

        // Horizontal padding from dip2px for 3.0. It is reapplied after each background change,
        // because setting a background drawable can replace the view's padding with the drawable's
        // own.
        int padding = CommonUtiles.dip2px(mContext, 3.0);


        // Badge states: added items is greyed unless its flag is "1", accessory unless the group
        // type is "0", and safety when margins is "0". The certification badge picks one of two
        // backgrounds and always gets the padding.
        if (!"1".equals(leader.getDeco_Leader_AddedItems())) {
            holder.leaderAddItem.setBackgroundResource(R.drawable.disable_layer);
            holder.leaderAddItem.setPadding(padding, 0, padding, 0);
        }

        if (!"0".equals(leader.getDeco_AccGroup_Type())) {
            holder.leaderAccessory.setBackgroundResource(R.drawable.disable_layer);
            holder.leaderAccessory.setPadding(padding, 0, padding, 0);
        }

        if ("0".equals(leader.getDeco_ReqDispatchIndicator_Margins())) {
            holder.leaderSafe.setBackgroundResource(R.drawable.disable_layer);
            holder.leaderSafe.setPadding(padding, 0, padding, 0);
        }

        if ("1".equals(leader.getDeco_Leader_CertifStatus())) {
            holder.leaderCerfit.setBackgroundResource(R.drawable.complain_layer);
        } else {
            holder.leaderCerfit.setBackgroundResource(R.drawable.disable_layer);
        }
        holder.leaderCerfit.setPadding(padding, 0, padding, 0);


        // Missing project counts show as "0" with the count suffix.
        String str_history = leader.getDeco_ReqDispatchIndicator_CompletedDeco();

        if (CommonUtiles.isEmpty(str_history)) {
            str_history = "0";
        }
        holder.historyProjects.setText(str_history + "个");

        String str_current = leader.getDeco_ReqDispatchIndicator_UnderDeco();

        if (CommonUtiles.isEmpty(str_current)) {
            str_current = "0";
        }
        holder.currentProjects.setText(str_current + "个");


        String comment = leader.getDeco_Offer_Comments();
        holder.leaderComment.setText(CommonUtiles.escapeEmptyStr(comment));

        // The price is shown only when the offer status equals the literal checked here; otherwise
        // placeholder text takes its place.
        if ("已提交".equals(leader.getDeco_Offer_Status())) {
            holder.totalPrice.setText(leader.getDeco_Offer_Price() + "元");
        } else {
            holder.totalPrice.setText("等待工长报价");
        }



        // Action buttons are hidden once a contract leader exists.
        if(isContractLeader){
            holder.action_field.setVisibility(View.GONE);
        }else{
            holder.action_field.setVisibility(View.VISIBLE);
        }

        // Tags must be set on every bind so that the listeners created at inflation resolve the
        // leader for this position.
        holder.send_msg.setTag(position);
        holder.sign_contract.setTag(position);

        // leader_type_tag shows only for QType "0", so a null QType hides it while the quality tag
        // above stays visible.
        if ("0".equals(leader.getDeco_LeaderTag_QType())) {
            holder.leader_type_tag.setVisibility(View.VISIBLE);
        } else {
            holder.leader_type_tag.setVisibility(View.GONE);
        }


        return view;
    }
    }

    static class ViewHolder {

        CircleImageView headerPhoto;
        TextView leaderName;
        TextView headerPhone;
        ImageView mHeaderPhotoQualityTag;

        TextView leaderAccessory;     //辅材
        TextView leaderSafe;        //安全文明
        TextView leaderAddItem;      //增项
        TextView leaderCerfit;       //授权

        RatingBar service_value;
        TextView service_score;
        RatingBar quality_value;
        TextView quality_score;
        TextView recentScore;

        TextView historyProjects;      //历史项目
        TextView currentProjects;      //当前项目
        TextView totalPrice;           //总计
        TextView leaderComment;
        TextView send_msg;
        TextView sign_contract;
        TextView leaderType;
        TextView leader_type_tag;
        View action_field;


    }

    /**
     * Callback for the request row: receives the adapter's leader type and the chosen count, 1 to
     * 3 for type "1" and 0 otherwise.
     */
    public interface LeaderListener{
        void applyMoreLeader(String type,int num);
    }

}
