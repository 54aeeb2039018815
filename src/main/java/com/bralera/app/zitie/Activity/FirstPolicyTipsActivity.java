/*
 * Shows a full-screen notice whose only way forward is its agree button, which opens
 * PrivacyPolicyActivity and closes this screen. Back and home key events are consumed so they
 * cannot leave the notice.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.bralera.app.zitie.R;

public class FirstPolicyTipsActivity extends Activity implements OnClickListener{

    private Button agreeButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        setContentView(R.layout.activity_first_tips);

        this.bindButton();
        this.initLayout();
    }

    private void bindButton() {
        agreeButton = findViewById(R.id.btnAgree);
        agreeButton.setOnClickListener(this);
    }

    private void initLayout() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAgree) {
            Intent intent = new Intent(FirstPolicyTipsActivity.this,PrivacyPolicyActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from the policy
            // screen does not return here.
            finish();

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so the default back action never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true;}
        if (keyCode == KeyEvent.KEYCODE_HOME){ return true;}
        return super.onKeyDown(keyCode, event);
    }
}
