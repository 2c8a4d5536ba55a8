package io.realm;

/**
 * Stand-in for the interface the Realm annotation processor generates for FileBean: the
 * realmGet$/realmSet$ accessors of its fields.
 */
public interface FileBeanRealmProxyInterface {
    boolean realmGet$isSelect();

    String realmGet$name();

    String realmGet$path();

    long realmGet$size();

    void realmSet$isSelect(boolean isSelect);

    void realmSet$name(String name);

    void realmSet$path(String path);

    void realmSet$size(long size);
}
