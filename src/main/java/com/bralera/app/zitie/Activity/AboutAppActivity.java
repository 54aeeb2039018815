/*
 * Shows a screen without a title bar that displays the installed package's version name with a "V"
 * prefix, and closes when the back image is tapped. onCreate sets the layout first. initView then
 * looks up the views and registers the click listener. initData runs last, reading the version
 * from PackageManager and writing it into the text view, which must already be found.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.app.zitie.R;

//关于界面
public class AboutAppActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "AboutAppActivity";
    private TextView mCurrentVersionTextView = null;
    private ImageView mBackImageView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_app);
        initView();
        initData();
    }

    private void initView() {
        mCurrentVersionTextView = findViewById(R.id.current_version_textView);
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
    }

    private void initData() {
        String version = getVersionName();
        Log.i(TAG, "version is " + version);
        mCurrentVersionTextView.setText("V" + version);
    }

    //获取版本号
    private String getVersionName() {
        // Flags of 0 request only the basic PackageInfo, which already carries versionName. The
        // lookup uses this app's own package name.
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi.versionName;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The back image is the only view registered with this listener, so this is the one
            // case handled.
            case R.id.go_back_imageView://退出

                finish();
                break;
        }
    }
}
