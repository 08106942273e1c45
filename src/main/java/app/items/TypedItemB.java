/*
 * PageTrackTask subclass that only passes its type to the superclass.
 */
package app.items;

import app.tracking.PageTrackTask;

public final class TypedItemB extends PageTrackTask {

    public TypedItemB(int type) {
        super(type);
    }
}
