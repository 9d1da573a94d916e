/*
 * Declares screen, full-screen and video ad calls, each taking a JSON string.
 */
package org.cocos2dx.javascript.group

interface IGroupDiff {

    fun showScreenAds(json: String)

    fun showFullScreenAds(json: String)

    fun showVideoAD(json: String)
}
