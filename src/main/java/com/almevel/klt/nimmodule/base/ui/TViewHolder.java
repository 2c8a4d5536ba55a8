package com.almevel.klt.nimmodule.base.ui;

/**
 * 列表条目Holder的基类，TAdapterDelegate按位置给出其子类
 */
public abstract class TViewHolder {
}
