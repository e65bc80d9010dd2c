/*
 * Adapter for the country picker's RecyclerView that keeps a full list and a filtered copy,
 * rebuilt on every change to the search text. Rows are bound from the filtered copy, so
 * getItemCount and row positions always refer to it. A row tap writes the country into static
 * AppConstant fields and the sign-up screen's static fields, then dismisses the dialog passed in.
 */
package com.solvirix.IslamAppUrdu.hh20;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.activity.SignupActivity;
import com.solvirix.IslamAppUrdu.helper.AppConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country rows of the picker dialog. The search box narrows them by name or dialling code, the
 * no-result label shows when nothing is left, and a tap fills the sign-up fields and closes the
 * dialog.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held as given, not copied; filtering reads it and never changes it.
     */
    private List<Country> allCountryList;
    private List<Country> filteredCountryList = new ArrayList<>();
    private TextView textViewNoResult;
    private Dialog dialog;

    public CountryCodeAdapter(Context context, List<Country> countryList, CountryCodePicker countryCodePicker,
                              EditText editTextSearch, TextView textViewNoResult, Dialog dialog) {
        this.context = context;
        this.allCountryList = countryList;
        this.textViewNoResult = textViewNoResult;
        this.dialog = dialog;
        // Starts with every country, so the list is full before anything is typed.
        filteredCountryList.addAll(countryList);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The list follows the text once it has changed.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyQuery(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Already filtered in onTextChanged.
            }
        });
    }

    /**
     * Keeps the countries whose name contains the query, or whose code starts with it ("+" aside).
     */
    private void applyQuery(String query) {
        // Example: " +92 " trims to "+92" and loses the "+", which keeps countries whose code
        // starts with "92". An empty query is contained in every name, so all countries come back.
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.startsWith("+")) {
            text = text.substring(1);
        }
        filteredCountryList.clear();
        for (Country country : allCountryList) {
            // Codes are compared as stored and by prefix only, while names match anywhere.
            if (country.mCountryName.toLowerCase(Locale.ROOT).contains(text) || country.mCountryCode.startsWith(text)) {
                filteredCountryList.add(country);
            }
        }
        // Checked after the rebuild, so the label follows the current filtered size.
        textViewNoResult.setVisibility(filteredCountryList.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.country_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Country country = filteredCountryList.get(position);
        holder.tvName.setText(country.mCountryName);
        holder.tvCode.setText("+" + country.mCountryCode);
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshPreferredCountries compares against CONST_COUNTRYNAME, so this choice is
                // listed first the next time the list is built.
                AppConstant.CONST_COUNTRYNAME = country.mCountryName;
                AppConstant.CONST_PHONECODE = country.mCountryCode;
                // These are static fields of SignupActivity, and that screen must have set them
                // before the dialog opens.
                SignupActivity.exCountry.setText(country.mCountryName);
                SignupActivity.etCountryCode.setText("+" + country.mCountryCode);
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredCountryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tvName, tvCode;

        public MyViewHolder(View view) {
            super(view);
            // These ids come from R.layout.country_row, inflated in onCreateViewHolder.
            ll = view.findViewById(R.id.llCountry);
            tvName = view.findViewById(R.id.tvCountryName);
            tvCode = view.findViewById(R.id.tvCountryCode);
        }
    }
}
