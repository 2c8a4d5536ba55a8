package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm Java's RealmQuery: equality conditions on stored fields, ANDed together.
 */
public class RealmQuery<E extends RealmObject> {

    final Realm realm;
    final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null, true);
    }

    /** Loads on the calling thread's looper; the listeners hear when it has loaded. */
    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        RealmResults<E> results = new RealmResults<>(this, fieldName, sortOrder, false);
        results.loadAsync();
        return results;
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    /** The stored objects that meet every condition, in insertion order. */
    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (E row : realm.store.rows(clazz)) {
            if (matches(row)) {
                result.add(row);
            }
        }
        return result;
    }

    private boolean matches(E row) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.get(fields.get(i), row);
            Object expected = values.get(i);
            if (actual instanceof Number && expected instanceof Number) {
                if (((Number) actual).doubleValue() != ((Number) expected).doubleValue()) {
                    return false;
                }
            } else if (!Objects.equals(actual, expected)) {
                return false;
            }
        }
        return true;
    }
}
