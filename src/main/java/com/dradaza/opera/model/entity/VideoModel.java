package com.dradaza.opera.model.entity;

/**
 * Video data
 */

public class VideoModel {
}
