/*
 * PageTrackTask subclass that only passes its type to the superclass.
 */
package app.items;

import app.tracking.PageTrackTask;

public final class TypedItemD extends PageTrackTask {

    public TypedItemD(int type) {
        super(type);
    }
}
