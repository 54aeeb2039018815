/*
 * Reads a text id from the launching intent, fetches that text's record on a worker thread and
 * fills the title and content views on the UI thread. The progress dialog is shown before the
 * thread starts and is dismissed on the UI thread as soon as the request returns, even when the
 * reply is empty. The same id is kept in mLianziID and is passed on unchanged by the two buttons.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the title and content of one text id, and hands that id on to IntroActivity (注解) and
 * CreatZiTieActivity (生成字帖).
 */
public class ShiCiDetailActivity extends Activity implements View.OnClickListener {

    private final static String TAG = "ShiCiDetailActivity";

    /**
     * Starts as "" and is set once in initData; it stays "" when the intent carries no id under
     * that key.
     */
    private String mLianziID = "";
    private TextView mTitleTextView = null;
    private TextView mContentTextView = null;
    private Dialog mLoadProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shici_detail);

        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.go_back_imageView).setOnClickListener(this);
        findViewById(R.id.intro_btn).setOnClickListener(this);
        findViewById(R.id.create_btn).setOnClickListener(this);
        mTitleTextView = findViewById(R.id.title_tv);
        mContentTextView = findViewById(R.id.content_tv);
        mLoadProgressDialog = LoadProgress.createDialog(this, getString(R.string.harding_loading));
    }

    private void initData() {
        // The launching intent must carry extras, because getExtras() returns null for an intent
        // without any; a missing id key falls back to "".
        mLianziID = getIntent().getExtras().getString("PREFERENCES_GLOBAL_ZI_ID", "");

        mLoadProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The id is inserted into the query as it is.
                String url = "https://app-server.example/queryGblztTianXingDataDetail?id=" + mLianziID + "&key=" + "YOUR_API_KEY";
                // GetRequest returns "" on any failure, so the empty check below covers network
                // errors as well as empty bodies.
                String result = HttpUtil.GetRequest(MyApplication.getContext(), url);
                // The dialog closes whatever the answer is.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog.isShowing()) mLoadProgressDialog.dismiss();
                    }
                });

                // This check runs on the worker thread right after the dismiss is posted, so the
                // dialog closes even on this early return.
                if (TextUtils.isEmpty(result)) {
                    Log.e(TAG, "queryGblztTianXingDataDetail, response is null.");
                    return;
                }

                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    Log.i(TAG, "queryGblztTianXingDataDetail, code is " + code);
                    // Any other answer only logs and leaves the screen empty.
                    if (200 == code) {
                        JSONArray array = object.optJSONArray("data");
                        if (null != array && array.length() > 0) {
                            // Only the first element is shown; data is final so the UI Runnable
                            // can capture it.
                            final JSONObject data = array.optJSONObject(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // optString yields "" for a missing field, so an incomplete
                                    // record shows blank text instead of throwing.
                                    mTitleTextView.setText(data.optString("title"));
                                    mContentTextView.setText(data.optString("content"));
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "queryGblztTianXingDataDetail, desc is " + object.optString("desc", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case calls break, so a tap performs exactly one action, and ids not listed here
            // are ignored.
            case R.id.go_back_imageView:
                finish();
                break;
            case R.id.intro_btn:
                gotoWithId(IntroActivity.class);
                break;
            case R.id.create_btn:
                gotoWithId(CreatZiTieActivity.class);
                break;
        }
    }

    // Both screens read the id with getIntent().getExtras().getString("PREFERENCES_GLOBAL_ZI_ID").
    private void gotoWithId(Class<?> cls) {
        Intent intent = new Intent(ShiCiDetailActivity.this, cls);
        intent.putExtra("PREFERENCES_GLOBAL_ZI_ID", mLianziID);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window.
        if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
            mLoadProgressDialog.dismiss();
        }
    }
}
