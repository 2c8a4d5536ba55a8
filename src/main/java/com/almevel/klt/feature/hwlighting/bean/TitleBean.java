package com.almevel.klt.feature.hwlighting.bean;

/**
 * 标签页标题: 一个集中器和它是否被选中
 */
public class TitleBean {
    private TitleDataBean data;
    private boolean select;

    public TitleBean(TitleDataBean data, boolean select) {
        this.data = data;
        this.select = select;
    }

    public TitleDataBean getData() {
        return data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
