/*
 * Subclasses receive the raw response or a FailingConstructor error, each followed by onFinish.
 */
package app.security;

import gson.error.FailingConstructor;

/**
 * What a Volley request of the app reports to: the response, or the error with its message, and
 * then always onFinish.
 */
public abstract class RequestCallback {

    public abstract void onSuccess(Object response);

    public abstract void onError(FailingConstructor error);

    public abstract void onFinish();
}
