/*
 * Declares a single method, hideBackground, for implementers; it has no behavior of its own.
 */
package org.cocos2dx.javascript.bridge

interface MainFunction {

    fun hideBackground()
}
