/*
 * Robolectric binds this shadow to the hidden platform class by name, as it is not in the public
 * SDK; its one static check answers false for every context and intent, so tab activities take the
 * ordinary launch path.
 */
package com.bralera.app.zitie.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** SDK 35's ActivityThread asks this when LocalActivityManager starts a tab's activity; no intent is a sandbox one. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
