package com.zenrovo.jd.interfaces;

import java.util.List;

/**
 * 区分扩展集合数据的接口
 *
 */
public interface IExpandable<T> {
    //判断是否已展开
    boolean isExpanded();

    //设置是否展开
    void setExpanded(boolean expanded);

    //返回扩展的集合数据
    List<T> getSubItems();

    //分级数据的级别
    int getLevel();
}
