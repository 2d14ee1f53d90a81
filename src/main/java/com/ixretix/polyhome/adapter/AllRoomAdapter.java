/*
 * Recycler adapter for the all-room list whose setListener hook is empty, so it adds no listeners
 * to its holders.
 */
package com.ixretix.polyhome.adapter;

import com.steve.creact.library.display.DisplayBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;

public class AllRoomAdapter extends BaseRecyclerPowerfulAdapter {


    @Override
    public void setListener(BaseRecyclerViewHolder holder, DisplayBean displayBean, int position) {

    }
}
