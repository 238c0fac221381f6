package com.syvero.toon.common.toontnp.common;

/**
 * Callback with a success path carrying MetaBean and typed data, and a failure path carrying an
 * int code.
 */
public interface ToonModelListener<T> {

    void onSuccess(MetaBean metaBean, T data);

    void onFail(int code);
}
