// Stand-in for Fragmentation (me.yokeyword.fragmentation.queue.Action), not the library itself: one
// queued fragment transaction.
package me.yokeyword.fragmentation.queue;

public abstract class Action {
    public abstract void run();
}
