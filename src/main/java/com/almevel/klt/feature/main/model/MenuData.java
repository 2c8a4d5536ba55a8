/*
 * Realm-persisted menu entry keyed by id, holding string fields from the server. Its selection
 * state is kept in the string field type rather than in a boolean. isSelected, setSelected and
 * reverseSelection all read or write type, so the selection is stored with the record.
 */
package com.almevel.klt.feature.main.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 菜单实体类
 */

public class MenuData extends RealmObject {

    //菜单ID
    @PrimaryKey
    private  String id;
    //菜单名称
    private  String menu;
    //菜单URl地址
    private  String href;
    //菜单标识，0是系统，1是自定义
    private  String menuType;
    //菜单navbar样式imgNavBar正常的菜单，btnNavBar非正常的或者未确定的菜单
    private  String cls;
    //是否隐藏菜单，0是隐藏，1是不隐藏
    private  String menuGenre;
    //代表该menu是否是webView，1代表是，0代表否
    private  String isHtml;

    /**
     * Selection flag as text: exactly "1" means selected, and any other value, null included,
     * reads as not selected.
     */
    private  String type;

    private boolean isSelected;

    public  String getId() {
        return id;
    }

    public  void setId(String id) {
        this.id = id;
    }

    public  String getMenu() {
        return menu;
    }

    public  void setMenu(String menu) {
        this.menu = menu;
    }

    public  String getHref() {
        return href;
    }

    public  void setHref(String href) {
        this.href = href;
    }

    public  String getMenuType() {
        return menuType;
    }

    public  void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public  String getCls() {
        return cls;
    }

    public  void setCls(String cls) {
        this.cls = cls;
    }

    public  String getIsHtml() {
        return isHtml;
    }

    public  void setIsHtml(String isHtml) {
        this.isHtml = isHtml;
    }

    public  String getMenuGenre() {
        return menuGenre;
    }

    public  void setMenuGenre(String menuGenre) {
        this.menuGenre = menuGenre;
    }

    public  String getType() {
        return type;
    }

    public  void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return "1"
                .equals(type);
    }

    public void setSelected(boolean isSelected) {
        type = isSelected ? "1": "0";
    }

    /**
     * Flips the state through isSelected, so "1" becomes "0", while null, "0" or any other text
     * becomes "1".
     */
    public void reverseSelection() {
        type = isSelected() ? "0": "1";
    }

    @Override
    public String toString() {
        // type is left out, so the printed text does not show the selection state.
        return "MenuData{" +
                "id='" + id + '\'' +
                ", menu='" + menu + '\'' +
                ", href='" + href + '\'' +
                ", menuType='" + menuType + '\'' +
                ", cls='" + cls + '\'' +
                ", menuGenre='" + menuGenre + '\'' +
                ", isHtml='" + isHtml + '\'' +
                '}';
    }
}
