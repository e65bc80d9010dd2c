/*
 * Holds one favourite episode as ten plain strings, and prints them for debugging. Its fields
 * match ProgramsDetailsModel's fields except that it has no catchupdate. It is Serializable, and
 * it neither checks nor converts any value, so the meaning of each string is set by whatever code
 * fills it.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

public class MyFavouritesModel implements Serializable {

    /**
     * Every field is a String, including episodeFavourite, so a flag or a count is stored as text
     * and has to be compared as text.
     */
    String catchupId, catchupName, catchupSubName, catchupImage, catchupType, videoId, episodetype, episodeUrl, episodeFavourite,shareURL;

    /**
     * Leaves all ten fields null until the setters fill them.
     */
    public MyFavouritesModel() {
    }

    /**
     * Ten String parameters in a row, so arguments given in the wrong order compile without error
     * and land in the wrong fields. Keep the order catchupId, catchupName, catchupSubName,
     * catchupImage, catchupType, videoId, episodetype, episodeUrl, episodeFavourite, shareURL.
     */
    public MyFavouritesModel(String catchupId, String catchupName, String catchupSubName, String catchupImage, String catchupType, String videoId, String episodetype, String episodeUrl, String episodeFavourite, String shareURL) {
        this.catchupId = catchupId;
        this.catchupName = catchupName;
        this.catchupSubName = catchupSubName;
        this.catchupImage = catchupImage;
        this.catchupType = catchupType;
        this.videoId = videoId;
        this.episodetype = episodetype;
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getEpisodetype() {
        return episodetype;
    }

    public void setEpisodetype(String episodetype) {
        this.episodetype = episodetype;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    /**
     * Returns the stored text as it is, so null and an empty string stay different values.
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

    /**
     * Lists all ten fields in declaration order, and any null field prints as 'null' between the
     * quotes.
     */
    @Override
    public String toString() {
        return "MyFavouritesModel{" +
                "catchupId='" + catchupId + '\'' +
                ", catchupName='" + catchupName + '\'' +
                ", catchupSubName='" + catchupSubName + '\'' +
                ", catchupImage='" + catchupImage + '\'' +
                ", catchupType='" + catchupType + '\'' +
                ", videoId='" + videoId + '\'' +
                ", episodetype='" + episodetype + '\'' +
                ", episodeUrl='" + episodeUrl + '\'' +
                ", episodeFavourite='" + episodeFavourite + '\'' +
                ", shareURL='" + shareURL + '\'' +
                '}';
    }
}
