/*
 * Holds one popular programme entry as six strings, a banner followed by the programme's id,
 * names, image and type, and prints them for debugging. FragmentPopular reads only the banner of
 * the first entry in the shared list for its header. It is Serializable and does not check any
 * field.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

public class PopularProgramsModel implements Serializable {

    /**
     * The banner is a field of each entry, but the popular tab's header uses only the first
     * entry's banner.
     */
    String popularBanner, catchupId, catchupName, catchupSubName, catchupImage, catchupType;

    public PopularProgramsModel() {
    }

    /**
     * All parameters are Strings, and the banner comes first, before the id.
     */
    public PopularProgramsModel(String popularBanner, String catchupId, String catchupName, String catchupSubName, String catchupImage, String catchupType) {
        this.popularBanner = popularBanner;
        this.catchupId = catchupId;
        this.catchupName = catchupName;
        this.catchupSubName = catchupSubName;
        this.catchupImage = catchupImage;
        this.catchupType = catchupType;
    }

    /**
     * An empty or null value here makes the popular header fall back to Picasso's error image, the
     * app icon, when that is the first entry.
     */
    public String getPopularBanner() {
        return popularBanner;
    }

    public void setPopularBanner(String popularBanner) {
        this.popularBanner = popularBanner;
    }

    public String getCatchupId() {
        return catchupId;
    }

    public void setCatchupId(String catchupId) {
        this.catchupId = catchupId;
    }

    public String getCatchupName() {
        return catchupName;
    }

    public void setCatchupName(String catchupName) {
        this.catchupName = catchupName;
    }

    public String getCatchupSubName() {
        return catchupSubName;
    }

    public void setCatchupSubName(String catchupSubName) {
        this.catchupSubName = catchupSubName;
    }

    public String getCatchupImage() {
        return catchupImage;
    }

    public void setCatchupImage(String catchupImage) {
        this.catchupImage = catchupImage;
    }

    public String getCatchupType() {
        return catchupType;
    }

    public void setCatchupType(String catchupType) {
        this.catchupType = catchupType;
    }

    /**
     * An unset field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "PopularProgramsModel{" +
                "popularBanner='" + popularBanner + '\'' +
                ", catchupId='" + catchupId + '\'' +
                ", catchupName='" + catchupName + '\'' +
                ", catchupSubName='" + catchupSubName + '\'' +
                ", catchupImage='" + catchupImage + '\'' +
                ", catchupType='" + catchupType + '\'' +
                '}';
    }
}
