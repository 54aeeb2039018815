// Stand-in for the Kuaishou ad SDK (stubs/): play options for a video ad.
package com.kwad.sdk.api;

public interface KsVideoPlayConfig {

    void setVideoSoundEnable(boolean enable);
}
