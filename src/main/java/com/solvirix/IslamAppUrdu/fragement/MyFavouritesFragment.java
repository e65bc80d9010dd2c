/*
 * Fetches the user's favourite catch-up programs from the API and shows them in a three-column
 * grid, or a "no favourites" label when there are none. onCreateView shows a progress dialog,
 * binds the views and sends one Volley POST. The response listener checks the success markers,
 * turns each element of "programs" into a MyFavouritesModel in mFavList, and builds the adapter.
 * The request sends a vendor key, the saved authorization token and the user id as headers, with
 * an empty body. onResume hides the activity's footer and takes over the back key, either closing
 * the drawer or restarting the main activity.
 */
package com.solvirix.IslamAppUrdu.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.adapter.AdapterFavourites;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.MyFavouritesModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFavouritesFragment extends Fragment {
    RecyclerView rv;
    TextView tvNoFav;
    /**
     * Each successful response appends one model per element of "programs", in server order.
     */
    ArrayList<MyFavouritesModel> mFavList = new ArrayList<>();
    AdapterFavourites adap;
    ProgressBarhelper pb;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.favofragment,container,false);
        pb = new ProgressBarhelper(getActivity());
        pb.runDialog(getActivity());
        initView(view);
        getFavouritesList();
        return view;
    }

    private void getFavouritesList(){
        // A new request queue is created on every call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest req = new StringRequest(Request.Method.POST, "https://cdn.streaming.example/singlechannel/api_v2/" + AppConstant.KEYCONST_GETFAVCATHUPS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null response leaves both the dialog and the grid untouched.
                if (response != null){
                    Log.e("MyFav",response);
                    // The dialog is dismissed when a response or an error arrives.
                    pb.progressDismiss();

                    try{
                    pb.progressDismiss();
                    JSONObject obj  = new JSONObject(response);
                    // Both checks must pass. "message" is compared case-sensitively and "status"
                    // case-insensitively, so status "TRUE" passes but message "Success" fails and
                    // falls to the toast.
                    if (obj.optString("message").equals("success") && obj.optString("status").equalsIgnoreCase("true")) {
                        JSONObject jsonObject = obj.optJSONObject("response");
                        JSONArray arr = jsonObject.optJSONArray("programs");

                        // A missing "response" object or "programs" array throws, and the catch
                        // below logs it, leaving the grid unchanged.
                        if (arr.length() == 0) {
                            tvNoFav.setVisibility(View.VISIBLE);
                        } else {
                            tvNoFav.setVisibility(View.GONE);

                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jsonObject1 = arr.optJSONObject(i);
                                // optString returns an empty string for a missing key, so absent
                                // fields give empty model values rather than exceptions.
                                String catchup_id = jsonObject1.optString("catchup_id");
                                String catchup_name = jsonObject1.optString("catchup_name");
                                String catchup_sub_name = jsonObject1.optString("catchup_sub_name");
                                String catchup_image = jsonObject1.optString("catchup_image");
                                String catchup_type = jsonObject1.optString("catchup_type");
                                String video_id = jsonObject1.optString("video_id");
                                String episode_type = jsonObject1.optString("episode_type");
                                String episode_url = jsonObject1.optString("episode_url");
                                String episode_favourite = jsonObject1.optString("episode_favourite");
                                String shareURL = jsonObject1.optString("shareURL");

                                MyFavouritesModel model = new MyFavouritesModel(catchup_id,catchup_name,catchup_sub_name,catchup_image,catchup_type,video_id,episode_type,episode_url,episode_favourite,shareURL);
                                mFavList.add(model);

                            }
                            // The grid is built only when at least one program arrived; an empty
                            // array shows just the label.
                            LoadRecylerView();
                        }
                    }
                    else{
                        // Shows the server's own message, which is an empty string if the key is
                        // missing.
                        Toast.makeText(getActivity(), obj.optString("message"), Toast.LENGTH_SHORT).show();

                    }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb.progressDismiss();
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // after leaving the screen.
                if (isAdded()) {
                    Toast.makeText(getActivity(), AppConstant.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            // Volley calls this when it sends the request, so the values come from preferences at
            // that moment. The token is read under the preference key "Auhtorization".
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("vendorKey", "YOUR_VENDOR_KEY");
                headers.put("Authorization", SharedPreferenceVariable.loadSavedPreferences(getActivity(),"Auhtorization"));
                headers.put("userID",SharedPreferenceVariable.loadSavedPreferences(getActivity(),"userId"));

                return headers;
            }

            // An empty map gives a POST with no form parameters.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                return map;


            }
        };
        queue.add(req);

    }
    private void LoadRecylerView(){
        adap = new AdapterFavourites(getActivity(),mFavList);
        // Every call builds a fresh adapter and layout manager with three columns.
        rv.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rv.setAdapter(adap);
        adap.notifyDataSetChanged();
    }
    private void initView(View view) {
        rv = view.findViewById(R.id.rvRecent);
        tvNoFav = view.findViewById(R.id.tvNoFav);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity's footer is hidden while favourites are shown.
        NavigationalMainActivity.llHome.setVisibility(View.GONE);

        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                int orientation = getResources().getConfiguration().orientation;
                // Only key release is acted on; every other key and action returns false and
                // passes on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch( keyCode ) {
                        case KeyEvent.KEYCODE_BACK:
                            if (NavigationalMainActivity.drawer.isDrawerOpen(Gravity.START)) {
                                NavigationalMainActivity.drawer.closeDrawer(Gravity.START);
                            }
                            else{
                                Intent intent = new Intent(getActivity(),NavigationalMainActivity.class);

                                // These flags clear the existing task and start a new
                                // NavigationalMainActivity as its root, rather than popping this
                                // fragment.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }

                            // Returning true consumes the back key, so the default back handling
                            // does not also run.
                            return true;

                    }
                    return false;
                }
                else {
                    return false;
                }
            }
        });
    }
}
