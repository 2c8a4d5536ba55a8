package io.realm;

/**
 * Stand-in for Realm Java's change listener: called on the registering thread's looper after a
 * commit, and once when an async query has loaded.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
