package com.velvidex.base.library.callback

/**
 * The answer of a server request, on the main thread.
 */
interface MCallbackNet<T> {
    fun onSuccess(result: T)

    fun onFailed(errorCode: Int, errorInfo: String)
}
