/*
 * Registers a new account. The form is checked on the main thread, then a background thread posts
 * the user name and an MD5 digest of the password as a form-encoded body. On a response whose code
 * is 200, it stores the name, the digest and member status 0 through GlobalInfo and closes.
 * MyHandler drives the progress dialog: message arg1 1000 shows it before the request, and 1001
 * hides it once the request returns, whatever the outcome. When Tools.isShowAd() allows, two
 * native ads load independently into their own containers. The express ad view is kept in a field
 * so it can be destroyed when it is replaced, closed, or in onDestroy.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.Constants;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;
import com.bralera.app.zitie.Tools.Md5Utils;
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

import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "RegisterActivity";
    private EditText mUserNameEditText = null;
    private EditText mUserPswEditText = null;
    private EditText mConfirmPasswordEditText = null;
    private Button mRegisterButton = null;
    private Button mBacktoLoginButton = null;
    private MyHandler mMyHandler = null;
    private Dialog mLoadProgressDialog = null;

    private CheckBox mAgreeCheckBox = null;
    /**
     * Mirrors the agreement checkbox through the listener set in initView; it starts false, and
     * gotoRegister refuses to go on while it is false.
     */
    private boolean mUserAgree = false;
    private Button mUserAgreementButton = null;
    private Button mPrivacyPolicyButton = null;
    private RelativeLayout mGDTNativeContainer = null;

    /**
     * The express ad view currently held; it is destroyed before being replaced, when the ad is
     * closed, and in onDestroy.
     */
    private NativeExpressADView mNativeExpressADView = null;
    private FrameLayout mKsNativeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        // FLAG_SECURE keeps this window's content, including the password fields, out of
        // screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // initView must run first because initData writes into mUserNameEditText.
        initView();
        initData();

        if(Tools.isShowAd()) {
            LoadGDTNativeAd();
            LoadKsNativeAD();
        }
    }

    private void initView() {
        mUserNameEditText = findViewById(R.id.nickname_editText);
        mUserPswEditText = findViewById(R.id.password_editText);
        mConfirmPasswordEditText = findViewById(R.id.confirm_password_editText);
        mRegisterButton = findViewById(R.id.register_button);
        mRegisterButton.setOnClickListener(this);
        mBacktoLoginButton = findViewById(R.id.backto_login_button);
        mBacktoLoginButton.setOnClickListener(this);

        mAgreeCheckBox = findViewById(R.id.agree_cb);
        mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i(TAG, "ret is " + isChecked);
                mUserAgree = isChecked;
            }
        });
        mUserAgreementButton = findViewById(R.id.user_agreement_button);
        mUserAgreementButton.setOnClickListener(this);
        mPrivacyPolicyButton = findViewById(R.id.privacy_policy_button);
        mPrivacyPolicyButton.setOnClickListener(this);

        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
    }

    private void initData() {
        mMyHandler = new MyHandler();
        // The dialog is built once here and reused; MyHandler only shows or dismisses it.
        mLoadProgressDialog = LoadProgress.createDialog(this, "注册中...");
        // Pre-fills the name field with the name GlobalInfo currently holds, which a successful
        // registration overwrites.
        final String userName = GlobalInfo.getUserName(this);
        mUserNameEditText.setText(userName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register_button) {
            gotoRegister();
        } else if (id == R.id.backto_login_button) {
            // Going back starts a new LoginActivity and finishes this one, instead of returning to
            // an earlier instance.
            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.user_agreement_button) {
            startActivity(new Intent(this, UserConcealActivity.class));
        } else if (id == R.id.privacy_policy_button) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure: agreement, non-empty name,
     * non-empty password, matching confirmation, then a length of exactly 8. Example: password
     * "abc" with confirmation "abc" passes the match check but fails the length check, so both
     * fields are cleared.
     */
    private void gotoRegister() {
        // validate
        if(!mUserAgree) {
            Toast.makeText(this, "请先阅读并同意隐私政策！", Toast.LENGTH_SHORT).show();
            return;
        }
        final String userName = mUserNameEditText.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        final String pswText = mUserPswEditText.getText().toString();
        if (TextUtils.isEmpty(pswText)) {
            Toast.makeText(this, "用户密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        final String confirmPsw = mConfirmPasswordEditText.getText().toString();
        // The match check comes before the length check, so a mismatch is reported even when an
        // entry also has the wrong length; both fields are cleared in either case.
        if (!confirmPsw.equals(pswText)) {
            Toast.makeText(this, "两次输入密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            mUserPswEditText.setText("");
            mConfirmPasswordEditText.setText("");
            return;
        }

        // Both entries are equal at this point, so checking one covers both. Seven or nine
        // characters are rejected, and the length counted is Java chars.
        if(confirmPsw.length() != 8) {
            Toast.makeText(this, "请输入8位密码",Toast.LENGTH_SHORT).show();
            mUserPswEditText.setText("");
            mConfirmPasswordEditText.setText("");
            return;
        }

        // MyHandler was created in initData on the main thread, so its handleMessage runs there;
        // arg1 1000 shows the dialog before the network thread starts.
        Message message = new Message();
        message.arg1 = 1000;
        mMyHandler.sendMessage(message);

        // The POST runs on its own thread because Android forbids network I/O on the main thread;
        // every UI change inside it goes through the handler or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays empty if building the request or the POST throws, which sends control to
                // the no-response branch below.
                String response = "";
                try {
                    // Both values are URL-encoded because the body is sent as
                    // application/x-www-form-urlencoded. The password is sent only as its MD5
                    // digest, and isMember is fixed at 0.
                    String requestString = "username=" + URLEncoder.encode(userName, "UTF-8")
                            + "&password=" + URLEncoder.encode(Md5Utils.md5Digest(confirmPsw), "UTF-8")
                            + "&isMember=0&key=YOUR_APP_KEY";

                    String urlstring = "https://app-server.example/inertGblztUserInfo";
                    response = HttpUtil.postGeneralUrl(urlstring, "application/x-www-form-urlencoded", requestString, "UTF-8");
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // The dismiss message is sent on every path, before the response is inspected, so
                // the dialog closes whether registration succeeds or fails.
                Message message = new Message();
                message.arg1 = 1001;
                mMyHandler.sendMessage(message);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt yields 0 when code is missing or not numeric, so such a body
                        // falls into the failure branch.
                        int code = jsonObject.optInt("code");
                        Log.i(TAG, "inertGblztUserInfo, code is " + code);
                        if (200 == code) {
                            // Stores the digest rather than the typed password, matching what was
                            // sent; member status 0 matches isMember=0 in the request.
                            GlobalInfo.setUserName(RegisterActivity.this, userName);
                            GlobalInfo.setUserPsw(RegisterActivity.this, Md5Utils.md5Digest(confirmPsw));
                            GlobalInfo.setMemberStatus(RegisterActivity.this, 0);
                            // The toast and finish() touch the UI, so they are posted to the main
                            // thread.
                            RegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(RegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                                    RegisterActivity.this.finish();
                                }
                            });
                        }else{
                            // desc defaults to an empty string, so a failure without one shows
                            // only the message prefix.
                            final String desc = jsonObject.optString("desc","");
                            Log.e(TAG, "inertGblztUserInfo, desc is " + desc);
                            RegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(RegisterActivity.this, "注册失败：" + desc, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON gets the same toast as an empty response.
                        e.printStackTrace();
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RegisterActivity.this, "注册失败：服务器无应答", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    // No response: no account exists on the server, so nothing is stored
                    Log.e(TAG, "inertGblztUserInfo, response is null.");
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, "注册失败：服务器无应答", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Requests one full-width, auto-height express ad; its view is added to the layout only after
     * rendering succeeds, not when it loads.
     */
    private void LoadGDTNativeAd() {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (null != adList && adList.size() > 0) {
                    // Any earlier ad view is destroyed before its reference is overwritten.
                    if(mNativeExpressADView != null) {
                        mNativeExpressADView.destroy();
                    }

                    // Picks a uniform index in [0, size); with the single ad that loadAD(1) asks
                    // for, the index is 0.
                    Random random = new Random();
                    int nextInt = random.nextInt(adList.size());
                    mNativeExpressADView = adList.get(nextInt);

                    mNativeExpressADView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                //render成功后开始展示广告
                if(mGDTNativeContainer != null) {
                    // Clearing first keeps at most one ad view in the container; the view added is
                    // the field, not the callback argument.
                    mGDTNativeContainer.removeAllViews();
                    if(mNativeExpressADView != null) {
                        mGDTNativeContainer.addView(mNativeExpressADView);
                        // The tip label appears only when the stored ad setting is on.
                        if(GlobalInfo.getAdSetting(MyApplication.getContext()))
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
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
                // Closing hides the tip and destroys the view; nulling the field keeps onDestroy
                // from destroying it again.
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

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, String.format("onNoAD，error code: %d，error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
            }
        });
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)// 设置什么网络环境下可以自动播放视频
                .setAutoPlayMuted(true) // 设置自动播放视频时，是否静音
                .build());

        nativeExpressAD.loadAD(1);
    }

    /**
     * Loads one feed ad for the KS_AD_NATIVE_ID scene into an emptied container; only the first ad
     * in the returned list is shown.
     */
    private void LoadKsNativeAD() {
        mKsNativeContainer.removeAllViews();

        KsScene scene = new KsScene.Builder(Constants.KS_AD_NATIVE_ID)
                .adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError：" + i + "，" + s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (null != list && !list.isEmpty()) {
                    KsFeedAd ad = list.get(0);

                    ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                            // Same setting gate as the express ad's tip label.
                            if(GlobalInfo.getAdSetting(MyApplication.getContext()))
                                findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onDislikeClicked() {
                            // Dismissing the ad empties its container and hides its tip; the
                            // KsFeedAd is not held in a field, so nothing else is released here.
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

                    // The feed view is added as soon as it loads, while the tip label waits for
                    // onAdShow.
                    View nativeAdView = ad.getFeedView(RegisterActivity.this);
                    mKsNativeContainer.addView(nativeAdView);

                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the express ad view is destroyed here; the feed view is left in its container.
        if(mNativeExpressADView != null) {
            mNativeExpressADView.destroy();
        }
    }

    /**
     * Dispatches on arg1 rather than what: 1000 shows the dialog, 1001 dismisses it, and any other
     * value is ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1000:
                    if(mLoadProgressDialog != null) {
                        mLoadProgressDialog.show();
                    }
                    break;
                case 1001:
                    // The isShowing check skips dismiss when the dialog is not up.
                    if(mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                        mLoadProgressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
