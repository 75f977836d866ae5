package com.dradaza.opera.model.entity;

/**
 * News list entry
 */

public class NewsData {
}
