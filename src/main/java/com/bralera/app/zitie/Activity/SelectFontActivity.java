/*
 * Lets the user pick a font. Each of eight TextViews is drawn in its own font file from the app's
 * assets, and tapping one stores that same asset path through GlobalInfo.setZiFontPath and closes
 * the screen. The back arrow closes without saving, so the stored path changes only when a font is
 * tapped. Each path is written twice, once for the preview and once in onClick for saving, so the
 * two must stay in step.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.R;

public class SelectFontActivity extends Activity implements View.OnClickListener {

    private ImageView mBackImageView = null;

    /**
     * One preview label per font; each is clickable and shown in the typeface it would select.
     */
    private TextView mFontKaitiTv = null;
    private TextView mFontXingKaitiTv = null;
    private TextView mFontXingShuTv = null;
    private TextView mFontLiShuTv = null;
    private TextView mFontXiaoZhuanTv = null;
    private TextView mFontXinSongTv = null;
    private TextView mFontJiantiTv = null;
    private TextView mFontShaoNvTv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_font);
        initView();
        initData();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        mFontKaitiTv = findViewById(R.id.font_kaiti);
        // createFromAsset reads the file from the APK assets. This path must equal the one saved
        // in onClick, so that the preview matches the font that gets stored.
        Typeface mMyTypeface = Typeface.createFromAsset(getAssets(), "fonts/kt.ttf");
        mFontKaitiTv.setTypeface(mMyTypeface);
        mFontKaitiTv.setOnClickListener(this);

        mFontXingKaitiTv = findViewById(R.id.font_xingkai);
        Typeface mMyTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/xk.ttf");
        mFontXingKaitiTv.setTypeface(mMyTypeface2);
        mFontXingKaitiTv.setOnClickListener(this);

        mFontXingShuTv = findViewById(R.id.font_xingshu);
        Typeface mMyTypeface3 = Typeface.createFromAsset(getAssets(), "fonts/ybxs.ttf");
        mFontXingShuTv.setTypeface(mMyTypeface3);
        mFontXingShuTv.setOnClickListener(this);

        mFontLiShuTv = findViewById(R.id.font_lishu);
        Typeface mMyTypeface4 = Typeface.createFromAsset(getAssets(), "fonts/ls.ttf");
        mFontLiShuTv.setTypeface(mMyTypeface4);
        mFontLiShuTv.setOnClickListener(this);

        mFontXiaoZhuanTv = findViewById(R.id.font_xiaozhuan);
        Typeface mMyTypeface5 = Typeface.createFromAsset(getAssets(), "fonts/xz.ttf");
        mFontXiaoZhuanTv.setTypeface(mMyTypeface5);
        mFontXiaoZhuanTv.setOnClickListener(this);

        mFontXinSongTv = findViewById(R.id.font_xinsong);
        Typeface mMyTypeface6 = Typeface.createFromAsset(getAssets(), "fonts/xs.ttf");
        mFontXinSongTv.setTypeface(mMyTypeface6);
        mFontXinSongTv.setOnClickListener(this);

        mFontJiantiTv = findViewById(R.id.font_jianti);
        Typeface mMyTypeface7 = Typeface.createFromAsset(getAssets(), "fonts/lxtjt.ttf");
        mFontJiantiTv.setTypeface(mMyTypeface7);
        mFontJiantiTv.setOnClickListener(this);

        mFontShaoNvTv = findViewById(R.id.font_shaonv);
        Typeface mMyTypeface8 = Typeface.createFromAsset(getAssets(), "fonts/snzt.ttf");
        mFontShaoNvTv.setTypeface(mMyTypeface8);
        mFontShaoNvTv.setOnClickListener(this);
    }

    /**
     * Each font branch saves its path before finishing, and the back branch only finishes. An
     * unmatched id does nothing, and the screen stays open.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go_back_imageView) {
            finish();
        } else if (id == R.id.font_kaiti) {
            GlobalInfo.setZiFontPath(this, "fonts/kt.ttf");
            finish();
        } else if (id == R.id.font_xingkai) {
            GlobalInfo.setZiFontPath(this, "fonts/xk.ttf");
            finish();
        } else if (id == R.id.font_xingshu) {
            GlobalInfo.setZiFontPath(this, "fonts/ybxs.ttf");
            finish();
        } else if (id == R.id.font_lishu) {
            GlobalInfo.setZiFontPath(this, "fonts/ls.ttf");
            finish();
        } else if (id == R.id.font_xiaozhuan) {
            GlobalInfo.setZiFontPath(this, "fonts/xz.ttf");
            finish();
        } else if (id == R.id.font_xinsong) {
            GlobalInfo.setZiFontPath(this, "fonts/xs.ttf");
            finish();
        } else if (id == R.id.font_jianti) {
            GlobalInfo.setZiFontPath(this, "fonts/lxtjt.ttf");
            finish();
        } else if (id == R.id.font_shaonv) {
            GlobalInfo.setZiFontPath(this, "fonts/snzt.ttf");
            finish();
        }
    }

    /**
     * Has an empty body; onCreate still calls it after initView.
     */
    private void initData() {
    }
}
