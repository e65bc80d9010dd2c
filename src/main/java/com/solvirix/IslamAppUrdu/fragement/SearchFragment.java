/*
 * Runs a keyword search over catch-up programs and shows the results in a three-column grid. The
 * keyboard's search action hides the keyboard, shows the spinner, and POSTs the trimmed text of
 * the field as "keyword". The response either reports no records through error_type "206" or
 * supplies a "programs" array, which replaces mSearchList and is shown through a new
 * AdapterSearch. Every response, error or parse failure ends by hiding the spinner and showing the
 * grid. onResume marks Search as the active footer tab, pause and destroy hide the keyboard, and
 * the clear icon empties the field.
 */
package com.solvirix.IslamAppUrdu.fragement;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.adapter.AdapterSearch;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.SearchModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment implements View.OnClickListener {
    ImageView ivCancel;
    EditText exSearch;
    RecyclerView rv;
    /**
     * Bound from this fragment's own layout; it is a different view from
     * NavigationalMainActivity.llHome, which onResume shows.
     */
    LinearLayout llHome;
    ProgressBar pb;
    ArrayList<SearchModel> mSearchList = new ArrayList<>();
    AdapterSearch adap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seearchfragment, container, false);
        initComponents(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //initializing the window and status bar
            Window window = getActivity().getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));


        }
        exSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action triggers a query, and it runs even when the field is
                // empty, sending an empty keyword. Any other action returns false and gets default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(exSearch.getWindowToken(), 0);
                    // The progress bar is hidden and the grid shown again when the answer or an
                    // error comes back.
                    pb.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    getSearchData();
                    handled = true;

                }
                return handled;


            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationalMainActivity.llHome.setVisibility(View.VISIBLE);
        changeFooterImagesToBlue();
        changeBooleanValueFooterClick();

    }
    /**
     * Records Search as the current footer tab: Search becomes true, and Live and Main become
     * false.
     */
    private void changeBooleanValueFooterClick(){
        NavigationalMainActivity.isLiveLoaded =false;
        NavigationalMainActivity.isSearchLoaded =true;
        NavigationalMainActivity.isMainLoaded =false;
    }

    /**
     * Marks Search as active: its icon gets the blue drawable and the other four get gray ones.
     */
    private void changeFooterImagesToBlue(){
        NavigationalMainActivity.ivHome.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.homegray));
        NavigationalMainActivity.ivLive.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.livegray));
        NavigationalMainActivity.ivMain.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.maingray));
        NavigationalMainActivity.ivSearch.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.searchblue));
        NavigationalMainActivity.ivPraying.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.prayinggrey));
    }


    private void initComponents(View view) {
        // This icon, bound from iv_search, is the clear button; onClick empties the field.
        ivCancel = view.findViewById(R.id.iv_search);
        exSearch = view.findViewById(R.id.etSearch);
        rv = view.findViewById(R.id.searchprograms_recyclerView);
        llHome = view.findViewById(R.id.llHome);
        pb = view.findViewById(R.id.progressbar);
        ivCancel.setOnClickListener(this);
    }

    private void getSearchData() {
        // A new request queue is built for every search.
        RequestQueue qu = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, "https://cdn.streaming.example/singlechannel/api_v2/" + AppConstant.KEYCONST_SEARCH, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                 

                    try {
                        JSONObject obj = new JSONObject(response);
                        // error_type is compared as the string "206". In this branch the list and
                        // adapter are left as they were, so the previous results stay visible.
                        if (obj.optString("error_type").equals("206")) {
                            Toast.makeText(getActivity(), "No Records found", Toast.LENGTH_SHORT).show();
                            pb.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);

                        } else {
                            // Clearing first makes each search replace the earlier results instead
                            // of adding to them.
                            mSearchList.clear();

                            JSONObject jsonObject = obj.optJSONObject("response");
                            JSONArray arr = jsonObject.optJSONArray("programs");

                            if (arr.length() == 0) {
                                // The adapter is still rebuilt below from the cleared list, so the
                                // grid ends up empty.
                                Toast.makeText(getActivity(), "No Records", Toast.LENGTH_SHORT).show();

                            } else {
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject jsonObject1 = arr.optJSONObject(i);
                                    String movie_id = jsonObject1.optString("catchup_id");
                                    String movie_name = jsonObject1.optString("catchup_name");
                                    String movie_sub_name = jsonObject1.optString("catchup_sub_name");
                                    String movie_image = jsonObject1.optString("catchup_image");
                                    // Unlike the favourites list, search results also carry
                                    // catchup_date.
                                    String catchup_date = jsonObject1.optString("catchup_date");
                                    String catchup_type = jsonObject1.optString("catchup_type");
                                    String video_id = jsonObject1.optString("video_id");
                                    String episode_type = jsonObject1.optString("episode_type");
                                    String movie_url = jsonObject1.optString("episode_url");
                                    String episode_favourite = jsonObject1.optString("episode_favourite");
                                    String shareURL = jsonObject1.optString("shareURL");




                                    SearchModel model = new SearchModel(movie_id, movie_name, movie_sub_name, movie_image,catchup_date,catchup_type,video_id,episode_type,movie_url,episode_favourite,shareURL);
                                    mSearchList.add(model);

                                }
                            }
                            adap = new AdapterSearch(getActivity(), mSearchList);
                            rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                            rv.setAdapter(adap);
                            adap.notifyDataSetChanged();
                            pb.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);

                        }


                    } catch (Exception e) {
                        // Reached on malformed JSON or a missing "response" or "programs". The
                        // adapter is not rebuilt here, so the grid keeps whatever it showed
                        // before, while mSearchList may already have been cleared or partly
                        // refilled.
                        pb.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        if (isAdded()) {
                            Toast.makeText(getActivity(), AppConstant.RECORD_NOT_FOUND, Toast.LENGTH_SHORT).show();
                        }
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pb.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                String msg = AppConstant.NETWORK_ERROR;
                // If the HTTP error carries a body, a JSON "message" in it replaces the generic
                // text. For example, the body {"message":"Invalid key"} toasts "Invalid key". A
                // body that does not parse, or has no "message", keeps NETWORK_ERROR, and the
                // parse exception is ignored.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    String errorRes = new String(response.data);
                    try {
                        JSONObject obj = new JSONObject(errorRes);
                        msg = obj.optString("message", msg);
                    } catch (Exception e) {

                    }

                }
                if (isAdded()) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }


            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("vendorKey", "YOUR_VENDOR_KEY");
                // The device id is read from the preference key "Device Id", and the device type
                // is the fixed value "A".
                map.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(getActivity(), "Device Id"));
                map.put("deviceType", "A");

                return map;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Volley reads this when it builds the request body at send time, and again on
                // each retry. The field's text at that moment is what gets sent, not the text when
                // the search was pressed.
                map.put("keyword", exSearch.getText().toString().trim());

                return map;


            }
        };
        // The first attempt times out after 120000 ms. With Volley's default single retry and
        // backoff multiplier of 1, the retry's timeout grows to 240000 ms, so a silent server can
        // hold the spinner for about six minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(
                120000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        qu.add(request);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(exSearch.getWindowToken(), 0);

    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard on pause keeps it from staying up over the next screen.
        imm.hideSoftInputFromWindow(exSearch.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the text is cleared, so clearing does not leave
                // the input method showing.
                imm.hideSoftInputFromWindow(ivCancel.getWindowToken(), 0);
                exSearch.setText("");
                break;
        }
    }

}
