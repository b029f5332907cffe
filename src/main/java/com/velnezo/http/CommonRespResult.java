/*
 * Holds one response value; HttpResultSubscriber.onNext fills it with the response data before
 * calling _success.
 */
package com.velnezo.http;

public class CommonRespResult<T> {
    public T t;

    public T getResp() {
        return t;
    }

    public void setResp(T t) {
        this.t = t;
    }
}
