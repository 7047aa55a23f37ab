/*
 * Screen where the owner rates each party of one project comment, picks tags, writes text and
 * attaches pictures, then submits all parties in one request. After a 500 ms delayed refresh, the
 * comment configuration is fetched by cmtId. Its sub-list feeds the adapter and supplies the child
 * comment ids, and the adapter's callbacks fill the rating maps, tag lists, texts and picture
 * lists held here. Picked images are uploaded one at a time through HttpPostThread, and the named
 * BaseHandler routes the reply to uploadImgHand; deletes take the same path to deleteImgHand. The
 * mutable partyType field decides which party a pending upload or delete applies to, and "service"
 * data lives in the sec* fields while the other parties share selectTags and editComments.
 */
package com.jalnedex.zzx.user.activity.evaluation_system;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.deco_ring.IUploadImageListener;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.adapter.evaluation_system.PublishProjectEvaluateAdapter;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.IPublishEvaluateAdapterOperateListener;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.model.evaluation_system.CommentConfInfo;
import com.jalnedex.zzx.user.model.evaluation_system.PublishInfo;
import com.jalnedex.zzx.user.photoPicker2.view.ImageSelectorActivity;
import com.jalnedex.zzx.user.richEditor.EditData;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评价
 */
public class PublishLeaderEvaluateActivity extends BaseActivity implements HandleMessageListener {
    private final String TAG = PublishLeaderEvaluateActivity.class.getSimpleName();
    /**
     * Parent comment id from the launching intent; used to load the configuration, sent with each
     * delete and set as the top-level cmtId of the submitted JSON.
     */
    private String cmtId;
    /**
     * Starts as the intent's party type, which only decides whether the audit-report link is
     * shown; onPictureAdd and deleteImage later overwrite it to pick the list an upload or delete
     * applies to.
     */
    private String partyType;
    /**
     * Null until confListener receives the configuration; the submit button and the audit-report
     * link read it.
     */
    private CommentConfInfo confInfo;
    private PublishProjectEvaluateAdapter evaluateAdapter;
    private SwipeRefreshLayout swiperefreshlayout;

    private TextView mPrjStatus;
    private TextView mPrjTime;
    private TextView mLookStatus;
    private ListView mPublishList;

    int maxNum = 6;
    /**
     * Queue of picked file paths; insertBitmap removes from the front, so paths upload in the
     * order the picker returned them.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Count of uploads started in the current batch; reset to 0 in onActivityResult so the
     * progress dialog is shown only for the first image.
     */
    int uploadCount;
    ProgressDialogUtil mProgressDialog;

    /**
     * The pictures of each party other than "service", by party type (see pictureList); "service"
     * keeps secPictureList.
     */
    private Map<String, List<EditData>> pictureLists = new HashMap<>();
    private List<EditData> secPictureList = new ArrayList<>();
    /**
     * Tags chosen for any non-"service" party; in the payload only the leader and product entries
     * carry them.
     */
    private List<CommentConfInfo.TagInfo> selectTags = new ArrayList<>();
    private List<CommentConfInfo.TagInfo> secSelectTags = new ArrayList<>();
    /**
     * Latest star rating per party type other than "service"; the submit check treats a missing or
     * 0 entry as "not rated".
     */
    private Map<String, Float> ratingMap = new HashMap<>();
    /**
     * Holds only the "service" rating, under the key "service".
     */
    private Map<String, Float> secRatingMap = new HashMap<>();
    /**
     * Text typed for any non-"service" party; leader, designer and product all send this same
     * string.
     */
    private String editComments;
    private String secEditComments;

    /**
     * Kept for uploadImgHand, which only gets a Message and must call back into the upload that
     * insertBitmap started.
     */
    private IUploadImageListener uploadImageListener;
    /**
     * The names given here are the keys handleMessage compares to route each reply to
     * uploadImgHand or deleteImgHand.
     */
    BaseHandler uploadImgHand = new BaseHandler(this, "uploadImgHand");
    BaseHandler deleteImgHand = new BaseHandler(this, "deleteImgHand");

    /**
     * Set to true on submit for each party type found in the sub-list; they decide which ratings
     * must be present and which entries are built in commitEvaluationData.
     */
    boolean haveLeader = false;
    boolean haveSupervisor = false;
    boolean haveDesigner = false;
    boolean haveProduct = false;
    boolean haveService = false;
    /**
     * Child comment id used for leader, designer and product uploads and payload entries; when
     * several of those parties exist, the last one in the sub-list wins.
     */
    private String childCmtId;
    /**
     * Child comment id shared by supervisor and service; the last of the two in the sub-list wins.
     */
    private String childSecCmtId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_leader_evaluate);

        cmtId = getIntent().getStringExtra("cmtId");
        //工程-leader 产品-product 设计-designer 质量专员-supervisor 服务-service
        partyType = getIntent().getStringExtra("partyType");
        // partyType must be read before initView, because initView uses it to show or hide the
        // audit-report link.
        initView();
    }

    private void getCommentConf() {
        // Fetches the configuration for cmtId with an empty parameter map; the result arrives in
        // confListener.
        Service commentConfService = ServiceFactory.getCommentConfService(this, false);
        Map<String, Object> parameter = new HashMap<>();
        commentConfService.getById(cmtId, parameter, confListener);
    }

    BaseObjectListener confListener = new BaseObjectListener() {
        @Override
        public void onObject(Object paramObj) {
            // Loading ends here whatever the outcome; disabling the layout stops the user from
            // pulling to refresh again, since the only load is the one started in initView.
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(false);

            // On a null result the screen keeps its empty header and list.
            if (paramObj != null) {
                confInfo = (CommentConfInfo) paramObj;
                updateConfInfo();
            }
        }
    };

    /**
     * 更新界面
     */
    private void updateConfInfo() {
        // Fills the header, then walks the sub-list to record the child comment ids, builds the
        // adapter over the same sub-list, and finally wires the adapter callbacks into this
        // activity's state.
        mPrjStatus.setText(confInfo.getTitle());
        mPrjTime.setText(CommonUtiles.covertDateTimeToDate(confInfo.getCommentTime()));
        List<CommentConfInfo.ConfSub> subList = confInfo.getSubList();
        if (subList != null) {
            // Routes each sub-comment id: leader, designer and product into childCmtId, supervisor
            // and service into childSecCmtId; any other party type is ignored.
            for (int i = 0; i < subList.size(); i++) {
                CommentConfInfo.ConfSub confSub = subList.get(i);
                if (confSub.getPartyType().equals("leader")) {
                    childCmtId = confSub.getCmtId();
                } else if (confSub.getPartyType().equals("supervisor")) {
                    childSecCmtId = confSub.getCmtId();
                } else if (confSub.getPartyType().equals("designer")) {
                    childCmtId = confSub.getCmtId();
                } else if (confSub.getPartyType().equals("product")) {
                    childCmtId = confSub.getCmtId();
                } else if (confSub.getPartyType().equals("service")) {
                    childSecCmtId = confSub.getCmtId();
                }
            }
            //关于图片删除 评分 文本框修改 添加标签 删除标签 接口回调
            evaluateAdapter = new PublishProjectEvaluateAdapter(this, getSupportFragmentManager(), subList);
            // The list already carries its header and footer from initView, so setting the adapter
            // here shows them around the party rows.
            mPublishList.setAdapter(evaluateAdapter);
        } else {
            // Without a sub-list there is no adapter, so the callbacks below are never registered.
            return;
        }

        evaluateAdapter.setEvaluateAdapterOperateListener(new IPublishEvaluateAdapterOperateListener() {
            @Override
            public void onPictureAdd(String partyType) {
                // Remembers which party asked for pictures; the upload routing in insertBitmap and
                // sendImageToServer reads this field when the picker returns.
                PublishLeaderEvaluateActivity.this.partyType = partyType;

                // maxNum caps how many images the picker allows; its result comes back through
                // onActivityResult.
                ImageSelectorActivity.start(PublishLeaderEvaluateActivity.this, maxNum, 1, true, false, false);
            }

            @Override
            public void onPictureRemove(int position, CommentConfInfo.ConfSub confSub) {
                deleteDialog(position, confSub);
            }

            @Override
            public void onRatingChange(String partyType, float rating) {
                // A new "service" rating drops its chosen tags; for the other parties only leader
                // and product clear selectTags, so supervisor and designer rating changes keep
                // them.
                if (partyType.equals("service")) {
                    secRatingMap.put(partyType, rating);
                    secSelectTags.clear();
                } else {
                    ratingMap.put(partyType, rating);
                    //评论星级变化，清空标签集合
                    if (partyType.equals("leader") || partyType.equals("product")) {
                        selectTags.clear();
                    }
                }
            }

            @Override
            public void onEditCommentChanage(String partyType, String editText) {
                // Each callback overwrites the whole text, so the field holds the latest edit; any
                // non-"service" party writes the same field.
                if (partyType.equals("service")) {
                    secEditComments = editText;
                } else {
                    editComments = editText;
                }
            }

            @Override
            public void onEvaluateTagAdd(String partyType, CommentConfInfo.TagInfo tagInfos) {
                // Tags are added and removed by object, so removal depends on the adapter passing
                // back the same TagInfo instance (or one equal to it).
                if (partyType.equals("service")) {
                    secSelectTags.add(tagInfos);
                } else {
                    selectTags.add(tagInfos);
                }
            }

            @Override
            public void onEvaluateTagRemove(String partyType, CommentConfInfo.TagInfo tagInfos) {
                if (partyType.equals("service")) {
                    secSelectTags.remove(tagInfos);
                } else {
                    selectTags.remove(tagInfos);
                }
            }

        });
    }

    /**
     * Creates the list for a party on first use and returns that same list on later calls, so
     * callers can add and remove through it directly.
     */
    private List<EditData> pictureList(String partyType) {
        if (!pictureLists.containsKey(partyType)) {
            pictureLists.put(partyType, new ArrayList<EditData>());
        }
        return pictureLists.get(partyType);
    }

    private void deleteDialog(final int position, final CommentConfInfo.ConfSub confSub) {
        // Only the positive button reaches deleteImage; cancelling just closes the dialog.
        String deleteConfirm = getResources().getString(R.string.confirm_delete_images);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("删除图片");
        builder.setMessage(deleteConfirm);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteImage(position, confSub);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Index of the picture whose delete is in flight; deleteImgHand removes this index once the
     * server agrees.
     */
    int delPosition;

    private void deleteImage(int position, CommentConfInfo.ConfSub confSub) {
        // Asks the server to delete the attachment at this position, then leaves the local list
        // untouched until the reply confirms it.
        mProgressDialog.showProgressDialog("删除图片中...");
        Map<String, String> param = new HashMap<>();
        param.put("cmtId", cmtId);
        if (confSub.getPartyType().equals("service")) {
            // The attachment id comes from the list matching the sub-comment's party:
            // secPictureList for "service", otherwise that party's list from pictureLists.
            param.put("attId", secPictureList.get(position).attId);
        } else {
            param.put("attId", pictureList(confSub.getPartyType()).get(position).attId);
        }
        // Position and party are stored in fields because deleteImgHand only receives the Message;
        // partyType is overwritten here as well.
        delPosition = position;
        partyType = confSub.getPartyType();
        // Runs on the thread pool; the reply returns to deleteImgHand through deleteImgHand's
        // BaseHandler.
        Runnable thread = new HttpPostThread(deleteImgHand, "https://api.service.example/comments/owner/deleteAttImg", param, 0);
        ThreadPoolUtils.execute(thread);
    }

    /**
     * Removes the local copy only on a success reply, using delPosition and partyType saved by
     * deleteImage, then refreshes that party's pictures in the adapter.
     */
    public void deleteImgHand(Message msg) {
        mProgressDialog.hideProgressDialog();
        String result = CommonUtiles.getResponseData(this, msg);

        // When no response text comes back, only the progress dialog is hidden and the list is
        // left as it was.
        if (result != null) {
            if (JsonParser.isSuccess(result)) {
                if (partyType.equals("service")) {
                    secPictureList.remove(delPosition);
                    evaluateAdapter.setPictureNotify(secPictureList, partyType);
                } else {
                    pictureList(partyType).remove(delPosition);
                    evaluateAdapter.setPictureNotify(pictureList(partyType), partyType);
                }
                // A confirmed delete frees one picker slot; for example, after 2 uploads maxNum is
                // 4 and one delete brings it back to 5.
                maxNum++;
                Toast.makeText(this, "删除图片成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除图片失败，请重新删除！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        // Created before anything else here because the delete and upload paths show and hide it.
        mProgressDialog = new ProgressDialogUtil(this);

        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Posting waits until the layout is attached so the spinner can show; after 500 ms
        // swipeHandler starts the configuration load.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                swiperefreshlayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
        mPublishList = (ListView) findViewById(R.id.publish_list);
        //监理管家头布局
        View headview = LayoutInflater.from(this).inflate(R.layout.item_look_evaluation_header, null);
        mPrjStatus = (TextView) headview.findViewById(R.id.project_status);
        mPrjTime = (TextView) headview.findViewById(R.id.project_time);
        mLookStatus = (TextView) headview.findViewById(R.id.look_status);
        // Header and footer are added here, before updateConfInfo sets the adapter.
        mPublishList.addHeaderView(headview);

        // The audit-report link shows only when the launching intent's party type is "leader".
        if ("leader".equals(partyType)) {
            mLookStatus.setVisibility(View.VISIBLE);
        } else {
            mLookStatus.setVisibility(View.GONE);
        }

        mLookStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the audit report for the configuration's node id, so it needs confInfo to
                // have been loaded.
                Intent intent = new Intent(PublishLeaderEvaluateActivity.this, AuditReportDetailActivity.class);
                intent.putExtra("recordId", confInfo.getNodeId());
                startActivity(intent);
            }
        });

        final View footerview = LayoutInflater.from(this).inflate(R.layout.item_publish_evaluater_footer, null);
        TextView commit = (TextView) footerview.findViewById(R.id.commit);
        mPublishList.addFooterView(footerview);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on confInfo having been set by confListener; the party flags are derived
                // from its sub-list on every tap.
                List<CommentConfInfo.ConfSub> subList = confInfo.getSubList();
                if (subList != null) {
                    for (int i = 0; i < subList.size(); i++) {
                        if (subList.get(i).getPartyType().equals("leader")) {
                            haveLeader = true;
                        } else if (subList.get(i).getPartyType().equals("supervisor")) {
                            haveSupervisor = true;
                        } else if (subList.get(i).getPartyType().equals("designer")) {
                            haveDesigner = true;
                        } else if (subList.get(i).getPartyType().equals("product")) {
                            haveProduct = true;
                        } else if (subList.get(i).getPartyType().equals("service")) {
                            haveService = true;
                        }
                    }
                }
                // Each check passes when that party has a non-zero rating or is absent; && binds
                // before ||. They run in the order leader, supervisor, designer, product, service,
                // and the first failing one shows its toast. Example: haveDesigner is true and
                // ratingMap has no "designer", so the designer toast shows and nothing is
                // submitted.
                if (ratingMap.get("leader") != null && ratingMap.get("leader") != 0.f || !haveLeader) {
                    if (ratingMap.get("supervisor") != null && ratingMap.get("supervisor") != 0.f || !haveSupervisor) {
                        if (ratingMap.get("designer") != null && ratingMap.get("designer") != 0.f || !haveDesigner) {
                            if (ratingMap.get("product")!= null && ratingMap.get("product")!= 0.f || !haveProduct) {
                                if (secRatingMap.get("service")!= null && secRatingMap.get("service")!= 0.f || !haveService) {
                                    // Submission is final, so a confirmation dialog sits between
                                    // validation and commitEvaluationData.
                                    CustomDialog.Builder builder = new CustomDialog.Builder(PublishLeaderEvaluateActivity.this);
                                    builder.setMessage("您提交评价后将不能修改，请确认是否填写正确");
                                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            commitEvaluationData();//一次评价全部的评价
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });

                                    builder.create().show();
                                } else {
                                    Toast.makeText(PublishLeaderEvaluateActivity.this, "请为服务打分", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(PublishLeaderEvaluateActivity.this, "请为产品打分", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PublishLeaderEvaluateActivity.this, "请为设计师打分", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PublishLeaderEvaluateActivity.this, "请为监理服务打分", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PublishLeaderEvaluateActivity.this, "请为工长服务打分", Toast.LENGTH_SHORT).show();
                }



            }
        });

    }

    BaseObjectListener commitListener = new BaseObjectListener() {
        @Override
        public void onObject(final Object paramObj) {
            // The progress dialog is hidden for every reply; only status "0" leads to the success
            // dialog.
            mProgressDialog.hideProgressDialog();
            BaseStatus baseStatus = (BaseStatus) paramObj;
            if (baseStatus.getStatus().equals("0")) {
                // This broadcast action lets other screens listening for it reload their
                // evaluation data.
                sendBroadcast(new Intent("refresh_evaluate_project_data"));
                CustomDialog.Builder builder = new CustomDialog.Builder(PublishLeaderEvaluateActivity.this);
                builder.setMessage("评价成功");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                builder.setNegativeButton(null, null);
                CustomDialog dialog = builder.create();
                // Not cancelable, so the only way out is the confirm button, which sets RESULT_OK
                // and closes the screen.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    };

    /**
     * 发布评价，一次性全部提交
     */
    private void commitEvaluationData() {
        // Builds one PublishInfo per party flagged on submit, converts them to JSON, and sends the
        // whole evaluation in a single call whose reply goes to commitListener.
        mProgressDialog.showProgressDialog("正在发表中....");
        Service commitService = ServiceFactory.commitProjectCommentService(this, false);
        Map<String, Object> parameter = new HashMap<>();
        List<PublishInfo> publishInfoList = new ArrayList<>();
        /**
         * 封装评论项目数据
         */
        //工长服务
        if (haveLeader) {
            // Leader entry: child comment id, the shared text, its score, the shared tags and the
            // attachment ids of the "leader" picture list.
            PublishInfo publishInfo = new PublishInfo();
            publishInfo.setCmtId(childCmtId);
            publishInfo.setContent(editComments);
            if (ratingMap.get("leader") != null) {
                // Scores are sent as the text of the Float, for example 4.0f becomes "4.0"; with
                // no rating the score is not set.
                publishInfo.setScore(String.valueOf(ratingMap.get("leader")));
            }
            List<String> tags = new ArrayList<>();
            for (int j = 0; j < selectTags.size(); j++) {
                tags.add(selectTags.get(j).getId());
            }
            publishInfo.setTags(tags);
            List<String> atts = new ArrayList<>();
            for (int j = 0; j < pictureList("leader").size(); j++) {
                atts.add(pictureList("leader").get(j).attId);
            }
            publishInfo.setAtts(atts);

            publishInfoList.add(publishInfo);
        }

        //监理服务
        if (haveSupervisor) {
            // Supervisor entry uses childSecCmtId and carries only a score and attachments,
            // without text or tags.
            PublishInfo publishInfo = new PublishInfo();
            publishInfo.setCmtId(childSecCmtId);
            if (ratingMap.get("supervisor") != null) {
                publishInfo.setScore(String.valueOf(ratingMap.get("supervisor")));
            }
            List<String> atts = new ArrayList<>();
            for (int j = 0; j < pictureList("supervisor").size(); j++) {
                atts.add(pictureList("supervisor").get(j).attId);
            }
            publishInfo.setAtts(atts);
            publishInfoList.add(publishInfo);
        }

        //设计师
        if (haveDesigner) {
            // Designer entry has text, score and attachments but no tags.
            PublishInfo publishInfo = new PublishInfo();
            publishInfo.setCmtId(childCmtId);
            if (ratingMap.get("designer") != null) {
                publishInfo.setScore(String.valueOf(ratingMap.get("designer")));
            }
            publishInfo.setContent(editComments);
            List<String> atts = new ArrayList<>();
            for (int j = 0; j < pictureList("designer").size(); j++) {
                atts.add(pictureList("designer").get(j).attId);
            }
            publishInfo.setAtts(atts);

            publishInfoList.add(publishInfo);
        }

        //产品
        if (haveProduct) {
            // Product entry has the same fields as the leader entry and reuses the same shared
            // text and tags.
            PublishInfo publishInfo = new PublishInfo();
            publishInfo.setCmtId(childCmtId);
            publishInfo.setContent(editComments);
            if (ratingMap.get("product") != null) {
                publishInfo.setScore(String.valueOf(ratingMap.get("product")));
            }
            List<String> tags = new ArrayList<>();
            for (int j = 0; j < selectTags.size(); j++) {
                tags.add(selectTags.get(j).getId());
            }
            publishInfo.setTags(tags);
            List<String> atts = new ArrayList<>();
            for (int j = 0; j < pictureList("product").size(); j++) {
                atts.add(pictureList("product").get(j).attId);
            }
            publishInfo.setAtts(atts);

            publishInfoList.add(publishInfo);
        }

        //如果有售后服务
        if (haveService) {
            // Service entry is the only one built from the sec* fields and its own secPictureList.
            PublishInfo publishInfo = new PublishInfo();
            publishInfo.setCmtId(childSecCmtId);
            publishInfo.setContent(secEditComments);
            if (secRatingMap.get("service") != null) {
                publishInfo.setScore(String.valueOf(secRatingMap.get("service")));
            }
            List<String> tags = new ArrayList<>();
            for (int j = 0; j < secSelectTags.size(); j++) {
                tags.add(secSelectTags.get(j).getId());
            }
            publishInfo.setTags(tags);
            List<String> atts = new ArrayList<>();
            for (int j = 0; j < secPictureList.size(); j++) {
                atts.add(secPictureList.get(j).attId);
            }
            publishInfo.setAtts(atts);

            publishInfoList.add(publishInfo);
        }

        JSONObject mainObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Each entry becomes an object with cmtId, score, content, tags and attachments; an entry
        // whose put fails is logged and left out of the array.
        for (int i = 0; i < publishInfoList.size(); i++) {
            JSONObject object = new JSONObject();
            PublishInfo publishInfo = publishInfoList.get(i);
            try {
                object.put("cmtId", publishInfo.getCmtId());
                // org.json's put drops the key when the value is null, so an unset score or text
                // is absent from that object.
                object.put("score", publishInfo.getScore());
                object.put("content", publishInfo.getContent());
                //循环添加标签；
                List<String> tags = publishInfo.getTags();
                if (tags != null) {
                    JSONArray subArray2 = new JSONArray();
                    for (int j = 0; j < tags.size(); j++) {
                        subArray2.put(tags.get(j));
                    }
                    object.put("tags", subArray2);
                }
                //循环添加图片；
                List<String> atts = publishInfo.getAtts();
                if (atts != null) {
                    JSONArray subArray2 = new JSONArray();
                    for (int j = 0; j < atts.size(); j++) {
                        subArray2.put(atts.get(j));
                    }
                    object.put("attachments", subArray2);
                }
                jsonArray.put(object);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            mainObj.put("cmtId", cmtId);
            // Final shape is {"cmtId": parent id, "subList": [entries]}, sent as the "comment"
            // parameter.
            mainObj.put("subList", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String comments = mainObj.toString();
        AppLog.LOG(TAG, "=======" + comments);
        parameter.put("comment", mainObj.toString());
        // The empty id means the request carries everything in the parameter map.
        commitService.getById("", parameter, commitListener);
    }

    /**
     * Receives the delayed message posted from initView and starts the configuration load.
     */
    Handler swipeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            getCommentConf();
        }

    };

    @Override
    protected void onDestroy() {
        // Clearing pending messages keeps a late message from starting a load after the screen is
        // gone.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Uploads the queued paths one after another: each success stores the picture and calls this
     * method again, so the next upload starts only after the previous reply.
     */
    private void insertBitmap() {

        if (!mSelectPath.isEmpty()) {
            // Removing the path here shrinks the queue, which is how the chain ends when it
            // becomes empty.
            final String imgPath = mSelectPath.remove(0);
            uploadCount++;
            // Counting per batch makes the progress dialog show once, on the first image of the
            // batch.
            if (uploadCount == 1) {
                mProgressDialog.showProgressDialog("正在上传中...");
            }

            final EditData editData = new EditData();
            editData.imagePath = imgPath;
            // The image is decoded at reduced size so its width is roughly limited by the screen
            // width.
            editData.bitmap = getScaledBitmap(imgPath, CommonUtiles.getScreenWidth(this));

            sendImageToServer(editData, new IUploadImageListener() {
                @Override
                public void onUploadSuccess(final String attId, final String imageNetUrl) {
                    // maxNum is the number of picker slots left and is shared by all the picture
                    // lists. Each stored upload takes one slot, and each confirmed delete
                    // gives one back, starting from 6.
                    maxNum--;
                    editData.imageNetUrl = imageNetUrl;
                    editData.attId = attId;
                    // partyType was last set by onPictureAdd, and it picks the list that receives
                    // the upload. Only "service" goes to secPictureList; every other party has its
                    // own list in pictureLists.
                    if (partyType.equals("service")) {
                        secPictureList.add(editData);
                        evaluateAdapter.setPictureNotify(secPictureList, partyType);
                    } else {
                        pictureList(partyType).add(editData);
                        evaluateAdapter.setPictureNotify(pictureList(partyType), partyType);
                    }
                    // The dialog is hidden after the last success; the following insertBitmap call
                    // then finds an empty queue and does nothing.
                    if (mSelectPath.isEmpty()) {
                        mProgressDialog.hideProgressDialog();
                    }

                    insertBitmap();
                }


                @Override
                public void onUploadFailure(String message) {
                    // A failure ends the chain: paths still queued in mSelectPath are not
                    // uploaded.
                    mProgressDialog.hideProgressDialog();
                    Toast.makeText(PublishLeaderEvaluateActivity.this, message, Toast.LENGTH_SHORT).show();
                }

            });

        }

    }

    /**
     * Decodes twice: first only the bounds to read the width, then the pixels with a sample size
     * derived from it.
     */
    private Bitmap getScaledBitmap(String filePath, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        int initialWidth = options.outWidth;
        int sampleSize = 1;
        if (initialWidth > maxWidth) {
            // Example: width 3000 and maxWidth 1080 give 1 + 3000 / 1080 = 3; BitmapFactory rounds
            // a sample size down to a power of two, so it decodes at half size, 1500 wide.
            sampleSize += initialWidth / maxWidth;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(filePath, options);

        return bitmap;
    }

    private void sendImageToServer(EditData editData, IUploadImageListener listener) {
        // Saved so uploadImgHand can report this upload's result back to insertBitmap.
        uploadImageListener = listener;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The scaled bitmap is re-encoded as JPEG at quality 100 and the bytes are sent
        // Base64-encoded in the form field.
        editData.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String imagedata = null;
        try {
            // If encoding runs out of memory, imagedata stays null and the request goes out with
            // that value.
            imagedata = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            AppLog.LOG(TAG, "when send diary image to server, cause out of memory");
            System.gc();
        }
        //上传接口参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("imagedata", imagedata);//图片以BASE64编码的数据
        params.put("uid", AuthUtil.getUserId());//用户id
        params.put("uType", "U");//当前上传图片用户类型
        // "service" and "supervisor" uploads are attached to childSecCmtId, as updateConfInfo
        // gives it; all other parties attach to childCmtId.
        if ("service".equals(partyType) || "supervisor".equals(partyType)) {
            params.put("cmtId", childSecCmtId);//评价id
        } else {
            params.put("cmtId", childCmtId);//评价id
        }

        // Sends the last path segment as the image name, or "default.jpg" when there is no path.
        params.put("imagename", getFileExtensionName(editData.imagePath));//图片名称
        params.put("Deco_Post_From", "app_user_Android");//设备来源
        Runnable thread = new HttpPostThread(uploadImgHand, "https://api.service.example/comments/owner/uploadAttImg", params, 0);
        ThreadPoolUtils.execute(thread);
    }

    private String getFileExtensionName(String filename) {
        if (filename == null) {
            return "default.jpg";
        }
        // Returns everything after the last '/', for example "/sdcard/DCIM/a.jpg" gives "a.jpg";
        // with no slash, lastIndexOf gives -1 and the whole string is returned.
        String extensionName = filename.substring(filename.lastIndexOf("/") + 1,
                filename.length());

        return extensionName;

    }

    /**
     * 图片上传,代表上传完整的图片
     *
     * @param msg
     */
    public void uploadImgHand(Message msg) {
        // Only what 200 carries a response body; 404 and 100 report their own error first.
        String imgUrlResult = null;
        // For 404 and 100 imgUrlResult stays null, so the final else below also runs: a second
        // toast shows and onUploadFailure is called a second time.
        if (msg.what == 404) {
            Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
            uploadImageListener.onUploadFailure(getResources().getString(R.string.url_address_error));

        } else if (msg.what == 100) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            uploadImageListener.onUploadFailure(getResources().getString(R.string.network_error));

        } else if (msg.what == 200) {
            imgUrlResult = (String) msg.obj;
        }

        AppLog.LOG(TAG, "after sending image, result is " + imgUrlResult);

        String imgUrlNet = null;
        String attId = null;
        //获得jsonObj,错误处理
        if (imgUrlResult != null) {
            JSONObject mainObj;
            try {
                //解析json字符串
                mainObj = new JSONObject(imgUrlResult);
            } catch (JSONException e) {
                // Text that is not JSON becomes an empty object, whose optString("status") is "",
                // so it falls into the failure branch.
                mainObj = new JSONObject();
                e.printStackTrace();
            }

            // Status "0" means success, and the attachment id and URL are then read from the
            // "data" object.
            String result = mainObj.optString("status");
            //服务器返回0
            if (result.equals("0")) {
                JSONObject object = mainObj.optJSONObject("data");
                imgUrlNet = object.optString("url");
                attId = object.optString("attId");
                uploadImageListener.onUploadSuccess(attId, imgUrlNet);
            } else {
                Toast.makeText(this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
                uploadImageListener.onUploadFailure(getResources().getString(R.string.error_upload_img_failed));
            }

        } else {
            // No response body at all is reported as a failed upload.
            Toast.makeText(this, getResources().getString(R.string.error_upload_img_failed), Toast.LENGTH_SHORT).show();
            uploadImageListener.onUploadFailure(getResources().getString(R.string.error_upload_img_failed));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK reply to request code 66 is handled; the returned paths replace the
            // queue and a new upload batch starts.
            if (requestCode == 66) {
                //获取返回的图片列表
                mSelectPath = (ArrayList<String>) data.getSerializableExtra("outputList");
                //处理图片
                uploadCount = 0;
                insertBitmap();
            }
        }
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Both handlers call back into this activity; the name given to each BaseHandler decides
        // which method handles the reply.
        if ("uploadImgHand".equals(handlerName)) {
            uploadImgHand(msg);
        } else if ("deleteImgHand".equals(handlerName)) {
            deleteImgHand(msg);
        }
    }

    @Override
    public void back(View v) {
        // The toolbar back action goes through the same close confirmation as the hardware back
        // key.
        checkModify();
    }

    public void checkModify() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(PublishLeaderEvaluateActivity.this);
        dialog.setTitle("确认关闭评价？");
        dialog.setMessage("关闭后当前评价信息不会保留");
        // The negative button, labelled to close the evaluation, is the one that finishes the
        // screen; the positive one only dismisses the dialog.
        dialog.setNegativeButton("关闭评价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        dialog.setPositiveButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks for confirmation instead of closing right away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkModify();
        }

        // True is returned for every key code, so no key event here reaches the default handling.
        return true;
    }

}
