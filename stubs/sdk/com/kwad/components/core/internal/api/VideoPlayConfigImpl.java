// Stand-in for the Kuaishou ad SDK (stubs/): keeps the video play options it is given.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class VideoPlayConfigImpl implements KsVideoPlayConfig {

    private boolean mVideoSoundEnable;

    @Override
    public void setVideoSoundEnable(boolean enable) {
        mVideoSoundEnable = enable;
    }
}
