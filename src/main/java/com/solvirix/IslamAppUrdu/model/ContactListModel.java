package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * One vendor contact from the about-us response: a name to show and a number to call.
 */
public class ContactListModel implements Serializable {

    String contactName, contactMobile;

    public ContactListModel(String contactName, String contactMobile) {
        this.contactName = contactName;
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }
}
