// Stand-in for the ms banner's HolderCreator: gives a new page holder for each banner page.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
