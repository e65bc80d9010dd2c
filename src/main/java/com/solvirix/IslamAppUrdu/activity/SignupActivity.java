/*
 * Runs the sign-up screen: it loads a country list from a bundled JSON asset, validates email and
 * mobile input, then posts a registration request with Volley. A registration reply can sign the
 * user straight in, storing the returned user id and key in shared preferences and opening the
 * main screen, or ask for a four-digit verification code through a dialog. The dialog sends its
 * code in a verification request and can ask the server to resend the code. The country id and
 * dialing code resolved during validation are kept in static fields, which the registration body
 * reads when Volley builds it.
 */
package com.solvirix.IslamAppUrdu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.chaos.view.PinView;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.Hide_ShowKeyboard;
import com.solvirix.IslamAppUrdu.helper.IsNetworkAvailable;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.helper.Validation;
import com.solvirix.IslamAppUrdu.hh20.CountryCodeDialog;
import com.solvirix.IslamAppUrdu.hh20.CountryCodePicker;
import com.solvirix.IslamAppUrdu.model.CountryDao;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static view and country fields are shared by every instance of this activity. Each new
 * instance overwrites them in initView, and nothing here clears them when the activity finishes.
 */
public class SignupActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvCancel, tvLogin;
    public static EditText exName, exLastName, exEmail, exCountry, exMobileNumber, etCountryCodeLogin, etcountryNameLogin;
    public static TextView etCountryCode;
    Button btnConfirm;
    /**
     * code carries the country id sent as userCountry, and countrycode holds the dialing code
     * without a plus sign. checkValidations sets both before any registration request is queued.
     */
    public static String countrycode, code;
    /**
     * jsonParser fills this once per onCreate, with one CountryDao per element of the asset array,
     * in file order.
     */
    public ArrayList<CountryDao> mCountryListFinal;
    public CountryCodePicker spinner_country;
    ProgressBarhelper pb;
    Dialog dialog;
    PinView pinView;
    Button btnDone;
    /**
     * Holds the last complete code typed in the verification dialog; the pin watcher updates it
     * only when four characters are present.
     */
    String otp;


    @Override

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signupactivity);
        pb = new ProgressBarhelper(this);
        // initView must run before the listener below because it assigns exName. It also parses
        // the country list, so mCountryListFinal is ready before any click can reach
        // checkValidations.
        initView();
        // Pan mode shifts the window instead of resizing it, which keeps the focused field visible
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        exName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Next action is consumed. Returning false for any other action lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    exLastName.requestFocus();
                    return true;
                }

                return false;
            }
        });



    }

    private void initView()
    {
        tvCancel      = (TextView) findViewById(R.id.tvCancel);
        tvLogin       = (TextView) findViewById(R.id.tvLogin);
        exName        = (EditText) findViewById(R.id.exName);
        exLastName    = (EditText) findViewById(R.id.exLastName);
        exEmail       = (EditText) findViewById(R.id.exEmail);
        exCountry     = (EditText) findViewById(R.id.exCountry);
        exMobileNumber = (EditText) findViewById(R.id.exMobileNumber);
        etCountryCode  = (TextView) findViewById(R.id.et_countrycode);
        btnConfirm     = (Button) findViewById(R.id.btnConfirm);
        spinner_country =(CountryCodePicker)findViewById(R.id.spinner_country);
        // All four clickable views route to this activity's onClick, which dispatches by view id.
        exCountry.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        jsonParser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.exCountry:
                // Tapping the country field opens the country picker dialog tied to
                // spinner_country.
                CountryCodeDialog.openCountryCodeDialog(spinner_country);
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.btnConfirm:
                checkValidations();
                break;
            case R.id.tvLogin:
                // The login screen starts on top of this one. Sign-up is not finished, so going
                // back from login returns here.
                Intent intent2 = new Intent(this, LoginActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. The main screen then starts in a new task that
        // replaces the whole back stack, so back from sign-up lands on a fresh main screen.
        super.onBackPressed();
        Intent intent = new Intent(this, NavigationalMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Runs the checks in order and stops at the first failure, putting an error and focus on that
     * field. On success it resolves the country, then either shows a no-internet toast or starts
     * the progress dialog and calls userRegister, whose callbacks dismiss it.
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
        // An empty mobile field passes; only a non-empty value shorter than six characters is
        // rejected. The length test uses the untrimmed text, so five digits plus a trailing space
        // count as six and pass.
        if (!(exMobileNumber.getText().toString().length() >= 6) && exMobileNumber.getText().toString().trim().length() > 0) {
            exMobileNumber.setError("Enter minimum 6 to 13 digits number ");
            exMobileNumber.requestFocus();
            return;
        }
        // When no dialing code is shown, fixed fallback values are used for both the country id
        // and the dialing code.
        if (etCountryCode.getText().toString().isEmpty()){
            code = "228";
            countrycode = "44";
        }
        // Otherwise the list is searched for the name in AppConstant.CONST_COUNTRYNAME. The first
        // match sets both static values and rewrites the code label with a plus prefix. If nothing
        // matches, code and countrycode keep whatever they held before.
        if (!etCountryCode.getText().toString().isEmpty()){
            for (int i = 0; i < mCountryListFinal.size(); i++) {
                if (mCountryListFinal.get(i).mCountryName.equals(AppConstant.CONST_COUNTRYNAME)) {
                    code = mCountryListFinal.get(i).mCountryId;
                    etCountryCode.setText("+" + mCountryListFinal.get(i).mCountryCode);
                    countrycode = mCountryListFinal.get(i).mCountryCode;
                    break;
                }
            }
        }
        // The request is queued only when a network is reported. The progress dialog started here
        // must be dismissed by the response or error callback.
        if (IsNetworkAvailable.isNetworkAvailable(SignupActivity.this) == false) {
            Toast.makeText(SignupActivity.this, "No Internet....!", Toast.LENGTH_SHORT).show();
        } else {
            Hide_ShowKeyboard.hideSoftKeyboard(SignupActivity.this);
            pb.runDialog(SignupActivity.this);
            userRegister();
        }
    }

    private void userRegister() {
        // A fresh request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(SignupActivity.this);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cdn.example/singlechannel/api_v2/" + AppConstant.KEYCONST_USERREGISTER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is dismissed inside this null check, so it closes
                        // for any non-null body before parsing begins.
                        if (response != null) {
                            pb.progressDismiss();
                            try {
                                JSONObject jObject = new JSONObject(response);
                                String responseStatus = jObject.optString("status");
                                // A status other than true shows the server message. With status
                                // true, error_type picks the path: 200 signs the user in, 201
                                // opens code entry, and any other value ends with the dialog
                                // closed and no message.
                                if (responseStatus.equalsIgnoreCase("true")) {
                                    // If the response object is absent, the optString calls below
                                    // throw and the catch shows the network error toast.
                                    JSONObject responseobject = jObject.optJSONObject("response");
                                    String userId = responseobject.optString("userId");
                                    String userName = responseobject.optString("userName");
                                    String userEmail = responseobject.optString("userEmail");
                                    String userMobile = responseobject.optString("userMobile");
                                    String userCountry = responseobject.optString("userCountry");
                                    String userCountryId = responseobject.optString("userCountryId");
                                    String userCountryCode = responseobject.optString("userCountryCode");
                                    String userKey = responseobject.optString("userKey");
                                    String errorType = jObject.optString("error_type");
                                    if (errorType.equals("200")) {
                                        // The returned id and key are stored under these keys
                                        // exactly as spelled. The main screen is then opened with
                                        // CLEAR_TOP, and this activity is not finished.
                                        SharedPreferenceVariable.savePreferences(SignupActivity.this, "userId", userId);
                                        SharedPreferenceVariable.savePreferences(SignupActivity.this, "Auhtorization", userKey);
                                        Toast.makeText(SignupActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(SignupActivity.this, NavigationalMainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                    } else if (errorType.equals("201")) {
                                        Toast.makeText(SignupActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();
                                        // The id and key from this reply are carried into the
                                        // dialog and used by both verification and resend.
                                        ViewMobileDialog(userId, userKey);

                                    }

                                } else {
                                    Toast.makeText(SignupActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Toast.makeText(SignupActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb.progressDismiss();
                Toast.makeText(SignupActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("vendorKey", "YOUR_VENDOR_KEY");
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(SignupActivity.this, "Device Id"));
                headers.put("deviceType", "A");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("userCountry", code);
                params.put("userMobile", exMobileNumber.getText().toString().trim());
                params.put("userName", exName.getText().toString().trim());
                params.put("userEmail", exEmail.getText().toString().trim());
                return params;
            }
        };
        queue.add(stringRequest);

    }

    /**
     * Builds a fresh non-cancelable dialog on each call and replaces the dialog field. Back
     * presses do not close it; the close icon and Done dismiss it. It is pinned to the top edge at
     * full width, with the dimming behind it removed.
     */
    private void ViewMobileDialog(String userId, String userKey) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.mobileverificationdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        btnDone = (Button) dialog.findViewById(R.id.btnDone);
        pinView = (PinView) dialog.findViewById(R.id.pinView);
        pinView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, getTheme()));
        pinView.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.black, getTheme()));
        pinView.setLineColor(ResourcesCompat.getColor(getResources(), R.color.black, getTheme()));
        pinView.setLineColor(ResourcesCompat.getColorStateList(getResources(), R.color.black, getTheme()));
        // Four slots match the length check in the watcher below.
        pinView.setItemCount(4);
        pinView.setAnimationEnable(true);
        pinView.setCursorVisible(false);

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Done is enabled and styled active only when exactly four characters are present.
                // For example, typing 1, 2, 3, 4 stores otp as 1234 and enables Done. Deleting one
                // digit disables Done again, but otp stays 1234.
                if (pinView.getText().toString().length() == 4) {
                    otp = pinView.getText().toString();
                    btnDone.setEnabled(true);
                    btnDone.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderbtn));
                    btnDone.setTextColor(getResources().getColor(R.color.black));
                } else {
                    btnDone.setEnabled(false);
                    btnDone.setBackgroundDrawable(getResources().getDrawable(R.drawable.grayborderbtn));
                    btnDone.setTextColor(getResources().getColor(R.color.white));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivclose);
        TextView tvSendCodeAgain = (TextView) dialog.findViewById(R.id.tvSendCodeAgain);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSendCodeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard attached to the pin view, then asks the server to resend the
                // code. The dialog stays open meanwhile.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(pinView.getWindowToken(), 0);
                sendCodeAgain(userId, userKey);
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the verification request is sent. A failed verification
                // opens a new dialog through mobileverify's else branch.
                dialog.dismiss();
                pb.runDialog(SignupActivity.this);
                mobileverify(userId, userKey, otp);
            }

        });
        dialog.show();
    }


    /**
     * Rebuilds the list from scratch. A JSONException stops the loop and is only logged, so
     * entries parsed before the bad element remain and later ones are dropped.
     */
    public void jsonParser() {
        mCountryListFinal = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset());
            for (int i = 0; i < jsonArray.length(); ++i) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CountryDao countryDao = new CountryDao(jsonObject);
                mCountryListFinal.add(countryDao);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, and returns
     * null if opening or reading fails.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getAssets().open("country.json");

            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Posts the user id, key and entered code. error_type 200 stores the returned credentials and
     * opens the main screen; any other value reopens the code dialog and shows the server message.
     */
    private void mobileverify(String userId, String userKey, String inputCode) {
        RequestQueue queue = Volley.newRequestQueue(SignupActivity.this);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cdn.example/singlechannel/api_v2/" + AppConstant.KEYCONST_NUMBERVERIFICATION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            pb.progressDismiss();
                            try {
                                JSONObject jObject = new JSONObject(response);
                                String responseStatus = jObject.optString("error_type");
                                // Unlike registration, only error_type is checked here; there is
                                // no status field test.
                                if (responseStatus.equals("200")) {
                                    JSONObject responseobject = jObject.optJSONObject("response");
                                    // These locals shadow the method parameters only inside this
                                    // branch. The else branch below reopens the dialog with the
                                    // original parameters.
                                    String userId = responseobject.optString("userId");
                                    String userName = responseobject.optString("userName");
                                    String userEmail = responseobject.optString("userEmail");
                                    String userMobile = responseobject.optString("userMobile");
                                    String userCountry = responseobject.optString("userCountry");
                                    String userCountryId = responseobject.optString("userCountryId");
                                    String userCountryCode = responseobject.optString("userCountryCode");
                                    String userKey = responseobject.optString("userKey");
                                    SharedPreferenceVariable.savePreferences(SignupActivity.this, "userId", userId);
                                    SharedPreferenceVariable.savePreferences(SignupActivity.this, "Auhtorization", userKey);
                                    Toast.makeText(SignupActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(SignupActivity.this, NavigationalMainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                    startActivity(intent);
                                } else {
                                    // Verification failed: reopen the code entry dialog
                                    ViewMobileDialog(userId, userKey);
                                    Toast.makeText(SignupActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Toast.makeText(SignupActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb.progressDismiss();
                Toast.makeText(SignupActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("vendorKey", "YOUR_VENDOR_KEY");
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(SignupActivity.this, "Device Id"));
                headers.put("deviceType", "A");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // userId, userKey and inputCode are the method parameters captured by this
                // anonymous request.
                params.put("userId", userId);
                params.put("userKey", userKey);
                params.put("verificationCode", inputCode);
                return params;
            }
        };
        queue.add(stringRequest);

    }

    /**
     * Posts the id and key to request a new code. No progress dialog is shown; the reply's message
     * is toasted, and an unparsable reply is silently ignored.
     */
    private void sendCodeAgain(String userId, String userKey) {
        RequestQueue queue = Volley.newRequestQueue(SignupActivity.this);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cdn.example/singlechannel/api_v2/" + AppConstant.KEYCONST_RESENDOTPAGAIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JSONObject jObject = new JSONObject(response);
                                Toast.makeText(SignupActivity.this, jObject.optString("message"), Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SignupActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("vendorKey", "YOUR_VENDOR_KEY");
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(SignupActivity.this, "Device Id"));
                headers.put("deviceType", "A");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                params.put("userKey", userKey);
                return params;
            }
        };
        queue.add(stringRequest);

    }

}
