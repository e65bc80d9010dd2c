package com.solvirix.IslamAppUrdu.helper;

import android.app.ProgressDialog;
import android.content.Context;

import com.solvirix.IslamAppUrdu.R;

/**
 * One modal "please wait" dialog per screen. runDialog shows it while a request runs, and
 * progressDismiss closes it; dismissing when nothing shows does nothing, so onPause and every
 * adapter bind may call it.
 */
public class ProgressBarhelper {

    private ProgressDialog dialog;

    public ProgressBarhelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
        dialog.setCancelable(false);
    }

    public void runDialog(Context context) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void progressDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
