package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * The request code of one scheduled Fajr alarm, kept in a JSON list so it can be cancelled later.
 */
public class FajrAlarmIdModel implements Serializable {

    int alarmId;

    public FajrAlarmIdModel(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmId() {
        return alarmId;
    }
}
