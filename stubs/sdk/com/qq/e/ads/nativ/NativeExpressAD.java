// Stand-in for the Tencent GDT ad SDK (stubs/): answers every load with no ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {

    private NativeExpressADListener mListener;
    private VideoOption mVideoOption = null;

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    /**
     * Keeps only the listener; context, size and posId are ignored, as is count in loadAD, and no
     * ad ever loads, unlike GDT.
     */
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        mListener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        mVideoOption = videoOption;
    }

    // 没有广告：稍后在主线程回调onNoAD
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(-1, "no ad (stand-in)"));
            }
        });
    }
}
