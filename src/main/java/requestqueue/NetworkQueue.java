/*
 * Keeps a live set of the requests sent through this queue: add records each request before
 * passing it on to RequestQueue, and the finish listener registered in the constructor removes it
 * again. Adding and removing both lock the set, so code that walks it under the same lock sees a
 * stable snapshot.
 */
package requestqueue;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's Volley queue; currentRequests holds the requests added and not yet finished (guard it
 * with synchronized when iterating).
 */
public final class NetworkQueue extends RequestQueue {
    public final Set<Request> currentRequests = new HashSet<>();

    public NetworkQueue(Cache cache, Network network) {
        super(cache, network);
        addRequestFinishedListener(request -> {
            synchronized (currentRequests) {
                currentRequests.remove(request);
            }
        });
    }

    @Override
    public <T> Request<T> add(Request<T> request) {
        synchronized (currentRequests) {
            // A HashSet keeps one entry per request, so adding the same request twice leaves a
            // single entry, which the first finish removes.
            currentRequests.add(request);
        }
        return super.add(request);
    }
}
