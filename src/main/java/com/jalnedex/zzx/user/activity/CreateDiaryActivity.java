/*
 * Lets a user write a renovation diary for one project: a title, a phase chosen from a spinner, a
 * comment, and pictures either taken with the camera or picked through the album screen. Selected
 * pictures live in the shared Bimp.tempSelectBitmap list, which onActivityResult appends to and
 * GridAdapter displays. Submitting first posts each picture as a Base64 JPEG; uploadImgHand
 * collects the returned image links in mList and, once one link per picture has arrived, builds
 * the HTML diary and hands it to submitMyDiary. handForDiary reports the final outcome and, on
 * success, clears the selection and finishes every activity in PublicWay.activityList. Both
 * network steps run on the thread pool and report back through BaseHandler instances, which
 * handleMessage routes by name.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.photo.AlbumActivity;
import com.jalnedex.zzx.user.activity.photo.GalleryActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.photo.util.FileUtils;
import com.jalnedex.zzx.user.photo.util.ImageItem;
import com.jalnedex.zzx.user.photo.util.Res;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation marks selectPhoto as needing storage read permission, so calls to it go through
 * CreateDiaryActivityPermissionsDispatcher rather than directly.
 */
@RuntimePermissions
public class CreateDiaryActivity extends BaseActivity implements HandleMessageListener {

    private static final String TAG="CreateDiaryActivity";
    /**
     * Request code for the camera capture; the album and gallery screens use request code 10
     * instead.
     */
    private static final int TAKE_PICTURE=1;
    private LinearLayout ll_popup;
    private PopupWindow mPopWindow;

    // 设计 拆旧 水电 木工 瓦工 油工 完工
    private static final String[] PROJECT_PROGRESS={"设计","拆旧","水电","木工","瓦工","油工","完工"};
    private ImageView mBack;
    private EditText mTitleET, mCommentET;
    private ImageView mCameraPhoto;
    private TextView mSubmitDiaryTV, mSubmitDiaryTV2;
    private String mUserId;
    private String mProjectId;
    private GridAdapter mAdapter;
    private CustomeGridView mGridView;
    /**
     * Holds the upload results gathered by uploadImgHand, one per successful image response; it is
     * cleared at the start of each submit.
     */
    private List<ImageInfo> mList=new ArrayList<>();
    private Spinner mProgressSpineer;
    public static Bitmap bimap;
    ProgressDialog mProgressDialog;
    /**
     * Target file of the most recent camera capture, kept in the saved state so the full-size
     * image can still be read if the activity is recreated while the camera app is open.
     */
    private File mPhotoFile;

    /**
     * Both handlers deliver to handleMessage together with their name, which selects the matching
     * response method.
     */
    BaseHandler uploadImgHand=new BaseHandler(this, "uploadImgHand");
    BaseHandler handForDiary=new BaseHandler(this, "handForDiary");

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is stored only once a capture has been started, so onCreate checks for the key
        // before restoring it.
        if (mPhotoFile != null) {
            outState.putString("photo_file", mPhotoFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file is restored before the layout is set, so a pending camera result can still find
        // it.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            mPhotoFile = new File(savedInstanceState.getString("photo_file"));
        }
        setContentView(R.layout.new_activity_create_diary);
        // The selection list is shared, so it is emptied here to make each new diary start with no
        // pictures.
        Bimp.tempSelectBitmap.clear();
        Res.init(this);
        // Registering here lets a successful submit or the back key finish this screen along with
        // the other registered ones.
        PublicWay.activityList.add(CreateDiaryActivity.this);

        mUserId=AuthUtil.getUserId();

        // Project id from the launching intent, sent with every image upload and with the diary
        // itself.
        mProjectId=getIntent().getStringExtra("project_id");
        initView();
    }

    public void initView() {
        mBack=(ImageView) findViewById(R.id.mydiary_back);
        mTitleET=(EditText) findViewById(R.id.reserve_user);
        mCommentET=(EditText) findViewById(R.id.diary_comment);
        mCameraPhoto = (ImageView) findViewById(R.id.camera_photo);
        mSubmitDiaryTV=(TextView) findViewById(R.id.submit_diary);
        mSubmitDiaryTV2=(TextView) findViewById(R.id.submit_diary2);
        mProgressSpineer=(Spinner) findViewById(R.id.progress_spinner);

        // The spinner position indexes PROJECT_PROGRESS, and both send paths read the label back
        // through getSelectedItemPosition.
        ArrayAdapter<String> spinerAdapter=new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, PROJECT_PROGRESS);

        spinerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mProgressSpineer.setAdapter(spinerAdapter);
        // popup for choosing between camera and album
        mPopWindow=new PopupWindow(this);
        View view=getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touchable lets a touch outside the panel
        // close the popup.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // The parent layout surrounds the button panel, so tapping around the panel closes the
        // popup.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                ll_popup.clearAnimation();

            }
        });
        // Camera button: starts the capture, then closes the popup.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
                mPopWindow.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album button: goes through the permission check, and the popup is closed by
                // selectPhoto only when it actually runs, so a denied request leaves it open.
                CreateDiaryActivityPermissionsDispatcher.selectPhotoWithCheck(CreateDiaryActivity.this);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                ll_popup.clearAnimation();
            }
        });

        mGridView=(CustomeGridView) findViewById(R.id.diary_image_list);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter=new GridAdapter(this);
        mGridView.setAdapter(mAdapter);
        // Tapping a thumbnail opens the gallery at that index; its result returns with request
        // code 10 and only refreshes the grid.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent=new Intent(CreateDiaryActivity.this,
                        GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivityForResult(intent, 10);
            }
        });

        MyOnClickLietener myListener=new MyOnClickLietener();
        mBack.setOnClickListener(myListener);
        mCameraPhoto.setOnClickListener(myListener);
        mSubmitDiaryTV.setOnClickListener(myListener);
        mSubmitDiaryTV2.setOnClickListener(myListener);
    }

    /**
     * Opens the album picker with operaiton_type set to diary; it is reached through the
     * dispatcher only after storage read permission is confirmed.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void selectPhoto() {
        Intent intent=new Intent(this, AlbumActivity.class);
        intent.putExtra("operaiton_type", "diary");
        startActivityForResult(intent, 10);
        mPopWindow.dismiss();
        ll_popup.clearAnimation();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {

        // Names other than the two handlers' names are ignored.
        if ("uploadImgHand".equals(handlerName)) {
            uploadImgHand(msg);
        } else if ("handForDiary".equals(handlerName)) {
            handForDiary(msg);
        }
    }

    /**
     * Handles the back icon, both submit views, and the camera icon, which slides in the photo
     * source popup at the bottom of the window.
     */
    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.mydiary_back:
                    finish();
                    // Back leaves the screen with the roll_down exit animation.
                    overridePendingTransition(0, R.anim.roll_down);
                    break;

                // Both submit views start the same upload flow.
                case R.id.submit_diary:
                case R.id.submit_diary2:
                    sendImageToServer();
                    break;
                case R.id.camera_photo: // show the photo source popup
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(
                            CreateDiaryActivity.this, R.anim.activity_translate_in));
                    mPopWindow.showAtLocation(
                            CreateDiaryActivity.this.getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                    break;
            } // switch
        } // onClick
    }// MyOnClickLietener

    public void photo() {
        Intent openCameraIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mOutPutFileUri;
        // A fresh file from FileUtils.createPhotoFile is remembered in mPhotoFile so
        // onActivityResult can decode the full image from it.
        File file = mPhotoFile = FileUtils.createPhotoFile();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mOutPutFileUri = Uri.fromFile(file);
        } else {
            mOutPutFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
        }

        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        // The grant flags let the camera app write the picture through the content Uri.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:

                // Nothing is added once 9 images are held, which matches the
                // grid's limit of 9.
                if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
                    AppLog.LOG(TAG,"");

                    String fileName=String.valueOf(System.currentTimeMillis());
                    // Uses the "data" extra when the camera returns one, otherwise decodes the
                    // file written to mPhotoFile; if neither yields a bitmap, nothing is added.
                    Bitmap bitmap=(data != null && data.getExtras() != null) ? (Bitmap) data.getExtras().get("data") : null;
                    if (bitmap == null && mPhotoFile != null) bitmap=BitmapFactory.decodeFile(mPhotoFile.getPath());
                    if (bitmap == null) break;
                    // A copy is saved under the current time in milliseconds as its name.
                    FileUtils.saveBitmap(bitmap, fileName);

                    ImageItem takePhoto=new ImageItem();
                    takePhoto.setBitmap(bitmap);
                    Toast.makeText(CreateDiaryActivity.this, "" + bitmap, Toast.LENGTH_SHORT).show();

                    // Camera items carry only a bitmap, so getFileName later sends the default
                    // name for them.
                    Bimp.tempSelectBitmap.add(takePhoto);
                    mAdapter.notifyDataSetChanged();
                }

                break;
            // Album and gallery results need no handling here and fall through to the refresh
            // below.
            case 10:
                break;
            default:
                // Unknown request codes return without refreshing the grid.
                return;
        }
        // After any handled request that succeeded, the grid is redrawn from the shared list.
        if (resultCode == RESULT_OK) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private boolean shape;
        private int selectedPosition=-1;
        private LayoutInflater inflater;
        /**
         * The handler is built on the thread that creates the adapter, which is the main thread in
         * initView, so the what==1 messages from loading refresh the grid there.
         */
        Handler handler=new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        public GridAdapter(Context context) {
            inflater=LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape=shape;
        }

        public void update() {
            loading();
        }

        /**
         * The count equals the size of the shared list; both branches return that same number.
         */
        public int getCount() {
            if (Bimp.tempSelectBitmap.size() == 9) {
                return 9;
            }
            return (Bimp.tempSelectBitmap.size());
        }

        public Object getItem(int arg0) {
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition=position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        /**
         * Holder pattern: the ImageView is looked up once per inflated cell and then reused, while
         * position indexes the shared list directly.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {

                convertView=inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder=new ViewHolder();
                holder.image=(ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder=(ViewHolder) convertView.getTag();
            }

            holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
                    .getBitmap());
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * A background loop raises Bimp.max one step at a time until it equals the list size,
         * posting a refresh message for each step plus one final message; for example, max 2 with
         * 4 images posts refreshes at max 3, at max 4, and a closing one.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            Message message=new Message();
                            message.what=1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max+=1;
                            Message message=new Message();
                            message.what=1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }

    }

    private void sendImageToServer() {

        showProgressDialog();
        // mList is cleared so that results from an earlier attempt do not count toward this one.
        mList.clear();
        // With no pictures, the diary is only the escaped comment and goes straight to
        // submitMyDiary.
        if (Bimp.tempSelectBitmap.size() == 0) {
            // The comment is HTML-escaped because it is wrapped in a <p> element, so "a<b" is sent
            // as "<p>a&lt;b</p>".
            String diary="<p>" + TextUtils.htmlEncode(mCommentET.getText().toString()) + "</p>";
            submitMyDiary(diary);
            return;
        }
        for (ImageItem imgItem : Bimp.tempSelectBitmap) {
            Bitmap bmp=imgItem.getBitmap();
            // Items without a bitmap are skipped and send no request.
            if (bmp == null) continue;
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            // Each picture is compressed as a quality-100 JPEG and travels whole as one Base64
            // string in the imagedata field.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] tmpByte=baos.toByteArray();
            String encodeStr;
            try {
                encodeStr=Base64.encodeToString(tmpByte, Base64.DEFAULT);
            } catch (OutOfMemoryError e) {
                AppLog.LOG(TAG, "when send diary image to server, cause out of memory");
                System.gc();
                hideProgressDialog();
                Toast.makeText(CreateDiaryActivity.this, "日记发表失败",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> map=new HashMap<>();
            map.put("imagedata", encodeStr);
            map.put("uid", mUserId);
            map.put("uType", "S");
            // Sends the last path segment of the image path, or default.jpg when the item has no
            // path.
            map.put("imagename", getFileName(imgItem.getImagePath()));
            map.put("isProj", "true");
            map.put("Deco_Post_Deco_Proj_Id", mProjectId);
            // The phase label is read from the spinner at send time.
            map.put("imageType", PROJECT_PROGRESS[mProgressSpineer.getSelectedItemPosition()]);
            map.put("Deco_Pos_Desc", mCommentET.getText().toString());
            map.put("Deco_Post_From", "app_user_Android");
            AppLog.LOG(TAG, "mProjectId is " + mProjectId);
            // Each picture is sent as its own request on the thread pool, and each response comes
            // back to uploadImgHand in whatever order it arrives.
            ThreadPoolUtils.execute(new HttpPostThread(uploadImgHand,
                    "https://api.decor-app.example/post/create/json", map, 0));
        }
    }

    public void uploadImgHand(Message msg) {

        String result=null;
        // Codes 404 and 100 hide the dialog and show the address or network error; only 200
        // carries a response body in msg.obj, and any other code leaves result null so the method
        // returns.
        if (msg.what == 404) {
            hideProgressDialog();
            Toast.makeText(CreateDiaryActivity.this,
                    getResources().getString(R.string.url_address_error),
                    Toast.LENGTH_SHORT).show();

        } else if (msg.what == 100) {
            hideProgressDialog();
            Toast.makeText(CreateDiaryActivity.this,
                    getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();

        } else if (msg.what == 200) {
            result=(String) msg.obj;
        }
        AppLog.LOG(TAG, "after sending image, result is " + result);
        if (result == null) return;

        JSONObject obj;
        try {
            // A body that is not JSON becomes an empty object, so the success check below fails
            // and nothing is added.
            obj=new JSONObject(result);
        } catch (JSONException e) {
            obj=new JSONObject();
            e.printStackTrace();
        }

        if (obj.optString("result").equals("sucess")) {
            String info=obj.optString("info");
            AppLog.LOG(TAG, "this is create diary is info " + info);
            String postId=obj.optString("postId");

            String type=obj.optString("type");
            ImageInfo imgInfo=new ImageInfo();

            imgInfo.setImageId(postId);
            imgInfo.setType(type);
            // Wraps the returned link in a paragraph with an image tag; for example, info x.jpg
            // gives <p><img src="x.jpg" style=''/></p>.
            String imgUrl="<p><img src=" + "\"" + info + "\"" + " style='" + "'/></p>";

            AppLog.LOG(TAG, "after sending image, size of list is " + imgUrl);
            imgInfo.setImageUrl(imgUrl);
            mList.add(imgInfo);

            // The diary is built only once a result has arrived for every selected picture, with
            // images in the order their responses arrived; for example, with three pictures the
            // third success produces the escaped comment paragraph followed by three image
            // paragraphs.
            if (mList.size() == Bimp.tempSelectBitmap.size()) {
                String diary="<p>" + TextUtils.htmlEncode(mCommentET.getText().toString()) + "</p>";

                for (ImageInfo info2 : mList) {

                    diary+=info2.getImageUrl();
                }

                submitMyDiary(diary);
            }
        }

    }

    /**
     * The dialog is created once and reused. It cannot be cancelled, and is hidden by handForDiary
     * or when an image upload fails.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog=new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("正在上传中......");
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * For example, /a/b/c.jpg gives c.jpg; a path with no slash is returned whole, because
     * lastIndexOf gives -1 and the substring then starts at 0.
     */
    private String getFileName(String path) {
        if (path == null) return "default.jpg";
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    private void submitMyDiary(String diary) {
        HashMap<String, String> params=new HashMap<>();

        // Sends the finished diary HTML with the project, owner and phase; the comment parameter
        // carries the title text, and name, digest and diary4M go as empty strings.
        params.put("prjId", mProjectId);
        params.put("name", "");
        params.put("ownerId", mUserId);
        params.put("type", "diary");

        params.put("phase", PROJECT_PROGRESS[mProgressSpineer.getSelectedItemPosition()]);
        params.put("diary", diary);
        params.put("comment", mTitleET.getText().toString());
        params.put("digest", "");
        params.put("diary4M", "");
        AppLog.LOG(TAG, "submitMyDiary parameter is " + params.toString());
        ThreadPoolUtils.execute(new HttpPostThread(handForDiary,
                "https://api.decor-app.example/project_public/newDiary4M", params, 0));
    }

    public void handForDiary(Message msg) {
        // The dialog is hidden first, so any response to the final request ends the wait.
        hideProgressDialog();
        String result=null;
        if (msg.what == 404) {
            Toast.makeText(CreateDiaryActivity.this,
                    getResources().getString(R.string.url_address_error),
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(CreateDiaryActivity.this,
                    getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            result=(String) msg.obj;
        }

        AppLog.LOG(TAG, "submitMyDiary, result is " + result);
        if (result == null) return;

        JSONObject obj;
        try {
            obj=new JSONObject(result);
        } catch (JSONException e) {
            obj=new JSONObject();
            e.printStackTrace();
        }

        String status=obj.optString("status");
        String id=obj.optString("id");

        // Success needs both status equal to success and a non-empty id; anything else, including
        // an unparsable body, shows the failure toast.
        if ("success".equals(status) && !id.isEmpty()) {
            Toast.makeText(CreateDiaryActivity.this, "日记发表成功",
                    Toast.LENGTH_SHORT).show();
            // Clearing the shared list keeps the next diary screen from starting with these
            // pictures.
            Bimp.tempSelectBitmap.clear();
            // Finishes every registered activity, this one included, which closes the whole
            // creation flow.
            for (int i=0; i < PublicWay.activityList.size(); i++) {
                if (null != PublicWay.activityList.get(i)) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        } else {
            Toast.makeText(CreateDiaryActivity.this, "日记发表失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every registered activity; returning false reports the key as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i=0; i < PublicWay.activityList.size(); i++) {
                if (null != PublicWay.activityList.get(i)) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that a granted read permission goes on to run selectPhoto.
        CreateDiaryActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
