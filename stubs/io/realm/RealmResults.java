package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Realm Java's RealmResults: a live view of a query. It is re-read when the store
 * has changed; an iterator walks a snapshot, so deleting while looping is safe. An async result
 * stays empty until it has loaded on the looper.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;
    private long version = -1;
    private List<E> rows = Collections.emptyList();
    private Handler handler;
    private boolean changePending;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder, boolean loaded) {
        this.query = query;
        this.loaded = loaded;
        if (sortField != null) {
            RealmStore.field(query.clazz, sortField);
            sortFields.add(sortField);
            sortOrders.add(sortOrder);
        }
    }

    private synchronized List<E> rows() {
        if (!loaded) {
            return Collections.emptyList();
        }
        long current = query.realm.store.version();
        if (current != version) {
            List<E> result = query.evaluate();
            for (int i = sortFields.size() - 1; i >= 0; i--) {
                result.sort(comparator(RealmStore.field(query.clazz, sortFields.get(i)), sortOrders.get(i)));
            }
            rows = result;
            version = current;
        }
        return rows;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator(Field field, Sort order) {
        Comparator<E> comparator = (a, b) -> {
            Comparable x = (Comparable) RealmStore.get(field, a);
            Comparable y = (Comparable) RealmStore.get(field, b);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return x.compareTo(y);
        };
        return order == Sort.DESCENDING ? comparator.reversed() : comparator;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(query, fieldName, sortOrder, loaded);
        sorted.sortFields.addAll(sortFields);
        sorted.sortOrders.addAll(sortOrders);
        return sorted;
    }

    /** The largest value of a numeric field (a Long for whole numbers), null when empty. */
    public Number max(String fieldName) {
        Field field = RealmStore.field(query.clazz, fieldName);
        Number max = null;
        for (E row : rows()) {
            Number value = (Number) RealmStore.get(field, row);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        if (max instanceof Double || max instanceof Float) {
            return max.doubleValue();
        }
        return max == null ? null : max.longValue();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        looperHandler();
        listeners.add(listener);
        query.realm.store.watch(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            query.realm.store.unwatch(this);
        }
    }

    private synchronized Handler looperHandler() {
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
            }
            handler = new Handler(looper);
        }
        return handler;
    }

    void loadAsync() {
        looperHandler().post(() -> {
            loaded = true;
            notifyListeners();
        });
    }

    /** After a commit: one notification on the looper, however many commits came before it. */
    synchronized void postChange() {
        if (!changePending) {
            changePending = true;
            handler.post(() -> {
                synchronized (RealmResults.this) {
                    changePending = false;
                }
                if (loaded) {
                    notifyListeners();
                }
            });
        }
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
