// Stand-in for the ms banner's OnBannerClickListener: a tap on a page, with its 0-based position.
package com.ms.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
