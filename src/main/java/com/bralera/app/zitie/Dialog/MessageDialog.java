/*
 * Builds a non-cancellable two-button dialog from a layout resource; show supplies the plain
 * message layout, and showWithLayout lets another layout reuse the same wiring.
 */
package com.bralera.app.zitie.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralera.app.zitie.R;

/**
 * A message with two buttons (left: dialog_pwd_cancel, right: dialog_pwd_ok). It cannot be
 * cancelled, so it closes only when a listener dismisses it. The dialog is shown and returned.
 */
public class MessageDialog {

    public static Dialog show(Context context, String message,
                              View.OnClickListener leftListener, int leftTextRes,
                              View.OnClickListener rightListener, int rightTextRes) {
        return showWithLayout(context, R.layout.dialog_message, message,
                leftListener, leftTextRes, rightListener, rightTextRes);
    }

    /**
     * Shared with PrivacyDialog, which differs only in its layout.
     */
    static Dialog showWithLayout(Context context, int layoutRes, String message,
                                 View.OnClickListener leftListener, int leftTextRes,
                                 View.OnClickListener rightListener, int rightTextRes) {
        Dialog dialog = new Dialog(context, R.style.MessageDialog);
        // Any layout passed in must contain the ids message, dialog_pwd_cancel and dialog_pwd_ok,
        // or the lookups below return null and the following calls throw.
        dialog.setContentView(layoutRes);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);

        Button leftBtn = dialog.findViewById(R.id.dialog_pwd_cancel);
        // The int overload of setText treats the argument as a string resource id, so leftTextRes
        // and rightTextRes must be resource ids.
        leftBtn.setText(leftTextRes);
        leftBtn.setOnClickListener(leftListener);

        Button rightBtn = dialog.findViewById(R.id.dialog_pwd_ok);
        rightBtn.setText(rightTextRes);
        rightBtn.setOnClickListener(rightListener);

        // Back presses and outside taps do nothing, so the listeners alone decide when the dialog
        // goes away.
        dialog.setCancelable(false);
        dialog.show();
        // The dialog is returned so a listener can dismiss it.
        return dialog;
    }
}
