/*
 * Lets the user pick tags for a question and then publish it. onCreate reads title, content and
 * cover from the launching intent, then requests the tag list. tagListener fills tagInfoList,
 * which the grid adapter reads directly. Tapping a cell flips the tag's selected flag and adds the
 * tag to or removes it from selectedList, so the two lists share the same instances. The confirm
 * button, the back button and the hardware back key all call createMoment, which sends the
 * selected ids and waits for a status in statusListener before closing the screen.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.model.deco_ring.QuestionTagInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布问答时选择问题的标签
 */
public class AskingWithSelectTagActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mBack;
    private TextView mBtnOk;
    private GridView tagGrid;

    /**
     * Holds every tag received from the service. The adapter reads this list on each bind, so
     * changes show only after notifyDataSetChanged.
     */
    private  List<QuestionTagInfo> tagInfoList;

    TagAdapter tagAdapter;

    /**
     * Tags in the order the user selected them; getTagSelected joins their ids in this order.
     */
    private List<QuestionTagInfo> selectedList;

    private  View loading;

    /**
     * Values from the launching intent; each is null if its extra was absent, and createMoment
     * forwards title, content and cover as they are.
     */
    String type;
    String title;
    String content;
    String cover;

    private View noDataView;
    private View dataLayout;

    /**
     * Time in milliseconds of the last accepted publish attempt. The buttons and the hardware back
     * key share it, so attempts less than 1000 ms apart count once.
     */
    long lastClickTime;

    /**
     * The lists are created here so they exist before onCreate wires the adapter and before any
     * listener callback appends to them.
     */
    public AskingWithSelectTagActivity(){
        tagInfoList = new ArrayList<QuestionTagInfo>();
        selectedList = new ArrayList<QuestionTagInfo>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asking_with_select_tag);
        type=getIntent().getStringExtra("type");
        title=getIntent().getStringExtra("title");
        content=getIntent().getStringExtra("content");
        cover=getIntent().getStringExtra("cover");
        // initView must run first, because the request shows the loading view and the reply uses
        // the views and the adapter that initView creates.
        initView();
        getQuestionTagFromNet();
    }
   //获取标签从网络
    private void getQuestionTagFromNet() {
       loading.setVisibility(View.VISIBLE);
       Map<String,Object> params=new HashMap<>();
       Service service= ServiceFactory.getDecoringQusetionTAg(this,false);
       // Offset and count are both 0; the reply arrives in tagListener.
       service.getList(params,0,0,tagListener);
    }
    /**
     * 初始化控件
     */
    private void initView() {
        noDataView = findViewById(R.id.no_loading_data);
        TextView noData= (TextView) noDataView.findViewById(R.id.title);
        noData.setText("暂未开放,敬请期待");
        dataLayout = findViewById(R.id.data_layout);
        mBtnOk= (TextView) findViewById(R.id.btn_ok);
        tagGrid= (GridView) findViewById(R.id.tag_grid);
        mBack= (ImageView) findViewById(R.id.back);
        loading= findViewById(R.id.loading);
        //适配器
        tagAdapter=new TagAdapter(this);
        tagGrid.setAdapter(tagAdapter);
        //点击事件
        tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to tagInfoList because the adapter serves that list
                // with the same indices.
                QuestionTagInfo tagInfo=tagInfoList.get(position);
                // Because the flag is checked first, a tag is added only when unselected and
                // removed only when selected, so selectedList holds each selected tag once.
                if(tagInfo.isSelected()){
                    tagInfo.setSelected(false);
                    selectedList.remove(tagInfo);
                }else{
                    tagInfo.setSelected(true);
                    selectedList.add(tagInfo);
                }
                // Redraws every cell so the changed flag shows in the text colour and selected
                // state.
                tagAdapter.notifyDataSetChanged();
            }
        });
        mBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    //回退，确定按钮触发的事件
    @Override
    public void onClick(View v) {
        // Both cases run the same guarded publish. Example: a tap at 5000 ms is accepted; a tap at
        // 5600 ms returns early because 600 is under 1000; a tap at 6100 ms is accepted.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        switch (v.getId()){
            case R.id.back:
                if (currentTime - lastClickTime < 1000) {
                    return ;
                }
                lastClickTime = currentTime;
                createMoment();
                break;
            case R.id.btn_ok:
                if (currentTime - lastClickTime < 1000) {
                    return ;
                }
                lastClickTime = currentTime;
                createMoment();
                break;
        }
    }

    BaseListListener tagListener= new BaseListListener() {
        @Override
        public void onList(List list, int offset) {
           loading.setVisibility(View.GONE);
           // A null list publishes the question with an empty tag string and closes the screen;
           // the visibility logic below still runs.
           if(list!=null){
               tagInfoList.addAll(list);
           }else{
               //创建问答和分享
               createMoment();
               finish();
           }
           // With nothing loaded, the grid area is hidden and the placeholder text set in initView
           // is shown.
           if(tagInfoList==null||tagInfoList.size()==0){
               noDataView.setVisibility(View.VISIBLE);
               dataLayout.setVisibility(View.GONE);
           }else{
               tagAdapter.notifyDataSetChanged();
               noDataView.setVisibility(View.GONE);
               dataLayout.setVisibility(View.VISIBLE);
           }
        }
    };

    BaseObjectListener statusListener= new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            // Hides the dialog shown by createMoment before the result is inspected.
            mProgressDialog.hideProgressDialog();
            BaseStatus status= (BaseStatus) object;
            String mStatus = status.getStatus();
            // Status "0" counts as success. Any other value shows the server message and leaves
            // the screen open.
            if(mStatus.equals("0")){
                Toast.makeText(AskingWithSelectTagActivity.this,"发布成功",Toast.LENGTH_SHORT).show();
                //发布成功后发送广播
                Intent intent = new Intent();
                intent.setAction("deco_ring_asking_share_success");
                // The broadcast announces the publish to any receiver registered for this action.
                sendBroadcast(intent);
                finish();
            }else{
                Toast.makeText(AskingWithSelectTagActivity.this,status.getErrMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 创建问答和分享
     */
    public void createMoment(){
        // The dialog stays up until statusListener answers.
        mProgressDialog.showProgressDialog("发布中...");
        Service service= ServiceFactory.createMomentService(this,false);
        Map<String,Object> params=new HashMap<>();
        params.put("type","asking");
        params.put("title",title);
        // Comma-separated ids from getTagSelected; the string is empty when nothing is selected.
        params.put("tagStr",getTagSelected());
        params.put("content",content);
        params.put("cover",cover);
        // The current user's id keys the request and the params carry the question; the reply goes
        // to statusListener.
        service.getById(AuthUtil.getUserId(),params,statusListener);
    }
    /**
     * 获取标签集合
     * @return String
     */
    private String getTagSelected() {
        // A comma follows every id except the last. Example: selected ids 3, 7 and 9 give "3,7,9";
        // a single id 5 gives "5"; no selection gives an empty string.
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<selectedList.size();i++){
            if(i!=selectedList.size()-1){
                builder.append(selectedList.get(i).getId()+",");
            }else{
                builder.append(selectedList.get(i).getId());
            }
        }
        return builder.toString();
    }


    /**
     * 标签适配器
     */
    class TagAdapter extends BaseAdapter{

        private Context context;

        public TagAdapter(Context context){
            this.context=context;
        }
        @Override
        public int getCount() {
            return tagInfoList.size();
        }
        @Override
        public Object getItem(int position) {
            return tagInfoList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they stay stable only while the list keeps its order.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call, so the view state set below comes only from
            // the model.
            convertView= LayoutInflater.from(AskingWithSelectTagActivity.this).inflate(R.layout.item_asking_select_tag,null);
            TextView tagName= (TextView) convertView.findViewById(R.id.tag_name);
            //绑定数据
            QuestionTagInfo tagInfo=tagInfoList.get(position);
            tagName.setText(tagInfo.getName());
            //判断是否选中
            if(tagInfo.isSelected()){
                tagName.setSelected(true);
                tagName.setTextColor(context.getResources().getColor(R.color.main_blue));
            }else{
                tagName.setSelected(false);
                tagName.setTextColor(context.getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key also publishes before the default handling closes the screen.
            // It shares the 1000 ms guard with the back and confirm buttons.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime >= 1000) {
                lastClickTime = currentTime;
                createMoment();
            }
        }
        // Default back handling still runs, whether the publish was sent or skipped by the guard.
        return super.onKeyDown(keyCode, event);
    }

}
