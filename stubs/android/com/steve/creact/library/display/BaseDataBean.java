/*
 * Stand-in for the "creact" library (no registry serves it): the common part of the beans its
 * annotation processor made, a DisplayBean that carries one data item for its view holder.
 */
package com.steve.creact.library.display;

import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;

public abstract class BaseDataBean<T, VH extends BaseRecyclerViewHolder<T>> implements DisplayBean {

    protected final T data;

    public BaseDataBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindHolder(BaseRecyclerViewHolder holder) {
        ((VH) holder).setData(data);
    }
}
