/*
 * Shared fields of one content, used by the PageBean of several list responses. Most of those
 * subclasses are empty, while CollectListResponse's adds an id. Images come two ways:
 * contentImages as one string, and imagesList as ImagesListBean entries that each hold one
 * imageUrl.
 */
package com.dradaza.opera.model.response;

import java.util.List;

/**
 * A content in the lists (category media, selected videos and news, relates, search, collections)
 */

public class ContentItem {

    /**
     * Both this and contentId are ints that read 0 when missing.
     */
    private int categoryContentId;
    private int contentId;
    private String categoryTitle;
    private int contentType;
    private int userLevel;
    private String contentDesc;
    private String contentImages;
    /**
     * Null when unset, even if contentImages is filled.
     */
    private List<ImagesListBean> imagesList;
    /**
     * Kept as a raw string, and nothing here parses it as a date.
     */
    private String createTime;
    private int browseNum;

    public int getCategoryContentId() {
        return categoryContentId;
    }

    public int getContentId() {
        return contentId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getContentImages() {
        return contentImages;
    }

    public List<ImagesListBean> getImagesList() {
        return imagesList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public static class ImagesListBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
