/*
 * Keeps key/value entries in a doubly linked list so that iteration survives removals. Every
 * iterator returned by iterator() is registered in a weak set of listeners. remove() tells each
 * live listener about the entry before unlinking it, so an iterator can step off that entry while
 * its next and previous links are still intact. Lookup is a linear scan from head, equality
 * compares entries in list order, and entries cannot change once created.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    // 每一个 Entry 都会保存前一个和下一个 Entry 的引用
    public Entry<K, V> head;
    public Entry<K, V> tail;

    /**
     * Weak keys let an iterator drop out of this set once nothing else holds it, so abandoned
     * iterators stop being notified; only false is ever stored as the value.
     */
    public final WeakHashMap<SupportRemover<K, V>, Boolean> listeners = new WeakHashMap<>();

    public int size = 0;

    // 根据 key 值返回对应的 Entry，没有的话返回 null
    public Entry<K, V> find(K k) {
        // Walks from head using the stored key's equals, so the first match wins and a miss costs
        // a full pass; an empty list returns null at once.
        Entry<K, V> currentNode = head;
        while (currentNode != null) {
            if (currentNode.key.equals(k)) {
                break;
            }
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    // 移除 key 对应的 Entry 并通知迭代器，返回其 value，没有的话返回 null
    public V remove(K k) {
        Entry<K, V> toRemove = find(k);
        if (toRemove == null) {
            return null;
        }
        // Listeners are told before unlinking because an iterator standing on the removed entry
        // still needs its next and previous links to move on; after the links are cleared below it
        // would have nowhere to go.
        size--;
        if (!listeners.isEmpty()) {
            for (SupportRemover<K, V> iter : listeners.keySet()) {
                iter.onEntryRemoved(toRemove);
            }
        }

        // Splices the neighbours together: for A<->B<->C, removing B sets A.next=C and
        // C.previous=A, while removing A or C moves head or tail instead.
        if (toRemove.previous != null) {
            toRemove.previous.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.previous = toRemove.previous;
        } else {
            tail = toRemove.previous;
        }
        // Clearing the removed entry's links keeps it from pointing back into the list.
        toRemove.next = null;
        toRemove.previous = null;
        return toRemove.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap) obj;
        // Cheap size check first; then entries are compared pairwise in list order, so the same
        // pairs in a different order are not equal.
        if (size != other.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = other.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if (next1 == null && next2 != null) {
                return false;
            }
            if (next1 != null && !next1.equals(next2)) {
                return false;
            }
        }
        // True only if both sides ran out together.
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, so the result does not depend on order and equal maps share a
        // hash.
        int h = 0;
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        while (iterator1.hasNext()) {
            h+=iterator1.next().hashCode();
        }
        return h;
    }

    ///////////////////////// 转化为 Iterator 迭代器 /////////////////////////

    // 正序
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator is bounded by head and tail as they are right now; registering it lets
        // remove() shift those bounds.
        ForwardIterator<K, V> iterator = new ForwardIterator<>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Produces for example "[a=1, b=2]", and "[]" for an empty map.
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Key/value pair that doubles as the list node; setValue always throws, so values are fixed
     * per entry.
     */
    public static final class Entry<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry<K, V> entry = (Entry<K, V>) obj;
            // Both key and value must match by equals, and only another Entry can match.
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public final K getKey() {
           return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

    }

    public static abstract class SupportRemover<K, V> {
        public abstract void onEntryRemoved(Entry<K, V> entry);
    }

    /**
     * Walks from a start entry to a fixed end entry; subclasses choose the direction, with
     * previousNode meaning back toward the start.
     */
    public abstract static class LinkedIterator<K, V> extends SupportRemover<K, V> implements Iterator {
        public Entry<K, V> current; // 当前节点
        public Entry<K, V> end; // 在迭代过程中经常变化的尾结点

        public abstract Entry<K, V> previousNode(Entry<K, V> n); // 前驱节点

        public abstract Entry<K, V> nextNode(Entry<K, V> n); // 后继节点

        public LinkedIterator(Entry<K, V> start, Entry<K, V> end) {
            this.end = end; // 尾结点
            this.current = start; // 当前节点
        }

        @Override
        public final void onEntryRemoved(Entry<K, V> entry) {
            // Trace forward over A,B,C with current=B and end=C: removing B moves current to C,
            // while removing C pulls end back to B, so the next next() returns B and then stops.
            // Removing the entry that is both current and end ends the iteration.
            if (end == entry && entry == current) {
                current = null;
                end = null;
            }
            if (end == entry) {
                end = previousNode(end);
            }
            if (current == entry) {
                // If current already was the end, nothing is left after it.
                current = current == end || end == null ? null : nextNode(current);
            }
        }

        @Override
        public final boolean hasNext() {
            return current != null;
        }

        @Override
        public final Object next() {
            Entry<K, V> result = current;
            // Call only while hasNext() is true; after the end entry is returned, current becomes
            // null and iteration stops.
            current = current == end || end == null ? null : nextNode(current);
            return result;
        }
    }

    // 反向遍历的迭代器
    public static final class BackwardIterator<K, V> extends LinkedIterator<K, V> {

        public BackwardIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public final Entry<K, V> previousNode(Entry<K, V> n) {
            return n.next;
        }

        @Override
        public final Entry<K, V> nextNode(Entry<K, V> n) {
            return n.previous;
        }
    }

    // 正向遍历的迭代器
    public static final class ForwardIterator<K, V> extends LinkedIterator<K, V> {

        public ForwardIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public final Entry<K, V> previousNode(Entry<K, V> n) {
            return n.previous;
        }

        @Override
        public final Entry<K, V> nextNode(Entry<K, V> n) {
            return n.next;
        }


    }

    /**
     * Unlike the bounded iterators, this one reads head and current.next live, so entries linked
     * after the last returned one are still visited.
     */
    public final class IteratorWithAdditions extends SupportRemover<K, V> implements Iterator<Map.Entry<K, V>> {

        public Entry<K, V> current;
        /**
         * Until the first next(), hasNext only asks whether the list has a head.
         */
        public boolean beforeFirst = true;

        public IteratorWithAdditions() {}

        @Override
        public final boolean hasNext() {
           if (beforeFirst) {
               return head != null;
           }
           return current != null && current.next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (beforeFirst) {
                beforeFirst = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        @Override
        public final void onEntryRemoved(Entry<K, V> entry) {
            // Steps back to the removed entry's predecessor so that the following next() returns
            // its successor. If there is no predecessor, it resets to before-first so next()
            // starts at the new head. Example: standing on A in A,B and removing A, the next call
            // returns B.
            if (entry == current) {
                current = current.previous;
                beforeFirst = current == null;
            }
        }
    }
}
