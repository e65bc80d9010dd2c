/*
 * Holds one programme episode as eleven plain strings, and prints them for debugging. Its fields
 * match MyFavouritesModel's fields plus catchupdate. It is Serializable, and it neither parses nor
 * checks any value, including the date and the favourite mark.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

public class ProgramsDetailsModel implements Serializable {

    /**
     * Every field is a String, so the date and the favourite mark stay as unparsed text.
     */
    String catchupId, catchupName, catchupSubName, catchupImage, catchupdate, catchupType, videoId, episodetype, episodeUrl, episodeFavourite, shareURL;

    /**
     * Leaves all eleven fields null until the setters run.
     */
    public ProgramsDetailsModel() {
    }

    /**
     * Eleven String parameters, where catchupdate comes fifth, between catchupImage and
     * catchupType. Because every argument is a String, arguments given in the wrong order compile
     * without error and land in the wrong fields.
     */
    public ProgramsDetailsModel(String catchupId, String catchupName, String catchupSubName, String catchupImage, String catchupdate, String catchupType, String videoId, String episodetype, String episodeUrl, String episodeFavourite, String shareURL) {
        this.catchupId = catchupId;
        this.catchupName = catchupName;
        this.catchupSubName = catchupSubName;
        this.catchupImage = catchupImage;
        this.catchupdate = catchupdate;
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

    /**
     * Returns the date text as it was stored. Nothing here checks its format.
     */
    public String getCatchupdate() {
        return catchupdate;
    }

    public void setCatchupdate(String catchupdate) {
        this.catchupdate = catchupdate;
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
     * The favourite mark is kept as text, so null, an empty string and any other value stay
     * different and are compared only by the caller.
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
     * Prints all eleven fields in declaration order, with a null field shown as 'null'.
     */
    @Override
    public String toString() {
        return "ProgramsDetailsModel{" +
                "catchupId='" + catchupId + '\'' +
                ", catchupName='" + catchupName + '\'' +
                ", catchupSubName='" + catchupSubName + '\'' +
                ", catchupImage='" + catchupImage + '\'' +
                ", catchupdate='" + catchupdate + '\'' +
                ", catchupType='" + catchupType + '\'' +
                ", videoId='" + videoId + '\'' +
                ", episodetype='" + episodetype + '\'' +
                ", episodeUrl='" + episodeUrl + '\'' +
                ", episodeFavourite='" + episodeFavourite + '\'' +
                ", shareURL='" + shareURL + '\'' +
                '}';
    }
}
