package com.bralera.app.zitie.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's fake TabHost shadow, so the real TabHost starts each tab's activity. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
