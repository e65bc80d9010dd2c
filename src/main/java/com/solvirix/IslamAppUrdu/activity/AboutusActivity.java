/*
 * Shows an about-us screen whose banner, two-column text and contacts come from one POST request
 * made in onCreate when the network is up. onCreate opens a wait dialog, binds the views and hides
 * the header, call and email views. The success, "206", parse-failure and network-error paths each
 * close the wait. The parsed vendor email and contact list are kept in fields that the email
 * button and the contact dialog read later. Tapping a contact stores its number in
 * callMobileNumber and then places a call, either directly or once the CALL_PHONE result reaches
 * onRequestPermissionsResult.
 */
package com.solvirix.IslamAppUrdu.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.adapter.AdapterContactUs;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.IsNetworkAvailable;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.interfaces.onItemContactClick;
import com.solvirix.IslamAppUrdu.model.ContactListModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutusActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressBarhelper pb;
    ImageView ivheader, ivCall, ivEmail, ivBack;
    TextView tvAboutUsleft, tvAboutusRight, tvHeader;
    LinearLayout ll;
    AdapterContactUs adap;
    /**
     * Filled once per parsed reply in getAboutUsData and shared with every AdapterContactUs that
     * the contact dialog builds; nothing in this class clears it.
     */
    ArrayList<ContactListModel> mContactList = new ArrayList<ContactListModel>();
    LinearLayoutManager linearLayoutManager;
    /**
     * vendorEmail stays null until a reply without the "206" code is parsed. callMobileNumber
     * holds the last tapped contact's number so that the permission callback can dial it.
     */
    String vendorEmail, callMobileNumber;
    /**
     * Created in onCreate and handed to each adapter built in ViewDialog, so taps in the dialog
     * come back to this activity.
     */
    onItemContactClick onitemContactClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutusactivity);
        // The wait dialog opens before the request is sent, so it covers the whole load; the reply
        // branches below that end the load call progressDismiss.
        pb = new ProgressBarhelper(this);
        pb.runDialog(this);
        try {
            // getSupportActionBar can return null when the theme has no action bar; the empty
            // catch lets the screen load anyway.
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        // Must run before the visibility calls below, because they use the views it binds.
        initView();
        //call back interface
        onitemContactClick = new onItemContactClick() {
            @Override
            public void onitemListener(ContactListModel clickedObject, int position) {
                // Saved before any permission prompt, because onRequestPermissionsResult has no
                // other way to know which number to dial.
                callMobileNumber = clickedObject.getContactMobile();
                // Up to API 22 permissions are granted at install time, so no runtime check is
                // needed there.
                if (android.os.Build.VERSION.SDK_INT <= 22) {
                    call(clickedObject.getContactMobile());
                } else {
                    //getting the current state of permission
                    if (isReadStorageAllowed()) {
                        call(clickedObject.getContactMobile());
                    } else {
                        //If permission is not granted requesting the permission
                        requestStoragePermission();
                    }
                }
            }
        };
        // These stay hidden until a reply arrives, so the call and email buttons cannot be tapped
        // before the request finishes.
        ivheader.setVisibility(View.GONE);
        ivCall.setVisibility(View.GONE);
        ivEmail.setVisibility(View.GONE);
        tvHeader.setVisibility(View.GONE);
        // setStatusBarColor exists only from API 21, and the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // flag is needed for the color to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // When offline, no request is sent, so the wait is closed, the header views stay hidden
        // and the contact list stays empty.
        if (!IsNetworkAvailable.isNetworkAvailable(AboutusActivity.this)) {
            Toast.makeText(AboutusActivity.this, "No Internet....!", Toast.LENGTH_SHORT).show();
            pb.progressDismiss();
        } else {
            getAboutUsData();
        }

    }

    private void call(String callMobileNumber) {
        // ACTION_CALL dials immediately rather than opening the dialer, which is why CALL_PHONE
        // must be held.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callMobileNumber));
        // Without the permission the method returns silently, since starting ACTION_CALL would
        // otherwise throw a SecurityException.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    private void initView() {
        ivheader = (ImageView) findViewById(R.id.ivabouticon);
        ivCall = (ImageView) findViewById(R.id.abouts_contactCall);
        ivEmail = (ImageView) findViewById(R.id.abouts_email);
        tvAboutUsleft = (TextView) findViewById(R.id.aboutus_tvaboutleft);
        tvAboutusRight = (TextView) findViewById(R.id.aboutus_tvaboutright);
        tvHeader = (TextView) findViewById(R.id.textAboutUs);
        ivBack = (ImageView) findViewById(R.id.ivback);
        ll = (LinearLayout) findViewById(R.id.llMain);
        // The activity itself handles these three clicks in onClick, which switches on the view
        // id.
        ivBack.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        ivEmail.setOnClickListener(this);


    }

    private void getAboutUsData() {
        // The endpoint path ends with AppConstant.KEYCONT_ABOUTUS. The body has no parameters; the
        // request identifies itself only through the headers from getHeaders.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cdn.api.example/singlechannel/api_v2/" + AppConstant.KEYCONT_ABOUTUS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject mainObject = new JSONObject(response);
                        // optString returns "" when "error_type" is absent, so a reply without
                        // that field goes to the parsing branch.
                        if (mainObject.optString("error_type").equals("206")) {
                            Toast.makeText(AboutusActivity.this, "No Records found", Toast.LENGTH_SHORT).show();
                            pb.progressDismiss();
                            // On code "206" the views are still shown, but this code sets no
                            // banner or text, and vendorEmail stays null.
                            ivheader.setVisibility(View.VISIBLE);
                            ivCall.setVisibility(View.VISIBLE);
                            ivEmail.setVisibility(View.VISIBLE);
                            tvHeader.setVisibility(View.VISIBLE);
                        } else {
                            // optJSONObject and optJSONArray return null for missing keys, and the
                            // next dereference then throws a NullPointerException that the catch
                            // below handles. If only "contactList" is missing, vendorEmail has
                            // already been set when that throw happens.
                            JSONObject mainObject1 = mainObject.optJSONObject("response");
                            String vendorId = mainObject1.optString("vendor_id");
                            String vendorAboutUs = mainObject1.optString("vendor_about_us");
                            String vendorMobile = mainObject1.optString("vendor_mobile");
                            vendorEmail = mainObject1.optString("vendor_email");
                            String ivBanner = mainObject1.optString("aboutus_banner");
                            JSONArray jsonArray = mainObject1.optJSONArray("contactList");
                            // For example, a contactList of
                            // [{"contact_name":"A","contact_mobile":"123"}] adds one
                            // ContactListModel("A","123"); a missing field becomes "" through
                            // optString.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String contactName = object.optString("contact_name");
                                String contactMobile = object.optString("contact_mobile");
                                ContactListModel mContCase = new ContactListModel(contactName, contactMobile);
                                mContactList.add(mContCase);
                            }
                            // The banner and text are set before the views are made visible and
                            // the wait is closed.
                            setValuesComponents(vendorAboutUs, ivBanner);

                            ivheader.setVisibility(View.VISIBLE);
                            ivCall.setVisibility(View.VISIBLE);
                            ivEmail.setVisibility(View.VISIBLE);
                            tvHeader.setVisibility(View.VISIBLE);
                            pb.progressDismiss();
                        }
                    } catch (Exception e) {
                        // A reply without the expected data closes the wait and says so.
                        pb.progressDismiss();
                        Toast.makeText(AboutusActivity.this, AppConstant.RECORD_NOT_FOUND, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb.progressDismiss();
                Toast.makeText(AboutusActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A new map is built on each call; Volley calls getHeaders when it sends the
                // request, so the saved "Device Id" preference is read then, not when the request
                // object is created.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("vendorKey", "YOUR_VENDOR_KEY");
                hashMap.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(AboutusActivity.this, "Device Id"));
                hashMap.put("deviceType", "A");
                return hashMap;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // An empty map means the POST carries no form fields.
                return map;
            }
        };
        // A new queue is created on each call; this screen makes the call once per onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(AboutusActivity.this);
        requestQueue.add(stringRequest);
    }

    private void setValuesComponents(String vendorAboutUs, String ivBanner) {
        // An empty banner URL skips Picasso, leaving ivheader with its layout image. When a URL is
        // present, appicon shows while it loads and again if it fails.
        if (!ivBanner.isEmpty()) {
            Picasso.with(AboutusActivity.this)
                    .load(ivBanner)
                    .fit()
                    .error(R.drawable.appicon)
                    .placeholder(R.drawable.appicon)
                    .into(ivheader);
        }
        // Leading whitespace is stripped first so that it does not count toward the split length.
        vendorAboutUs = vendorAboutUs.replaceAll("^\\s+", "");
        // The split is by character count, not at a word boundary. For example, "abcde" has length
        // 5, so dividedParts is 2 and the halves are "ab" and "cde"; an odd length gives the extra
        // character to the right. An empty string gives two empty halves.
        int dividedParts = vendorAboutUs.length() / 2;
        String[] parts = new String[2];
        parts[0] = vendorAboutUs.substring(0, dividedParts);
        parts[1] = vendorAboutUs.substring(dividedParts);
        System.out.println(parts[0]);
        System.out.println(parts[1]);
        // Each half is wrapped in <p> and parsed as HTML, so markup in the reply is rendered
        // rather than shown as text.
        tvAboutUsleft.setText(
                Html.fromHtml("<p>" + parts[0].trim().replaceAll("^\\s+", "") + "</p>"));
        tvAboutusRight.setText(
                Html.fromHtml("<p>" + parts[1].trim().replaceAll("^\\s+", "") + "</p>"));


    }

    private void TextMeasure(String text, LinearLayout mainLayout, TextView left, TextView right) {
        // Iterate through the layouts text fields and calculate the number of characters per line
        // Multiply that for the number of Lines and you get your characters per screen
        // Display it
        int l1 = mainLayout.getHeight() / (left.getLineHeight() + (int) left.getLineSpacingExtra());
        int numOfCharsToDisplay = left.getPaint().breakText(text, 0, text.length(), true, mainLayout.getWidth(), null) * l1;

        String dataToDisplayInLeftTextView = text.substring(0, numOfCharsToDisplay);
        String dataToDisplayInRightTextView = text.substring(numOfCharsToDisplay, text.length());

        left.setText(
                Html.fromHtml("<p>" + dataToDisplayInLeftTextView.trim().replaceAll("^\\s+", "") + "</p>"));
        right.setText(
                Html.fromHtml("<p>" + dataToDisplayInRightTextView.trim().replaceAll("^\\s+", "") + "</p>"));

    }

    @Override
    public void onBackPressed() {
        // A back press first closes the drawer held in NavigationalMainActivity's static field, if
        // it is open.
        if (NavigationalMainActivity.drawer.isDrawerOpen(GravityCompat.START)) {
            NavigationalMainActivity.drawer.closeDrawer(GravityCompat.START);
        } else {
            // Otherwise the main activity is started and super.onBackPressed finishes this one.
            Intent i = new Intent(AboutusActivity.this, NavigationalMainActivity.class);
            startActivity(i);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abouts_contactCall:
                // The dialog lists whatever contacts the reply supplied; after a "206" reply or a
                // parse failure the list is empty.
                ViewDialog();
                break;

            case R.id.abouts_email:
                // The mailto URI addresses vendorEmail, and createChooser lets the user pick a
                // mail app on each tap.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", vendorEmail, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "feedback");
                startActivity(Intent.createChooser(intent, "Send email..."));
                break;
            case R.id.ivback:
                // Unlike onBackPressed, the back arrow only finishes this activity and starts
                // nothing.
                finish();
                break;
        }
    }

    private void ViewDialog() {
        final Dialog dialog = new Dialog(AboutusActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so the back key and outside touches do not close it;
        // ivClose is the only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogcontactus);
        // The transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rvContactus;
        ImageView ivClose;
        rvContactus = (RecyclerView) dialog.findViewById(R.id.rvContactus);
        ivClose = (ImageView) dialog.findViewById(R.id.ivclose);
        // A fresh adapter is built each time the dialog opens, over the shared mContactList, with
        // onitemContactClick routing taps back to the call flow.
        adap = new AdapterContactUs(AboutusActivity.this, mContactList, onitemContactClick);
        linearLayoutManager = new LinearLayoutManager(AboutusActivity.this, LinearLayoutManager.VERTICAL, false);
        rvContactus.setLayoutManager(linearLayoutManager);
        rvContactus.setAdapter(adap);
        adap.notifyDataSetChanged();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //This is the code to ask for the permission
    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, STORAGE_PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the code sent in requestStoragePermission is handled; results for other request
        // codes are ignored.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Dials the number saved by the click listener. An empty grantResults, as when the
                // prompt is interrupted, falls to the denied toast.
                call(callMobileNumber);
            } else {
                //Displaying a toast if permission is not granted
                Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    //We are calling this method to check the permission status
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        //If permission is not granted returning false
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Clears NavigationalMainActivity's static isLoaded flag each time this screen
            // resumes; the empty catch ignores any failure.
            NavigationalMainActivity.isLoaded = false;
        } catch (Exception e) {

        }
    }

    /**
     * The request code is only compared in onRequestPermissionsResult, so any int works as long as
     * the request and the check use the same value.
     */
    private final static int STORAGE_PERMISSION_CODE = 23;
}
