package io.realm;

/**
 * Stand-in for Realm Java's RealmObject. An object is managed when it is the copy kept in a
 * Realm's in-memory store (see {@link Realm}); setters on it change the stored data directly.
 */
public abstract class RealmObject {

    /** The Realm whose store holds this object, null for an unmanaged object. */
    transient Realm realm;

    /**
     * Removes this managed object from its Realm.
     */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.store.remove(this);
        realm = null;
    }
}
