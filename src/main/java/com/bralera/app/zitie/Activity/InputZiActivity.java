/*
 * Entry screen where the user types characters and is sent with them to XinhuazidianActivity.
 * Searching is gated by a privacy-consent flag kept in GlobalInfo. Until consent is stored, the
 * search button opens a consent dialog whose text is read from a bundled asset; once consent is
 * stored, the same button searches. Native ads from two libraries load in onCreate only if consent
 * was already given and Tools.isShowAd() allows it. Each ad fills its own container and shows a
 * tip label when personalization is on. Back or Home needs two presses within two seconds to close
 * the screen.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.Constants;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Dialog.PrivacyDialog;
import com.bralera.app.zitie.MyApplication;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Random;

public class InputZiActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "InputZiActivity";
    private MyHandler mMyHandler = null;
    private Dialog mLoadProgressDialog = null;
    private EditText mZiEditText = null;
    private Button mSearchButton = null;
    /**
     * Time of the last Back or Home press in epoch milliseconds. Starting at 0 means the first
     * press always counts as outside the two-second window.
     */
    private long exitTime = 0;
    private RelativeLayout mGDTNativeContainer = null;
    private FrameLayout mKsNativeContainer;
    /**
     * Holds the ad view that is currently shown or being rendered, so it can be destroyed when it
     * is replaced, when the ad is closed, or in onDestroy.
     */
    private NativeExpressADView mNativeExpressADView = null;
    private Dialog mPrivacyDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_inputzi);
        initView();
        initData();
        // Consent is checked only here, so agreeing in the dialog does not load ads until the
        // activity is created again.
        if(GlobalInfo.getAgreePrivacyPolicy(this) && Tools.isShowAd()){
            LoadGDTNativeAd();//加载广点通原生广告
            LoadKsNativeAD();//加载快手原生广告
        }
    }

    private void initView() {
        mZiEditText = findViewById(R.id.zi_editText);
        mSearchButton = findViewById(R.id.search_button);
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
        mSearchButton.setOnClickListener(this);
    }

    private void initData() {
        mMyHandler = new MyHandler();//添加消息接收者
        mLoadProgressDialog = LoadProgress.createDialog(this, "处理中...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                // Consent is read on every tap, so once the user agrees, the next tap goes
                // straight to the search.
                if(GlobalInfo.getAgreePrivacyPolicy(this)){
                    gotoSearch();
                }else{
                    doYouAgreeYszc("使用查询、登录、注册等功能，需要收集您的个人信息！");
                }
                break;
            default:
                break;
        }
    }

    //去搜索
    private void gotoSearch() {
        String strZi = mZiEditText.getText().toString();
        // isEmpty rejects only a zero-length string, so input made only of spaces is still passed
        // on.
        if(TextUtils.isEmpty(strZi)){
            Toast.makeText(this,"输入不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this,XinhuazidianActivity.class);
        intent.putExtra("PREFERENCES_GLOBAL_ZI",strZi);
        startActivity(intent);
        // The field is cleared after the launch, so returning to this screen shows it empty.
        mZiEditText.setText("");
    }

    /**
     * 加载原生广告
     */
    private void LoadGDTNativeAd() {
        // FULL_WIDTH with AUTO_HEIGHT makes the ad span the container's width and choose its own
        // height.
        NativeExpressAD  mNativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "onNoAD，error code: "
                        + adError.getErrorCode() + "，error msg: "
                        + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // One view is picked at random from those returned. nextInt(size) gives 0 to
                // size-1; for example, a list of three views yields index 0, 1 or 2.
                if(list != null && list.size()>0){
                    // The earlier view is destroyed before the field is reassigned, because after
                    // reassignment nothing would reference it for a later destroy.
                    if(mNativeExpressADView !=null){//销毁原先的广告view
                        mNativeExpressADView.destroy();
                    }
                    Random random = new Random();
                    int index = random.nextInt(list.size());
                    mNativeExpressADView = list.get(index);
                    // render only starts drawing. The view is added to the container in
                    // onRenderSuccess, not here.
                    mNativeExpressADView.render();//渲染view
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                // Clearing the container first keeps at most one ad view in it. The tip label
                // appears only while personalization is on.
                if(mGDTNativeContainer !=null){
                    mGDTNativeContainer.removeAllViews();
                    if(mNativeExpressADView !=null){
                        mGDTNativeContainer.addView(mNativeExpressADView);
                        if(GlobalInfo.getAdSetting(MyApplication.getContext())){
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Hides the tip, empties the container, then destroys the held view and sets it to
                // null so onDestroy does not destroy it a second time.
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
                mGDTNativeContainer.removeAllViews();
                if (mNativeExpressADView != null) {
                    mNativeExpressADView.destroy();
                    mNativeExpressADView = null;
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) { }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) { }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {  }
        });
        // Video ads autoplay only on Wi-Fi and start muted.
        mNativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)//wifi加载视频
                .setAutoPlayMuted(true)//自动播放时静音
                .build());
        // Requests a single ad, so onADLoaded normally receives a list of one.
        mNativeExpressAD.loadAD(1);
    }

    /**
     * 加载快手原生广告
     */
    private void LoadKsNativeAD() {
        // Removes any earlier ad view before the new request, so an old ad is not shown beside the
        // new one.
        mKsNativeContainer.removeAllViews();
        // adNum(1) asks for one ad, and onFeedAdLoad only ever uses the list's first entry.
        KsScene scene = new KsScene.Builder(Constants.KS_AD_NATIVE_ID).adNum(1).build(); // 广告位ID
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError："+i+"，"+s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty result adds nothing and leaves the cleared container empty.
                if(list == null || list.isEmpty()){
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {
                        // The tip label appears when the ad is shown, and only while
                        // personalization is on.
                        if(GlobalInfo.getAdSetting(MyApplication.getContext())){
                            findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Dismissing the ad removes its view and hides its tip. Nothing is
                        // requested again until the activity is recreated.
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
                // The feed view is built with this activity as its context and is the only child
                // added to the container.
                View ksFeedView = ksFeedAd.getFeedView(InputZiActivity.this); // 获取广告View
                mKsNativeContainer.addView(ksFeedView); // 将广告view加入容器
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the held view from the first library is destroyed here. The second library's view
        // is simply a child of its container.
        if (mNativeExpressADView != null) {
            mNativeExpressADView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press, or any press more than 2000 ms after the recorded one, shows a toast
        // and records the time. For example, presses at 10000 and 11500 ms differ by 1500, so the
        // second press finishes the activity. Presses at 10000 and 12500 ms differ by 2500, so the
        // toast shows again and the window restarts. Returning true keeps the default back
        // handling from running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //隐私政策同意对话框
    private void doYouAgreeYszc(String message){
        // The dialog text joins the caller's message, a notice containing the app name, and the
        // full policy text read from the asset. The first listener is paired with the "not agree"
        // label and the second with the "agree" label.
        mPrivacyDialog = PrivacyDialog.show(this,
                message +
                        "\n阅读并同意隐私政策方可使用，《"+getResources().getString(R.string.app_name)+"》隐私政策：\n" +
                        initAssets("gblzt_yszc.txt"),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mPrivacyDialog != null) {
                            mPrivacyDialog.dismiss();
                        }
                        // Declining stores false, so the next search tap opens this dialog again.
                        GlobalInfo.setAgreePrivacyPolicy(InputZiActivity.this,false);
                    }
                }, R.string.button_not_agree,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mPrivacyDialog != null) {
                            mPrivacyDialog.dismiss();
                        }
                        // Agreeing stores true but does not start the search; the user has to tap
                        // search again.
                        GlobalInfo.setAgreePrivacyPolicy(InputZiActivity.this,true);
                    }
                }, R.string.button_agree);
    }

    /**
     * Returns null if the asset cannot be opened. try-with-resources closes the stream whether
     * reading succeeds or fails.
     */
    public String initAssets(String filePath){
        String json = null;
        try (InputStream is = getAssets().open(filePath)) {
            json = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Reads the stream as UTF-8 line by line and adds "\n" after each line. readLine drops both
     * "\n" and "\r\n", so "a\r\nb" becomes "a\nb\n" and an empty stream gives "". An I/O error
     * midway returns the lines read so far. Closing the stream is left to the caller.
     */
    public static String getString(InputStream inputStream){
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Code 100 shows msg.obj as a toast when it is non-empty text. Code 102 shows the
            // progress dialog and 103 dismisses it if it is showing. Other codes are ignored.
            switch (msg.arg1) {
                case 100:
                    if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                        Toast.makeText(InputZiActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 102:
                    if (mLoadProgressDialog != null) {
                        mLoadProgressDialog.show();
                    }
                    break;
                case 103:
                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                        mLoadProgressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
