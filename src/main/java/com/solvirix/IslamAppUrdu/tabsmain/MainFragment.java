/*
 * Builds the categories screen from one POST to the category service. The reply is parsed into
 * category models, each with its sub-categories, and one tab is added per category in reply order.
 * Selecting or reselecting a tab replaces the grid's adapter with one for that tab's
 * sub-categories, found by tab position in mCategoryList. On resume the fragment marks its own
 * icon in the activity's static bottom bar and sets isMainLoaded.
 */
package com.solvirix.IslamAppUrdu.tabsmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.google.android.material.tabs.TabLayout;
import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.adapter.AdapterMainCateogory;
import com.solvirix.IslamAppUrdu.helper.AppConstant;
import com.solvirix.IslamAppUrdu.helper.ProgressBarhelper;
import com.solvirix.IslamAppUrdu.helper.SharedPreferenceVariable;
import com.solvirix.IslamAppUrdu.model.CathupCategoriesModel;
import com.solvirix.IslamAppUrdu.model.CathupSubCategoriesModel;
import com.solvirix.IslamAppUrdu.navigationaldrawermainactivity.NavigationalMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Categories tab: one tab per catch-up category, and the selected category's sub-categories in a
 * three-column grid.
 */
public class MainFragment extends Fragment {

    TabLayout tabLayout;
    RecyclerView rv;
    ProgressBarhelper pb;
    /**
     * Index i holds the category of tab i, because tabs are added from this list in order after it
     * is filled.
     */
    ArrayList<CathupCategoriesModel> mCategoryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainfragment, container, false);
        tabLayout = view.findViewById(R.id.tabsMain);
        rv = view.findViewById(R.id.rvMain);
        // Registered before the tabs exist, so adding the first tab selects it and fills the grid.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LoadRecylerView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The grid is refilled by the tab selected next.
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LoadRecylerView(tab.getPosition());
            }
        });
        pb = new ProgressBarhelper(getActivity());
        // Shown before the request is queued. Both callbacks dismiss it, and a reply that fails to
        // parse still closes it first.
        pb.runDialog(getActivity());
        getCategoryData();
        return view;
    }

    private void getCategoryData() {
        // A new queue is made for each load; no body parameters are sent, only the headers below.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, AppConstant.BASE_SERVICE_URL + AppConstant.KEYCONST_ISLAMCATEGORYPROGRAMS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pb.progressDismiss();
                try {
                    // Expects {"response":{"categories":[...]}}. If either level is missing, a
                    // null is dereferenced, the catch prints it, and the list and tabs stay as
                    // they were.
                    JSONArray arrayCategories = new JSONObject(response).optJSONObject("response").optJSONArray("categories");
                    // Cleared only after the categories array is found, so a repeated load
                    // replaces the list instead of appending to it.
                    mCategoryList.clear();
                    for (int i = 0; i < arrayCategories.length(); i++) {
                        JSONObject category = arrayCategories.optJSONObject(i);
                        ArrayList<CathupSubCategoriesModel> mSubcatList = new ArrayList<>();
                        // A category without sub_categories gives null here, and the loop below
                        // then throws, ending the whole parse in the catch before the tabs are
                        // rebuilt.
                        JSONArray arraySubCategories = category.optJSONArray("sub_categories");
                        for (int j = 0; j < arraySubCategories.length(); j++) {
                            JSONObject sub = arraySubCategories.optJSONObject(j);
                            mSubcatList.add(new CathupSubCategoriesModel(sub.optString("catchup_sub_category_id"),
                                    sub.optString("catchup_sub_category_name"), sub.optString("catchup_sub_category_sub_name"),
                                    sub.optString("catchup_sub_category_color"), sub.optString("catchup_sub_category_logo")));
                        }
                        mCategoryList.add(new CathupCategoriesModel(category.optString("catchup_category_id"),
                                category.optString("catchup_category_name"), category.optString("catchup_category_banner"),
                                category.optString("catchup_category_color"), mSubcatList));
                    }
                    // Removing the old tabs first keeps tab positions matched to mCategoryList
                    // indices, which LoadRecylerView relies on.
                    tabLayout.removeAllTabs();
                    for (CathupCategoriesModel model : mCategoryList) {
                        tabLayout.addTab(tabLayout.newTab().setText(model.getCatchupCategoryName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb.progressDismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("vendorKey", AppConstant.CONST_VENDORKEY);
                headers.put("deviceId", SharedPreferenceVariable.loadSavedPreferences(getActivity(), AppConstant.Shar_DeviceId));
                headers.put("deviceType", AppConstant.CONST_DEVICETYPE);
                return headers;
            }
        };
        requestQueue.add(request);
    }

    private void LoadRecylerView(int position) {
        // position comes from the tab. Example: tab 2 shows the sub-categories of the third parsed
        // category.
        AdapterMainCateogory adap = new AdapterMainCateogory(getActivity(), mCategoryList.get(position).getmSubcatList());
        // A new three-column layout manager and adapter are set on every selection, replacing the
        // grid's previous contents.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setAdapter(adap);
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationalMainActivity.llHome.setVisibility(View.VISIBLE);
        NavigationalMainActivity.ivHome.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.homegray));
        NavigationalMainActivity.ivLive.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.livegray));
        NavigationalMainActivity.ivMain.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.mainblue));
        NavigationalMainActivity.ivSearch.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.searchgray));
        NavigationalMainActivity.ivPraying.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.prayinggrey));
        NavigationalMainActivity.isLiveLoaded = false;
        NavigationalMainActivity.isSearchLoaded = false;
        // Only this flag is set true; HomeFragment's resume clears all three.
        NavigationalMainActivity.isMainLoaded = true;
    }
}
