/*
 * Feedback screen where the user types a suggestion and a QQ number; both are required before
 * anything is sent. On submit, both values are URL-encoded into the query of a GET request made on
 * a background thread, and the reply is handled back on the UI thread: a parsable JSON reply shows
 * the server's message and closes the screen, anything else shows a failure toast. When
 * Tools.isShowAd() allows it, one Ks feed ad is loaded into a container at screen creation.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bralera.app.zitie.Constants.Constants;
import com.bralera.app.zitie.MyApplication;
import com.bralera.app.zitie.NetWorkTools.HttpUtil;
import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.Tools;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestActivity extends Activity implements View.OnClickListener {

    private final static String TAG = "SuggestActivity";
    /**
     * Holds at most one ad view: it is emptied before each load and again when the user dislikes
     * the ad.
     */
    private FrameLayout mKsSmallContainer;

    private ImageView mBackImageView = null;

    private EditText mSuggestEditText = null;

    private EditText mQQNumberEditText = null;

    private Button mSubmitButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_suggest);

        initView();
        initData();

        if (Tools.isShowAd()) LoadKsSmallAD();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        mSuggestEditText = findViewById(R.id.suggest_EditText);
        mQQNumberEditText = findViewById(R.id.qq_EditText);

        mSubmitButton = findViewById(R.id.suggest_Button);
        mSubmitButton.setOnClickListener(this);

        mKsSmallContainer = findViewById(R.id.ks_small_container);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        // Views other than the back image and the submit button are ignored.
        switch (view.getId()) {
            case R.id.go_back_imageView:
                finish();
                break;
            case R.id.suggest_Button:
                // The suggestion is checked before the QQ field, so one tap shows at most one
                // toast; TextUtils.isEmpty checks only length, so text made of spaces passes.
                if (TextUtils.isEmpty(mSuggestEditText.getText().toString())) {
                    Toast.makeText(this, "建议内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(mQQNumberEditText.getText().toString())) {
                        Toast.makeText(this, "QQ不能为空，否则我们联系不到您哦", Toast.LENGTH_SHORT).show();
                    } else {
                        gotoSuggest();
                    }
                }
                break;
        }
    }

    private void gotoSuggest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fields are read on the background thread at send time; Uri.encode
                // percent-encodes reserved and non-ASCII characters so the text cannot break the
                // query, e.g. "a&b" becomes "a%26b".
                String strUrl = "https://api.server.example/gotoGblztUserSuggest?Suggest="
                        + Uri.encode(mSuggestEditText.getText().toString())
                        + "&QQ=" + Uri.encode(mQQNumberEditText.getText().toString())
                        + "&key=YOUR_API_KEY";
                String response = HttpUtil.GetRequest(MyApplication.getContext(), strUrl);

                // Toasts and finish must run on the UI thread, so the reply is handled there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty response or a JSON parse error is reported as a failure and
                        // leaves the screen open, so the suggestion can be sent again.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Any reply that parses as JSON counts as submitted; a missing
                                // "desc" shows just the prefix, and the screen then closes.
                                String desc = jsonObject.optString("desc", "");
                                Toast.makeText(SuggestActivity.this, "提交，" + desc, Toast.LENGTH_SHORT).show();
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(SuggestActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SuggestActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void LoadKsSmallAD(){
        mKsSmallContainer.removeAllViews();
        // Requests a single ad for the scene ID stored in Constants.KS_AD_NATIVE_ID4.
        KsScene scene=new KsScene.Builder(Constants.KS_AD_NATIVE_ID4).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code,String msg) {
                //请求广告失败
                Log.e(TAG, "onError："+code+"，"+msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                //展示第一条广告
                if (list == null || list.isEmpty()){

                    return;
                }
                // Only the first ad is shown, matching the one-ad request above.
                KsFeedAd ad = list.get(0);
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        //广告点击
                    }

                    @Override
                    public void onAdShow() {
                        //广告展示
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Removing the views hides the ad for the rest of this screen's life, as
                        // nothing loads another.
                        mKsSmallContainer.removeAllViews();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                mKsSmallContainer.addView(ad.getFeedView(SuggestActivity.this));
            }
        });
    }
}
