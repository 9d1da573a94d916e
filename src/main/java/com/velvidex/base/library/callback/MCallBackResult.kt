/*
 * A callback handed one result of type T.
 */
package com.velvidex.base.library.callback

abstract class MCallBackResult<T> {
    abstract fun onResult(result: T)
}
