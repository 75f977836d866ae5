package com.dradaza.opera.model.event;

/**
 * Refresh completed notification
 * */
public class TabRefreshCompletedEvent {

}
