/*
 * Callback pair through which queryScreenRecord reports the policy query result.
 */
package com.velvidex.base.bunisss.base.screenrecord

interface QueryListener {
    /**
     * 查询成功
     */
    fun querySuccess()

    /**
     * 查询失败
     */
    fun queryFail()
}
