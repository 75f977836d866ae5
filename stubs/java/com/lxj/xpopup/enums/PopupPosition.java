// Stand-in for XPopup's PopupPosition: where a popup sits in the window.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
