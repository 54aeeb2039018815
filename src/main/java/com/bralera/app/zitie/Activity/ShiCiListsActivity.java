/*
 * Shows a paged list of entries of one category, fetched from a web API, and opens a detail screen
 * when a row is tapped. onCreate wires the views, then reads the category from the launching
 * intent, sets the title, binds the adapter to mLists and loads the first page. Pull-to-refresh
 * and load-more post codes 1000 and 1001 to MyHandler, which calls getInitData. getInitData posts
 * 1002 to show the progress dialog, fetches on a worker thread, and posts 1003 to dismiss it. On
 * the UI thread it then replaces or appends rows. mLists is shared by the adapter, the fetch
 * callback and the item click handler, and mCurrentPage carries the paging position between loads.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralera.app.zitie.Adapter.ShiCiListAdapter;
import com.bralera.app.zitie.Constants.Constants;
import com.bralera.app.zitie.Module.ShiCiModel;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;
import com.bralera.app.zitie.View.SwipeRefreshView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShiCiListsActivity extends Activity implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadMoreListener, View.OnClickListener {

    private final static String TAG = "ShiCiListsActivity";

    private ImageView mBackImageView = null;
    private TextView mTitleTextView = null;

    /**
     * Category index taken from the intent extra. It picks the title and is sent unchanged as the
     * type query parameter.
     */
    private int mShiCiType = 0;

    private SwipeRefreshView mSwipeRefreshView = null;
    private ListView mListView = null;
    private ShiCiListAdapter mListAdapter = null;
    private ArrayList<ShiCiModel> mLists = null;

    /**
     * Reset to 1 on every refresh, and raised by one only after a load-more returns rows. It
     * drives the startnum offset of the next load-more.
     */
    private int mCurrentPage = 1;

    private Dialog mLoadProgressDialog = null;
    /**
     * Created in initData on the UI thread, so the handler binds to the main looper and messages
     * posted from the worker thread run on the UI thread.
     */
    private MyHandler mMyHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shici_lists);

        initView();
        initData();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        mTitleTextView = findViewById(R.id.title_tv);

        mSwipeRefreshView = findViewById(R.id.swipeRefreshView);
        mSwipeRefreshView.setColorSchemeResources(R.color.color_theme,
                android.R.color.holo_blue_bright,
                R.color.colorPrimaryDark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_red_dark,
                android.R.color.holo_purple);
        mSwipeRefreshView.setItemCount(Constants.LIST_LOAD_NUMBER);
        mSwipeRefreshView.measure(0,0);
        mSwipeRefreshView.setOnRefreshListener(this);
        mSwipeRefreshView.setOnLoadMoreListener(this);

        mListView = findViewById(R.id.listView);
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // An absent extra gives 0, which selects the first title.
        mShiCiType = bundle.getInt("PREFERENCES_GLOBAL_SHIGE_TYPE", 0);
        // A value outside 0 to 4 matches no case, so the layout's own title text stays.
        switch (mShiCiType) {
            case 0:
                mTitleTextView.setText("唐诗精选");
                break;
            case 1:
                mTitleTextView.setText("最美宋词");
                break;
            case 2:
                mTitleTextView.setText("元曲精选");
                break;
            case 3:
                mTitleTextView.setText("常用文字");
                break;
            case 4:
                mTitleTextView.setText("美文练字");
                break;
        }

        // Built once here and reused by every load, so each 1002/1003 pair shows and hides the
        // same dialog.
        mLoadProgressDialog = LoadProgress.createDialog(this, getString(R.string.harding_loading));
        mMyHandler = new MyHandler();
        mLists = new ArrayList<>();
        mListAdapter = new ShiCiListAdapter(ShiCiListsActivity.this, mLists);
        mListView.setAdapter(mListAdapter);

        getInitData(false);
    }

    /**
     * With isMore false it reloads from the first page and replaces the list. With isMore true it
     * requests the next page and appends to the list.
     */
    private void getInitData(final boolean isMore) {
        Message message = new Message();
        message.arg1 = 1002;
        mMyHandler.sendMessage(message);

        // Runs before the worker starts, so a refresh always asks for offset 0.
        if (!isMore) mCurrentPage = 1;

        new Thread(new Runnable() {
            @Override
            public void run() {
                int startNum = 0;
                if (isMore) {
                    // For example, with a page size of 20 and mCurrentPage at 1, the first
                    // load-more asks for startnum 20. Once those rows arrive the page becomes 2,
                    // so the next request asks for 40.
                    startNum = mCurrentPage * Constants.LIST_LOAD_NUMBER;
                }

                String url = "https://api.zitie.example/queryGblztTianXingDataLists" + "?type=" + mShiCiType + "&startnum=" + startNum
                        + "&key=" + "YOUR_APP_KEY";
                // This is a blocking HTTP call, which is why it runs on this worker thread rather
                // than the UI thread.
                String response = HttpUtil.GetRequest(MyApplication.getContext(), url);

                // The dismiss message goes out as soon as any response, or none, comes back,
                // before parsing and whether the load succeeded or not.
                Message doneMessage = new Message();
                doneMessage.arg1 = 1003;
                mMyHandler.sendMessage(doneMessage);

                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // optInt gives 0 when "code" is missing, so such a body falls to the error
                        // branch.
                        int code = jsonObject.optInt("code");
                        Log.i(TAG, "queryGblztTianXingDataLists, code is " + code);
                        if (200 == code) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");

                            // A missing or empty data array leaves the shown list and the page
                            // counter untouched, even on a refresh.
                            if (null != jsonArray && jsonArray.length() > 0) {

                                final ArrayList<ShiCiModel> rows = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ShiCiModel model = new ShiCiModel();
                                    // Each field falls back to an empty string when its key is
                                    // missing.
                                    model.setId(jsonArray.optJSONObject(i).optString("objectId", ""));
                                    model.setTitle(jsonArray.optJSONObject(i).optString("title", ""));
                                    model.setContent(jsonArray.optJSONObject(i).optString("content", ""));
                                    rows.add(model);
                                }

                                // The adapter's list changes, and the change is announced, on the
                                // UI thread, not on this worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a load-more that returns rows advances the page. A
                                        // refresh clears the old rows first, so the list holds
                                        // just the new first page.
                                        if (isMore) {
                                            mCurrentPage++;
                                        } else {
                                            mLists.clear();
                                        }
                                        mLists.addAll(rows);
                                        mListAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            Log.e(TAG, "queryGblztTianXingDataLists, desc is " + jsonObject.optString("desc", ""));
                        }

                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the list keeps its previous rows.
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "queryGblztTianXingDataLists, response is null.");
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imageView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Loading goes through the handler, and the swipe spinner is stopped at once, so the
        // progress dialog is the only loading indicator.
        Message message = new Message();
        message.arg1 = 1000;
        mMyHandler.sendMessage(message);
        mSwipeRefreshView.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The footer loading state is cleared right away, just as onRefresh does, and the dialog
        // covers the load.
        Message message = new Message();
        message.arg1 = 1001;
        mMyHandler.sendMessage(message);
        mSwipeRefreshView.setLoading(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 排除头部
        position = position - mListView.getHeaderViewsCount();

        // Bounds check after subtracting headers, so a header row or a position past the data
        // opens nothing.
        if (!mLists.isEmpty() && mLists.size() > position && position > -1) {
            ShiCiModel model = mLists.get(position);
            Intent intent = new Intent(ShiCiListsActivity.this, ShiCiDetailActivity.class);
            // Hands on the objectId read from the API response, which is the key the detail screen
            // receives.
            intent.putExtra("PREFERENCES_GLOBAL_ZI_ID", model.getId());
            startActivity(intent);
        }
    }

    /**
     * Dispatches on arg1: 1000 refresh, 1001 load more, 1002 show the dialog, 1003 hide it. Codes
     * it does not know are ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1000:
                    getInitData(false);
                    break;
                case 1001:
                    getInitData(true);
                    break;
                case 1002:
                    if (null != mLoadProgressDialog) mLoadProgressDialog.show();
                    break;
                case 1003:
                    if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing())
                        mLoadProgressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing at destroy is dismissed so it does not outlive the activity's
        // window.
        if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
            mLoadProgressDialog.dismiss();
        }
        System.gc();//释放垃圾内存
    }
}
