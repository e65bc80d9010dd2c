package com.solvirix.IslamAppUrdu.hh20;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solvirix.IslamAppUrdu.R;
import com.solvirix.IslamAppUrdu.helper.AppConstant;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Holds the countries and texts of the sign-up screen's country dialog. The screen shows the
 * choice in its own fields, so this view draws nothing.
 */
public class CountryCodePicker extends View {

    List<Country> customMasterList = new ArrayList<>();
    List<Country> preferredCountries = new ArrayList<>();

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reloads every country from assets/country.json.
     */
    public void refreshCustomMasterList() {
        customMasterList.clear();
        try (InputStream inputStream = getContext().getAssets().open("country.json")) {
            JSONArray jsonArray = new JSONArray(new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < jsonArray.length(); i++) {
                customMasterList.add(new Country(jsonArray.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The country chosen last in the dialog comes first the next time it opens.
     */
    public void refreshPreferredCountries() {
        preferredCountries.clear();
        for (Country country : customMasterList) {
            if (country.mCountryName.equals(AppConstant.CONST_COUNTRYNAME)) {
                preferredCountries.add(country);
            }
        }
    }

    public String getDialogTitle() {
        return getContext().getString(R.string.select_country);
    }

    public String getSearchHintText() {
        return getContext().getString(R.string.search_country);
    }

    public String getNoResultFoundText() {
        return getContext().getString(R.string.no_country_found);
    }
}
