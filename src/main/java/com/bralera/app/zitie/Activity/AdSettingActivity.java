/*
 * Lets the user turn ad personalization on and off, keeping the choice as a flag in GlobalInfo and
 * passing it to two ad libraries. onCreate draws the switch icon from the stored flag. onSwitch
 * reads the same flag, draws the opposite icon, updates both libraries, shows a toast and stores
 * the inverted value. The stored flag is the only state, so the icon and the libraries stay in
 * step as long as every change goes through onSwitch.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.R;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class AdSettingActivity extends Activity{

    private static final String TAG = "AdSettingActivity";
    private ImageButton mSettingButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ad_setting);
        mSettingButton =findViewById(R.id.switch_ib);
        if(GlobalInfo.getAdSetting(this)){
            mSettingButton.setBackgroundResource(R.drawable.icon_open);
        }else{
            mSettingButton.setBackgroundResource(R.drawable.icon_close);
        }
    }

    public void onSwitch(View v){
        if(GlobalInfo.getAdSetting(this)){
            mSettingButton.setBackgroundResource(R.drawable.icon_close);
            // GlobalSetting takes an int, with 1 used here to turn personalization off and 0 in
            // the other branch to turn it on. The KsAdSDK calls take plain booleans.
            GlobalSetting.setPersonalizedState(1);
            KsAdSDK.setPersonalRecommend(false);
            KsAdSDK.setProgrammaticRecommend(false);
            Toast.makeText(this, "已关闭", Toast.LENGTH_SHORT).show();
            // The flag is written after the libraries are updated, so the next tap reads the new
            // state and flips it back.
            GlobalInfo.setAdSetting(this, false);
        }else{
            mSettingButton.setBackgroundResource(R.drawable.icon_open);
            GlobalSetting.setPersonalizedState(0);
            KsAdSDK.setPersonalRecommend(true);
            KsAdSDK.setProgrammaticRecommend(true);
            Toast.makeText(this, "已开启", Toast.LENGTH_SHORT).show();
            GlobalInfo.setAdSetting(this, true);
        }
    }

    public void onGoBack(View v){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();//通知gc回收内存
    }
}
