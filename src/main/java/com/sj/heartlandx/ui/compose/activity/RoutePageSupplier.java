/*
 * Zero-argument function over a captured route. Depending on kind, it either publishes the route
 * through NavigationEvents or returns it as the page to show, and neither the route nor the kind
 * can change after construction.
 */
package com.sj.heartlandx.ui.compose.activity;

import com.sj.heartlandx.navigation.route.RoutePage;
import com.sj.heartlandx.ui.compose.page.AppPage;

import app.events.NavigationEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoutePageSupplier implements Function0 {
    // 0 posts the route, anything else returns it (or an empty page when missing)
    public final int kind;
    public final RoutePage route;

    public RoutePageSupplier(RoutePage route, int kind) {
        this.kind = kind;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        RoutePage route = this.route;
        switch (kind) {
            case 0:
                {
                    int defaultValue = ComposeActivity.$stable;
                    // The route is posted as stored, without the null substitution done in the
                    // other branch.
                    NavigationEvents.INSTANCE.postRoute(route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int defaultValue = ComposeActivity.$stable;
                    // A null route gets a new EmptyPage on every call, so no instance is shared
                    // between callers. A non-null route is returned unchanged.
                    return route == null ? new AppPage.EmptyPage() : route;
                }
        }
    }
}
