/*
 * Data holder for one page of a news feed from the server: status flags, counts, paging flags, a
 * message and hint, the list of news items and a tip.
 */
package com.dradaza.opera.model.response;

import com.google.gson.Gson;
import com.dradaza.opera.model.entity.NewsData;
import com.dradaza.opera.model.entity.TipEntity;

import java.util.List;

/**
 * Hot news list
 */

public class NewsResponse {

    public int login_status;

    public int show_et_status;

    public int feed_flag;

    public int action_to_last_stick;


    public int total_number;

    public boolean has_more;

    public boolean has_more_to_refresh;

    public String message;

    public String post_content_hint;

    public List<NewsData> data;

    public TipEntity tips;

    /**
     * Serializes the whole object with a new Gson, so a log line shows every field.
     */
    @Override

    public String toString() {
        return new Gson().toJson(this);
    }
}
