/*
 * Static helpers that hide or show the soft keyboard through the system input method service.
 */
package com.solvirix.IslamAppUrdu.helper;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class Hide_ShowKeyboard
{
    public static void hideSoftKeyboard(Context context)
    {
        // The context must be an Activity or this cast throws; when no view has focus, nothing is
        // hidden.
        Activity activity = (Activity) context;
        if (activity.getCurrentFocus() != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than strictly shows, so if the keyboard is already visible this call
        // may hide it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
