package com.zenrovo.jd.base.adapter;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * {@link BaseQuickAdapter} whose rows have several layouts: each item's
 * {@link MultiItemEntity#getItemType()} picks the layout registered with {@link #addItemType}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        return item == null ? 0 : item.getItemType();
    }

    /**
     * An unregistered type gets the first registered layout (the subclass leaves such rows unbound).
     */
    @Override
    protected int getLayoutResId(int viewType) {
        return layouts.get(viewType, layouts.valueAt(0));
    }
}
