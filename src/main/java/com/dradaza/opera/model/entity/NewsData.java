package com.dradaza.opera.model.entity;

/**
 * News list entry, content holds the news as json
 */

public class NewsData {

    public String content;
}
