package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * One city of the prayer-city list; its id is what the prayer-time request sends.
 */
public class PrayerCityModel implements Serializable {

    String cityId, cityName;

    public PrayerCityModel(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
