package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm Java's RealmList: a plain list of linked objects. Stored with its owner,
 * its elements are copied along with it.
 */
public class RealmList<E> extends ArrayList<E> {
}
