// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): the task R8 named a_2 that hands a
// download's progress to its listener on the main thread (kind 3, as download2 builds it).
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.Progress;

import download2.FileDownloadConverter;

public final class a_2 implements Runnable {
    private final Object target;
    private final int kind;
    private final Object arg;

    public a_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind != 3) throw new UnsupportedOperationException("a_2 kind " + kind);
        FileDownloadConverter converter = (FileDownloadConverter) target;
        if (converter.listener != null) converter.listener.downloadProgress((Progress) arg);
    }
}
