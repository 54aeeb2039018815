/*
 * Collects a user name and password, rejects either one when it is empty, and then fetches that
 * user's record on a worker thread. The worker then posts the outcome back to the UI thread. The
 * progress dialog is built once in initView, shown just before the thread starts, and dismissed on
 * the UI thread when the outcome arrives, or in onDestroy. Success needs a record whose password
 * field equals the digest of the typed text; then GlobalInfo receives the name, the digest and the
 * member flag and the screen closes. Any failure leaves the screen open with a single error toast.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.LoadProgress;
import com.bralera.app.zitie.Tools.Md5Utils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app server for the user and compares its stored password digest with the digest of
 * the typed password. Only a match stores name, digest and member status.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    private EditText mUserNameEditText = null;
    private EditText mUserPswEditText = null;
    private Dialog mLoadProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        initView();
    }

    private void initView() {
        mUserNameEditText = findViewById(R.id.username_editText);
        mUserPswEditText = findViewById(R.id.password_editText);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.goto_register_button).setOnClickListener(this);
        findViewById(R.id.go_back_imageView).setOnClickListener(this);
        // Built once here rather than on each click, so repeated login attempts show and dismiss
        // the same dialog.
        mLoadProgressDialog = LoadProgress.createDialog(this, "登录中...");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_button) {
            gotoLogin();
        } else if (id == R.id.goto_register_button) {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            // Finishing here keeps the login screen off the back stack beneath the register
            // screen.
            finish();
        } else if (id == R.id.go_back_imageView) {
            finish();
        }
    }

    private void gotoLogin() {
        // Declared final because the worker Runnable and the UI Runnable inside it both capture
        // it.
        final String userName = mUserNameEditText.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String pswText = mUserPswEditText.getText().toString();
        if (TextUtils.isEmpty(pswText)) {
            Toast.makeText(this, "用户密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The digest is computed once on the UI thread; the same value is compared with the
        // server's field and later stored by GlobalInfo.setUserPsw.
        final String pswDigest = Md5Utils.md5Digest(pswText);

        mLoadProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = "";
                try {
                    // The user name is URL-encoded so characters such as & or = cannot split the
                    // form body; for example, "a&b" is sent as "a%26b".
                    String param = "username=" + URLEncoder.encode(userName, "UTF-8") + "&key=" + "YOUR_API_KEY";
                    // postGeneralUrl throws on any network or HTTP failure, and the catch below
                    // leaves response as "", which takes the empty-response branch.
                    response = HttpUtil.postGeneralUrl("https://appserver.example/queryGblztUserInfo",
                            "application/x-www-form-urlencoded", param, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An unknown user answers an empty data array; no answer leaves user null too.
                JSONObject user = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt returns 0 when "code" is missing or not a number, so such a reply
                        // never passes the 200 check.
                        int code = jsonObject.optInt("code");
                        Log.i(TAG, "queryGblztUserInfo, code is " + code);
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        if (200 == code && null != dataArray && dataArray.length() > 0) {
                            // Only the first element of data is used, even when the array holds
                            // several records.
                            user = dataArray.optJSONObject(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "queryGblztUserInfo, response is null.");
                }

                // optString gives "" when the record has no password field, so that case is a
                // mismatch rather than an exception; a null user also gives false.
                final boolean success = null != user && pswDigest.equals(user.optString("password"));
                // Falls back to 0 both when there is no record and when the record lacks isMember.
                final int isMember = null != user ? user.optInt("isMember", 0) : 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The isShowing check avoids dismissing a dialog that onDestroy has
                        // already closed.
                        if (mLoadProgressDialog.isShowing()) mLoadProgressDialog.dismiss();
                        if (success) {
                            GlobalInfo.setUserName(LoginActivity.this, userName);
                            GlobalInfo.setUserPsw(LoginActivity.this, pswDigest);
                            GlobalInfo.setMemberStatus(LoginActivity.this, isMember);
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still left open by a login in progress when the activity goes away.
        if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
            mLoadProgressDialog.dismiss();
        }
    }
}
