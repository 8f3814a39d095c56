/*
 * Reports whether an operation that returns no value succeeded or failed.
 */
package com.telrania.pictiles.instacollage.layout.utils;

public interface Callback {

    void onSuccess();

    void onFailed();
}
