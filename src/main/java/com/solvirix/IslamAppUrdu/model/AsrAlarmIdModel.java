package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * The request code of one scheduled Asr alarm, kept in a JSON list so it can be cancelled later.
 */
public class AsrAlarmIdModel implements Serializable {

    int id;

    public AsrAlarmIdModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
