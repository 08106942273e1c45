// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): turns an OkHttp response into T. The app's
// fork calls the same contract download2.ResponseConverter, so this is that interface.
package com.lzy.okgo.convert;

import download2.ResponseConverter;

public interface Converter<T> extends ResponseConverter<T> {
}
