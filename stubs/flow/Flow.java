// Stand-in for Square Flow 0.10-0.12 (flow.Flow), which no registry here serves; written from FlowNavigationBoImpl's calls.
package flow;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps a History and runs every change as one Traversal through the Dispatcher, one at a time.
 * Changes wait in a queue while no dispatcher is set or a traversal is still in progress; each is
 * worked out against the history as it stands when its turn comes. The history becomes the
 * traversal's destination when the dispatcher reports it complete.
 */
public final class Flow {

    public enum Direction {
        FORWARD, BACKWARD, REPLACE
    }

    public interface Dispatcher {
        void dispatch(Traversal traversal, TraversalCallback callback);
    }

    public interface TraversalCallback {
        void onTraversalCompleted();
    }

    public static final class Traversal {
        public final History origin;
        public final History destination;
        public final Direction direction;

        Traversal(History origin, History destination, Direction direction) {
            this.origin = origin;
            this.destination = destination;
            this.direction = direction;
        }
    }

    /** A queued change; null means there is nothing to do by the time it runs. */
    private interface Change {
        Traversal from(History current);
    }

    private final Deque<Change> pending = new ArrayDeque<>();
    private History history;
    private Dispatcher dispatcher;
    private boolean inTraversal;
    private boolean running;

    public Flow(History history) {
        this.history = history;
    }

    public History getHistory() {
        return history;
    }

    /** Starts with a REPLACE traversal from the current history to itself, so the dispatcher can show it. */
    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        pending.addFirst(current -> new Traversal(current, current.copy(), Direction.REPLACE));
        runPending();
    }

    public void removeDispatcher(Dispatcher dispatcher) {
        if (this.dispatcher == dispatcher) {
            this.dispatcher = null;
        }
    }

    /** Pushes the object on top of the history. */
    public void set(Object newTop) {
        enqueue(current -> new Traversal(current, current.push(newTop), Direction.FORWARD));
    }

    public void setHistory(History newHistory, Direction direction) {
        enqueue(current -> new Traversal(current, newHistory, direction));
    }

    /** Pops the top entry; false when there is nothing to go back to. */
    public boolean goBack() {
        if (!inTraversal && pending.isEmpty() && history.size() <= 1) {
            return false;
        }
        enqueue(current -> current.size() > 1 ? new Traversal(current, current.pop(), Direction.BACKWARD) : null);
        return true;
    }

    private void enqueue(Change change) {
        pending.addLast(change);
        runPending();
    }

    private void runPending() {
        if (running) {
            return; // the loop below is already on the stack and picks this up
        }
        running = true;
        try {
            while (dispatcher != null && !inTraversal && !pending.isEmpty()) {
                final Traversal traversal = pending.pollFirst().from(history);
                if (traversal == null) {
                    continue;
                }
                inTraversal = true;
                dispatcher.dispatch(traversal, new TraversalCallback() {
                    private boolean done;

                    @Override
                    public void onTraversalCompleted() {
                        if (done) {
                            throw new IllegalStateException("onTraversalCompleted called twice");
                        }
                        done = true;
                        history = traversal.destination;
                        inTraversal = false;
                        runPending();
                    }
                });
            }
        } finally {
            running = false;
        }
    }
}
