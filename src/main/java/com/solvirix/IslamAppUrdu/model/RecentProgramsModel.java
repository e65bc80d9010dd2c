/*
 * Holds one recent programme entry as six strings, a banner followed by the programme's id, names,
 * image and type, and prints them for debugging. FragmentRecent reads only the banner of the first
 * entry in the shared list for its header. It is Serializable and does not check any field.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

public class RecentProgramsModel implements Serializable {
    /**
     * The banner comes first, and its name is spelled recentbanner, unlike popularBanner in the
     * popular model.
     */
    String recentbanner, catchupId, catchupName, catchupSubName, catchupImage, catchupType;

    public RecentProgramsModel() {
    }

    /**
     * All six parameters are Strings, so their order alone decides which field each value goes
     * into.
     */
    public RecentProgramsModel(String recentbanner, String catchupId, String catchupName, String catchupSubName, String catchupImage, String catchupType) {
        this.recentbanner = recentbanner;
        this.catchupId = catchupId;
        this.catchupName = catchupName;
        this.catchupSubName = catchupSubName;
        this.catchupImage = catchupImage;
        this.catchupType = catchupType;
    }

    /**
     * The recent tab loads this value from the first list entry. If it fails to load, the header
     * shows the app icon instead.
     */
    public String getRecentbanner() {
        return recentbanner;
    }

    public void setRecentbanner(String recentbanner) {
        this.recentbanner = recentbanner;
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
     * An unset field prints as 'null' between the quotes.
     */
    @Override
    public String toString() {
        return "RecentProgramsModel{" +
                "recentbanner='" + recentbanner + '\'' +
                ", catchupId='" + catchupId + '\'' +
                ", catchupName='" + catchupName + '\'' +
                ", catchupSubName='" + catchupSubName + '\'' +
                ", catchupImage='" + catchupImage + '\'' +
                ", catchupType='" + catchupType + '\'' +
                '}';
    }
}
