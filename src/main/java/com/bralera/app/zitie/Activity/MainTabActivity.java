/*
 * Hosts four child activities as tabs of a TabHost inside an ActivityGroup, and colors the tab
 * indicators so the selected one stands out. onCreate inflates the layout. initView then builds
 * each tab from an Intent for its activity and an inflated indicator view kept in a field, selects
 * tab 0, and registers this class as the change listener. onTabChanged reads those four indicator
 * fields and repaints them by tab tag, so the tags given in initView must match the strings it
 * compares.
 */
package com.bralera.app.zitie.Activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import com.bralera.app.zitie.R;

/**
 * Because this extends ActivityGroup rather than TabActivity, its LocalActivityManager must be
 * handed to the TabHost so Intent-based tab content can be started.
 */
public class MainTabActivity extends ActivityGroup implements TabHost.OnTabChangeListener{

    private static final String TAG = "MainTabActivity";
    /**
     * The TabHost and the four indicator views are assigned once in initView; onTabChanged
     * dereferences all four indicators, so they must be set before the listener is registered.
     */
    private TabHost mTabHost = null;
    private View viewMain;
    private View viewTabXHZD = null;
    private View viewSetting;
    private View viewPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_tab);
        initView();
        initData();
    }

    private void initView() {
        mTabHost = findViewById(R.id.tabHost);
        mTabHost.setup();   //初始化TabHost容器
        mTabHost.setup(this.getLocalActivityManager());     // 如果没有继承TabActivity时，通过该种方法加载启动tabHost
        // Since the tab content is an Intent, the group's activity manager starts
        // ZiTieMainActivity inside this window when the tab is shown.
        Intent mainIntent = new Intent(this,ZiTieMainActivity.class);
        viewMain = LayoutInflater.from(MainTabActivity.this).inflate(R.layout.menu_tab_main_layout,null);
        // The first tab starts in the selected color and the other three start unselected, which
        // matches the setCurrentTab(0) call below.
        viewMain.setBackgroundColor(getResources().getColor(R.color.color_tab_select));
        mTabHost.addTab(
                mTabHost.newTabSpec("ZITI_MAIN")
                    .setIndicator(viewMain)
                    .setContent(mainIntent));

        Intent inputIntent = new Intent(this, InputZiActivity.class);
        viewTabXHZD = LayoutInflater.from(MainTabActivity.this).inflate(R.layout.menu_tab_xhzd_layout,null);
        viewTabXHZD.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
        mTabHost.addTab(
                mTabHost.newTabSpec("XHZD")
                        .setIndicator(viewTabXHZD)
                        .setContent(inputIntent));

        Intent settingIntent = new Intent(this, SettingActivity.class);
        viewSetting = LayoutInflater.from(MainTabActivity.this).inflate(R.layout.menu_tab_setting_layout,null);
        viewSetting.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
        mTabHost.addTab(
                mTabHost.newTabSpec("ZITI_SETTING")
                        .setIndicator(viewSetting)
                        .setContent(settingIntent));

        Intent personIntent = new Intent(this, PersonalCenterActivity.class);
        viewPerson = LayoutInflater.from(MainTabActivity.this).inflate(R.layout.menu_tab_person_center_layout,null);
        viewPerson.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
        mTabHost.addTab(
                mTabHost.newTabSpec("MINE")
                        .setIndicator(viewPerson)
                        .setContent(personIntent));

        // The listener is attached only after this call, so the initial selection does not go
        // through onTabChanged; the colors assigned in the addTab blocks cover it.
        mTabHost.setCurrentTab(0); // 设置初始界面
        mTabHost.setOnTabChangedListener( this);
    }

    private void initData() {
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.i(TAG, tabId);
        // Each branch paints exactly one indicator with the selected color and the other three
        // with the unselected one. For example, tapping the "XHZD" tab leaves only viewTabXHZD
        // highlighted. Any tag not listed leaves all colors unchanged.
        if(tabId.equals("ZITI_MAIN")){
            viewMain.setBackgroundColor(getResources().getColor(R.color.color_tab_select));
            viewTabXHZD.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewSetting.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewPerson.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
        }else if(tabId.equals("XHZD")){
            viewMain.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewTabXHZD.setBackgroundColor(getResources().getColor(R.color.color_tab_select));
            viewSetting.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewPerson.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
        } else if(tabId.equals("ZITI_SETTING")){
            viewMain.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewTabXHZD.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewSetting.setBackgroundColor(getResources().getColor(R.color.color_tab_select));
            viewPerson.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
        } else if(tabId.equals("MINE")){
            viewMain.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewTabXHZD.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewSetting.setBackgroundColor(getResources().getColor(R.color.color_tab_no_select));
            viewPerson.setBackgroundColor(getResources().getColor(R.color.color_tab_select));
        }
    }
}
