/*
 * Holds a third-party account as four strings: qqId, wxId, a name and an image url, each with a
 * plain getter and setter. It implements Serializable, so an instance can be written with Java
 * serialization.
 */
package com.dradaza.opera.model.entity;

import java.io.Serializable;

/**
 * Third party user info
 */

public class ThirdUserInfo implements Serializable {

    /**
     * Nothing here requires either id to be set, so both may be null.
     */
    private String qqId;
    private String wxId;
    private String name;
    private String imageUrl;

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
