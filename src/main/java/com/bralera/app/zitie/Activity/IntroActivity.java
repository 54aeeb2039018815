/*
 * Shows the text for one item, whose id comes from the launching Intent's extras, and fills up to
 * three ad slots around it. initView runs before initData because initData sends through the
 * handler that initView builds. initData shows a progress dialog and fetches the item on a worker
 * thread. The dismiss step goes back through MyHandler and the text update through runOnUiThread.
 * When Tools.isShowAd() allows, a small Ks feed ad, a GDT native express ad and a large Ks feed ad
 * are each requested into their own container, with label views shown on display and hidden on
 * dismissal.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;
import com.bralera.app.zitie.Tools.Tools;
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

public class IntroActivity extends Activity implements View.OnClickListener{
    private ImageView mBackImageView = null;
    /**
     * Read from the extras in initData and appended to the request URL. It stays empty when the
     * extra is absent.
     */
    private String mLianziID = "";
    private TextView mIntroTextView = null;
    private Dialog mLoadProgressDialog = null;
    /**
     * Created in initView on the main thread, so its messages are handled there even when sent
     * from the download thread.
     */
    private MyHandler mMyHandler = null;
    private RelativeLayout mGDTNativeContainer = null;
    /**
     * The GDT ad view currently picked for display. It is replaced on each load, set to null when
     * closed, and destroyed in onDestroy.
     */
    private NativeExpressADView mNativeExpressADView = null;
    private FrameLayout mKsNativeContainer;
    private FrameLayout mKsSmallContainer;

    private final static String TAG = "IntroActivity";

    // 广告位ID
    private final static long KS_SMALL_AD_POS_ID = 0L;
    private final static long KS_NATIVE_AD_POS_ID = 0L;
    private final static String GDT_NATIVE_POS_ID = "YOUR_GDT_NATIVE_POS_ID";

    /**
     * Drives the progress dialog from any thread by the arg1 code: 1002 shows it, and 1003
     * dismisses it only if it is showing. Other codes are ignored.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1002:
                    if (mLoadProgressDialog != null)
                        mLoadProgressDialog.show();
                    break;
                case 1003:
                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing())
                        mLoadProgressDialog.dismiss();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_intro);

        // Must precede initData, which sends a message through mMyHandler and so needs the handler
        // already built.
        initView();

        initData();

        // The three ad requests are independent: each fills only its own container, so any of them
        // may fail without touching the others or the text.
        if (Tools.isShowAd()) {
            LoadKsSmallAD();
            LoadGDTNativeAd();
            LoadKsNativeAD();
        }
    }

    private void initView() {
        mLoadProgressDialog = LoadProgress.createDialog(IntroActivity.this, "字帖生成中...\n请稍后...");
        mMyHandler = new MyHandler();
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        mIntroTextView = findViewById(R.id.intro_tv);

        mKsSmallContainer = findViewById(R.id.ks_small_container);
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // With no such extra the id stays empty and is still sent as an empty id parameter.
        mLianziID = extras.getString("PREFERENCES_GLOBAL_ZI_ID", "");

        // The dialog is requested before the thread starts, so it covers the whole request.
        Message msg = new Message();
        msg.arg1 = 1002;
        mMyHandler.sendMessage(msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://app-server.example/queryGblztTianXingDataDetail?id=" + mLianziID + "&key=" + "YOUR_API_KEY";
                // A blocking network call, which is why it runs off the main thread.
                String result = HttpUtil.GetRequest(MyApplication.getContext(), url);
                // The dismiss message goes out before the result is checked, so the dialog closes
                // on failure as well as on success.
                Message msg = new Message();
                msg.arg1 = 1003;
                mMyHandler.sendMessage(msg);

                // A null or empty response leaves the text view unchanged.
                if (TextUtils.isEmpty(result)) {
                    Log.e(TAG, "queryGblztTianXingDataDetail, response is null.");
                    return;
                }

                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    Log.i(TAG, "queryGblztTianXingDataDetail, code is " + code);
                    if (200 == code) {
                        JSONArray array = object.optJSONArray("data");
                        // Only the first element of data is used. A missing or empty array leaves
                        // the text unchanged.
                        if (null != array && array.length() > 0) {
                            JSONObject data = array.optJSONObject(0);
                            // Views may only be touched on the main thread, so the text is set
                            // there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // optString turns missing keys into empty strings. For title
                                    // A, content B and intro C, the text reads 【标题】A, a blank
                                    // line, 【原文】B, a blank line, then 【注解】C.
                                    String intro = "【标题】" + data.optString("title") + "\n\n" +
                                            "【原文】" + data.optString("content") + "\n\n" +
                                            "【注解】" + data.optString("intro");
                                    mIntroTextView.setText(intro);
                                }
                            });
                        }
                    } else {
                        // Any code other than 200, including a missing one that optInt turns into
                        // 0, is only logged with desc.
                        Log.e(TAG, "queryGblztTianXingDataDetail, desc is " + object.optString("desc", ""));
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed, and the dialog has already been dismissed
                    // by then.
                    e.printStackTrace();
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
        }
    }

    /**
     * 请求加载快手小图片广告
     */
    private void LoadKsSmallAD() {
        // The container stays empty until a new ad arrives, so a failed load shows nothing.
        mKsSmallContainer.removeAllViews();

        KsScene scene = new KsScene.Builder(KS_SMALL_AD_POS_ID)
                .adNum(1).build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError：" + code + "，" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty list leaves the container empty.
                if ((null == adList) || adList.isEmpty()) {
                    return;
                }
                KsFeedAd feedAd = adList.get(0);
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {
                        // Unlike the other two slots, this label is shown without checking
                        // GlobalInfo.getAdSetting.
                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDislikeClicked() {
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
                // The view is built for this activity and becomes the container's only child,
                // since the container was cleared when loading began.
                View feedView = feedAd.getFeedView(IntroActivity.this);
                mKsSmallContainer.addView(feedView);
            }
        });
    }

    private void LoadGDTNativeAd() {
        // 1、广告position_id 2、广告展示尺寸
        NativeExpressAD nativeExpressAD = new NativeExpressAD(IntroActivity.this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), GDT_NATIVE_POS_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "onNoAD，error code: " + adError.getErrorCode() + "，error msg: " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (null != list && list.size() > 0) {
                    // The previous view is destroyed before its reference is overwritten.
                    if (null != mNativeExpressADView) {
                        mNativeExpressADView.destroy();
                    }

                    // Picks a random index in [0, size). With a one-element list, nextInt(1) gives
                    // index 0.
                    int n = new Random().nextInt(list.size());
                    mNativeExpressADView = list.get(n);
                    // Rendering reports back through onRenderSuccess or onRenderFail. The view
                    // joins the layout only in onRenderSuccess.
                    mNativeExpressADView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (null != mGDTNativeContainer) {
                    mGDTNativeContainer.removeAllViews();
                    if (null != mNativeExpressADView) {
                        // Adds the field rather than the callback argument, so the view shown is
                        // the one last picked in onADLoaded.
                        mGDTNativeContainer.addView(mNativeExpressADView);
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // The closed ad leaves the container and is released, together with its label.
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
                mGDTNativeContainer.removeAllViews();
                if (mNativeExpressADView != null) {
                    mNativeExpressADView.destroy();
                    mNativeExpressADView = null;
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        // 视频广告仅在 Wi-Fi 下自动播放，并静音
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build());

        // Requests one ad. Results arrive in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);   // 3、加载广告
    }

    /**
     * 请求加载快手超大图片广告
     */
    private void LoadKsNativeAD() {
        // Works like LoadKsSmallAD but with its own position id and container, and here the label
        // also depends on GlobalInfo.getAdSetting.
        mKsNativeContainer.removeAllViews();
        KsScene scene = new KsScene.Builder(KS_NATIVE_AD_POS_ID)
                .adNum(1).build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError：" + code + "，" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                if ((null == adList) || adList.isEmpty()) {
                    return;
                }
                KsFeedAd feedAd = adList.get(0);
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        mKsNativeContainer.removeAllViews();
                        findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                View feedView = feedAd.getFeedView(IntroActivity.this);
                mKsNativeContainer.addView(feedView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GDT view still held. After onADClosed the field is null and nothing is done
        // here.
        if (null != mNativeExpressADView) {
            mNativeExpressADView.destroy();
        }
    }
}
