// Stand-in for Square Flow 0.10-0.12 (flow.History), which no registry here serves; written from FlowNavigationBoImpl's calls.
package flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A stack of entries. iterator() runs from the top to the bottom, reverseIterator() from the
 * bottom to the top; both support remove(), which drops the entry from this history (a
 * dispatcher may drop entries from a traversal's destination before completing it).
 */
public final class History implements Iterable<Object> {

    private final List<Object> entries; // bottom first, top last

    private History(List<Object> entries) {
        this.entries = entries;
    }

    public static History single(Object entry) {
        List<Object> entries = new ArrayList<>();
        entries.add(entry);
        return new History(entries);
    }

    public int size() {
        return entries.size();
    }

    public Object top() {
        return entries.get(entries.size() - 1);
    }

    @Override
    public Iterator<Object> iterator() {
        final ListIterator<Object> it = entries.listIterator(entries.size());
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return it.hasPrevious();
            }

            @Override
            public Object next() {
                return it.previous();
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }

    public Iterator<Object> reverseIterator() {
        return entries.iterator();
    }

    History copy() {
        return new History(new ArrayList<>(entries));
    }

    History push(Object entry) {
        History result = copy();
        result.entries.add(entry);
        return result;
    }

    History pop() {
        History result = copy();
        result.entries.remove(result.entries.size() - 1);
        return result;
    }
}
