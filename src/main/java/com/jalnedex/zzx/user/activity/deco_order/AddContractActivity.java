/*
 * Lets the user fill in a payment item for a project (an add-on, a utilities payment or an order
 * top-up, chosen by the "type" extra), attach up to five contract photos and then move on to
 * payment. onCreate loads the item's saved config into the form through confListener, which also
 * sets contId; the photo upload and delete requests both send that contId. Photos picked in the
 * image selector are uploaded one at a time: insertBitmap sends one, uploadImgHand reports back
 * through the stored uploadImageListener, and a success starts the next one. The pay button checks
 * the form and saves it, then opens the payment screen with the returned bill id.
 */
package com.jalnedex.zzx.user.activity.deco_order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.deco_ring.IUploadImageListener;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.adapter.deco_order.AttGridAdapter;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.deco_order.AddContractSign;
import com.jalnedex.zzx.user.photoPicker2.view.ImageSelectorActivity;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增项托管；水电款托管；订单补款
 */

public class AddContractActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {
    public static String TAG = "AddContractActivity";

    private GridView attGrid;
    private EditText editMoney, editDesc, editBeizhu;
    private TextView moneyText;
    private Button btnPay;
    /**
     * Number of photo slots still free. It starts at 5, drops by the number of attachments loaded
     * from config and by one per successful upload, and rises by one per successful delete. For
     * example, with 2 saved attachments the picker is offered 3.
     */
    int maxNum = 5;
    private AttGridAdapter attGridAdapter;
    // 当前选中图片路径数组
    private ArrayList<String> mSelectPath;
    private String prjId;
    private String type;
    private List<AddContractSign.AttBean> attList = new ArrayList<>();
    private AddContractSign addContractSign;
    /**
     * Contract id from the loaded config. It stays null until confListener runs, and the upload
     * and delete requests send it as-is.
     */
    private String contId;

    /**
     * Holds only the listener of the upload in progress. uploadImgHand reports to whichever
     * listener was stored last, so uploads must run one after another, as insertBitmap does.
     */
    private IUploadImageListener uploadImageListener;
    /**
     * Counts uploads in the current batch. It is reset to 0 for each picker result, so the
     * progress dialog is shown only on the first upload of a batch.
     */
    int uploadCount;
    BaseHandler uploadImgHand = new BaseHandler(this, "uploadImgHand");//上传图片
    BaseHandler deleteImgHand = new BaseHandler(this, "deleteImgHand");//删除图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contract);
        prjId = getIntent().getStringExtra("prjId");
        type = getIntent().getStringExtra("type");
        initView();
        // Order top-ups ("jiancai_add") load their config from a different service, which takes no
        // "type" parameter. All other types go through the contract-sign config service.
        if (type.equals("jiancai_add")) {
            getJianCaiAddContractConf();
        } else {
            getAddContractConf();
        }
    }

    //获取家装建材订单补款项-增项详情
    private void getJianCaiAddContractConf() {
        Service service = ServiceFactory.getJianCaiAddService(this, false);
        HashMap<String, Object> param = new HashMap<>();
        service.getById(prjId, param, confListener);
    }

    //获取合同签订项配置 详情
    private void getAddContractConf() {
        Service service = ServiceFactory.getContractSignConfService(this, false);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        service.getById(prjId, params, confListener);
    }

    /**
     * Shared by both config loaders. It copies contId and fills the form. A null result leaves the
     * form empty and contId null.
     */
    BaseObjectListener confListener = new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            if (object != null) {
                addContractSign = (AddContractSign) object;
                contId = addContractSign.getContId();
                updateView();

            }
        }
    };

    private void updateView() {
        if (!CommonUtiles.isEmpty(addContractSign.getSubject())) {
            editDesc.setText(addContractSign.getSubject());
            editDesc.setSelection(addContractSign.getSubject().length());
        }
        if (!CommonUtiles.isEmpty(addContractSign.getComment())) {
            editBeizhu.setText(addContractSign.getComment());
        }
        if (!CommonUtiles.isEmpty(addContractSign.getTips())) {
            TextView tipText = findViewById(R.id.tip_text);
            tipText.setText("说明：" + addContractSign.getTips());
        }
        List<AddContractSign.AttBean> attData = addContractSign.getAttList();
        if (attData != null) {
            // Saved attachments use up slots. maxNum goes from 5 to 5 minus their count before the
            // user can pick more.
            maxNum = maxNum - attData.size();
            attList.addAll(attData);
        }

        attGridAdapter.notifyDataSetChanged();

    }

    private void initView() {
        initBack();
        attGrid = (GridView) findViewById(R.id.img_grid);
        editMoney = (EditText) findViewById(R.id.edit_money);
        editDesc = (EditText) findViewById(R.id.edit_desc);
        editBeizhu = (EditText) findViewById(R.id.edit_beizhu);
        moneyText = (TextView) findViewById(R.id.money_text);

        btnPay = (Button) findViewById(R.id.btn_pay);
        if (type.equals("leader_add")) {
            initTitle("增项托管");
        } else if (type.equals("jiancai_add")) {
            initTitle("订单补款");
            TextView descTitle = findViewById(R.id.deco_title);
            descTitle.setText("款项描述");
            TextView moneyDesc = findViewById(R.id.money_desc);
            moneyDesc.setText("补款金额");
            editMoney.setHint("与商家确认后输入");

        } else {
            initTitle("水电款托管");
        }

        // The adapter receives maxNum's value at this point, which is 5. Later changes to maxNum
        // are passed to the picker in onItemAdd, not to this constructor call.
        attGridAdapter = new AttGridAdapter(this, attList, maxNum);
        attGrid.setAdapter(attGridAdapter);

        attGridAdapter.setItemOperateListener(new AttGridAdapter.ItemOperateListener() {
            @Override
            public void onDelete(int position) {
                deleteDialog(position);
            }

            @Override
            public void onItemAdd() {
                ImageSelectorActivity.start(AddContractActivity.this, maxNum, 1, true, false, false);
            }
        });


        editMoney.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Mirrors the amount into the summary text, and shows "¥ 0" while the field is
                // empty.
                if (editMoney.getText().length() == 0) {
                    moneyText.setText("¥ 0");
                } else {
                    moneyText.setText("¥" + editMoney.getText().toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point. Typing "12.345" gives 5 − 1 − 2 = 2 >
                // 2 false for "12.34", but "12.345" has 3 digits after the point, so the text is
                // cut to "12.34" and the cursor moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editMoney.setText(s);
                        editMoney.setSelection(s.length());
                    }
                }//如果第一个输入的是小数点，自动补零
                // substring(0) is the whole trimmed text, so this applies only when the field is
                // exactly ".", which becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editMoney.setText(s);
                    editMoney.setSelection(2);
                }
                //如果第一个是0，第2个不是小数点，自动去掉第一个0

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editMoney.setText(s.subSequence(0, 1));
                        editMoney.setSelection(1);
                    }
                }
            }
        });

        btnPay.setOnClickListener(this);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        if ("uploadImgHand".equals(handlerName)) {
            uploadImgHand(msg);
        } else if ("deleteImgHand".equals(handlerName)) {
            deleteImgHand(msg);
        }
    }

    /**
     * Index chosen for deletion, kept for deleteImgHand. A second delete started before the first
     * reply would overwrite it.
     */
    int delPosition;

    private void deleteDialog(int position) {
        String title = getResources().getString(R.string.confirm_delete_images);
        CustomDialog.Builder builder = new CustomDialog.Builder(AddContractActivity.this);
        builder.setTitle("删除图片");
        builder.setMessage(title);
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteImage(position);
                    }
                }
        ).setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.create().show();
    }

    private void deleteImage(int position) {
        mProgressDialog.showProgressDialog("删除图片中...");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("contId", contId);
        // The attachment's server id is looked up by grid position. The list must still match the
        // grid when the dialog is confirmed.
        param.put("attId", attList.get(position).getAttId());
        delPosition = position;
        String reqUrl = "https://api.decoapp.example/decobuz/projcont/deleteAttImg";
        ThreadPoolUtils.execute(new HttpPostThread(deleteImgHand, reqUrl, param, 0));
    }

    public void deleteImgHand(final Message msg) {
        mProgressDialog.hideProgressDialog();
        String result = CommonUtiles.getResponseData(AddContractActivity.this, msg);
        if (result != null) {
            if (JsonParser.isSuccess(result)) {
                // The local entry is removed only after the server reports success, and only then
                // is its slot given back through maxNum.
                attList.remove(delPosition);
                attGridAdapter.notifyDataSetChanged();
                maxNum = maxNum + 1;
                Toast.makeText(this, "删除图片成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除图片失败，请重新删除！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Result code 66 is treated as the image picker's reply. The selected paths arrive as
            // the "outputList" extra, and uploadCount is reset so a new progress dialog opens.
            if (requestCode == 66) {//图片选择返回
                // 获取返回的图片列表
                mSelectPath = (ArrayList<String>) data.getSerializableExtra("outputList");
                uploadCount = 0;
                insertBitmap();
            } else if (requestCode == ACTIVITY_RESULT_JIANCAI) { //支付完成后返回
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    /*
     * 依次上传选中的图片
     */
    private void insertBitmap() {
        if (!mSelectPath.isEmpty()) {
            // Removing the path before sending means a failure stops the chain, and the paths not
            // yet sent stay in mSelectPath.
            String path = mSelectPath.remove(0);
            uploadCount++;
            if (uploadCount == 1) {
                mProgressDialog.showProgressDialog("正在上传中...");
            }
            int width = CommonUtiles.getScreenWidth(AddContractActivity.this);
            Bitmap bitmap = getScaledBitmap(path, width);
            sendImageToServer(bitmap, new IUploadImageListener() {
                @Override
                public void onUploadSuccess(String attId, String url) {
                    maxNum = maxNum - 1;
                    AddContractSign.AttBean attBean = new AddContractSign.AttBean();
                    attBean.setUrl(url);
                    attBean.setAttId(attId);
                    attList.add(attBean);
                    attGridAdapter.notifyDataSetChanged();

                    // The dialog is hidden when the last path has succeeded. The recursive call
                    // then finds the list empty and stops.
                    if (mSelectPath.isEmpty()) {
                        mProgressDialog.hideProgressDialog();
                    }
                    insertBitmap();
                }

                @Override
                public void onUploadFailure(String failInfo) {
                    mProgressDialog.hideProgressDialog();
                    Toast.makeText(AddContractActivity.this, failInfo, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Encodes the bitmap as a full-quality JPEG in Base64 and posts it with the user id, contId
     * and a timestamp file name. The reply reaches uploadImgHand through uploadImgHand's handler.
     */
    private void sendImageToServer(Bitmap bitmap, IUploadImageListener imageListener) {
        this.uploadImageListener = imageListener;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        String imageBase64 = null;
        try {
            imageBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);

        } catch (OutOfMemoryError error) {
            AppLog.LOG(TAG, "when send diary image to server, cause out of memory");
            System.gc();
        }
        String reqUrl = "https://api.decoapp.example/decobuz/projcont/uploadAttImg";
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("imagedata", imageBase64);
        param.put("uid", AuthUtil.getUserId());
        param.put("contId", contId);
        param.put("imagename", getFileExtensionName());
        ThreadPoolUtils.execute(new HttpPostThread(uploadImgHand, reqUrl, param, 0));
    }

    /*
     * 通过资源路径获取图片并进行裁减，主要是图片高宽比例缩放。
     */
    private Bitmap getScaledBitmap(String filePath, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Sample size is width / target + 1, so the decoded width drops to the target or below.
        // For example, 3000 px on a 1080 px screen gives 3000/1080 = 2, + 1 = 3. Images no wider
        // than the screen keep a size of 1.
        if (options.outWidth > reqWidth) {
            sampleSize = options.outWidth / reqWidth;
            sampleSize += 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        return BitmapFactory.decodeFile(filePath, options);

    }

    /*
    获得当前系统时间毫秒时间
     */
    private String getFileExtensionName() {
        // The file name is the current epoch milliseconds, for example "1700000000000.jpg".
        return System.currentTimeMillis() + ".jpg";
    }

    private void uploadImgHand(final Message msg) {
        String result = CommonUtiles.getResponseData(AddContractActivity.this, msg);
        AppLog.LOG(TAG, "after sending image, result is " + result);
        if (result != null) {
            JSONObject resultJson;
            try {
                resultJson = new JSONObject(result);
            } catch (JSONException e) {
                // A reply that is not JSON is parsed as an empty object. Its status is then "",
                // which falls into the failure branch.
                resultJson = new JSONObject();
                e.printStackTrace();
            }
            String status = resultJson.optString("status");
            // Status "0" means success. The data object supplies the new attachment's url and
            // attId to the upload listener.
            if (status.equals("0")) {
                JSONObject dataJson = resultJson.optJSONObject("data");
                String friendImgId = dataJson.optString("url");
                String attId = dataJson.optString("attId");
                uploadImageListener.onUploadSuccess(attId, friendImgId);
            } else {
                uploadImageListener.onUploadFailure(JsonParser.getErroMsg(result));
            }
        } else {
            uploadImageListener.onUploadFailure(this.getResources().getString(R.string.error_upload_img_failed));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (checkNull()) {
                    saveAddContractConf();
                }
                break;
        }
    }

    //保存合同签订项  并获得签订选项
    private void saveAddContractConf() {
        // The same progress dialog covers both save paths and is hidden in saveListener. Order
        // top-ups post without the "type" parameter, just as they do when loading.
        mProgressDialog.showProgressDialog("支付中...");
        if (type.equals("jiancai_add")) {
            Service service = ServiceFactory.getSaveJianCaiAddService(this, false);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subject", editDesc.getText().toString());
            params.put("comment", editBeizhu.getText().toString());
            params.put("amount", editMoney.getText().toString());
            service.getById(prjId, params, saveListener);

        } else {
            Service service = ServiceFactory.getSaveContractSignPayService(this, false);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subject", editDesc.getText().toString());
            params.put("comment", editBeizhu.getText().toString());
            params.put("amount", editMoney.getText().toString());
            params.put("type", type);
            service.getById(prjId, params, saveListener);
        }

    }

    BaseObjectListener saveListener = new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            mProgressDialog.hideProgressDialog();
            if (object != null) {
                AddContractSign addContractSign = (AddContractSign) object;
                // Any status other than "0" shows the server's error message and stays on the
                // form.
                if (!addContractSign.getStatus().equals("0")) {
                    Toast.makeText(AddContractActivity.this, addContractSign.getErrMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(AddContractActivity.this, PayForMoneyManagerActivity.class);
                intent.putExtra("bill_id", addContractSign.getBillId());
                intent.putExtra("project_id", prjId);
                // Top-ups (page code 20) wait for the payment result so this screen can close
                // afterwards. Other types (code 17) open payment without waiting, so this screen
                // stays open.
                if (type.equals("jiancai_add")) {
                    intent.putExtra("from_order_page", 20);
                    startActivityForResult(intent, ACTIVITY_RESULT_JIANCAI);
                } else {
                    intent.putExtra("from_order_page", 17);
                    startActivity(intent);
                }
            }
        }


    };
    private final static int ACTIVITY_RESULT_JIANCAI = 1;

    /**
     * Runs the checks in order and shows a toast for the first one that fails: description present
     * and within CommonUtiles.length 20, at least one photo, amount present, note present.
     */
    private boolean checkNull() {
        if (TextUtils.isEmpty(editDesc.getText().toString())) {
            Toast.makeText(this, "描述不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (CommonUtiles.length(editDesc.getText().toString()) > 20) {
            Toast.makeText(this, "描述长度不能超过10个字", Toast.LENGTH_SHORT).show();
            return false;
        } else if (attList.size() == 0) {
            Toast.makeText(this, "请上传合同快照", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(editMoney.getText().toString())) {
            Toast.makeText(this, "金额不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(editBeizhu.getText().toString())) {
            Toast.makeText(this, "备注不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


}
