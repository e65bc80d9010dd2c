package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * The request code of one scheduled Maghrib alarm, kept in a JSON list so it can be cancelled later.
 */
public class MaghribAlarmIdModel implements Serializable {

    int id;

    public MaghribAlarmIdModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
