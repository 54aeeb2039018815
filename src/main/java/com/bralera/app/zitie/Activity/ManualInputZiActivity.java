/*
 * Lets the user type characters and sends them to CreatZiTieActivity, showing up to three feed ads
 * around the input when Tools.isShowAd allows it. onCreate wires the views, and initData pre-fills
 * the EditText from the PREFERENCES_GLOBAL_ZI extra when it is present and non-empty. The create
 * button sends the text under that same key with PREFERENCES_GLOBAL_FANTIZI set to false, then
 * clears the field. Two loaders put KsAdSDK feed views into their own FrameLayouts, and one puts a
 * NativeExpressAD view into a RelativeLayout. That NativeExpressAD view is kept in a field so it
 * can be destroyed when it is replaced, when it is closed, and in onDestroy.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.R;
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

public class ManualInputZiActivity extends Activity implements View.OnClickListener{

    private ImageView mBackImageView = null;
    /**
     * Holds the last text submitted with the create button; it is written only in onClick.
     */
    private String mContent = "";
    private EditText mZiEditText = null;
    private Button mCreateButton = null;
    private FrameLayout mKsSmallContainer;  // 快手 小
    private static final String TAG = "ManualInputZi";
    private RelativeLayout mGDTNativeContainer = null;
    /**
     * The NativeExpressAD view currently shown or rendering. It is null before the first load and
     * after the ad is closed, and the previous view is destroyed each time it is replaced.
     */
    private NativeExpressADView mNativeExpressADView = null;
    private FrameLayout mKsNativeContainer;  // 快手 大

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_manualinput_zi);
        initView();
        initData();
        // The ad loaders run after initView because each one writes into containers found there.
        // When isShowAd returns false, no ad SDK is called.
        if(Tools.isShowAd()){
            LoadKsSmallAD();    //  快手 小
            LoadGDTNativeAd();  // 广点通 大
            LoadKsNativeAD();   //  快手 大
        }
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mZiEditText = findViewById(R.id.hanzi_EditText);
        mZiEditText.requestFocus();
        mCreateButton = findViewById(R.id.create_btn);
        mCreateButton.setOnClickListener(this);
        mKsSmallContainer = findViewById(R.id.ks_small_container);
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
    }

    private void initData(){
        // Both the Intent and its extras Bundle are checked, since an activity started without
        // extras has a null Bundle. A missing or empty value leaves the EditText as the layout
        // defined it.
        if(getIntent()!=null && getIntent().getExtras()!=null){
            String value = getIntent().getExtras().getString("PREFERENCES_GLOBAL_ZI","");
            if(!TextUtils.isEmpty(value)){
                mZiEditText.setText(value);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int mId = view.getId();
        if(mId == R.id.go_back_imageView){
            finish();
        } else if(mId == R.id.create_btn){
            mContent = mZiEditText.getText().toString();
            // Only empty text is rejected here, with a toast, and the screen stays open.
            // TextUtils.isEmpty does not trim, so input made only of spaces still passes.
            if(TextUtils.isEmpty(mContent)){
                Toast.makeText(ManualInputZiActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, CreatZiTieActivity.class);
            intent.putExtra("PREFERENCES_GLOBAL_ZI",mContent);
            // This screen always sends false for PREFERENCES_GLOBAL_FANTIZI, whatever was typed.
            intent.putExtra("PREFERENCES_GLOBAL_FANTIZI", false);
            startActivity(intent);
            // The field is cleared after the text has been copied into the Intent, so returning to
            // this screen shows an empty input.
            mZiEditText.setText("");
        }
    }

    private void LoadKsSmallAD(){
        // The container is emptied before the request, so only the view added in onFeedAdLoad ends
        // up in it.
        mKsSmallContainer.removeAllViews();
        KsScene scene = new KsScene.Builder(Long.parseLong("0")) // 此处替换成您的posId
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError：" + code + "，" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty list leaves the container empty. Otherwise only the first ad is
                // used, which matches adNum(1).
                if(adList == null || adList.isEmpty()){
                    return;
                }
                KsFeedAd mAd = adList.get(0);
                mAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                        // This small banner's label is shown on display without consulting
                        // GlobalInfo.getAdSetting, unlike the two larger ads, whose labels depend
                        // on it.
                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDislikeClicked() {
                        // A dislike removes the feed view and hides its label, leaving the
                        // container empty.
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
                View mView = mAd.getFeedView(ManualInputZiActivity.this);
                mKsSmallContainer.addView(mView);
            }
        });
    }

    private void LoadGDTNativeAd(){
        // FULL_WIDTH with AUTO_HEIGHT makes the ad as wide as its container and lets its height
        // follow its content.
        NativeExpressAD mADManager = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_NATIVE_EXPRESS_AD_ID", new NativeExpressAD.NativeExpressADListener(){
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // When several ads arrive, one is picked at random; with three ads, nextInt(3)
                // yields 0, 1 or 2. The old view is destroyed first so only one stays alive, and
                // the result of render() comes back through onRenderSuccess or onRenderFail.
                if (adList != null && adList.size() > 0) {
                    if (mNativeExpressADView != null) {
                        mNativeExpressADView.destroy();
                    }
                    Random mRand = new Random();
                    int mPos = mRand.nextInt(adList.size());
                    mNativeExpressADView  = adList.get(mPos);
                    mNativeExpressADView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // The view added is the field, not the adView argument. The container is emptied
                // first so it holds a single ad, and the label appears only when
                // GlobalInfo.getAdSetting returns true.
                if (mGDTNativeContainer != null) {
                    mGDTNativeContainer.removeAllViews();
                    if (mNativeExpressADView != null) {
                        mGDTNativeContainer.addView(mNativeExpressADView);
                        if(GlobalInfo.getAdSetting(MyApplication.getContext())){
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // The closed ad leaves the container and is released, together with its label.
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
                mGDTNativeContainer.removeAllViews();
                // Setting the field to null after destroy keeps onDestroy from destroying the same
                // view a second time.
                if (mNativeExpressADView != null) {
                    mNativeExpressADView.destroy();
                    mNativeExpressADView = null;
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "onNoAD，error code: " + adError.getErrorCode() + "，error msg: " + adError.getErrorMsg());
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }
        });
        // The video options are applied before loadAD so that they cover the ad being requested.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Requests one ad; the outcome arrives in onADLoaded, or in onNoAD when none is available.
        mADManager.loadAD(1);
    }

    private void LoadKsNativeAD(){
        // Follows the same flow as LoadKsSmallAD but fills the large container, and in onAdShow
        // its label is shown only when GlobalInfo.getAdSetting returns true.
        mKsNativeContainer.removeAllViews();
        KsScene scene = new KsScene.Builder(Long.parseLong("0")) // 此处替换成您的posId
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError：" + code + "，" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                if(adList == null || adList.isEmpty()){
                    return;
                }
                KsFeedAd mAd = adList.get(0);
                mAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {
                        if(GlobalInfo.getAdSetting(MyApplication.getContext())){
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
                View mView = mAd.getFeedView(ManualInputZiActivity.this);
                mKsNativeContainer.addView(mView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the NativeExpressAD view if one is still held; after onADClosed the field is
        // null and this step is skipped. The Ks feed views get no explicit release here.
        if(mNativeExpressADView != null){
            mNativeExpressADView.destroy();
        }
    }
}
