/*
 * Shows a bundled text asset, read synchronously during onCreate, in one TextView, with a back
 * button that finishes the screen.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bralera.app.zitie.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the privacy policy text of assets/gblzt_yszc.txt.
 */
public class PrivacyPolicyActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.go_back_imageView).setOnClickListener(this);
        TextView policyTextView = findViewById(R.id.app_yszc_tv);
        // The asset is read on the UI thread before the first frame, so a large file delays the
        // screen's appearance.
        policyTextView.setText(initAssets("gblzt_yszc.txt"));
    }

    // Read as StartingActivity does; a missing file gives null, which shows an empty text.
    private String initAssets(String fileName) {
        String result = null;
        // The try-with-resources statement closes the asset stream when the block exits, whether
        // reading succeeded or an IOException was thrown.
        try (InputStream is = getAssets().open(fileName)) {
            result = StartingActivity.getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_back_imageView) {
            finish();
        }
    }
}
