/*
 * A thin wrapper that passes its own layout to MessageDialog.showWithLayout; it shares that
 * package-private method by living in the same package.
 */
package com.bralera.app.zitie.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bralera.app.zitie.R;

/**
 * Same as MessageDialog, but the layout puts the message in a ScrollView for the long privacy
 * policy text.
 */
public class PrivacyDialog {

    public static Dialog show(Context context, String message,
                              View.OnClickListener leftListener, int leftTextRes,
                              View.OnClickListener rightListener, int rightTextRes) {
        return MessageDialog.showWithLayout(context, R.layout.dialog_privacy_message, message,
                leftListener, leftTextRes, rightListener, rightTextRes);
    }
}
