/*
 * No-argument function whose kind selects the action on payload: kind 0 returns the child
 * serializers of an IndexedLabelProvider, and any other kind posts a navigation event for a
 * back-stack entry and returns Unit.
 */
package app.nav.state;

import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.events.NavigationEvents;
import app.serial.FullSerializer;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final Object payload;

    public DelegatingSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                FullSerializer[] children;
                ChildSerializerSource childSerializerSource = ((IndexedLabelProvider) payload).serializerSource;
                // A null source or a null array both yield EmptySerializers.EMPTY, so kind 0 never
                // returns null.
                return (childSerializerSource == null || (children = childSerializerSource.childSerializers()) == null) ? EmptySerializers.EMPTY : children;
            default:
                Object events = NavigationEvents.eventFlow;
                // A null entry posts a null first argument rather than failing.
                NavigationEvents.postNavigate(((NavBackStackEntry) payload) != null ? ((NavBackStackEntry) payload).f : null, null, null);
                return Unit.INSTANCE;
        }
    }
}
