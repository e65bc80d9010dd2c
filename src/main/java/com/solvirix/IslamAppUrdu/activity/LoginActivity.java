/*
 * Validates the typed e-mail, checks for a network, then posts the address to the login service
 * with Volley and shows a wait dialog until the reply or error arrives. A reply whose status is
 * "true" with error_type "200" puts the returned userId and userKey into shared preferences and
 * opens the main drawer screen. Any other reply only toasts the server's message. The three
 * clickable views share one click handler that dispatches by view id. The dialog helper is created
 * in onCreate and must exist before a request starts, since both Volley callbacks dismiss it.
 */
package com.solvirix.IslamAppUrdu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.Hide_ShowKeyboard;
import com.solvirix.IslamAppUrdu.helper.IsNetworkAvailable;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.helper.Validation;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in a registered user by e-mail. The checks and messages are those of SignupActivity, and a
 * known e-mail is saved and signed in the same way.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText exEmail;
    Button btnLogin;
    TextView tvSignup, tvCancel;
    ProgressBarhelper pb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity);
        pb = new ProgressBarhelper(this);
        exEmail = (EditText) findViewById(R.id.exEmail);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        tvSignup = (TextView) findViewById(R.id.tvSignup);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        btnLogin.setOnClickListener(this);
        tvSignup.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                checkValidations();
                break;
            case R.id.tvSignup:
                startActivity(new Intent(this, SignupActivity.class));
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    /**
     * Stops at the first failing check, setting the field error and focus. Only when both e-mail
     * checks pass and a network is present does it hide the keyboard, show the dialog and send the
     * request. Being offline only toasts, so no dialog is left open.
     */
    private void checkValidations() {
        if (TextUtils.isEmpty(exEmail.getText().toString())) {
            exEmail.setError("Enter email id");
            exEmail.requestFocus();
            return;
        }
        if (!Validation.checkEmail(exEmail.getText().toString())) {
            exEmail.setError("Enter valid email id");
            exEmail.requestFocus();
            return;
        }
        if (!IsNetworkAvailable.isNetworkAvailable(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, "No Internet....!", Toast.LENGTH_SHORT).show();
        } else {
            Hide_ShowKeyboard.hideSoftKeyboard(LoginActivity.this);
            pb.runDialog(LoginActivity.this);
            userLogin();
        }
    }

    private void userLogin() {
        // A fresh queue is made for each login, and nothing else in this class holds it.
        RequestQueue queue = Volley.newRequestQueue(LoginActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstant.BASE_SERVICE_URL + AppConstant.KEYCONST_USERLOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pb.progressDismiss();
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // optString yields "" for a missing key, so a reply without status or
                            // error_type falls to the else branch. Example: status "True" with
                            // error_type "200" passes, and error_type sent as the number 200 also
                            // reads as "200" through optString.
                            if (jObject.optString("status").equalsIgnoreCase("true") && jObject.optString("error_type").equals("200")) {
                                JSONObject responseobject = jObject.optJSONObject("response");
                                // If the reply has no response object, responseobject is null and
                                // this call throws. The catch only prints it, and the dialog is
                                // already closed.
                                SharedPreferenceVariable.savePreferences(LoginActivity.this, AppConstant.Shar_userId, responseobject.optString("userId"));
                                SharedPreferenceVariable.savePreferences(LoginActivity.this, AppConstant.SHar_Authorization, responseobject.optString("userKey"));
                                Toast.makeText(LoginActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LoginActivity.this, NavigationalMainActivity.class);
                                // CLEAR_TOP drops activities above an existing main screen in the
                                // task; this activity itself is not finished here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                            } else {
                                Toast.makeText(LoginActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only close the dialog, and no message is shown.
                pb.progressDismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("vendorKey", AppConstant.CONST_VENDORKEY);
                // The device id is read from preferences when the request is sent; a key never
                // saved reads as an empty string.
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(LoginActivity.this, AppConstant.Shar_DeviceId));
                headers.put("deviceType", AppConstant.CONST_DEVICETYPE);
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the body, so it uses the field's text at that moment,
                // trimmed.
                params.put("userEmail", exEmail.getText().toString().trim());
                return params;
            }
        };
        queue.add(stringRequest);
    }
}
