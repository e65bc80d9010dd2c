package com.solvirix.IslamAppUrdu.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of assets/country.json: the country id sent on registration, its name and its dialling
 * code without the "+".
 */
public class CountryDao implements Serializable {

    public String mCountryId, mCountryName, mCountryCode;

    public CountryDao(JSONObject jsonObject) {
        mCountryId = jsonObject.optString("id");
        mCountryName = jsonObject.optString("name");
        mCountryCode = jsonObject.optString("phonecode");
    }
}
