/*
 * Shows the user agreement screen and stores the user's answer through GlobalInfo before closing.
 * Opening the screen clears the first-login flag straight away. Agreeing stores true and finishes
 * only this activity. Declining stores false, then calls finish and finishAffinity so the other
 * activities of the task close as well. The back image, the back key and the home key all open the
 * same two-step dialog: a choose prompt, then a second confirmation before declining. mTipsDialog
 * holds the dialog shown most recently, so each button handler can dismiss it.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.Dialog.MessageDialog;
import com.bralera.app.zitie.R;

public class UserConcealActivity extends Activity implements View.OnClickListener{
    private static final String TAG = "UserConcealActivity";
    //控件
    private ImageView mBackImageView = null;
    private TextView mPrivacyPolicyTv = null;
    private Button mAgreeButton = null;
    private Button mNoAgreeButton = null;
    /**
     * Each MessageDialog.show call overwrites this field, so a handler always dismisses the latest
     * dialog, which is the one whose button was just pressed.
     */
    private Dialog mTipsDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; once content has been added the
        // platform rejects the call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_conceal);
        initView();
        initData();
    }

    //初始化布局控件
    private void initView(){
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        mPrivacyPolicyTv = findViewById(R.id.privacy_policy_tv);
        mPrivacyPolicyTv.setOnClickListener(this);

        mAgreeButton = findViewById(R.id.agree_btn);
        mAgreeButton.setOnClickListener(this);

        mNoAgreeButton = findViewById(R.id.no_agree_btn);
        mNoAgreeButton.setOnClickListener(this);
    }

    //初始化数据
    private void initData(){
        // The flag is cleared as soon as the screen opens, before the user picks anything, so it
        // is false whichever choice follows.
        GlobalInfo.setFirstLogin(UserConcealActivity.this,false);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // In each MessageDialog.show call, every listener is followed by the string resource of
        // its button. Here the first listener goes with the not-agree button and the second with
        // the agree button.
        if (vid == R.id.go_back_imageView){
            //点击了返回键；询问是否同意
            mTipsDialog = MessageDialog.show(UserConcealActivity.this,
                    "请选择是否同意用户协议？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first prompt is dismissed before mTipsDialog is reassigned to
                            // the confirmation dialog; after the assignment the field no longer
                            // reaches it.
                            if (mTipsDialog != null){
                                mTipsDialog.dismiss();
                            }
                            mTipsDialog = MessageDialog.show(UserConcealActivity.this,
                                    "很抱歉，不同意用户协议将无法使用我们的APP，是否不同意？",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mTipsDialog != null){
                                                mTipsDialog.dismiss();
                                            }
                                        }
                                    },
                                    R.string.button_cancel,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mTipsDialog != null){
                                                mTipsDialog.dismiss();
                                            }
                                            // A confirmed refusal stores false. finish closes this
                                            // screen, and finishAffinity then closes the task's
                                            // other activities that share this affinity.
                                            GlobalInfo.setAgreeUserConceal(UserConcealActivity.this,false);
                                            finish();
                                            finishAffinity();
                                        }
                                    },
                                    R.string.button_sure);
                        }
                    },
                    R.string.button_not_agree,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mTipsDialog != null){
                                mTipsDialog.dismiss();
                            }

                            // Agreeing stores true and closes only this screen, so the activity
                            // below it in the back stack shows again.
                            GlobalInfo.setAgreeUserConceal(UserConcealActivity.this,true);
                            finish();
                        }
                    },
                    R.string.button_agree);
        } else if (vid == R.id.privacy_policy_tv){
            // The privacy policy opens on top, and this screen stays in the stack underneath it.
            startActivity(new Intent(UserConcealActivity.this,PrivacyPolicyActivity.class));
        } else if (vid == R.id.agree_btn){
            //同意
            GlobalInfo.setAgreeUserConceal(UserConcealActivity.this,true);
            finish();
        } else if (vid == R.id.no_agree_btn){
            // The decline button skips the choose prompt and goes straight to the confirmation.
            // Cancel only dismisses it; sure stores false and closes the activities.
            mTipsDialog = MessageDialog.show(UserConcealActivity.this,
                    "很抱歉，不同意用户协议将无法使用我们的APP，是否不同意？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mTipsDialog != null){
                                mTipsDialog.dismiss();
                            }
                        }
                    },
                    R.string.button_cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mTipsDialog != null){
                                mTipsDialog.dismiss();
                            }
                            GlobalInfo.setAgreeUserConceal(UserConcealActivity.this,false);
                            finish();
                            finishAffinity();
                        }
                    },
                    R.string.button_sure);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses bring up the same two-step dialog as the back image.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            //点击了返回键或主页键；询问是否同意
            mTipsDialog = MessageDialog.show(UserConcealActivity.this,
                    "请选择是否同意用户协议？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mTipsDialog != null){
                                mTipsDialog.dismiss();
                            }
                            mTipsDialog = MessageDialog.show(UserConcealActivity.this,
                                    "很抱歉，不同意用户协议将无法使用我们的APP，是否不同意？",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mTipsDialog != null){
                                                mTipsDialog.dismiss();
                                            }
                                        }
                                    },
                                    R.string.button_cancel,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mTipsDialog != null){
                                                mTipsDialog.dismiss();
                                            }
                                            GlobalInfo.setAgreeUserConceal(UserConcealActivity.this,false);
                                            finish();
                                            finishAffinity();
                                        }
                                    },
                                    R.string.button_sure);
                        }
                    },
                    R.string.button_not_agree,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mTipsDialog != null){
                                mTipsDialog.dismiss();
                            }

                            GlobalInfo.setAgreeUserConceal(UserConcealActivity.this,true);
                            finish();
                        }
                    },
                    R.string.button_agree);
            // Returning true consumes the key, so the default back action of finishing the
            // activity does not run; the screen closes only through one of the dialog choices.
            return true;
        }
        // Any other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
