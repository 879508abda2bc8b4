/*
 * Describes one row kind for a multi-type RecyclerView adapter. Entities whose type is 0 use the
 * navbar layout and are clickable, and their name is written into the nov_name text view.
 */
package com.jalromex.android.view.adapter.rvitems.itemadapter;

import android.widget.TextView;

import com.netease.adapter.library.holder.RViewHolder;
import com.netease.adapter.library.listener.RViewItem;
import com.jalromex.android.R;
import com.jalromex.android.view.adapter.rvitems.entity.NavbarInfoEntity;

public class MainFragRVItem implements RViewItem<NavbarInfoEntity> {

    @Override
    public int getItemLayout() {
        return R.layout.rv_item_navbar;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(NavbarInfoEntity viewData, int position) {
        // Returning false for any other type makes this item decline those entities.
        return viewData.getType() == 0;
    }

    @Override
    public void convert(RViewHolder holder, NavbarInfoEntity bean, int position) {
        TextView nav = (TextView) holder.getView(R.id.nov_name);
        nav.setText(bean.getName());
    }
}
