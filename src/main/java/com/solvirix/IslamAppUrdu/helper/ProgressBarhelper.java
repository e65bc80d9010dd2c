package com.solvirix.IslamAppUrdu.helper;

import android.app.ProgressDialog;
import android.content.Context;

import com.solvirix.IslamAppUrdu.R;

/**
 * One modal "please wait" dialog per screen. runDialog shows it while a request runs, and
 * progressDismiss closes it; dismissing when nothing shows does nothing, so onPause and every
 * adapter bind may call it. Like a plain ProgressDialog, Back cancels it, so a screen whose
 * request never starts (no network) is not locked under it.
 */
public class ProgressBarhelper {

    private ProgressDialog dialog;

    public ProgressBarhelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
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
