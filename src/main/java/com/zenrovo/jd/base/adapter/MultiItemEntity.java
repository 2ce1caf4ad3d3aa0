/*
 * Marks an item that reports its own integer type, so one adapter can handle several item kinds.
 */
package com.zenrovo.jd.base.adapter;

public interface MultiItemEntity {
    int getItemType();
}
