package com.solvirix.IslamAppUrdu.hh20;

import com.solvirix.IslamAppUrdu.model.CountryDao;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A country as the picker lists it, read from one entry of assets/country.json.
 */
public class Country extends CountryDao {

    public Country(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * The dialog's list: the picker's preferred countries first, then the rest of its master list.
     */
    public static List<Country> getCustomMasterCountryList(CountryCodePicker countryCodePicker) {
        List<Country> countries = new ArrayList<>(countryCodePicker.preferredCountries);
        for (Country country : countryCodePicker.customMasterList) {
            if (!countries.contains(country)) {
                countries.add(country);
            }
        }
        return countries;
    }
}
