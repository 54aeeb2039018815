// Stand-in for the Tencent GDT ad SDK (stubs/): an empty ad view (never handed out, as no ad loads).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Empty, so no render result follows; in GDT this renders the ad and reports onRenderSuccess
     * or onRenderFail.
     */
    public void render() {
    }

    public void destroy() {
    }
}
