/*
 * Holds one charity's id, name, description, link and two logo strings, and prints them for
 * debugging. It is Serializable, so it can be written out whole, but it does not check or parse
 * any field.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

public class CharityModel implements Serializable {

    /**
     * Two separate logo strings are kept, one plain and one fade, and each comes back only through
     * its own getter.
     */
    String charityId, charityName, charitydesc, charityLink, charityLogo, charity_fade_logo;

    /**
     * Leaves every field null until the setters run.
     */
    public CharityModel() {
    }

    /**
     * The six parameters are all Strings, so their order is the only thing that keeps, for
     * example, the link and the logo apart.
     */
    public CharityModel(String charityId, String charityName, String charitydesc, String charityLink, String charityLogo, String charity_fade_logo) {
        this.charityId = charityId;
        this.charityName = charityName;
        this.charitydesc = charitydesc;
        this.charityLink = charityLink;
        this.charityLogo = charityLogo;
        this.charity_fade_logo = charity_fade_logo;
    }

    public String getCharityId() {
        return charityId;
    }

    public void setCharityId(String charityId) {
        this.charityId = charityId;
    }

    public String getCharityName() {
        return charityName;
    }

    public void setCharityName(String charityName) {
        this.charityName = charityName;
    }

    public String getCharitydesc() {
        return charitydesc;
    }

    public void setCharitydesc(String charitydesc) {
        this.charitydesc = charitydesc;
    }

    public String getCharityLink() {
        return charityLink;
    }

    public void setCharityLink(String charityLink) {
        this.charityLink = charityLink;
    }

    public String getCharityLogo() {
        return charityLogo;
    }

    public void setCharityLogo(String charityLogo) {
        this.charityLogo = charityLogo;
    }

    public String getCharity_fade_logo() {
        return charity_fade_logo;
    }

    public void setCharity_fade_logo(String charity_fade_logo) {
        this.charity_fade_logo = charity_fade_logo;
    }

    /**
     * An unset field prints as 'null' between the quotes.
     */
    @Override
    public String toString() {
        return "CharityModel{" +
                "charityId='" + charityId + '\'' +
                ", charityName='" + charityName + '\'' +
                ", charitydesc='" + charitydesc + '\'' +
                ", charityLink='" + charityLink + '\'' +
                ", charityLogo='" + charityLogo + '\'' +
                ", charity_fade_logo='" + charity_fade_logo + '\'' +
                '}';
    }
}
