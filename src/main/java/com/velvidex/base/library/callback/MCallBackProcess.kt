/*
 * A callback told once that some process has finished.
 */
package com.velvidex.base.library.callback

abstract class MCallBackProcess {
    abstract fun onProcessComplete()
}
