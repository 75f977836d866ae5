package com.dradaza.opera.model.entity;

/**
 * Tips of the news list
 */

public class TipEntity {
}
