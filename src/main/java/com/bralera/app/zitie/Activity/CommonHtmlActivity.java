/*
 * Opens the URL passed in the "PREFERENCES_GLOBAL_HTML_URl" extra in a WebView and shows a loading
 * dialog while pages load. initData creates the handler and the dialog before initializeWebView
 * runs, because the WebViewClient posts page start and page finish messages to that handler.
 * MyWebViewClient keeps http and https links inside the WebView and hands other schemes to the
 * system as VIEW intents. Network images are blocked while a page loads and unblocked once it
 * finishes. onDestroy dismisses the dialog and destroys the WebView.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;

public class CommonHtmlActivity extends Activity {

    private static final String TAG = "CommonHtmlActivity";
    private WebView mWebView = null;
    /**
     * Keeps its default when the launching intent has no extras or no such key.
     */
    private String mWebViewUrl = "";
    /**
     * Created in initData during onCreate, so the no-argument Handler binds to the main looper and
     * its messages can safely touch the dialog.
     */
    private MyHandler mMyHandler = null;
    private Dialog mLoadProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_html_common);
        initView();
        initData();
    }

    private void initView() {
        mWebView = findViewById(R.id.webView);
    }

    private void initData() {
        mMyHandler = new MyHandler();//添加消息接收者
        mLoadProgressDialog = LoadProgress.createDialog(this, getString(R.string.harding_loading));

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras keys are matched exactly and are case sensitive, so the sender must use this
            // spelling, including the lowercase final "l".
            mWebViewUrl = getIntent().getExtras().getString("PREFERENCES_GLOBAL_HTML_URl", "");
        }
        initializeWebView();
    }

    //初始化WebView
    private void initializeWebView() {
        // Any exception from the settings or from loadUrl is only printed, which leaves the
        // WebView empty.
        try {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);//支持js
            webSettings.setAllowFileAccess(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setGeolocationEnabled(true);
            webSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            // LOAD_NO_CACHE fetches every page from the network instead of the WebView cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // onPageFinished lifts this block, so page text can appear before the images download.
            webSettings.setBlockNetworkImage(true);//不加载图片
            mWebView.loadUrl(mWebViewUrl);
            mWebView.setWebViewClient(new MyWebViewClient());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*处理页面跳转并通知加载进度对话框*/
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Returning true tells the WebView not to load the URL itself. http and https are
                // loaded again through loadUrl so they stay in this view.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else if (url.startsWith("taobao:")) {
                    url = url.replace("taobao:", "http:");
                    Intent mIntent = new Intent();
                    mIntent.setAction("android.intent.action.VIEW");
                    Uri mUri = Uri.parse(url);
                    mIntent.setData(mUri);
                    startActivity(mIntent);
                } else {
                    // Any other scheme goes to the system unchanged. If no activity can take it,
                    // startActivity throws and the catch returns false, which lets the WebView
                    // handle the URL itself.
                    Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(mIntent);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "onPageStarted");
            Message msg = new Message();
            // 1000 marks a page start and 1001 a page finish. MyHandler switches on these codes,
            // carried in arg1.
            msg.arg1 = 1000;
            mMyHandler.sendMessage(msg);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished");
            // Lifts the image block set in initializeWebView so the finished page loads its
            // images.
            view.getSettings().setBlockNetworkImage(false);
            Message msg = new Message();
            msg.arg1 = 1001;
            mMyHandler.sendMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back steps back and consumes the key. Back with no history finishes the
        // activity and returns false; any other key acts as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {//返回键退回
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only while it is showing, so a screen closed mid-load does not
        // leave it attached to a destroyed activity.
        if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
            mLoadProgressDialog.dismiss();
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        System.gc();
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1000://开始加载
                    // isFinishing is checked because a page start can still arrive after back has
                    // called finish(). Without the check, the dialog would be shown for a closing
                    // activity.
                    if (!isFinishing() && mLoadProgressDialog != null) {
                        mLoadProgressDialog.show();
                    }
                    break;
                case 1001://加载完成
                    // Dismisses only when the dialog is showing, so a finish event with no
                    // matching start, or a repeated finish, does nothing.
                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                        mLoadProgressDialog.dismiss();
                    }
                    break;
            }
        }
    }

}
