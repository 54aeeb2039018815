package com.bralera.app.zitie.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's fake TabSpec shadow, so setContent(Intent) really builds the tab. */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
