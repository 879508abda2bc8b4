/*
 * Stand-in for MZBannerView (com.zhouwei.mzbanner.holder.MZHolderCreator): makes the holder of
 * each banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
