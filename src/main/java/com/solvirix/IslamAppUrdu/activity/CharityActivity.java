/*
 * Shows a list of charities fetched from the server, with one charity featured in a header of
 * name, description and logo. onCreate shows a progress dialog and binds the views. When a network
 * is available, getCharityData posts a request with identifying headers. Its response parser
 * builds CharityModel items, features the first through setFirstView and fills the RecyclerView.
 * The public UpdatePage swaps the header to another charity. charityLink, written by both header
 * methods and read by onClick, decides which site the visit text opens.
 */
package com.solvirix.IslamAppUrdu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.solvirix.IslamAppUrdu.adapter.AdapterCharity;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.IsNetworkAvailable;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.CharityModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CharityActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Filled only by the response parser; the adapter is given this same list instance, so its
     * first entry is the one setFirstView shows in the header.
     */
    ArrayList<CharityModel> mCharityList=new ArrayList<>();
    TextView tvChannelName, tvAboutUs, tvWebSiteVisit;
    RecyclerView rv;
    AdapterCharity adap;
    LinearLayoutManager linearLayoutManager;
    ProgressBarhelper pb;
    ImageView ivCenterImage, ivthumbnail;
    /**
     * Link of the charity currently in the header; it stays null until data loads, is set by
     * setFirstView and UpdatePage, and is read by onClick.
     */
    String charityLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charityactivity);

        pb= new ProgressBarhelper(CharityActivity.this);




        // The dialog is dismissed at the end of getCharityData's parse, on its error paths, and at
        // once when there is no network.
        pb.runDialog(CharityActivity.this);
        try {
            // getSupportActionBar returns null when the theme has no action bar, and the empty
            // catch keeps that from ending onCreate.
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }  catch (Exception e)  {

        }
        // Status bar colouring needs API 21, so older devices keep the theme's default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);    //SdkVersion needs to be 21+
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));   //API to set Color of Status Bar :: Lollipop and above only
        }

        // The views must be bound before getCharityData runs, because its callbacks write into
        // them.
        initComponents();
        if (!IsNetworkAvailable.isNetworkAvailable(CharityActivity.this))
        {
                Toast.makeText(CharityActivity.this, "No Internet....!", Toast.LENGTH_SHORT).show();
                pb.progressDismiss();
        }
        else
        {
            getCharityData();
        }

    }
    private void initComponents()
    {

        ivthumbnail = (ImageView)findViewById(R.id.ivthumbnail);
        ivCenterImage = (ImageView)findViewById(R.id.ivMainImage);
        tvChannelName = (TextView)findViewById(R.id.tvChannelName);
        tvAboutUs =(TextView)findViewById(R.id.tvAboutUs);
        tvWebSiteVisit = (TextView)findViewById(R.id.tvVist);
        rv = (RecyclerView)findViewById(R.id.rvCharity);
        tvWebSiteVisit.setOnClickListener(this);
    }

    private void getCharityData()
    {
        // The endpoint is the base path plus the charity key constant; getParams sends an empty
        // body, so the headers carry all the identification.
        String url = "https://api.example/singlechannel/api_v2/"+AppConstant.KEYCONST_CHARITY;
        // A new queue is made on each call; Volley runs the request off the main thread and
        // delivers both listeners on the main thread, so they can touch views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse)
                    {
                        if (strResponse!=null)
                        {
                            try
                            {
                                JSONObject jsonObject = new JSONObject(strResponse);
                                // The opt* getters return null for missing keys, so a missing
                                // "response" or "charity" lands in the catch below, which closes
                                // the wait and says so.
                                JSONObject newobj = jsonObject.optJSONObject("response");
                                JSONArray jsonArray = newobj.optJSONArray("charity");
                                // Each array element becomes one CharityModel; optString gives an
                                // empty string for a missing field, so the logo isEmpty checks
                                // never see null.
                                for (int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject obj = jsonArray.optJSONObject(i);

                                    String charityId = obj.optString("charity_id");
                                    String charityName = obj.optString("charity_name");
                                    String charitydesc = obj.optString("charity_desc");
                                    String charityLink = obj.optString("charity_link");
                                    String charityLogo = obj.optString("charity_logo");
                                    String charityFadeLogo = obj.optString("charity_fade_logo");

                                    CharityModel charityModel = new CharityModel(charityId,
                                            charityName,
                                            charitydesc,
                                            charityLink,
                                            charityLogo,
                                            charityFadeLogo);
                                    mCharityList.add(charityModel);
                                }

                                // With an empty "charity" array, get(0) in setFirstView throws, so
                                // the catch closes the wait, shows the record-not-found message
                                // and no list appears.
                                setFirstView(mCharityList);
                                adap = new AdapterCharity(CharityActivity.this, mCharityList);

                                // A vertical, non-reversed layout shows the items in the order the
                                // server sent them.
                                linearLayoutManager = new LinearLayoutManager(CharityActivity.this, LinearLayoutManager.VERTICAL, false);
                                rv.setLayoutManager(linearLayoutManager);
                                rv.setAdapter(adap);
                                adap.notifyDataSetChanged();
                                pb.progressDismiss();
                            }
                            catch (Exception ex)
                            {
                                pb.progressDismiss();
                                Toast.makeText(CharityActivity.this, AppConstant.RECORD_NOT_FOUND, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // Any Volley failure, such as a timeout or an HTTP error status, closes the wait
                // and shows the network error message; the list stays empty.
                pb.progressDismiss();
                Toast.makeText(CharityActivity.this, AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // getHeaders runs when Volley sends the request; deviceId is whatever was saved
                // earlier in shared preferences under "Device Id".
                Map<String,String> headers = new HashMap<>();
                headers.put("vendorKey", "YOUR_VENDOR_KEY");
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(CharityActivity.this, "Device Id"));
                headers.put("deviceType", "A");
                return headers;
            }
            @Override
            public Map<String, String> getParams()
            {
                // No form fields are sent; the POST body is empty.
                Map<String,String> params = new HashMap<>();

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * The header shows the first charity. Its logo is loaded twice, into the large image and the
     * thumbnail, with the app icon as the placeholder and as the fallback on a load error.
     */
    private void setFirstView(ArrayList<CharityModel> mCharityList) {
        tvChannelName.setText(mCharityList.get(0).getCharityName());
        tvAboutUs.setText(mCharityList.get(0).getCharitydesc());
        charityLink = mCharityList.get(0).getCharityLink();
        // Picasso rejects an empty path, so an empty logo skips both loads and the two images keep
        // whatever they showed before.
        if (!mCharityList.get(0).getCharityLogo().isEmpty()) {
            Picasso.with(CharityActivity.this).load(mCharityList.get(0).getCharityLogo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(ivCenterImage);
            Picasso.with(CharityActivity.this).load(mCharityList.get(0).getCharityLogo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(ivthumbnail);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to
            // the previous screen rather than starting a parent activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Does the same as setFirstView for any given model, and also replaces charityLink, so the
     * visit text always follows the charity in the header.
     */
    public void UpdatePage(CharityModel charityModel)
    {
        tvChannelName.setText(charityModel.getCharityName());
        tvAboutUs.setText(charityModel.getCharitydesc());
        charityLink = charityModel.getCharityLink();
        if (!charityModel.getCharityLogo().isEmpty())
        {
            Picasso.with(this).load(charityModel.getCharityLogo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(ivCenterImage);
            Picasso.with(this).load(charityModel.getCharityLogo()).fit().error(R.drawable.appicon).placeholder(R.drawable.appicon).into(ivthumbnail);
        }
    }


    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.tvVist:
                // no link until the charity data has loaded, and none for a charity without one
                if (charityLink == null || charityLink.isEmpty()) {
                    break;
                }
                // Hands the link to whatever app handles ACTION_VIEW for that URI, usually a
                // browser.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(charityLink));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            // Clears a static flag on the drawer activity each time this screen resumes; the catch
            // swallows any exception from that access.
            NavigationalMainActivity.isLoaded = false;
        }
        catch (Exception ex)
        {

        }
    }
}
