package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * The request code of one scheduled Isha alarm, kept in a JSON list so it can be cancelled later.
 */
public class IshaAlarmIdModel implements Serializable {

    int id;

    public IshaAlarmIdModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
