/*
 * Builds a printable handwriting practice sheet from a text. The text comes either straight from
 * an intent extra or, when an ID extra is present, from a network request whose first data item
 * supplies the content field. gotoCreateZi hands the text to MyTask, which repeats it to fill
 * mAllNum grid cells (none if the text is empty) and swaps them into the adapter on the UI thread,
 * while MyHandler shows and hides a progress dialog on messages 1002 and 1003. Tapping a cell
 * opens a full-screen popup with that character and a drawing surface. Print, save and share each
 * draw the window into a bitmap with the title bar hidden; save and share first pass permission
 * checks chosen by Android version, and then Tools writes the bitmap to the gallery.
 */
package com.bralera.app.zitie.Activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.print.PrintHelper;

import com.bralera.app.zitie.Adapter.ZiListAdapter;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Dialog.MessageDialog;
import com.bralera.app.zitie.Module.ZiModel;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Support.AppPermissionUtil;
import com.bralera.app.zitie.Tools.LoadProgress;
import com.bralera.app.zitie.Tools.Tools;
import com.bralera.app.zitie.View.MapSurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the toolbar buttons, the popup buttons and the grid items,
 * so onClick and onItemClick route every tap by view id or position.
 */
public class CreatZiTieActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "CreatZiTieActivity";

    /**
     * Source text for the sheet. It is set either from the PREFERENCES_GLOBAL_ZI extra or from the
     * fetched content field, and gotoShowData passes it on to gotoCreateZi.
     */
    private String mZiStr;

    private RelativeLayout mTitleLayout = null;   // 标题栏布局，用于保存图片时，隐藏标题栏
    private View mParentView = null;              // 当前界面的父View对象，用于调用 showAsDropDown

    private PopupWindow mSxPopWindow = null;          // Popupwindow, 用于设置一个单字的示例
    private MapSurfaceView mMapSurfaceView = null;         // 绘制当前单字
    private TextView mSxTv = null;                         // 当前单字
    private Button mAgainBtn = null;
    private Button mCloseBtn = null;

    private TextView mSaveTv = null;
    private TextView mShareTv = null;
    private TextView mPrintTv = null;

    private GridView mGridView = null;
    private ZiListAdapter mAdapter = null;
    private ArrayList<ZiModel> mLists = null;

    private String mFinalZiStr;               // 用于生成格子的字符串
    private int mZiNumColumns;                // 字帖的列数
    /**
     * 180 is only the starting value. initView replaces it with Tools.getAllNum before getInitData
     * can start MyTask, so the grid size follows the paper setting.
     */
    private int mAllNum = 180;                // 打印的格子数

    /**
     * An empty ID means the text is read from the intent. A non-empty one makes getInitData fetch
     * the text over the network instead.
     */
    private String mLianziID = "";

    /**
     * All permission prompts share this reference, and each new prompt overwrites it.
     * gotoShareImage reads its showing state to decide whether to toast, and every button handler
     * dismisses whatever it currently points to.
     */
    private Dialog mTipsDialog = null;          // 显示权限信息的提示

    private Dialog mLoadProgressDialog = null;    // 等待提示框对象
    private MyHandler mMyHandler = null;          // 等待对话框的显示、隐藏

    /**
     * The save helpers read the captured screen from this field rather than from a parameter. A
     * permission callback that fires later therefore still saves the picture taken when the button
     * was pressed.
     */
    private Bitmap mResultBitmap = null;

    /**
     * Created with no looper argument in initView, which runs on the UI thread, so its messages
     * are handled there. This lets the network thread and MyTask show or dismiss the progress
     * dialog through it.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The code travels in arg1, not in what. 1002 shows the dialog, 1003 dismisses it only
            // if it is showing, and any other value is ignored.
            switch (msg.arg1) {
                case 1002:
                    if (mLoadProgressDialog != null) {
                        mLoadProgressDialog.show();
                    }
                    break;

                case 1003:
                {
                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                        mLoadProgressDialog.dismiss();
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the cell list off the UI thread from mFinalZiStr and mAllNum, which must both be set
     * before execute is called. It takes no parameters, and its String result is always null.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {

        public MyTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            // The cells are built in a list of their own; the adapter's list is replaced on the UI
            // thread, so running the task again rebuilds the grid instead of appending to it.
            final ArrayList<ZiModel> cells = new ArrayList<ZiModel>();
            // The first pass copies the text one char at a time and stops at mAllNum. With 200
            // chars and 180 cells, only the first 180 are used and the fill loop below adds
            // nothing.
            for (int i = 0; i < Math.min(mFinalZiStr.length(), mAllNum); i++) {
                ZiModel oneModel = new ZiModel();
                oneModel.setZi(mFinalZiStr.substring(i, i+1));
                cells.add(oneModel);
            }

            // 字数不足时，循环重复填满所有格子
            int i = 0;
            // Worked example: for the text 永和九 and 5 cells, the first pass gives 永和九, then i goes
            // 0 then 1, adding 永和, so the cells read 永和九永和.
            while(true) {
                // The length check lets an empty text end the loop at once instead of indexing
                // char 0. The grid then stays empty.
                if (cells.size() < mAllNum && mFinalZiStr.length() > 0) {
                    ZiModel oneModel = new ZiModel();
                    oneModel.setZi(mFinalZiStr.substring(i, i+1));
                    cells.add(oneModel);
                    // i wraps back to 0 after the last char, so the text repeats from the start
                    // until every cell is filled.
                    if ((i+1) >= mFinalZiStr.length()) {
                        i = 0;
                    } else {
                        i++;
                    }
                } else {
                    break;
                }
            }

            // The adapter's list must change, and the adapter be told of it, on the UI thread, and
            // doInBackground runs off it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLists.clear();
                    mLists.addAll(cells);
                    mAdapter.notifyDataSetChanged();
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Message msg = new Message();
            msg.arg1 = 1003;
            mMyHandler.sendMessage(msg);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * initView must run before initData, because initData configures mGridView and getInitData
     * posts to mMyHandler and the progress dialog, all of which initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_creat_zitie);
        initView();

        initData();

        Tools.initPhoto();
    }

    /**
     * Creates the progress dialog and its handler, wires the toolbar buttons, sets up the grid
     * adapter over mLists, and builds the single-character popup. The adapter and the task later
     * share mLists by reference.
     */
    private void initView() {
        mLoadProgressDialog = LoadProgress.createDialog(this, "字帖生成中...\n请稍后...");
        mMyHandler = new MyHandler();

        mTitleLayout = findViewById(R.id.title_layout);

        mPrintTv = findViewById(R.id.print_tv);
        mPrintTv.setOnClickListener(this);

        mSaveTv = findViewById(R.id.save_tv);
        mSaveTv.setOnClickListener(this);

        mShareTv = findViewById(R.id.share_tv);
        mShareTv.setOnClickListener(this);

        mGridView = findViewById(R.id.zi_gridview);
        mLists = new ArrayList<ZiModel>();

        // Must be set here, before getInitData starts MyTask, since the task reads mAllNum to size
        // the grid.
        mAllNum = Tools.getAllNum(this);    // 根据纸张设置，获取写字帖对应的打印格子数目
        // The font path comes from the app settings. The adapter gets this one Typeface, while
        // onItemClick loads the font again on each tap for the popup text.
        Typeface fz_Typeface = Typeface.createFromAsset(this.getAssets(), GlobalInfo.getZiFontPath(this));
        mAdapter = new ZiListAdapter(this, mLists, fz_Typeface);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);

        // A separate inflation of the activity layout that is never set as content. It only serves
        // as the anchor passed to showAsDropDown.
        mParentView = LayoutInflater.from(this).inflate(R.layout.activity_creat_zitie, null, false);
        View popview = LayoutInflater.from(this).inflate(R.layout.view_xie_zitie, null, false);
        // The popup fills the screen, so it covers the grid while one character is practised.
        mSxPopWindow = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        // A background is set together with outside touch so that touches outside the popup window
        // can dismiss it.
        mSxPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mSxPopWindow.setOutsideTouchable(true);
        mSxPopWindow.setTouchable(true);


        // The popup's drawing surface is cleared by both the again and close buttons in onClick.
        mMapSurfaceView = popview.findViewById(R.id.xiezi_msv);
        mSxTv = popview.findViewById(R.id.shouxie_tv);
        mAgainBtn = popview.findViewById(R.id.again_btn);
        mAgainBtn.setOnClickListener(this);
        mCloseBtn = popview.findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(this);
    }

    /**
     * Reads the optional ID and the column count, then starts loading. getIntent().getExtras() is
     * used directly, so the activity expects to be launched with extras.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        mLianziID = extras.getString("PREFERENCES_GLOBAL_ZI_ID", "");

        // 获取字帖上打印多少列
        mZiNumColumns = GlobalInfo.getNumColumns(this);
        // The column count from the settings decides how the mAllNum cells wrap into rows.
        mGridView.setNumColumns(mZiNumColumns);

        // 获取数据
        getInitData();

    }

    // 获取数据
    private void getInitData() {
        // The dialog is shown on both paths. On the local path MyTask's onPostExecute closes it,
        // and on the network path the thread below does.
        Message msg = new Message();
        msg.arg1 = 1002;
        mMyHandler.sendMessage(msg);
        if (!TextUtils.isEmpty(mLianziID)) {
            // The request runs on a plain thread because network calls may not run on the main
            // thread. Results come back through mMyHandler and runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "https://server.example/queryGblztTianXingDataDetail?id=" + mLianziID +
                            "&key=YOUR_API_KEY";
                    String response = HttpUtil.GetRequest(MyApplication.getContext(), url);

                    // 1003 is sent as soon as the request returns, before parsing, so an empty,
                    // failed or rejected response does not leave the dialog up.
                    Message msg = new Message();
                    msg.arg1 = 1003;
                    mMyHandler.sendMessage(msg);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            int code = responseObject.optInt("code");
                            Log.i(TAG, "queryGblztTianXingDataDetail, code is " + code);

                            // Only code 200 with a non-empty data array leads to a sheet, and only
                            // the first element's content is used. Any other outcome only logs, no
                            // grid is built and the use count is left alone.
                            if (200 == code) {
                                // 主要是获取data的值
                                JSONArray jsonArray = responseObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    JSONObject data = jsonArray.optJSONObject(0);
                                    // Switches to the UI thread because gotoShowData starts an
                                    // AsyncTask, whose execute must be called from the main
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mZiStr = data.optString("content");
                                            gotoShowData();
                                        }
                                    });
                                }
                            } else {
                                String desc = responseObject.optString("desc", "");
                                Log.e(TAG, "queryGblztTianXingDataDetail, desc is " + desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(TAG, "queryGblztTianXingDataDetail, response is null.");
                    }
                }
            }).start();
        } else {
            // Local path: the text comes from the PREFERENCES_GLOBAL_ZI extra, defaulting to an
            // empty string, which yields an empty grid.
            mZiStr = getIntent().getExtras().getString("PREFERENCES_GLOBAL_ZI", "");
            gotoShowData();
        }
    }

    /**
     * Starts building the grid and charges one use to non-members. A member status of 0 means the
     * count drops by one, for example from 5 to 4, each time a sheet is shown.
     */
    private void gotoShowData() {
        gotoCreateZi(mZiStr);
        // 生成 格子，并且显示
        // 根据是否为会员身份来判定，是否需要减
        if (GlobalInfo.getMemberStatus(CreatZiTieActivity.this) == 0) {
            int remain_use_count = GlobalInfo.getUseCount(CreatZiTieActivity.this) - 1;
            GlobalInfo.setUseCount(CreatZiTieActivity.this, remain_use_count);
        }
    }

    /**
     * Stores the text in mFinalZiStr, the field MyTask reads from its background thread, and then
     * starts a new task. Each call replaces the grid, because the task clears mLists before
     * adding.
     */
    private void gotoCreateZi(String src_zi) {
        mFinalZiStr = src_zi;

        new MyTask().execute();    // 开启异步任务处理数据
    }


    /**
     * Routes by view id. Save and share both go through the permission check, with type 0 for save
     * and 1 for share, while print draws and prints at once.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.print_tv) {
            doPrintPictures();
        } else if (id == R.id.save_tv) {
            checkAndRequestPermission(0);
        } else if (id == R.id.share_tv) {
            checkAndRequestPermission(1);
        } else if (id == R.id.again_btn) {
            // The again button only wipes the drawing so the same character can be written anew.
            if (mMapSurfaceView != null) {
                mMapSurfaceView.clear();
            }
        } else if (id == R.id.close_btn) {
            // Closing both hides the popup and clears the drawing, so the next character opens on
            // a blank surface.
            if (mSxPopWindow!= null && mSxPopWindow.isShowing()) {
                mSxPopWindow.setFocusable(false);
                mSxPopWindow.dismiss();
            }
            if (mMapSurfaceView != null) {
                mMapSurfaceView.clear();
            }
        }
    }

    /**
     * Acts as a toggle: a tap while the popup shows only closes it, and otherwise the tapped
     * cell's character is shown in the popup. Cells with an empty character do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZiModel ziModel = mLists.get(position);
        if (mSxPopWindow != null && mSxPopWindow.isShowing()) {
            mSxPopWindow.setFocusable(false);
            mSxPopWindow.dismiss();
        } else {
            if (!TextUtils.isEmpty(ziModel.getZi())) {
                mSxTv.setText(ziModel.getZi());
                Typeface fz_Typeface = Typeface.createFromAsset(this.getAssets(), GlobalInfo.getZiFontPath(this));
                mSxTv.setTypeface(fz_Typeface);
                mSxPopWindow.showAsDropDown(mParentView, 0, 0);
            }
        }
    }

    /* ****************************************************************************
     * 保存当前View到图片，
     * 一般界面以Activity 或者其他根布局保存，保存的只是当前View的内容，
     * 界面上其他如按钮等控件内容，如果不需要，可以隐藏后再保存
     * ****************************************************************************/

    /**
     * 检查，并且请求SD卡读写权限，获得授权后保存（type 0）或分享（type 1）
     */
    private void checkAndRequestPermission(final int type) {
        // Builds the list of missing storage permissions. On Android 13 and later the list always
        // stays empty, so the flow goes straight to save or share, where
        // checkAndRequestPermission33Album does the check.
        List<String> permissionList = new ArrayList<>();
        // 判断 权限是否获取授权 访问外部存储. Android 13 (33) and later never grant these; there the
        // save path checks READ_MEDIA_IMAGES instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        // With nothing missing the action runs at once. A type other than 0 or 1 does nothing.
        if (permissionList.size() == 0) {
            switch (type) {
                case 0:
                    gotoSaveImage();
                    break;

                case 1:
                    gotoShareImage();
                    break;
            }
        } else {
            String message = "权限申请：\n使用保存或分享功能，需要使用您的SD卡读写权限，用于数据的缓存、压缩和处理、保存。\n";
            // MessageDialog.show takes the message, then the cancel handler and label, then the
            // confirm handler and label. Cancel only closes the prompt, and confirm closes it and
            // asks the system for permission.
            mTipsDialog = MessageDialog.show(this, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                }
            }, R.string.button_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                    // Both storage permissions are requested even if only one was missing. The
                    // denied callback needs just one refusal, as its log text says.
                    AppPermissionUtil.requestPermissions(CreatZiTieActivity.this
                            , new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}
                            , new AppPermissionUtil.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            switch (type) {
                                case 0:
                                    gotoSaveImage();
                                    break;

                                case 1:
                                    gotoShareImage();
                                    break;
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            Log.e(TAG, "没有授权，或者有一个权限没有授权");
                            String message = "很抱歉，使用该功能需要您的读写SD卡权限，请到应用信息-权限，开启对应权限";

                            mTipsDialog = MessageDialog.show(CreatZiTieActivity.this, message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTipsDialog != null) {
                                        mTipsDialog.dismiss();
                                    }
                                }
                            }, R.string.button_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTipsDialog != null) {
                                        mTipsDialog.dismiss();
                                    }
                                    // The confirm button calls Tools.getAppDetailSettingIntent,
                                    // matching the message that tells the user to enable the
                                    // permission under the app's info.
                                    Tools.getAppDetailSettingIntent(CreatZiTieActivity.this);
                                }
                            }, R.string.button_sure);
                        }
                    });
                }
            }, R.string.button_sure);
        }
    }

    /**
     * 保存当前字帖图片
     */
    private void gotoSaveImage() {
        // The title bar is hidden before the draw so it is left out of the picture. It is made
        // visible again at the end of the method, whatever branch ran.
        mTitleLayout.setVisibility(View.GONE); // 隐藏标题栏、取消控件等
        View root = getWindow().getDecorView();
        // The bitmap has the decor view's full size, so the capture covers the whole window, not
        // just the grid.
        mResultBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(mResultBitmap));
        if (mResultBitmap != null) {
            // The branch picks the check that fits the Android version: READ_MEDIA_IMAGES on 33
            // and later, WRITE_EXTERNAL_STORAGE on 29 to 32, both saving through
            // saveImageToGalleryQ, and WRITE_EXTERNAL_STORAGE with saveImageToGallery below 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkAndRequestPermission33Album();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkAndRequestPermissionAlbumQ();
            } else {
                checkAndRequestPermissionAlbum();
            }
        } else {
            Toast.makeText(this, "保存失败：图片为空", Toast.LENGTH_SHORT).show();
        }
        // Restored right away even if a permission prompt is still open. The picture is already in
        // mResultBitmap, so the later save is not affected.
        mTitleLayout.setVisibility(View.VISIBLE);   // 显示标题栏、取消控件等
    }

    /**
     * 生成并保存当前字帖图片，供到相册里分享
     */
    private void gotoShareImage() {
        mTitleLayout.setVisibility(View.GONE); // 隐藏标题栏、取消控件等
        View root = getWindow().getDecorView();
        mResultBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(mResultBitmap));
        if (mResultBitmap != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkAndRequestPermission33Album();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkAndRequestPermissionAlbumQ();
            } else {
                checkAndRequestPermissionAlbum();
            }
            // The toast is shown only when the picture was saved at once, not while a permission
            // dialog waits for an answer.
            if (mTipsDialog == null || !mTipsDialog.isShowing()) {
                String msg = "图片已保存，可以到相册里分享啦！";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "保存失败：图片为空", Toast.LENGTH_SHORT).show();
        }
        mTitleLayout.setVisibility(View.VISIBLE);   // 显示标题栏、取消控件等
    }

    /**
     * 打印当前字帖图片
     */
    private void doPrintPictures() {
        // Printing needs no storage permission, so the capture goes straight to PrintHelper. The
        // bitmap stays local and mResultBitmap is not touched.
        mTitleLayout.setVisibility(View.GONE); // 隐藏标题栏、取消控件等
        View root = getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        PrintHelper printHelper = new PrintHelper(this);
        // Set the desired scale mode.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // The first argument is the print job name shown by the system print UI.
        printHelper.printBitmap("lianzitie.jpg - zitie print", bitmap);
        mTitleLayout.setVisibility(View.VISIBLE);   // 显示标题栏、取消控件等
    }

    /**
     * Android 13 (33) 保存图片检查读写权限
     */
    private void checkAndRequestPermission33Album() {
        // Used on Android 13 and later, where checkAndRequestPermission skips the older storage
        // permissions. Only READ_MEDIA_IMAGES is checked before saving mResultBitmap.
        List<String> permissionList = new ArrayList<>();
        // 判断 权限是否获取授权 访问外部存储
        if (this.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
            permissionList.add("android.permission.READ_MEDIA_IMAGES");
        }

        if (permissionList.size() == 0) {
            // Granted already, so mResultBitmap is saved at once, while the title bar is still
            // hidden in gotoSaveImage.
            Tools.saveImageToGalleryQ(CreatZiTieActivity.this, mResultBitmap);
        } else {
            String message = "权限申请：\n【1】使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。\n";
            mTipsDialog = MessageDialog.show(this, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                }
            }, R.string.button_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                    AppPermissionUtil.requestPermissions(CreatZiTieActivity.this
                            , new String[] {"android.permission.READ_MEDIA_IMAGES"}
                            , new AppPermissionUtil.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // Runs after the user answers the system prompt. By then
                                    // gotoSaveImage has returned, and the bitmap captured earlier
                                    // is saved.
                                    Tools.saveImageToGalleryQ(CreatZiTieActivity.this, mResultBitmap);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    Log.e(TAG, "没有授权，或者有一个权限没有授权");
                                    String message = "很抱歉，使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。请到应用信息-权限，开启对应权限";

                                    mTipsDialog = MessageDialog.show(CreatZiTieActivity.this, message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTipsDialog != null) {
                                                mTipsDialog.dismiss();
                                            }
                                        }
                                    }, R.string.button_cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTipsDialog != null) {
                                                mTipsDialog.dismiss();
                                            }
                                            Tools.getAppDetailSettingIntent(CreatZiTieActivity.this);
                                        }
                                    }, R.string.button_sure);
                                }
                            });
                }
            }, R.string.button_sure);
        }
    }

    /**
     * Android 10 (29)  保存图片检查读写权限
     */
    private void checkAndRequestPermissionAlbumQ() {
        // Used on Android 10 to 12. Same prompt flow as the Android 13 check, but it asks for
        // WRITE_EXTERNAL_STORAGE and also saves through saveImageToGalleryQ.
        List<String> permissionList = new ArrayList<>();
        // 判断 权限是否获取授权 访问外部存储
        if (this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (permissionList.size() == 0) {
            Tools.saveImageToGalleryQ(CreatZiTieActivity.this, mResultBitmap);
        } else {
            String message = "权限申请：\n【1】使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。\n";
            mTipsDialog = MessageDialog.show(this, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                }
            }, R.string.button_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                    AppPermissionUtil.requestPermissions(CreatZiTieActivity.this
                            , new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}
                            , new AppPermissionUtil.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Tools.saveImageToGalleryQ(CreatZiTieActivity.this, mResultBitmap);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    Log.e(TAG, "没有授权，或者有一个权限没有授权");
                                    String message = "很抱歉，使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。请到应用信息-权限，开启对应权限";

                                    mTipsDialog = MessageDialog.show(CreatZiTieActivity.this, message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTipsDialog != null) {
                                                mTipsDialog.dismiss();
                                            }
                                        }
                                    }, R.string.button_cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTipsDialog != null) {
                                                mTipsDialog.dismiss();
                                            }
                                            Tools.getAppDetailSettingIntent(CreatZiTieActivity.this);
                                        }
                                    }, R.string.button_sure);
                                }
                            });
                }
            }, R.string.button_sure);
        }
    }

    /**
     * Android 10 (29) 以前保存图片检查读写权限
     */
    private void checkAndRequestPermissionAlbum() {
        // Used below Android 10. Same prompt flow, but the bitmap is saved through
        // Tools.saveImageToGallery instead of the Q variant.
        List<String> permissionList = new ArrayList<>();
        // 判断 权限是否获取授权 访问外部存储
        if (this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (permissionList.size() == 0) {
            Tools.saveImageToGallery(CreatZiTieActivity.this, mResultBitmap);
        } else {
            String message = "权限申请：\n【1】使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。\n";
            mTipsDialog = MessageDialog.show(this, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                }
            }, R.string.button_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTipsDialog != null) {
                        mTipsDialog.dismiss();
                    }
                    AppPermissionUtil.requestPermissions(CreatZiTieActivity.this
                            , new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}
                            , new AppPermissionUtil.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Tools.saveImageToGallery(CreatZiTieActivity.this, mResultBitmap);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    Log.e(TAG, "没有授权，或者有一个权限没有授权");
                                    String message = "很抱歉，使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。请到应用信息-权限，开启对应权限";

                                    mTipsDialog = MessageDialog.show(CreatZiTieActivity.this, message, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTipsDialog != null) {
                                                mTipsDialog.dismiss();
                                            }
                                        }
                                    }, R.string.button_cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTipsDialog != null) {
                                                mTipsDialog.dismiss();
                                            }
                                            Tools.getAppDetailSettingIntent(CreatZiTieActivity.this);
                                        }
                                    }, R.string.button_sure);
                                }
                            });
                }
            }, R.string.button_sure);
        }
    }

    /**
     * While the popup shows, the key closes it and the event is consumed, so the activity stays
     * open. Otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // 弹窗显示时先关闭弹窗
                if (mSxPopWindow != null && mSxPopWindow.isShowing()) {
                    mSxPopWindow.setFocusable(false);
                    mSxPopWindow.dismiss();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
