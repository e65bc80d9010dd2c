/*
 * Shows a city's prayer timetable and keeps stored prayer alarms in line with the chosen city.
 * onCreateView opens a shared progress dialog and posts a city request. Its reply fills two
 * parallel city lists, asks for details once, and selects the saved or default city in the
 * spinner, which then saves that city and asks for its details. A details reply rebuilds the
 * static ResetUrduAlarm.mList, writes today's Gregorian and Hijri date into the header and shows
 * the rows in a horizontal RecyclerView; replies for a city no longer chosen are dropped. Touching
 * the spinner while any per-prayer "Selected" flag is stored blocks it and offers to cancel every
 * stored alarm, clearing the flags and the Gson-stored id lists.
 */
package com.solvirix.IslamAppUrdu.fragement;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.adapter.AdapterPrayers;
import com.solvirix.IslamAppUrdu.broadCastReciever.AsrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.DhuhrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.FajrUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.IshaUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.MaghribUrduAlarm;
import com.solvirix.IslamAppUrdu.broadCastReciever.ShurooqUrduAlarm;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.GetCurrentDate;
import com.solvirix.IslamAppUrdu.helper.IsNetworkAvailable;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.AsrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.DhuhrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.FajrAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.IshaAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.MaghribAlarmIdModel;
import com.solvirix.IslamAppUrdu.model.PrayerCityModel;
import com.solvirix.IslamAppUrdu.model.PrayerDetailsTimeModel;
import com.solvirix.IslamAppUrdu.model.ShurooqAlarmIdModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;
import com.solvirix.IslamAppUrdu.service.ResetUrduAlarm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrayersFragment extends Fragment {
    TextView  tvHijriDate;
    RecyclerView rv;
    Spinner sp;
    JSONArray arrCity;
    /**
     * Name of the city last picked in the spinner; it is static, so it outlives this instance and
     * is what the alarm dialog names as the current city.
     */
    public static String cityName;
    AdapterPrayers adap;
    TextView selectedText;
   /**
    * cityId is the id sent as the details request parameter; besides spinner picks, the city-list
    * loop also writes it, leaving the last listed city's id there until a selection replaces it.
    */
   String  cityId, dateFor, dateHijriFor, date, year,month;
    TextView tvspinnerValue;
    /**
     * Filled in the same loop as mCityList, so a spinner position, which indexes mCityList through
     * the adapter, picks the matching id and name here.
     */
    ArrayList<PrayerCityModel> mPrayerCityList = new ArrayList<>();
    ArrayList<String> mCityList = new ArrayList<>();
    ArrayAdapter<String> adapCity;
     TextView tvSpinner;
    /**
     * Stays false until the first details reply succeeds; until then the dialog opened in
     * onCreateView is still showing, so onItemSelected does not open it a second time.
     */
    boolean isFirstTimeLoad = false;
    /**
     * Static and replaced on each onCreateView, so every request callback dismisses whichever
     * dialog was created last.
     */
    static public ProgressBarhelper pb;

    public PrayersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.prayer, container, false);
         // Must run first: the touch guard and the spinner listener below both use sp, which is
         // null until initView has found it.
         initView(view);

        pb = new ProgressBarhelper(getActivity());
        pb.runDialog(getActivity());
        // Set to true while this view exists and reset to false in onDestroyView and onDestroy.
        NavigationalMainActivity.isLoaded = true;

       // Only installs a touch listener on the spinner; the stored alarm flags are checked on each
       // touch, not now.
       checkIfAnyPreviousAlarmSelected();

        // Without a network no city request is made, so the dialog is closed, the spinner has no
        // entries and no details are loaded.
        if (!IsNetworkAvailable.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            pb.progressDismiss();
        } else {
            // The dialog stays open until a details reply or an error dismisses it; a city-list
            // failure dismisses it directly.
            getPrayerCity();
        }

        // Fires for user picks and also when getPrayerCity's reply calls setSelection, which is
        // how the saved city's details get requested after start-up.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Looks up the first view with the spinner item's text id inside the spinner,
                // which is the closed spinner's shown item; if it is not found the styling is
                // skipped.
                selectedText = parent.findViewById(R.id.textviews);
                if (selectedText != null) {
                    selectedText.setSelected(true);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTypeface(null, Typeface.BOLD);
                    selectedText.setTextSize(20);
                }
                // position is valid for mPrayerCityList because the adapter shows mCityList, which
                // has the same order.
                cityId = mPrayerCityList.get(position).getCityId();
                cityName = mPrayerCityList.get(position).getCityName();
                // "Selected city" is read back by getPrayerCity to restore this choice on the next
                // load; "CityId" keeps the matching id.
                SharedPreferenceVariable.savePreferences(getActivity(),"CityId",cityId);
                SharedPreferenceVariable.savePreferences(getActivity(),"Selected city",cityName);

                // Later picks reopen the dialog, which the details reply then closes; the first
                // pick relies on the dialog from onCreateView.
                if (isFirstTimeLoad) {
                    pb.runDialog(getActivity());
                }
                // Each pick sends its own request; an earlier reply arriving after this one is
                // discarded by the city check in the listener.
                getPrayerDetails();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    /**
     * On every touch, the spinner stays usable only when all six per-prayer flags are empty; if
     * any alarm flag is stored, the spinner is disabled and the cancel dialog is shown instead of
     * the dropdown.
     */
    private void checkIfAnyPreviousAlarmSelected() {
        sp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (SharedPreferenceVariable.loadSavedPreferences(getActivity(),"fajr Selected").isEmpty()
                        && SharedPreferenceVariable.loadSavedPreferences(getActivity(),"shurooq Selected").isEmpty()
                        && SharedPreferenceVariable.loadSavedPreferences(getActivity(),"dhuhr Selected").isEmpty()
                        && SharedPreferenceVariable.loadSavedPreferences(getActivity(),"asr Selected").isEmpty()
                        && SharedPreferenceVariable.loadSavedPreferences(getActivity(),"maghrib Selected").isEmpty()
                        && SharedPreferenceVariable.loadSavedPreferences(getActivity(),"isha Selected").isEmpty()) {

                    sp.setEnabled(true);

                } else {
                    sp.setEnabled(false);
                    showDialog(cityName);
                }
                // Returning false hands the touch on to the spinner, which by then is enabled or
                // disabled according to the check above.
                return false;
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so one of the two buttons always
     * runs and both re-enable the spinner; only Ok removes the alarms.
     */
    private void  showDialog(String cityname) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        builder.setMessage("You have set alarm for current city "+cityname+" if you switch to another city your current alarm will cancelled do you wants to continue ");
        builder.setCancelable(false);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancels the system alarms and deletes the flags first, so the touch guard lets
                // the spinner open afterwards.
                clearAllAlarmSelectedSharedPrefrence();
                // The list, once loaded, is redrawn after the alarm flags have been cleared.
                if (adap != null) {
                    adap.notifyDataSetChanged();
                }
                sp.setEnabled(true);
                // Opens the dropdown straight away so the user can pick the new city without
                // touching again.
                sp.performClick();

            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sp.setEnabled(true);
            }
        });
        builder.show();
    }

    /**
     * Posts cityId to the prayer-details endpoint on a fresh RequestQueue; the reply rebuilds the
     * shared timetable list, sets the header date and attaches a new adapter.
     */
    private void getPrayerDetails() {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // A reply for a city that is no longer the chosen one is dropped, so an earlier request
        // that answers late cannot show the wrong city's times.
        final String requestedCityId = cityId;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cdn.appbackend.example/singlechannel/api_v2/" +
                AppConstant.KEYCONT_PRAYERDETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // cityId is read when the reply arrives, so a newer spinner pick makes
                        // this comparison fail and the reply is ignored; the dialog is then left
                        // for the newer request to dismiss.
                        if (response != null && cityId.equals(requestedCityId)) {
                            Log.e("ResssPrayerDetails", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Any status other than "false" counts as success, including a
                                // missing status, for which optString gives an empty string.
                                if (!jsonObject.optString("status").equalsIgnoreCase("false")) {
                                    JSONObject responseObject = jsonObject.optJSONObject("response");

                                    // ResetUrduAlarm.mList is a static list shared with other
                                    // classes; it is cleared here so it holds only the rows of the
                                    // city this reply belongs to.
                                    ResetUrduAlarm.mList.clear();
                                    // If "response" or "prayertime" is missing, the null
                                    // dereference below throws and the catch dismisses the dialog
                                    // and shows the not-found toast.
                                    JSONArray arrayprayer = responseObject.optJSONArray("prayertime");//Get the prayer array

                                    for (int i = 0; i < arrayprayer.length(); i++) {
                                        JSONObject objprayerTime = arrayprayer.optJSONObject(i);

                                        dateFor = objprayerTime.optString("date_for");
                                        // For a date_for whose day part is 7 or 07, the result
                                        // ends in -07, while 17 stays 17; a value without three
                                        // dash-separated parts or with a non-numeric day is left
                                        // as received.
                                        try {
                                            // pad the day of month to two digits
                                            String dateelements[] = dateFor.split("-");
                                            String year = dateelements[0];
                                            String month = dateelements[1];
                                            int dayofmonth = Integer.parseInt(dateelements[2]);
                                            if (dayofmonth < 10) {
                                                dateFor = year + "-" + month + "-0" + dayofmonth;
                                            } else {
                                                dateFor = year + "-" + month + "-" + dayofmonth;
                                            }
                                        } catch (Exception ex) {

                                        }

                                        String fajr = objprayerTime.optString("fajr");
                                        String shurooq = objprayerTime.optString("shurooq");
                                        String dhuhr = objprayerTime.optString("dhuhr");
                                        String asr = objprayerTime.optString("asr");
                                        String maghrib = objprayerTime.optString("maghrib");
                                        String isha = objprayerTime.optString("isha");
                                        dateHijriFor = objprayerTime.optString("date_hijri_for");
                                        PrayerDetailsTimeModel prayerModel = new PrayerDetailsTimeModel(dateFor, fajr, shurooq, dhuhr, asr, maghrib, isha, dateHijriFor);
                                        ResetUrduAlarm.mList.add(prayerModel);//Add prayer time in mlist

                                        // Today's row is found by substring match of its padded
                                        // date against GetCurrentDate.currentDate(); if no row
                                        // matches, the header keeps its previous text.
                                        String currentDate = GetCurrentDate.currentDate();//todays date
                                        String todayDate = ResetUrduAlarm.mList.get(i).getDateFor();
                                        if (todayDate.contains(currentDate))//date_for .contains today date
                                        {
                                            String[] dates = ResetUrduAlarm.mList.get(i).getDateFor().split("-");
                                            // The month part minus one is the zero-based index
                                            // getMonthName expects, so a month of 03 becomes 2 and
                                            // then "March"; the header reads month name, day, year
                                            // and the Hijri date on a second line.
                                            String intdate = getMonthName(Integer.parseInt(dates[1])-1);
                                            String year = dates[0];
                                            String date = dates[2];
                                            tvHijriDate.setText(intdate+" "+date+" "+ year  + "\n" + dateHijriFor);

                                        }

                                    }
                                    // The adapter is given the shared list itself, so later
                                    // changes to ResetUrduAlarm.mList show up after a notify.
                                    adap = new AdapterPrayers(getActivity(), ResetUrduAlarm.mList);
                                    rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                    rv.setAdapter(adap);
                                    adap.notifyDataSetChanged();
                                    // Set only on success, so onItemSelected opens its own dialog
                                    // only after one timetable has loaded.
                                    isFirstTimeLoad = true;
                                    pb.progressDismiss();
                                    // This return skips the dismiss below, which runs only when
                                    // the status is "false". A parsing exception dismisses in the
                                    // catch and says so.
                                    return;
                                }
                            } catch (Exception ex) {
                                pb.progressDismiss();
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), AppConstant.RECORD_NOT_FOUND, Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                            try {
                                pb.progressDismiss();
                            } catch (Exception ex) {
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // The progress dialog is dismissed on every error, with or without a
                        // response body.
                        pb.progressDismiss();
                        if (isAdded()) {
                            Toast.makeText(getActivity(), AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                        }
                        // An error body, when present, is decoded with the platform default
                        // charset and parsed as JSON; parse failures are swallowed.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null && networkResponse.data != null) {


                            String jsonError = new String(networkResponse.data);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonError);
                                String strMsg = jsonObject.optString("message");

                            } catch (Exception ex) {

                            }
                        }
                    }
                }) {
            // Headers are rebuilt for each request from stored values under "Auhtorization" and
            // "userId".
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("vendorKey","YOUR_VENDOR_KEY");
                params.put("Authorization",SharedPreferenceVariable.loadSavedPreferences(getActivity(),"Auhtorization"));
                params.put("userID",SharedPreferenceVariable.loadSavedPreferences(getActivity(),"userId"));
                return params;
            }

            // Volley builds the body after queue.add returns, so this sends the cityId field as it
            // is at that moment, not the requestedCityId captured above.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cityId", cityId);
                Log.e("city", cityId);
                return params;
            }
        };

        // Initial socket timeout of 120 seconds per attempt, with Volley's default retry count and
        // backoff multiplier.
        int socketTimeout = 120000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        queue.add(stringRequest);
    }

    /**
     * Posts an empty form to the city-list endpoint with the same headers; its reply drives the
     * first details request and the spinner's initial selection.
     */
    private void getPrayerCity() {

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://cdn.appbackend.example/singlechannel/api_v2/" +
                AppConstant.KEYCONST_PRAYERCITY,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                JSONObject responseobject = object.optJSONObject("response");
                                arrCity = responseobject.optJSONArray("prayerCity");
                                // An empty list dismisses the dialog and shows a toast here, but
                                // the code below still runs with zero cities.
                                if (arrCity.length() == 0) {
                                    pb.progressDismiss();
                                    Toast.makeText(getActivity(), "No Records", Toast.LENGTH_SHORT).show();
                                }
                                // Only mPrayerCityList is cleared before the loop; mCityList is
                                // appended to.
                                mPrayerCityList.clear();
                                for (int i = 0; i < arrCity.length(); i++) {
                                    JSONObject citiesObject = arrCity.optJSONObject(i);
                                    // Each pass overwrites the cityId field, so the
                                    // getPrayerDetails calls just below request the last city in
                                    // the list.
                                    cityId = citiesObject.optString("city_id");
                                    String cityName = citiesObject.optString("city_name");

                                    PrayerCityModel model = new PrayerCityModel(cityId, cityName);
                                    mPrayerCityList.add(model);
                                    mCityList.add(cityName);
                                }

                                // With exactly one city the spinner gets no adapter and the text
                                // view shows a fixed label in its place; with more cities the
                                // spinner is filled and the label hidden.
                                if (arrCity.length() == 1) {
                                    tvSpinner.setVisibility(View.VISIBLE);
                                    tvSpinner.setText("London");
                                    getPrayerDetails();
                                }else {
                                    getPrayerDetails();
                                    tvSpinner.setVisibility(View.GONE);
                                    // spinner_item contains the textviews id that onItemSelected
                                    // looks up to style the shown item.
                                    adapCity = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.textviews, mCityList);
                                    adapCity.setDropDownViewResource(R.layout.spinner_item);
                                    sp.setAdapter(adapCity);
                                    adapCity.notifyDataSetChanged();
                                 }
                                // The selection set here may fire onItemSelected, which saves the
                                // chosen city and sends a second details request for it; the reply
                                // to the first one, for another city, is then dropped. indexOf
                                // gives -1 when the name is not in mCityList.
                                if (SharedPreferenceVariable.loadSavedPreferences(getActivity(), "Selected city").isEmpty()){
                                    sp.setSelection(mCityList.indexOf("London"));
                                } else {
                                    sp.setSelection(mCityList.indexOf(SharedPreferenceVariable.loadSavedPreferences(getActivity(), "Selected city")));
                                }
                            } catch (Exception ex) {
                                pb.progressDismiss();
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), AppConstant.RECORD_NOT_FOUND, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As in the details error listener, the dialog is dismissed and a toast
                        // shown before any error body is read.
                        pb.progressDismiss();
                        if (isAdded()) {
                            Toast.makeText(getActivity(), AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                        }
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null && networkResponse.data != null) {
                            String jsonError = new String(networkResponse.data);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonError);
                                String strMsg = jsonObject.optString("message");
                            } catch (Exception ex) {
                            }
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("vendorKey","YOUR_VENDOR_KEY");
                params.put("Authorization",SharedPreferenceVariable.loadSavedPreferences(getActivity(),"Auhtorization"));
                params.put("userID",SharedPreferenceVariable.loadSavedPreferences(getActivity(),"userId"));
                return params;
            }


            // The city request carries no form parameters; only the headers above identify the
            // caller.
            @Override
            public Map<String, String> getParams() {


                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        int socketTimeout = 120000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        queue.add(stringRequest);
    }

    /**
     * Each resume restyles the host activity's footer and resets its page flags, then grabs focus
     * so the key listener below receives the back key.
     */
    @Override
    public void onResume() {
        super.onResume();
        NavigationalMainActivity.llHome.setVisibility(View.VISIBLE);
        ChangeBottomImage();
        changeBooleanValueFooterClick();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                int orientation = getResources().getConfiguration().orientation;
                // Only the release of the back key is handled and consumed: an open drawer is
                // closed, otherwise NavigationalMainActivity is started in a new task that
                // replaces the current one.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (NavigationalMainActivity.drawer.isDrawerOpen(GravityCompat.START)) {
                        NavigationalMainActivity.drawer.closeDrawer(GravityCompat.START);
                    } else {
                        Intent intent = new Intent(getActivity(), NavigationalMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    return true;
                } else {
                    // Every other key event, including the back key press, is left to the default
                    // handling.
                    return false;
                }
            }
        });
    }

    /**
     * Clears the flags of the other footer pages; this page's own isLoaded flag is set in
     * onCreateView.
     */
    private void changeBooleanValueFooterClick() {
        NavigationalMainActivity.isLiveLoaded = false;
        NavigationalMainActivity.isSearchLoaded = false;
        NavigationalMainActivity.isMainLoaded = false;
    }

    /**
     * Greys every footer icon except the praying one, which is set to its blue drawable to mark
     * this page as current.
     */
    private void ChangeBottomImage() {
        NavigationalMainActivity.ivHome.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.homegray));
        NavigationalMainActivity.ivLive.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.livegray));
        NavigationalMainActivity.ivMain.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.maingray));
        NavigationalMainActivity.ivSearch.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.searchgray));
        NavigationalMainActivity.ivPraying.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.praying_blue));
    }

    /**
     * tvSpinner and tvspinnerValue point to the same view; getPrayerCity uses only tvSpinner.
     */
    private void initView(View view) {
        sp = view.findViewById(R.id.spinnerLocation);
        tvSpinner= view.findViewById(R.id.tvSpinner);
        tvHijriDate = view.findViewById(R.id.tvHijriDate);
        rv = view.findViewById(R.id.rvPrayer);
        tvspinnerValue = view.findViewById(R.id.tvSpinner);
        sp.setPrompt("Select City");
    }

    /**
     * For each prayer whose flag is set, the flag is deleted, every alarm id stored for it is
     * cancelled, and then the id list itself is deleted. A flag without a stored id list has
     * nothing to cancel.
     */
    private void clearAllAlarmSelectedSharedPrefrence() {
        // Each prayer's flag is deleted before its ids are read, so an exception while cancelling
        // does not leave that flag set.
        if (!SharedPreferenceVariable.loadSavedPreferences(getActivity(), "fajr Selected").isEmpty()) {
            SharedPreferenceVariable.deletePreferenceData(getActivity(), "fajr Selected");
            ArrayList<FajrAlarmIdModel> fajrAlarmModelList = getFajrAlarmIdList();

            //Get the FajrAlarm Array from SharepPreference for cancelAlarm
            for (int i = 0; i < fajrAlarmModelList.size(); i++) {
                // Fajr ids come from getAlarmId, while the other five prayer models expose theirs
                // through getId.
                cancelAlarm(FajrUrduAlarm.class, fajrAlarmModelList.get(i).getAlarmId());//pass the id as parameter //i is index
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_FAJRALARMID);
        }

        if (!SharedPreferenceVariable.loadSavedPreferences(getActivity(), "shurooq Selected").isEmpty()) {
            SharedPreferenceVariable.deletePreferenceData(getActivity(), "shurooq Selected");
            ArrayList<ShurooqAlarmIdModel> shurooqAlarmIdModel = getShurooqAlarmIdList();//getarrayof ids
            for (int i = 0; i < shurooqAlarmIdModel.size(); i++) {
                cancelAlarm(ShurooqUrduAlarm.class, shurooqAlarmIdModel.get(i).getId());//pass the id as parameter //i is index
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_SHUROOQALARMID);
        }
        if (!SharedPreferenceVariable.loadSavedPreferences(getActivity(), "dhuhr Selected").isEmpty()) {
            SharedPreferenceVariable.deletePreferenceData(getActivity(), "dhuhr Selected");
            ArrayList<DhuhrAlarmIdModel> zuhrAlarmIdModellist = getDhuhrAlarmIdList();
            for (int i = 0; i < zuhrAlarmIdModellist.size(); i++) {
                cancelAlarm(DhuhrUrduAlarm.class, zuhrAlarmIdModellist.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_DHUHRALARMID);
        }

        if (!SharedPreferenceVariable.loadSavedPreferences(getActivity(), "asr Selected").isEmpty()) {
            SharedPreferenceVariable.deletePreferenceData(getActivity(), "asr Selected");
            ArrayList<AsrAlarmIdModel> asrAlarmIdModelList = getAsrAlarmIdList();
            for (int i = 0; i < asrAlarmIdModelList.size(); i++) {
                cancelAlarm(AsrUrduAlarm.class, asrAlarmIdModelList.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_ASRALARMID);
        }
        if (!SharedPreferenceVariable.loadSavedPreferences(getActivity(), "maghrib Selected").isEmpty()) {
            SharedPreferenceVariable.deletePreferenceData(getActivity(), "maghrib Selected");
            ArrayList<MaghribAlarmIdModel> maghribAlarmIdModelList = getMagribAlarmIdList();
            for (int i = 0; i < maghribAlarmIdModelList.size(); i++) {
                cancelAlarm(MaghribUrduAlarm.class, maghribAlarmIdModelList.get(i).getId());
            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_MAGHRIBALARMID);
        }

        if (!SharedPreferenceVariable.loadSavedPreferences(getActivity(), "isha Selected").isEmpty()) {
            SharedPreferenceVariable.deletePreferenceData(getActivity(), "isha Selected");
            ArrayList<IshaAlarmIdModel> ishaAlarmIdModelList = getIshaAlarmIdList();
            for (int i = 0; i < ishaAlarmIdModelList.size(); i++) {
                cancelAlarm(IshaUrduAlarm.class, ishaAlarmIdModelList.get(i).getId());

            }
            ClearArrraylistFromSharedPreferences(AppConstant.CONST_ISHAALARMID);
        }
    }


    /**
     * A PendingIntent matches a registered one when the target class and request code are equal,
     * so rebuilding it with the stored id lets AlarmManager.cancel remove that alarm; with no
     * matching alarm the cancel removes nothing.
     */
    private void cancelAlarm(Class myclass, int id) {

        //Create new Intent
        Intent intent = new Intent(getActivity(), myclass);
        // the alarm id is the request code the alarm was registered with
        PendingIntent appIntent = PendingIntent.getBroadcast(
                getActivity(),
                id,
                intent, 0);
        AlarmManager manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        manager.cancel(appIntent);

    }

    /**
     * After this deletion the matching getter reads its "[]" default and returns an empty list.
     */
    private void ClearArrraylistFromSharedPreferences(String constAlarmid) {
        SharedPreferenceVariable.deletePreferenceData(getActivity(), constAlarmid);

    }


    /**
     * An empty list is read when no JSON is stored under the key, so callers never get null. The
     * five getters below follow the same rule for their own keys.
     */
    public ArrayList<FajrAlarmIdModel> getFajrAlarmIdList() {
        // Reads from the default SharedPreferences file; the stored value is a JSON array that
        // Gson turns back into model objects.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_FAJRALARMID, "[]");
        Type type = new TypeToken<ArrayList<FajrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same pattern as the Fajr getter, for the Shurooq key and model.
     */
    public ArrayList<ShurooqAlarmIdModel> getShurooqAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_SHUROOQALARMID, "[]");
        Type type = new TypeToken<ArrayList<ShurooqAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public ArrayList<DhuhrAlarmIdModel> getDhuhrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_DHUHRALARMID, "[]");
        Type type = new TypeToken<ArrayList<DhuhrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public ArrayList<AsrAlarmIdModel> getAsrAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_ASRALARMID, "[]");
        Type type = new TypeToken<ArrayList<AsrAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same pattern, for the Maghrib key and model.
     */
    public ArrayList<MaghribAlarmIdModel> getMagribAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_MAGHRIBALARMID, "[]");
        Type type = new TypeToken<ArrayList<MaghribAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public ArrayList<IshaAlarmIdModel> getIshaAlarmIdList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(AppConstant.CONST_ISHAALARMID, "[]");
        Type type = new TypeToken<ArrayList<IshaAlarmIdModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here and again in onDestroy, so the flag is false once the view is gone, even if
        // the fragment instance itself stays alive.
        NavigationalMainActivity.isLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationalMainActivity.isLoaded = false;

    }

    /**
     * Maps a zero-based month index to a display name; any index outside 0 to 11 returns null,
     * which the header concatenation then shows as the text "null".
     */
    private static String getMonthName(int monthName)
    {
        String monthString = null;
        switch (monthName) {
            case 0: monthString = "Jan";
                break;
            case 1: monthString = "Feb";
                break;
            case 2: monthString = "March";
                break;
            case 3: monthString = "April";
                break;
            case 4: monthString = "May";
                break;
            case 5: monthString = "June";
                break;
            case 6: monthString = "July";
                break;
            case 7: monthString = "Aug";
                break;
            case 8: monthString = "Sept";
                break;
            case 9: monthString = "Oct";
                break;
            case 10: monthString = "Nov";
                break;
            case 11: monthString = "Dec";
                break;
            default: break;
        }
        return  monthString;
    }

}
