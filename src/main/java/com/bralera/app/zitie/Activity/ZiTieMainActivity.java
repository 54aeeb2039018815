/*
 * Maps six layout taps to screens: five pass a fixed type number to one shared helper that opens
 * the list screen, and the sixth opens the manual input screen directly.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bralera.app.zitie.R;

/**
 * First tab: one entry per text type (0 唐诗, 1 宋词, 2 元曲, 3 常用文字, 4 美文), which opens
 * ShiCiListsActivity for that type, and one entry to ManualInputZiActivity.
 */
public class ZiTieMainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_zitie);

        initView();
    }

    /**
     * Every entry shares this activity as its listener, and onClick tells them apart by view id.
     */
    private void initView() {
        findViewById(R.id.tangshi_layout).setOnClickListener(this);
        findViewById(R.id.songci_layout).setOnClickListener(this);
        findViewById(R.id.yuanqu_layout).setOnClickListener(this);
        findViewById(R.id.suijizi_layout).setOnClickListener(this);
        findViewById(R.id.meiwen_layout).setOnClickListener(this);
        findViewById(R.id.manual_input_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The numbers passed to gotoShiCiLists are fixed per layout, so changing one changes which
        // list that entry opens.
        switch (v.getId()) {
            case R.id.tangshi_layout:
                gotoShiCiLists(0);
                break;
            case R.id.songci_layout:
                gotoShiCiLists(1);
                break;
            case R.id.yuanqu_layout:
                gotoShiCiLists(2);
                break;
            case R.id.suijizi_layout:
                gotoShiCiLists(3);
                break;
            case R.id.meiwen_layout:
                gotoShiCiLists(4);
                break;
            case R.id.manual_input_layout:
                // No extra is needed here because the manual input screen does not receive a type.
                startActivity(new Intent(ZiTieMainActivity.this, ManualInputZiActivity.class));
                break;
        }
    }

    // The type is read by ShiCiListsActivity with getInt, so it must go in as an int.
    private void gotoShiCiLists(int type) {
        Intent intent = new Intent(ZiTieMainActivity.this, ShiCiListsActivity.class);
        // The key string must match the one ShiCiListsActivity reads, or the list screen falls
        // back to its own default.
        intent.putExtra("PREFERENCES_GLOBAL_SHIGE_TYPE", type);
        startActivity(intent);
    }
}
