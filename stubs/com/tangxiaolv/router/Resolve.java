/*
 * Stand-in for the Resolve callback of tangxiaolv's AndroidRouter, which no registry serves.
 */
package com.tangxiaolv.router;

public interface Resolve<T> {
    void call(T result);
}
