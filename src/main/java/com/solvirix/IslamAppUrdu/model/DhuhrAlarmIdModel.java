package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * The request code of one scheduled Dhuhr alarm, kept in a JSON list so it can be cancelled later.
 */
public class DhuhrAlarmIdModel implements Serializable {

    int id;

    public DhuhrAlarmIdModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
