// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): the HTTP methods; toString() is the verb.
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE;

    public boolean hasBody() {
        return this == POST || this == PUT || this == PATCH || this == DELETE || this == OPTIONS;
    }
}
