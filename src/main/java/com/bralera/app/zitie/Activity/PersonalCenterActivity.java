/*
 * Shows the "me" screen: the signed-in name and member status, rows that open other screens,
 * logout and account removal, and up to three ad slots. onCreate binds the views and starts the ad
 * loads, and onResume redraws the name, member label and account rows from GlobalInfo each time
 * the screen returns. GlobalInfo is the shared state: an empty stored user name means logged out,
 * and a member status of 1 means member. gotoUpdate asks the server for the member flag on a
 * worker thread, stores it, then redraws the label on the UI thread. Login and feedback first go
 * through doYouAgreeYszc, which shows the privacy policy text read from assets and records the
 * user's answer.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Dialog.MessageDialog;
import com.bralera.app.zitie.Dialog.PrivacyDialog;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// “我的”界面。
public class PersonalCenterActivity extends Activity implements View.OnClickListener {
    /**
     * Tag used for every Log call in this screen.
     */
    private static final String TAG = "PersonalCenterActivity";

    // 广告位ID，需替换为自己申请的ID。
    private static final long AD_KS_SMALL_BANNER_POSID = 0L;
    /**
     * Position id passed to NativeExpressAD in LoadGDTNativeAd.
     */
    private static final String AD_GDT_NATIVE_BANNER_POSID = "YOUR_GDT_POSID";
    /**
     * Position id for the KsScene built in LoadKsNativeAD; AD_KS_SMALL_BANNER_POSID serves
     * LoadKsSmallAD in the same way.
     */
    private static final long AD_KS_NATIVE_BANNER_POSID = 0L;

    /**
     * Both labels are rewritten in onResume, in logout and, for the member label, after gotoUpdate
     * gets a server answer.
     */
    private TextView mUserNameTextView = null, mMemberTv = null;
    private RelativeLayout mSuggestLayout = null, mUserAgreementLayout = null; // 意见反馈，“用户协议”。
    private RelativeLayout mPrivacyPolicyLayout = null, mAboutAppLayout = null; // “隐私政策”，关于应用。
    private RelativeLayout mQuitAppLayout = null, mWrittenOffLayout = null; // 退出登录，注销用户。
    private FrameLayout mKsSmallContainer = null, mKsNativeContainer = null; // 快手SDK广告容器。
    private RelativeLayout mGDTNativeContainer = null; // 广点通SDK广告容器。
    /**
     * Keeps the GDT ad view that is currently rendered, so that a newer load, onADClosed or
     * onDestroy can call destroy on it; onADClosed sets it back to null.
     */
    private NativeExpressADView mNativeExpressADView = null; // 广点通SDK原生模板广告。
    /**
     * Kept as a field so that the dialog's own button listeners can dismiss it.
     */
    private Dialog mWriteOffDialog = null;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; its start value
     * of 0 makes the first press always show the hint.
     */
    private long exitTime = 0;
    /**
     * Kept as a field so that the policy dialog's buttons can dismiss it.
     */
    private Dialog mPrivacyDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, because Android throws once the content
        // has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_center);

        // initView must run before the ad loads and before onResume, since both use the view
        // fields it fills.
        initView();
        initData();

        // Ads load only once per creation, and only when the policy has been agreed and
        // Tools.isShowAd() returns true; agreeing later in doYouAgreeYszc does not start them
        // until the activity is created again.
        if (GlobalInfo.getAgreePrivacyPolicy(PersonalCenterActivity.this) && Tools.isShowAd()) {
            // 快手SDK广告。
            LoadKsSmallAD();
            // 广点通SDK原生模板广告。
            LoadGDTNativeAd();
            // 快手SDK超级原生广告。
            LoadKsNativeAD();
        }
    }

    // 初始化。
    private void initView() {
        // The name label also serves as the login entry; onClick opens LoginActivity from it.
        mUserNameTextView = findViewById(R.id.name_textView);
        mUserNameTextView.setOnClickListener(PersonalCenterActivity.this);

        // Shows member status; gotoBeMember and gotoUpdate are the tap handlers that act on it.
        mMemberTv = findViewById(R.id.is_member_textView);

        mSuggestLayout = findViewById(R.id.suggest_layout);
        mSuggestLayout.setOnClickListener(PersonalCenterActivity.this);

        mAboutAppLayout = findViewById(R.id.about_app_layout);
        mAboutAppLayout.setOnClickListener(PersonalCenterActivity.this);

        mUserAgreementLayout = findViewById(R.id.user_agreement_layout);
        mUserAgreementLayout.setOnClickListener(PersonalCenterActivity.this);

        mPrivacyPolicyLayout = findViewById(R.id.privacy_policy_layout);
        mPrivacyPolicyLayout.setOnClickListener(PersonalCenterActivity.this);

        mQuitAppLayout = findViewById(R.id.quit_layout);
        mQuitAppLayout.setOnClickListener(PersonalCenterActivity.this);

        mWrittenOffLayout = findViewById(R.id.written_off_layout);
        mWrittenOffLayout.setOnClickListener(PersonalCenterActivity.this);

        // The three ad containers get no click listener; the ad loaders fill and clear them.
        mKsSmallContainer = findViewById(R.id.ks_small_container);
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // TextUtils.isEmpty treats both null and "" as logged out, which hides the logout and
        // account removal rows.
        if (TextUtils.isEmpty(GlobalInfo.getUserName(PersonalCenterActivity.this))) {
            mUserNameTextView.setText("未登陆");
            mQuitAppLayout.setVisibility(View.GONE);
            mWrittenOffLayout.setVisibility(View.GONE);
        }
        else {
            mUserNameTextView.setText(GlobalInfo.getUserName(PersonalCenterActivity.this));
            mQuitAppLayout.setVisibility(View.VISIBLE);
            mWrittenOffLayout.setVisibility(View.VISIBLE);
        }

        // Only the exact value 1 counts as member; 0 or any other stored value shows the
        // invitation to join.
        if (1 == GlobalInfo.getMemberStatus(PersonalCenterActivity.this)) {
            mMemberTv.setText("会员");
        }
        else {
            mMemberTv.setText("非会员，点击成为会员");
        }
    }

    /**
     * Has the public (View) signature Android needs for an android:onClick handler; it refreshes
     * the member flag from the server and does nothing when no one is logged in.
     */
    public void gotoUpdate(View view) {
        // Runs the request off the main thread, since Android forbids network access there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(GlobalInfo.getUserName(PersonalCenterActivity.this))) {
                    int memberStatus = 0;
                    String response = "";
                    // 调用接口查询用户的会员状态。
                    String postUrl = "https://appserver.example/queryGblztUserInfo";
                    // Form body in the x-www-form-urlencoded shape the next call declares: a
                    // username pair and a key pair joined by "&".
                    String param = "username=" + GlobalInfo.getUserName(PersonalCenterActivity.this) + "&key=" + "YOUR_API_KEY";
                    try {
                        // A failed request leaves response as "", so control drops to the
                        // "response is null" log branch.
                        response = HttpUtil.postGeneralUrl(postUrl, "application/x-www-form-urlencoded", param, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            Log.i(TAG, "queryGblztUserInfo, code is "+ code);
                            // Only code 200 with a non-empty data array changes anything; for
                            // example {"code":200,"data":[{"isMember":1}]} stores 1 and the label
                            // becomes 会员.
                            if (200 == code) {
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                if (null != dataArray && dataArray.length()>0) {
                                    JSONObject dataObject = dataArray.optJSONObject(0);
                                    // A first entry without isMember reads as 0, that is,
                                    // non-member.
                                    memberStatus = dataObject.optInt("isMember", 0);
                                    // Stored before the UI refresh, because the Runnable below
                                    // reads the stored value rather than the local variable.
                                    GlobalInfo.setMemberStatus(MyApplication.getContext(), memberStatus);

                                    // Views may only be touched on the UI thread, so the label
                                    // update is posted there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (1 == GlobalInfo.getMemberStatus(MyApplication.getContext())) {
                                                mMemberTv.setText("会员");
                                            }
                                            else {
                                                mMemberTv.setText("非会员，点击成为会员");
                                            }
                                        }
                                    });


                                }
                            }
                            else {
                                // Any code other than 200 only logs the server's desc text; the
                                // stored status and label stay as they were.
                                String desc = jsonObject.optString("desc", "");
                                Log.e(TAG, "queryGblztUserInfo, desc is "+ desc);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; the member label keeps its old text.
                            e.printStackTrace();
                        }
                    }
                    else {
                        Log.e(TAG, "queryGblztUserInfo, response is null.");
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Login collects personal data, so it opens only after the policy has been agreed.
            case R.id.name_textView: { // 点击“未登陆”时，进入登录界面。
                if (GlobalInfo.getAgreePrivacyPolicy(PersonalCenterActivity.this)) {
                    startActivity(new Intent(PersonalCenterActivity.this, LoginActivity.class));
                }
                else {
                    // The dialog only records the answer; after agreeing, the user must tap again
                    // to reach the login screen.
                    doYouAgreeYszc("使用查询、登录、注册等功能，需要收集您的个人信息！");
                }
                break;
            }
            case R.id.suggest_layout: { // 意见反馈。
                if (GlobalInfo.getAgreePrivacyPolicy(PersonalCenterActivity.this)) {
                    // Feedback is gated the same way as login.
                    startActivity(new Intent(PersonalCenterActivity.this, SuggestActivity.class));
                }
                else {
                    doYouAgreeYszc("使用查询、登录、注册等功能，需要收集您的个人信息！");
                }

                break;
            }
            case R.id.about_app_layout: { // 关于应用。
                // About, user agreement and privacy policy open without the policy check.
                startActivity(new Intent(PersonalCenterActivity.this, AboutAppActivity.class));
                break;
            }
            case R.id.user_agreement_layout: { // 用户协议。
                startActivity(new Intent(PersonalCenterActivity.this, UserConcealActivity.class));
                break;
            }
            case R.id.privacy_policy_layout: { // 隐私政策。
                startActivity(new Intent(PersonalCenterActivity.this, PrivacyPolicyActivity.class));
                break;
            }
            case R.id.quit_layout: { // 退出登录。
                // Logs out at once, without a confirmation dialog.
                logout();
                break;
            }
            case R.id.written_off_layout: { // 注销账户。
                // Asks for confirmation first; see writeOffUser.
                writeOffUser();
                break;
            }
        }
    }

    /**
     * Storing empty strings is what onResume, gotoBeMember and gotoUpdate read as logged out; the
     * member status goes with the user.
     */
    private void logout() {
        mUserNameTextView.setText("未登陆");
        GlobalInfo.setUserName(PersonalCenterActivity.this, "");
        GlobalInfo.setUserPsw(PersonalCenterActivity.this, "");
        // Resets the member flag so that the next login does not inherit the previous user's
        // status.
        GlobalInfo.setMemberStatus(PersonalCenterActivity.this, 0);
        mMemberTv.setText("非会员，点击成为会员");
        // Hides the rows that only make sense while someone is logged in, matching what onResume
        // does for an empty name.
        mQuitAppLayout.setVisibility(View.GONE);
        mWrittenOffLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a cancel/confirm dialog; confirm dismisses it and then runs logout, which clears the
     * stored name, password and member status, and shows a success toast.
     */
    private void writeOffUser() {
        mWriteOffDialog = MessageDialog.show(PersonalCenterActivity.this,
                "确定要注销您的账户吗？注销会将您保存的记录全部删除！",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is kept in a field and checked for null before dismissing, in
                        // case show returned nothing.
                        if (mWriteOffDialog != null) {
                            mWriteOffDialog.dismiss();
                        }
                    }
                },
                R.string.button_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWriteOffDialog != null) {
                            mWriteOffDialog.dismiss();
                        }

                        // Dismissal comes before logout, so the toast shows over the updated
                        // screen.
                        logout();

                        Toast.makeText(PersonalCenterActivity.this, "注销成功！",Toast.LENGTH_SHORT).show();
                    }
                },
                R.string.button_sure);
    }

    /**
     * Also has the android:onClick handler signature; a logged-out user gets a toast and the login
     * screen, and anyone else goes to ToBeMemberActivity.
     */
    public void gotoBeMember(View view) {
        if (TextUtils.isEmpty(GlobalInfo.getUserName(PersonalCenterActivity.this))) {
            Toast.makeText(PersonalCenterActivity.this, "请登录",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        else {
            startActivity(new Intent(PersonalCenterActivity.this, ToBeMemberActivity.class));
        }
    }

    /**
     * Clears the container first so that repeated loads do not stack views, then asks the Ks load
     * manager for a single feed ad.
     */
    private void LoadKsSmallAD() {
        mKsSmallContainer.removeAllViews();

        KsScene scene = new KsScene.Builder(AD_KS_SMALL_BANNER_POSID).adNum(1).build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load error is only logged, and the container stays empty.
                Log.e(TAG, "onError："+ code +"，"+ msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> feedAdList) {
                // A null or empty list leaves the container empty; otherwise only the first ad is
                // used, matching adNum(1).
                if (feedAdList != null && !feedAdList.isEmpty()) {
                    KsFeedAd feedAd = feedAdList.get(0);
                    // 设置广告互动监听器。
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                            // The tip label shows whenever this ad is displayed; unlike the other
                            // two slots, it does not check getAdSetting.
                            findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onDislikeClicked() {
                            // On dislike the ad view and its tip label are both removed, so no
                            // empty tip stays on screen.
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

                    // 将获取到的广告视图添加到自己的布局中。
                    View view = feedAd.getFeedView(PersonalCenterActivity.this);
                    // The view is attached here, and the tip appears later through onAdShow.
                    mKsSmallContainer.addView(view);
                }
            }
        });
    }

    // 加载广点通SDK提供的原生模板广告。
    private void LoadGDTNativeAd() {
        // The ad is laid out at full width with a height that follows its content.
        NativeExpressAD adManager = new NativeExpressAD(PersonalCenterActivity.this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                AD_GDT_NATIVE_BANNER_POSID,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        Log.e(TAG, "onNoAD，error code: "+ error.getErrorCode() +"，error msg: "+ error.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        if (adList != null && adList.size() > 0) {
                            // Destroys the previous view before replacing it, so that its
                            // resources are freed.
                            if (null != mNativeExpressADView) { // 释放资源。
                                mNativeExpressADView.destroy();
                            }
                            // 只展示一条原生模板广告。
                            Random random = new Random();
                            // nextInt(n) returns 0 to n-1; with loadAD(1) a one-item list always
                            // gives index 0.
                            int rand = random.nextInt(adList.size()); // 产生一个小于list.size()的随机数
                            mNativeExpressADView = adList.get(rand);

                            // 渲染原生模板广告。
                            mNativeExpressADView.render();
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        // Adds the stored field, set in onADLoaded, rather than the adView
                        // argument; the tip label appears only when getAdSetting is true.
                        if (null != mGDTNativeContainer) {
                            mGDTNativeContainer.removeAllViews();
                            if (null != mNativeExpressADView) {
                                mGDTNativeContainer.addView(mNativeExpressADView);

                                if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                                    findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        // On close the tip, the container and the view are all cleared, and the
                        // field is set to null so that onDestroy does not destroy it a second
                        // time.
                        findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
                        mGDTNativeContainer.removeAllViews();
                        if (mNativeExpressADView != null) {
                            mNativeExpressADView.destroy();
                            mNativeExpressADView = null;
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                    }
                });

        // Video ads in this slot play by themselves only on Wi-Fi and start muted.
        VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // 自动播放策略
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        adManager.setVideoOption(option);
        // Requests one ad; the result reaches onADLoaded or onNoAD.
        adManager.loadAD(1);
    }

    // 加载快手SDK提供的超级原生广告。
    private void LoadKsNativeAD() {
        // Follows the same steps as LoadKsSmallAD, but here the tip label is gated by
        // getAdSetting.
        mKsNativeContainer.removeAllViews();

        KsScene scene = new KsScene.Builder(AD_KS_NATIVE_BANNER_POSID).adNum(1).build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError："+ code +"，"+ msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> feedAdList) {
                if (feedAdList != null && !feedAdList.isEmpty()) {
                    KsFeedAd feedAd = feedAdList.get(0);
                    // 设置广告互动监听器。
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                            // The tip shows only when the ad setting stored in GlobalInfo is true.
                            if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                                findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            // Dislike removes the ad and its tip together.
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

                    // 将获取到的广告视图添加到自己的布局中。
                    View view = feedAd.getFeedView(PersonalCenterActivity.this);
                    mKsNativeContainer.addView(view);
                }
            }
        });
    }

    /**
     * Layout-click handler that opens the ad settings screen.
     */
    public void onAdSetting(View view) {
        startActivity(new Intent(PersonalCenterActivity.this, AdSettingActivity.class));
    }

    /**
     * Called from onCreate after initView, but has no body, so it changes nothing.
     */
    private void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the GDT ad view if one is still held when the screen is destroyed.
        if (null != mNativeExpressADView) {
            mNativeExpressADView.destroy(); // 释放资源。
        }

        // System.gc is only a request, and the VM may ignore it.
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Android手机最下面的“返回”和“Home”键，监听代码。

        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // Back needs two presses within 2000 ms to close the screen; for example, a press at
            // t=5000 shows the hint and stores 5000, and a second at t=6200 gives 1200, which
            // calls finish.
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();   //更新exitTime
            }
            else {
                finish();
            }

            // Returning true consumes the key, so the default back handling does not also close
            // the screen on the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 询问用户是否同意隐私政策。
    private void doYouAgreeYszc(String message) {
        // The message is the caller's reason, a line naming the app, and then the policy text from
        // the asset; declining stores false, agreeing stores true, and either button only
        // dismisses the dialog without running the blocked action.
        mPrivacyDialog = PrivacyDialog.show(PersonalCenterActivity.this,
                message + "\n"+ "阅读并同意隐私政策方可使用，《"+ getResources().getString(R.string.app_name) +"》隐私政策："+ "\n"+ initAssets("gblzt_yszc.txt"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPrivacyDialog != null) {
                            mPrivacyDialog.dismiss();
                        }

                        // Storing false keeps login, feedback and the ads gated.
                        GlobalInfo.setAgreePrivacyPolicy(PersonalCenterActivity.this, false); // 不同意隐私政策。
                    }
                },
                R.string.button_not_agree,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPrivacyDialog != null) {
                            mPrivacyDialog.dismiss();
                        }

                        // After this, the gated rows open on their next tap, and the ads load the
                        // next time onCreate runs.
                        GlobalInfo.setAgreePrivacyPolicy(PersonalCenterActivity.this, true); // 同意隐私政策。
                    }
                },
                R.string.button_agree);
    }

    // 从Asset文件夹中读取文件。
    public String initAssets(String fileName) {
        // Stays null when the asset cannot be opened or read, and that null is what the method
        // returns.
        String result = null;
        // try-with-resources closes the asset stream even if reading fails.
        try (InputStream is = getAssets().open(fileName)) {
            result = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads the stream as UTF-8 line by line and puts "\n" after each line; readLine drops "\r\n",
     * "\r" or "\n", so for example "a\r\nb" becomes "a\nb\n".
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // Java guarantees UTF-8 support, so this catch is not reached for this charset name.
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        // Starts empty, so an empty stream returns "".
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
}
