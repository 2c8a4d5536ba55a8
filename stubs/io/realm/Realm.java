package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java (its engine is native code that does not load on the JVM). A Realm
 * keeps its objects in memory, one store per configuration name. The stores belong to the app's
 * files folder: init() with another folder (a fresh app data folder) empties them. Writes apply
 * at once; commitTransaction() tells the change listeners. Stored objects are managed copies:
 * queries return them, and setters on them change the stored data.
 */
public class Realm {

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        File dir = context.getFilesDir();
        if (filesDir != null && !filesDir.equals(dir)) {
            for (RealmStore store : STORES.values()) {
                store.reset();
            }
        }
        filesDir = dir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmConfiguration configuration = defaultConfiguration != null
                ? defaultConfiguration : new RealmConfiguration.Builder().build();
        RealmStore store = STORES.get(configuration.name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(configuration.name, store);
        }
        return new Realm(store);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction and commits it; when it throws, nothing is committed (no rollback). */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** Writes apply at once in memory, so there is nothing to open. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        store.commit();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy, or updates the stored object with the same primary key; returns the stored one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object.realm != null && object.realm.store == store) {
            return object;
        }
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.put(this, object, true);
    }

    /** Stores copies of the objects not yet in this Realm; returns the stored objects. */
    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(object.realm != null && object.realm.store == store ? object : store.put(this, object, false));
        }
        return result;
    }

    /** Unmanaged copies: changing them does not change the stored data. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(RealmStore.copy(object, null));
        }
        return result;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.clear(clazz);
    }
}
