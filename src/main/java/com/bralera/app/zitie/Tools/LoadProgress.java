/*
 * Builds the app's loading dialog from the DialogLoading style and the loading_progress layout,
 * putting the given message into its loading_msg text.
 */
package com.bralera.app.zitie.Tools;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bralera.app.zitie.R;

/**
 * The waiting dialog: a spinner with a message. It is returned unshown; callers show and dismiss
 * it themselves.
 */
public class LoadProgress {

    public static Dialog createDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.DialogLoading);
        dialog.setContentView(R.layout.loading_progress);
        // The layout must contain loading_msg, otherwise findViewById returns null and setText
        // throws.
        TextView msgTv = dialog.findViewById(R.id.loading_msg);
        msgTv.setText(msg);
        // A touch outside does not close it; the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
