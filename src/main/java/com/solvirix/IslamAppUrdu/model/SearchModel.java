/*
 * Holds one search result as eleven string fields, set either through the full constructor or one
 * by one through setters, and read back through matching getters. Nothing is validated or
 * converted, so any field may be null or empty, and toString prints all of them on one line for
 * logging.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances travel as Intent or Bundle extras. With no
 * serialVersionUID declared, the default id is computed from the class shape, so adding or
 * renaming a field makes earlier serialized copies unreadable.
 */
public class SearchModel implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read and write them without going
     * through the accessors.
     */
    String catchupId, catchupName, catchupsubName, catchupImage, catchupDate, catchupType, videoId, episodeType, episodeUrl, episodeFavourite, shareURL;

    /**
     * Leaves every field null until a setter is called.
     */
    public SearchModel() {
    }

    /**
     * Parameters follow the field order exactly. Since all of them are String, swapping two
     * arguments still compiles and quietly stores the values in the wrong fields.
     */
    public SearchModel(String catchupId, String catchupName, String catchupsubName, String catchupImage, String catchupDate, String catchupType, String videoId, String episodeType, String episodeUrl, String episodeFavourite, String shareURL) {
        this.catchupId = catchupId;
        this.catchupName = catchupName;
        this.catchupsubName = catchupsubName;
        this.catchupImage = catchupImage;
        this.catchupDate = catchupDate;
        this.catchupType = catchupType;
        this.videoId = videoId;
        this.episodeType = episodeType;
        this.episodeUrl = episodeUrl;
        this.episodeFavourite = episodeFavourite;
        this.shareURL = shareURL;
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

    public String getCatchupsubName() {
        return catchupsubName;
    }

    public void setCatchupsubName(String catchupsubName) {
        this.catchupsubName = catchupsubName;
    }

    public String getCatchupImage() {
        return catchupImage;
    }

    public void setCatchupImage(String catchupImage) {
        this.catchupImage = catchupImage;
    }

    public String getCatchupDate() {
        return catchupDate;
    }

    public void setCatchupDate(String catchupDate) {
        this.catchupDate = catchupDate;
    }

    public String getCatchupType() {
        return catchupType;
    }

    public void setCatchupType(String catchupType) {
        this.catchupType = catchupType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getEpisodeType() {
        return episodeType;
    }

    public void setEpisodeType(String episodeType) {
        this.episodeType = episodeType;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    /**
     * The favourite state is kept as text, so callers compare strings rather than test a boolean.
     */
    public String getEpisodeFavourite() {
        return episodeFavourite;
    }

    public void setEpisodeFavourite(String episodeFavourite) {
        this.episodeFavourite = episodeFavourite;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as catchupId='null', so
        // an unset field looks the same as the literal word null.
        return "SearchModel{" +
                "catchupId='" + catchupId + '\'' +
                ", catchupName='" + catchupName + '\'' +
                ", catchupsubName='" + catchupsubName + '\'' +
                ", catchupImage='" + catchupImage + '\'' +
                ", catchupDate='" + catchupDate + '\'' +
                ", catchupType='" + catchupType + '\'' +
                ", videoId='" + videoId + '\'' +
                ", episodeType='" + episodeType + '\'' +
                ", episodeUrl='" + episodeUrl + '\'' +
                ", episodeFavourite='" + episodeFavourite + '\'' +
                ", shareURL='" + shareURL + '\'' +
                '}';
    }
}
