/*
 * Launch screen that shows the app version and, on each resume, starts the app down one of two
 * paths chosen by the stored privacy choice. On first use it loads a privacy text from the app's
 * assets into a dialog, stores the user's answer, and continues with agreeStart or disAgreeStart.
 * agreeStart shows a progress dialog, sets up the ad SDKs with their privacy and personalization
 * options, then opens SplashHWActivity. Before that, unless a stored flag is already set, it
 * fetches a version record on a background thread, stores per-store update flags, and hops back to
 * the UI thread. disAgreeStart skips all SDK setup and opens MainTabActivity; mHaveStart lets only
 * the first of the two paths run.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Dialog.PrivacyDialog;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;
import com.bralera.app.zitie.Tools.Tools;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartingActivity extends Activity {

    private final static String TAG = "StartingActivity";

    /**
     * Built in init but not shown until agreeStart; it is dismissed just before the splash screen
     * is opened.
     */
    private Dialog mLoadProgressDialog = null;

    /**
     * Non-null once the first-use dialog has been shown by this instance, which is how onResume
     * tells a repeat resume from a first one.
     */
    private Dialog mPrivacyDialog = null;

    /**
     * Set by whichever of agreeStart or disAgreeStart runs first, so a later resume or a second
     * button tap returns early instead of opening the next screen twice.
     */
    private boolean mHaveStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_starting);

        init();
    }

    private void init() {
        // Only created here; agreeStart decides whether to show it.
        mLoadProgressDialog = LoadProgress.createDialog(this, "正在初始化...");
        TextView tv = findViewById(R.id.current_version_textView);
        String vName = "版本 V." + getVersionName();
        tv.setText(vName);
    }

    /**
     * Looks up this app's own package with flags 0 and returns its versionName, shown after the
     * "V." prefix, e.g. "版本 V.1.2".
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        //getPackageName()是你当前的包名 0代表是获取版本信息
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first-use flag is cleared only when the user answers the dialog, so the dialog comes
        // back until then; a resume while it is shown leaves it as it is. Later launches go to the
        // else branch and use the stored choice.
        if (GlobalInfo.getFirstUse(this)) {
            if (mPrivacyDialog != null) {
                return;
            }

            String privacy_info = initAssets("gblzt_yszc.txt");
            // The first listener is bound to the not-agree button and the second to the agree
            // button; both dismiss the dialog and clear the first-use flag before storing the
            // answer.
            mPrivacyDialog = PrivacyDialog.show(this, privacy_info, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mPrivacyDialog) {
                        mPrivacyDialog.dismiss();
                    }
                    // Clearing the flag here, not when the dialog is shown, makes the dialog
                    // appear again on the next launch if the user leaves without answering.
                    GlobalInfo.setFirstUse(StartingActivity.this, false);
                    GlobalInfo.setAgreePrivacyPolicy(StartingActivity.this, false);
                    disAgreeStart();
                }
            }, R.string.button_not_agree, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mPrivacyDialog) {
                        mPrivacyDialog.dismiss();
                    }
                    GlobalInfo.setFirstUse(StartingActivity.this, false);
                    GlobalInfo.setAgreePrivacyPolicy(StartingActivity.this, true);
                    agreeStart();
                }
            }, R.string.button_agree);

        } else {
            if (GlobalInfo.getAgreePrivacyPolicy(this)) {
                agreeStart();
            } else {
                disAgreeStart();
            }
        }

    }

    /**
     * Returns null if the asset cannot be opened or read; try-with-resources closes the stream
     * either way.
     */
    public String initAssets(String fileName) {
        String result = null;
        try (InputStream is = getAssets().open(fileName)) {
            result = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads line by line and appends "\n" after each line, so "\r\n" endings become "\n" and the
     * result always ends with a newline; e.g. "a\r\nb" gives "a\nb\n", and an empty stream gives
     * "".
     */
    public static String getString(InputStream inputStream) {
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

    private void agreeStart() {
        if (mHaveStart) {
            return;
        }
        mHaveStart = true;

        // Skips showing the dialog if the activity is already finishing, since showing a window
        // for a finishing activity can fail.
        if (!isFinishing() && mLoadProgressDialog != null) {
            mLoadProgressDialog.show();
        }

        HwAds.init(MyApplication.getContext());

        // 设置用户已授权广告标识相关权益。注意：需要客户根据用户的授权情况配置，true表示用户授权了，false表示用户没有授权
        HiAd.getInstance(MyApplication.getContext()).enableUserInfo(true);

        // 初始化客户日志
        HiAd.getInstance(MyApplication.getContext()).initLog(true, Log.INFO);

        // 不允许获取android_id和mac_address
        Map<String, Boolean> infoList = new HashMap<>();
        // These privacy options and the extra user data are set before the GDT SDK is initialized
        // and started below.
        infoList.put("android_id", false);
        infoList.put("mac_address", false);
        GlobalSetting.setAgreeReadPrivacyInfo(infoList);
        Map<String, String> extraData = new HashMap<>();
        // 禁用摇一摇功能。
        extraData.put("shakable", "0");
        // 设置额外信息给到SDK
        GlobalSetting.setExtraUserData(extraData);

        // 初始化 SDK
        GDTAdSdk.initWithoutStart(MyApplication.getContext(), "YOUR_GDT_APP_ID");
        // 调用 start 方法启动 SDK
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.i(TAG, "GDTAdSdk onStartSuccess");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e("gdt onStartFailed:", e.toString());
            }
        });

        // The stored ad setting drives both SDKs together: true gives personalized state 0 and Ks
        // recommendations on, false gives state 1 and both Ks options off.
        if (GlobalInfo.getAdSetting(this)) {
            GlobalSetting.setPersonalizedState(0);
            KsAdSDK.setPersonalRecommend(true);//接入方设置是否开启个性化推荐的结果
            KsAdSDK.setProgrammaticRecommend(true);//接入方设置是否允许展示程序化广告的结果
        } else {
            GlobalSetting.setPersonalizedState(1);
            KsAdSDK.setPersonalRecommend(false);//接入方设置是否开启个性化推荐的结果
            KsAdSDK.setProgrammaticRecommend(false);
        }

        // This flag is set by gotoStart, so once a launch has reached the splash screen, later
        // launches skip the network request.
        if (GlobalInfo.getQuanxianDeal(this)) {
            if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
                mLoadProgressDialog.dismiss();
            }

            gotoStart();

        } else {
            // The request runs off the main thread because the platform forbids network I/O there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String strUrl = "https://api.server.example/getGblztMakeMoney?key=YOUR_API_KEY";
                    String response = HttpUtil.GetRequest(MyApplication.getContext(), strUrl);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            Log.i(TAG, "getGblztMakeMoney, code is " + code);
                            // Only code 200 updates the update flags; any other code or a parse
                            // error leaves the previously stored values as they were.
                            if (200 == code) {
                                //成功
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (null != jsonArray) {
                                    // Each store key in the first array element is compared with
                                    // the local version code: equal means no update, e.g. server
                                    // 12 and local 12 gives false, server 13 gives true. A missing
                                    // key throws JSONException, which is caught below, and flags
                                    // set before it keep their new values.
                                    if (jsonArray.optJSONObject(0).getInt("HuaWeiVersion") == Tools.getVersionCode()) {
                                        GlobalInfo.setIsHuaWeiUp(StartingActivity.this, false);
                                    } else {
                                        GlobalInfo.setIsHuaWeiUp(StartingActivity.this, true);
                                    }

                                    if (jsonArray.optJSONObject(0).getInt("ViVoVersion") == Tools.getVersionCode()) {
                                        GlobalInfo.setIsViVoUp(StartingActivity.this, false);
                                    } else {
                                        GlobalInfo.setIsViVoUp(StartingActivity.this, true);
                                    }

                                    if (jsonArray.optJSONObject(0).getInt("OPPOVersion") == Tools.getVersionCode()) {
                                        GlobalInfo.setIsOPPOUp(StartingActivity.this, false);
                                    } else {
                                        GlobalInfo.setIsOPPOUp(StartingActivity.this, true);
                                    }

                                    if (jsonArray.optJSONObject(0).getInt("XIAOMIVersion") == Tools.getVersionCode()) {
                                        GlobalInfo.setIsXIAOMIUp(StartingActivity.this, false);
                                    } else {
                                        GlobalInfo.setIsXIAOMIUp(StartingActivity.this, true);
                                    }
                                }
                            } else {
                                //失败
                                String desc = jsonObject.optString("desc", "");
                                Log.e(TAG, "getGblztMakeMoney, desc is " + desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(TAG, "getGblztMakeMoney, response is null.");
                    }

                    // Runs whether or not the request succeeded, so startup always continues; it
                    // is posted to the UI thread because the dialog and startActivity must be used
                    // from there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
                                mLoadProgressDialog.dismiss();
                            }

                            gotoStart();
                        }
                    });
                }
            }).start();
        }
    }

    private void gotoStart() {
        // Setting the flag here makes future agreeStart calls skip the network check; finish
        // removes this screen so Back does not return to it.
        GlobalInfo.setQuanxianDeal(this, true);
        Intent intent = new Intent(this, SplashHWActivity.class);
        startActivity(intent);

        finish();
    }

    private void disAgreeStart() {
        if (mHaveStart) {
            return;
        }
        mHaveStart = true;

        // The declining path does no SDK setup and goes straight to the main screen.
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.gc();
    }
}
