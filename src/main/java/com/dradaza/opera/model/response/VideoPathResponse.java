/*
 * Holds a status string and a list of video entries, each with one url.
 */
package com.dradaza.opera.model.response;

import java.util.List;

/**
 * Video path
 */

public class VideoPathResponse {

    public String status;

    public List<VideoEntity> video;

    public class VideoEntity {
        
        public String url;


    }


}
