package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.annotations.PrimaryKey;

/**
 * Part of the Realm stand-in: the in-memory contents of one Realm file, one table (list of
 * managed objects) per model class, shared by every Realm instance opened on that file.
 */
final class RealmStore {

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final List<RealmResults<?>> watched = new CopyOnWriteArrayList<>();
    private long version;

    synchronized long version() {
        return version;
    }

    /** A copy of the rows of one table, in insertion order. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    /**
     * Stores a managed copy of object, or with update copies its fields onto the stored object
     * that has the same primary key, and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E put(Realm realm, E object, boolean update) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        version++;
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = get(key, object);
            for (RealmObject row : table) {
                if (Objects.equals(get(key, row), value)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                    copyFields(object, row, realm);
                    return (E) row;
                }
            }
        }
        E row = copy(object, realm);
        table.add(row);
        return row;
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    version++;
                    return;
                }
            }
        }
    }

    synchronized void clear(Class<? extends RealmObject> clazz) {
        List<RealmObject> table = tables.remove(clazz);
        if (table != null) {
            for (RealmObject row : table) {
                row.realm = null;
            }
        }
        version++;
    }

    /** Empty, as a new file: no rows, no listeners. */
    synchronized void reset() {
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                row.realm = null;
            }
        }
        tables.clear();
        watched.clear();
        version++;
    }

    /** After a commit: every results object with listeners tells them on its own looper. */
    void commit() {
        synchronized (this) {
            version++;
        }
        for (RealmResults<?> results : watched) {
            results.postChange();
        }
    }

    // Results are lists, and equal lists are not the same results: these compare by identity.
    void watch(RealmResults<?> results) {
        for (RealmResults<?> each : watched) {
            if (each == results) {
                return;
            }
        }
        watched.add(results);
    }

    void unwatch(RealmResults<?> results) {
        watched.removeIf(each -> each == results);
    }

    /** A copy of object; managed by realm when realm is not null. Linked objects are copied too. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copy(E object, Realm realm) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(object, copy, realm);
            copy.realm = realm;
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName() + " needs a public no-argument constructor", e);
        }
    }

    private static void copyFields(RealmObject from, RealmObject to, Realm realm) {
        for (Field field : fields(from.getClass())) {
            Object value = get(field, from);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? copy((RealmObject) element, realm) : element);
                }
                value = list;
            } else if (value instanceof RealmObject) {
                value = copy((RealmObject) value, realm);
            }
            try {
                field.set(to, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The stored fields of a model class: every non-static, non-transient field below RealmObject. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> result = FIELDS.get(clazz);
        if (result == null) {
            result = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        result.add(field);
                    }
                }
            }
            FIELDS.put(clazz, result);
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
