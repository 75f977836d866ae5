/*
 * Holds one news item in public fields: a video flag and duration, a gallery image count, and
 * image urls wrapped in ImageEntity, alone or in a list.
 */
package com.dradaza.opera.model.entity;

import java.util.List;

/**
 * News item
 */

public class News {

    public boolean has_video;

    public int video_duration;

    public int gallary_image_count;

    public VideoDetailInfo video_detail_info;

    public ImageEntity middle_image;

    public List<ImageEntity> image_list;

    public static class VideoDetailInfo {

        public ImageEntity detail_video_large_image;
    }

    public static class ImageEntity {

        public String url;
    }
}
