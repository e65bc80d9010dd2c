/*
 * Holds one day's prayer times, set once in the constructor and read through getters. The dates
 * and the six times are kept as the strings given, with no parsing or checks.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * One day of prayer times: the date as yyyy-M-dd and the six times as "h:mm am" or "h:mm pm".
 */
public class PrayerDetailsTimeModel implements Serializable {

    String dateFor, fajr, shurooq, dhuhr, asr, maghrib, isha, dateHijriFor;

    /**
     * All arguments are positional Strings: dateFor comes first, then the six times in prayer
     * order, then dateHijriFor last.
     */
    public PrayerDetailsTimeModel(String dateFor, String fajr, String shurooq, String dhuhr, String asr, String maghrib, String isha, String dateHijriFor) {
        this.dateFor = dateFor;
        this.fajr = fajr;
        this.shurooq = shurooq;
        this.dhuhr = dhuhr;
        this.asr = asr;
        this.maghrib = maghrib;
        this.isha = isha;
        this.dateHijriFor = dateHijriFor;
    }

    public String getDateFor() {
        return dateFor;
    }

    public String getFajr() {
        return fajr;
    }

    public String getShurooq() {
        return shurooq;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public String getAsr() {
        return asr;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsha() {
        return isha;
    }
}
