package com.solvirix.IslamAppUrdu.helper;

import android.util.Patterns;

public class Validation {

    /**
     * True when the text has the form of an e-mail address.
     */
    public static boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
