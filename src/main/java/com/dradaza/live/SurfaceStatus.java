/*
 * Five named lifecycle states for a surface, from uninitialized through recreated.
 */
package com.dradaza.live;

public enum SurfaceStatus {

    UNINITED,

    CREATED,

    CHANGED,

    DESTROYED,

    RECREATED
}
