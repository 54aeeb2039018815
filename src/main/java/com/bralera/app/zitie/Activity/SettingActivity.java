/*
 * Settings screen for the copybook view: the grid style, the column count, the character size, the
 * character opacity and the grid opacity. Each control starts from the value GlobalInfo returns
 * and writes changes back through GlobalInfo, so other screens pick them up when they next read
 * it. The font row opens SelectFontActivity, and onResume re-reads the chosen font when the user
 * comes back. When privacy consent is given and Tools.isShowAd() allows it, two native ads are
 * loaded into their own containers. A timed double-press of the back key closes the screen.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.Constants;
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

/**
 * Serves as the shared listener for all three seek bars and for the font text view, telling them
 * apart by view id.
 */
public class SettingActivity extends Activity implements SeekBar.OnSeekBarChangeListener,View.OnClickListener{

    private static final String TAG = "SettingActivity";

    private TextView mZiFontTv = null ;

    private Spinner mGeziTypeSpinner = null ;
    private Spinner mNumColumnsSpinner = null ;

    //字体大小
    private SeekBar mZiSizeSeekBar = null ;
    private TextView mZiSizeTv = null ;
    //不透明度
    private SeekBar mZiAlphaSeekBar = null ;
    private TextView mZiAlphaTv = null ;
    //字格不透明度
    private SeekBar mZiKuangAlphaSeekBar = null ;
    private TextView mZiKuangAlphaTv = null ;

    //广点通 原生广告
    private RelativeLayout mGDTNativeContainer = null ;
    private NativeExpressADView mNativeExpressADView;

    //快手广告
    private FrameLayout mKsNativeContainer = null ;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero until the first
     * press.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // initView must run before any ad load, because the ad callbacks use the container fields
        // it assigns.
        initView();
        initData();

        if(GlobalInfo.getAgreePrivacyPolicy(this)&&Tools.isShowAd()){
            //加载广点通广告
            LoadGDTNativeAd();
            //加载快手广告
            LoadKsNativeAD();
        }
    }

    private void initData() {
    }

    /**
     * Looks up every control, shows its stored value and attaches listeners. Each seek bar's
     * progress is set before this activity becomes its listener.
     */
    private void initView() {
        mZiFontTv = findViewById(R.id.current_font_tv);
        mZiFontTv.setOnClickListener(this);

        mGeziTypeSpinner = findViewById(R.id.gezi_type_spinner);
        // The stored grid type is used directly as the spinner position, so the order of
        // R.array.gezi_type_spinner must match the numbers 0–5 written below.
        int geziType = GlobalInfo.getGeziType(this);
        mGeziTypeSpinner.setSelection(geziType);
        mGeziTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String str = getResources().getStringArray(R.array.gezi_type_spinner)[position];
                // Maps the selected item's text to a stored grid type from 0 to 5. Any text not in
                // this chain leaves the stored type unchanged.
                if(str.equals("田字格")){
                    GlobalInfo.setGeziType(SettingActivity.this,0);
                }else if(str.equals("米字格")){
                    GlobalInfo.setGeziType(SettingActivity.this,1);
                }else if(str.equals("方格")){
                    GlobalInfo.setGeziType(SettingActivity.this,2);
                }else if(str.equals("回田字格")){
                    GlobalInfo.setGeziType(SettingActivity.this,3);
                }else if(str.equals("回宫格")){
                    GlobalInfo.setGeziType(SettingActivity.this,4);
                }else if(str.equals("九宫格")){
                    GlobalInfo.setGeziType(SettingActivity.this,5);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mNumColumnsSpinner = findViewById(R.id.num_columns_spinner);
        int numColumns = GlobalInfo.getNumColumns(this);
        // Only 12 and 15 are mapped to a position. Any other stored value leaves the spinner at
        // its default selection.
        switch (numColumns){
            case 12:
                mNumColumnsSpinner.setSelection(0);
                break;
            case 15:
                mNumColumnsSpinner.setSelection(1);
                break;
        }

        mNumColumnsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String str = getResources().getStringArray(R.array.num_columns_spinner)[position];
                // The array entries are parsed as integers. A non-numeric entry would throw
                // NumberFormatException here.
                GlobalInfo.setNumColumns(SettingActivity.this, Integer.parseInt(str));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mZiSizeSeekBar = findViewById(R.id.zi_size_SeekBar);
        int zisize = GlobalInfo.getZiSize(this);
        mZiSizeSeekBar.setProgress(zisize);
        mZiSizeSeekBar.setOnSeekBarChangeListener(this);
        mZiSizeTv = findViewById(R.id.size_tv);
        mZiSizeTv.setText(zisize+"");

        mZiAlphaSeekBar = findViewById(R.id.zi_alpha_SeekBar);
        int zialpha = GlobalInfo.getZiAlpha(this);
        mZiAlphaSeekBar.setProgress(zialpha);
        mZiAlphaSeekBar.setOnSeekBarChangeListener(this);
        mZiAlphaTv = findViewById(R.id.alpha_tv);
        // Opacity is stored in steps of ten percent, so a stored value of 7 is shown as "70%". The
        // grid opacity label below uses the same scale.
        mZiAlphaTv.setText(zialpha*10+"%");

        mZiKuangAlphaSeekBar = findViewById(R.id.zi_gezi_alpha_SeekBar);
        int ziKuangAlpha = GlobalInfo.getZiKuangAlpha(this);
        mZiKuangAlphaSeekBar.setProgress(ziKuangAlpha);
        mZiKuangAlphaSeekBar.setOnSeekBarChangeListener(this);
        mZiKuangAlphaTv = findViewById(R.id.gezi_alpha_tv);
        mZiKuangAlphaTv.setText(ziKuangAlpha*10+"%");

        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only in onCreate, so a font picked in SelectFontActivity
        // shows as soon as the user returns. The path from GlobalInfo is read as an asset path.
        Typeface typeface = Typeface.createFromAsset(getAssets(), GlobalInfo.getZiFontPath(this));
        mZiFontTv.setTypeface(typeface);
        // Strips the folder prefix and the extension for display, so "fonts/X.ttf" is shown as
        // "X".
        mZiFontTv.setText("当前字体："+GlobalInfo.getZiFontPath(this).replace("fonts/","").replace(".ttf",""));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if(id==R.id.zi_size_SeekBar){
            //字体大小
            mZiSizeTv.setText(progress+"");
        }else if(id==R.id.zi_alpha_SeekBar){
            //字透明度
            mZiAlphaTv.setText(progress*10+"%");
        }else if(id==R.id.zi_gezi_alpha_SeekBar){
            //字格透明度
            mZiKuangAlphaTv.setText(progress*10+"%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Saves the final progress of whichever bar was released. The value uses the same units as
        // the label, so 7 on an opacity bar means 70%.
        int id = seekBar.getId();
        if(id==R.id.zi_size_SeekBar){
            //字体大小
            GlobalInfo.setZiSize(this,seekBar.getProgress());
        }else if(id==R.id.zi_alpha_SeekBar){
            //字透明度
            GlobalInfo.setZiAlpha(this,seekBar.getProgress());
        }else if(id==R.id.zi_gezi_alpha_SeekBar){
            //字格透明度
            GlobalInfo.setZiKuangAlpha(this,seekBar.getProgress());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.current_font_tv:
                startActivity(new Intent(this,SelectFontActivity.class));
                break;
        }
    }

    /**
     * Requests one full-width, auto-height express ad from the com.qq.e SDK. The ad is rendered
     * first and attached to the layout only after rendering succeeds.
     */
    private void LoadGDTNativeAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(this, adSize, "GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // The previous ad view is destroyed before the field is replaced, so an ad that is
                // dropped still gets released. With loadAD(1) the list normally holds one entry,
                // which makes the random index 0.
                if(list!=null&&list.size()>0){
                    // 销毁上一个广告
                    if (mNativeExpressADView != null) {
                        mNativeExpressADView.destroy();
                    }
                    int ran = new Random().nextInt(list.size());
                    mNativeExpressADView = list.get(ran);
                    mNativeExpressADView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // Adds the view held in the field rather than the callback argument;
                // removeAllViews first keeps the container to a single ad. The tips label appears
                // only when the ad setting is on.
                if(mGDTNativeContainer!=null){
                    mGDTNativeContainer.removeAllViews();
                    if(mNativeExpressADView!=null){
                        mGDTNativeContainer.addView(mNativeExpressADView);
                        if(GlobalInfo.getAdSetting(MyApplication.getContext())){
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
                // Closing the ad hides its tips label. The ad view itself is left in the
                // container.
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "onNoAD，error code: " + adError.getErrorCode() + "，error msg: " + adError.getErrorMsg());

            }
        });
        // Video ads play automatically only on Wi-Fi, and they start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);

    }


    private void LoadKsNativeAD() {

        // Clears the container first, so a repeated load does not stack feed views.
        mKsNativeContainer.removeAllViews();
        KsScene scene = new KsScene.Builder(Constants.KS_AD_NATIVE_ID)
                .adNum(1).build(); // 请求1条信息流广告
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError："+code+"，"+msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // An empty or null result leaves the container empty, with no log entry.
                if(adList==null||adList.isEmpty()){

                }else{
                    KsFeedAd feedAd = adList.get(0);
                    //展示信息流广告
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                            // Like the other ad, the tips label is shown only when the ad setting
                            // is on, and here only once the ad is actually displayed.
                            if(GlobalInfo.getAdSetting(MyApplication.getContext())){

                                findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onDislikeClicked() {
                            // Dismissing the ad removes its view and hides its tips label
                            // together.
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

                    // The interaction listener is set before the view is built and added, so show
                    // and dislike events from this view reach it.
                    View ksFeedView = feedAd.getFeedView(SettingActivity.this);
                    mKsNativeContainer.addView(ksFeedView);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current express ad view when the activity is destroyed. The feed ad view is
        // simply removed along with the layout.
        if (mNativeExpressADView != null) {
            mNativeExpressADView .destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || (keyCode == KeyEvent.KEYCODE_HOME))) {
            // The first press, or any press more than 2000 ms after the last toast, shows the
            // toast and records the time. A second press within 2000 ms finishes the activity.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }

            // Consuming the key stops the default back handling, so only finish() can close the
            // screen this way.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
