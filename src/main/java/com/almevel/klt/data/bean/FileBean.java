/*
 * Stores a file's name, path, size and selection flag as a Realm model. Every public getter and
 * setter goes through the realmGet$/realmSet$ accessors instead of touching the fields directly.
 * On an unmanaged instance those accessors just read and write the fields declared here. Routing
 * through them lets a Realm-managed proxy replace them with database access.
 */
package com.almevel.klt.data.bean;

import io.realm.FileBeanRealmProxyInterface;
import io.realm.RealmObject;

public class FileBean extends RealmObject implements FileBeanRealmProxyInterface {

    private boolean isSelect;
    private String name;

    private String path;

    private long size;

    /**
     * Realm requires a public no-argument constructor to create instances.
     */
    public FileBean() {
    }

    /**
     * size stays 0 and isSelect stays false.
     */
    public FileBean(String name, String path) {
        realmSet$name(name);
        realmSet$path(path);
    }

    public FileBean(String name, String path, long size) {
        realmSet$name(name);
        realmSet$path(path);
        realmSet$size(size);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public boolean isSelect() {
        return realmGet$isSelect();
    }

    public void setSelect(boolean select) {
        realmSet$isSelect(select);
    }

    public long getSize() {
        return realmGet$size();
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    /**
     * Prints only name and path, both read through the accessors.
     */
    @Override
    public String toString() {
        return "FileBean{" +
                ", name='" + realmGet$name() + '\'' +
                ", path='" + realmGet$path() + '\'' +
                '}';
    }

    /**
     * Plain field versions of the proxy interface accessors; every public getter and setter in
     * this class delegates to one of these.
     */
    @Override
    public boolean realmGet$isSelect() {
        return isSelect;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$isSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$size(long size) {
        this.size = size;
    }
}
