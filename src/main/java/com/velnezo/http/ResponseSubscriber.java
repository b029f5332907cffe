/*
 * Rx subscriber that calls _finish before each other hook. For one item followed by completion,
 * _finish therefore runs twice, once in onNext and once in onCompleted.
 */
package com.velnezo.http;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
        _finish();
    }

    @Override
    public void onError(Throwable e) {
        _finish();
        _error(e);
    }

    @Override
    public void onNext(T t) {
        _finish();
        _success(t);
    }

    public abstract void _success(T t);

    public abstract void _error(Throwable e);

    public abstract void _finish();
}
