package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * The request code of one scheduled Shurooq alarm, kept in a JSON list so it can be cancelled later.
 */
public class ShurooqAlarmIdModel implements Serializable {

    int id;

    public ShurooqAlarmIdModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
