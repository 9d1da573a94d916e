package com.velvidex.base.library.tool.log

/**
 * One log line kept for the debug panel.
 */
data class LogCacheData(val level: MLog.LogLevel, val tag: String, val message: String, val time: String)
