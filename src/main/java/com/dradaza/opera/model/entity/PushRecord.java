/*
 * Stores one received push message as a LitePal row through DataSupport, built with setters rather
 * than a constructor. Because selected carries @Column(ignore = true), only the id, content id,
 * type, title, description and time reach the table.
 */
package com.dradaza.opera.model.entity;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Received push message record
 */

public class PushRecord extends DataSupport {

    // the row id, set by save()
    private int id;
    private int contentId;
    private int type;
    private String title;
    /**
     * Spelled contentDes here, unlike contentDesc in MediaRecord, and the getter and setter follow
     * this spelling.
     */
    private String contentDes;
    private long time;

    /**
     * Kept in memory only, so a selection made with setSelected is gone once the record is read
     * back.
     */
    @Column(ignore = true)
    private boolean selected;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
