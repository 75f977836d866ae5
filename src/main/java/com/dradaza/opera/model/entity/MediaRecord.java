/*
 * Stores one play-history entry as a LitePal row through DataSupport. The ten-argument constructor
 * fills every stored column, and the getters expose only part of them. selected carries
 * @Column(ignore = true), so it lives in memory only and is false on each new instance.
 */
package com.dradaza.opera.model.entity;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Play history record
 */

public class MediaRecord extends DataSupport {

    // the row id, set by save()
    private int id;
    private int contentId;
    private int type;
    private String image;
    private String title;
    private String contentDesc;
    private long time;
    private long playTime;
    private String videoId;
    private String movieName;
    private long duration;

    /**
     * Excluded from the table, so a value set through setSelected is never written to or read from
     * the database.
     */
    @Column(ignore = true)
    private boolean selected;

    public MediaRecord() {
    }

    /**
     * The parameter desc is stored in the contentDesc field, and id is left at 0.
     */
    public MediaRecord(int contentId, int type, String image, String title, String desc, long time, long playTime,
                       String videoId, String movieName, long duration) {
        this.contentId = contentId;
        this.type = type;
        this.image = image;
        this.title = title;
        this.contentDesc = desc;
        this.time = time;
        this.playTime = playTime;
        this.videoId = videoId;
        this.movieName = movieName;
        this.duration = duration;
    }

    public int getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public long getPlayTime() {
        return playTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
