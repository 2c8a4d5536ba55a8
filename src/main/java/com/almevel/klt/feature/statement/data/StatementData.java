package com.almevel.klt.feature.statement.data;

/**
 * 报表菜单项：menuType 为 dwkqbbxz 的是考勤报表下载，其余打开 href 网页
 */
public class StatementData {
    private String menu;
    private String menuType;
    private String href;
    /**
     * 图标地址
     */
    private String url;

    public String getMenu() {
        return menu;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getHref() {
        return href;
    }

    public String getUrl() {
        return url;
    }
}
