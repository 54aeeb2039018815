/*
 * Looks up one Chinese character passed in the launching Intent, shows its dictionary entry, and
 * offers a handwriting practice popup for it, with optional ad slots. initData reads the character
 * and, if it is non-empty, sends message 1002 to MyHandler to show the progress dialog. getZiInfo
 * then fetches the entry on a worker thread, sends 1003 to hide the dialog, parses the JSON and
 * sets the TextViews through runOnUiThread. The popup pairs a MapSurfaceView drawing surface with
 * a TextView that shows the character in the font from GlobalInfo. When Tools.isShowAd() is true,
 * three loaders fill their own ad containers asynchronously.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralera.app.zitie.Constants.Constants;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;
import com.bralera.app.zitie.Tools.Tools;
import com.bralera.app.zitie.View.MapSurfaceView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XinhuazidianActivity extends Activity implements View.OnClickListener{
    private final static String TAG = "Xinhuazidian";
    //标题控件
    private ImageView mBackImageView = null;
    private TextView mLianziTv = null;
    //变量
    private String mZi = "";
    //字典控件
    private TextView mHanziTextView = null;
    private TextView mPyybTextView = null;
    private TextView mWubiTextView = null;
    private TextView mBushouTextView = null;
    private TextView mBihuaTextView = null;
    private TextView mContentTextView = null;
    private TextView mExplainTextView = null;
    //辅助控件
    private View mParentView = null;
    /**
     * A full-screen popup inflated from its own layout. The lianzi text toggles it, and the close
     * button dismisses it.
     */
    private PopupWindow mSxPopWindow = null;
    private MapSurfaceView mMapSurfaceView = null;
    private TextView mSxTv = null;
    private Button mAgainBtn = null;
    private Button mCloseBtn = null;
    /**
     * Created once in initView and reused. It is shown and hidden only through MyHandler messages.
     */
    private Dialog mLoadProgressDialog = null;
    private MyHandler mMyHandler = null;

    //广点通 原生信息流
    private RelativeLayout mGDTNativeContainer = null;// 广告容器
    /**
     * The native express ad on display. It is destroyed when a new load replaces it, destroyed and
     * set to null when the ad is closed, and destroyed in onDestroy.
     */
    private NativeExpressADView mNativeExpressADView = null;// 数据承载器

    //快手 原生信息流
    private FrameLayout mKsNativeContainer = null;

    //快手 小图+文字
    private FrameLayout mKsSmallContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xhzd_zi);
        initView();
        initData();
        // The ad loaders call removeAllViews on containers found in initView, so they must run
        // after it.
        if (Tools.isShowAd()){
            //显示广告
            LoadKsSmallAD();//快手 图文广告
            LoadGDTNativeAd();//广点通 原生自渲染广告
            LoadKsNativeAD();//快手 原生自渲染广告
        }
    }

    //初始化布局控件
    private void initView(){
        // The handler on the next line uses the no-argument Handler constructor, so it binds to
        // the looper of the thread running onCreate, which is the main thread. That is why
        // messages sent from the fetch thread can touch the dialog safely.
        mLoadProgressDialog = LoadProgress.createDialog(XinhuazidianActivity.this,"努力查询中...");

        //消息更新
        mMyHandler = new MyHandler();

        //返回键
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        //练字
        mLianziTv = findViewById(R.id.lianzi_tv);
        mLianziTv.setOnClickListener(this);

        //汉字
        mHanziTextView = findViewById(R.id.hanzi_tv);

        //拼音音标
        mPyybTextView = findViewById(R.id.pyyb_tv);

        //五笔
        mWubiTextView = findViewById(R.id.wubi_tv);

        //部首
        mBushouTextView = findViewById(R.id.bushou_tv);

        //笔画
        mBihuaTextView = findViewById(R.id.bihua_tv);

        //内容
        mContentTextView = findViewById(R.id.content_tv);

        //解释
        mExplainTextView = findViewById(R.id.explain_tv);

        //辅助控件
        mParentView = LayoutInflater.from(XinhuazidianActivity.this).inflate(R.layout.activity_xhzd_zi, null, false);

        // This layout is inflated without a parent and becomes the popup's content. MATCH_PARENT
        // on both axes makes the popup fill the window.
        View view = LayoutInflater.from(XinhuazidianActivity.this).inflate(R.layout.view_xie_zitie, null, false);
        mSxPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mSxPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mSxPopWindow.setOutsideTouchable(true);
        mSxPopWindow.setTouchable(true);

        // The drawing surface the user writes on. The again and close buttons clear it.
        mMapSurfaceView = view.findViewById(R.id.xiezi_msv);

        //书写文字
        mSxTv = view.findViewById(R.id.shouxie_tv);

        //再写一次
        mAgainBtn = view.findViewById(R.id.again_btn);
        mAgainBtn.setOnClickListener(this);

        //关闭
        mCloseBtn = view.findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(this);

        mKsSmallContainer = findViewById(R.id.ks_small_container);
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);// 广告容器
        mKsNativeContainer = findViewById(R.id.ks_native_container);// 广告容器
    }

    //初始化数据
    private void initData(){
        //获取汉字
        mZi = getIntent().getExtras().getString("PREFERENCES_GLOBAL_ZI", "");

        // An empty or missing character starts no lookup and shows no dialog; the views keep their
        // layout text.
        if (!TextUtils.isEmpty(mZi)){
            //显示进度
            Message message = new Message();
            // The message goes through the handler's queue, so the dialog appears only after the
            // current main-thread work, including onCreate, has returned.
            message.arg1 = 1002;
            mMyHandler.sendMessage(message);

            //获取汉字内容
            getZiInfo(mZi);
        }
    }

    /**
     * 网络请求汉字的相关内容
     */
    private void getZiInfo(final String zi){
        //开启线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking GET that is allowed here because it runs off the main thread. Only
                // this response is kept; the second request on the next line is sent to the app's
                // own server, and its return value is discarded.
                String results = HttpUtil.GetRequest(XinhuazidianActivity.this,"http://api.tianapi.com/txapi/xhzd/index?key=YOUR_TIANAPI_KEY&word="+zi);
                HttpUtil.GetRequest(MyApplication.getContext(),"https://app-server.example/inertGblztZiLists?word="+zi+"&key=YOUR_SERVER_KEY");

                //隐藏进度
                Message message = new Message();
                // The dialog is hidden before any parsing, so it closes for empty, malformed and
                // successful replies alike.
                message.arg1 = 1003;
                mMyHandler.sendMessage(message);

                if (!TextUtils.isEmpty(results)){
                    //json数据解析
                    try {
                        JSONObject jsonObject = new JSONObject(results);

                        // A missing code reads as 0, so any reply other than 200 leaves the views
                        // unchanged.
                        int code = jsonObject.optInt("code",0);
                        if(code == 200){

                            JSONArray array = jsonObject.optJSONArray("newslist");
                            // Only the first newslist entry is used, and every field falls back to
                            // "" when absent.
                            if (array.length() > 0){
                                // The values are final so the runOnUiThread Runnable below can
                                // capture them; TextViews may only be updated on the main thread.
                                final String hanzi = array.optJSONObject(0).optString("hanzi","");
                                final String pyyb = array.optJSONObject(0).optString("pyyb","");
                                final String wubi = array.optJSONObject(0).optString("wubi","");
                                final String bushou = array.optJSONObject(0).optString("bushou","");
                                final String bihua = array.optJSONObject(0).optString("bihua","");
                                // <br> tags in content and explain become newlines, so "a<br>b"
                                // shows as two lines in the TextView.
                                final String content = array.optJSONObject(0).optString("content","").replace("<br>","\n");
                                final String explain = array.optJSONObject(0).optString("explain","").replace("<br>","\n");

                                //更新布局控件
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHanziTextView.setText("汉字：" + hanzi);
                                        mPyybTextView.setText("拼音音标：" + pyyb);
                                        mWubiTextView.setText("五笔：" + wubi);
                                        mBushouTextView.setText("部首：" + bushou);
                                        mBihuaTextView.setText("笔画：" + bihua);
                                        mContentTextView.setText("内容：" + content);
                                        mExplainTextView.setText("解释：" + explain);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed, and the views keep their earlier text.
                        e.printStackTrace();
                    }
                } else {
                    // A null or empty response is only logged.
                    Log.e(TAG,"服务器无结果返回");
                }
            }
        }).start();
    }

    //自定义消息传递器
    private class MyHandler extends Handler {
        //在这里可以进行UI操作
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The switch reads arg1, not what. 1002 shows the dialog, 1003 hides it only if it is
            // showing, and any other value is ignored.
            switch (msg.arg1){
                case 1002:
                    //显示进度
                    if (mLoadProgressDialog != null){
                        mLoadProgressDialog.show();
                    }
                    break;

                case 1003:
                    //隐藏进度
                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()){
                        mLoadProgressDialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.go_back_imageView){
            finish();
        } else if (vid == R.id.lianzi_tv){
            // Tapping the lianzi text toggles the popup. If it is showing, it is dismissed;
            // otherwise the character and font are refreshed before it is shown.
            if (mSxPopWindow != null && mSxPopWindow.isShowing()){
                mSxPopWindow.setFocusable(false);
                mSxPopWindow.dismiss();
            } else {
                //书写文字
                mSxTv.setText(mZi);
                // A new Typeface is built from the asset path GlobalInfo returns each time the
                // popup opens, so a changed font setting takes effect on the next opening.
                Typeface typeface = Typeface.createFromAsset(getAssets(), GlobalInfo.getZiFontPath(XinhuazidianActivity.this));
                mSxTv.setTypeface(typeface);
                // The popup is anchored to mParentView at offset 0,0.
                mSxPopWindow.showAsDropDown(mParentView,0,0);
            }
        } else if (vid == R.id.again_btn){
            // Again only wipes the strokes and leaves the popup open.
            if (mMapSurfaceView != null){
                mMapSurfaceView.clear();
            }
        } else if (vid == R.id.close_btn){
            // Close both dismisses the popup and wipes the strokes, so the next opening starts
            // with a blank surface.
            if (mSxPopWindow != null && mSxPopWindow.isShowing()){
                mSxPopWindow.setFocusable(false);
                mSxPopWindow.dismiss();
            }
            if (mMapSurfaceView != null){
                mMapSurfaceView.clear();
            }
        }
    }

    //加载快手的广告
    private void LoadKsSmallAD(){
        // The container is emptied first, so a repeated call never stacks two ads.
        mKsSmallContainer.removeAllViews();

        // adNum(1) asks the loader for a single feed ad for the KS_AD_NATIVE_ID3 slot.
        KsScene scene = new KsScene.Builder(Constants.KS_AD_NATIVE_ID3).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"onError："+code+"，"+msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // With no ad returned the container stays empty and the tips label keeps its
                // layout visibility.
                if (list == null || list.isEmpty()){
                    return;
                }

                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        //广告被点击
                    }

                    @Override
                    public void onAdShow() {
                        // This slot shows its tips label on every display, without checking
                        // GlobalInfo.getAdSetting as the other two slots do.
                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDislikeClicked() {
                        //点击了不喜欢； 视为无效广告
                        mKsSmallContainer.removeAllViews();
                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });

                View feedView = ksFeedAd.getFeedView(XinhuazidianActivity.this);

                mKsSmallContainer.addView(feedView);
            }
        });
    }

    //加载广点通的原生自渲染广告
    private void LoadGDTNativeAd(){
        // FULL_WIDTH and AUTO_HEIGHT let the ad take the container's width and size its own
        // height.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

        NativeExpressAD mADManager = new NativeExpressAD(this, adSize,
                "YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList != null && adList.size() > 0) {
                    // The previous ad view is destroyed before the field is overwritten, so it
                    // cannot be lost while still holding resources.
                    if (mNativeExpressADView != null) {
                        mNativeExpressADView.destroy();
                    }

                    // A random index is chosen among the returned ads. With loadAD(1) and one ad
                    // returned, nextInt(1) is always 0.
                    int loadPosition = new Random().nextInt(adList.size()); // 随机选择一个广告
                    mNativeExpressADView = adList.get(loadPosition);
                    // The ad is added to the container only after render leads to onRenderSuccess.
                    mNativeExpressADView.render();// 调用render方法后sdk才会开始展示广告
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // The container receives mNativeExpressADView rather than the adView argument. The
                // tips label is shown only when GlobalInfo.getAdSetting is true.
                if (mGDTNativeContainer != null) {
                    mGDTNativeContainer.removeAllViews();
                    if (mNativeExpressADView != null) {
                        mGDTNativeContainer.addView(mNativeExpressADView);

                        if (GlobalInfo.getAdSetting(MyApplication.getContext())){
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                //渲染失败了
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                //广告曝光
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                //广告被点击
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                //广告被关闭了
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
                // The field is set to null after destroy so that onDestroy does not destroy the
                // same view a second time.
                mGDTNativeContainer.removeAllViews();
                if (mNativeExpressADView != null) {
                    mNativeExpressADView.destroy();
                    mNativeExpressADView = null;
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            // A failed load is only logged, and the container stays empty.
            @Override
            public void onNoAD(AdError adError) {
                //加载广告失败了
                Log.e(TAG,"onNoAD，error code: " + adError.getErrorCode()
                        + "，error msg: " + adError.getErrorMsg()
                );
            }
        });
        // Video ads autoplay only on Wi-Fi and start muted.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build()
        );

        // One ad is requested, which is the list that onADLoaded picks from.
        int adCount = 1;// 广告数量
        mADManager.loadAD(adCount);// 加载广告
    }

    //加载快手的原生广告
    private void LoadKsNativeAD(){
        // This loader follows the same steps as LoadKsSmallAD, using the KS_AD_NATIVE_ID slot and
        // its own container and label.
        mKsNativeContainer.removeAllViews();

        KsScene scene = new KsScene.Builder(Constants.KS_AD_NATIVE_ID).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"onError："+code+"，"+msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()){
                    return;
                }

                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        //广告被点击
                    }

                    @Override
                    public void onAdShow() {
                        // The tips label appears only when the ad setting from GlobalInfo is on.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        //点击了不喜欢； 视为无效广告
                        mKsNativeContainer.removeAllViews();
                        // A dislike removes the ad and hides this slot's label.
                        findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });

                View feedView = ksFeedAd.getFeedView(XinhuazidianActivity.this);

                mKsNativeContainer.addView(feedView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native express ad still held at teardown. After onADClosed the field is
        // null, so this step is skipped.
        if (mNativeExpressADView != null) {
            mNativeExpressADView.destroy();
        }
    }
}
