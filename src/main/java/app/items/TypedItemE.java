/*
 * PageTrackTask subclass that only passes its type to the superclass.
 */
package app.items;

import app.tracking.PageTrackTask;

public final class TypedItemE extends PageTrackTask {

    public TypedItemE(int type) {
        super(type);
    }

}
