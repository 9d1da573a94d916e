/*
 * Every read and write goes through one private preferences file named mstore; writes use apply,
 * so they are queued and written to disk in the background while reads see the new value at once.
 */
package com.velvidex.base.library.tool

import android.content.Context
import android.content.SharedPreferences
import com.velvidex.base.bunisss.base.BaseApp

/**
 * Key-value storage that lasts across starts (SharedPreferences).
 */
object MStore {
    /**
     * Looked up on each access rather than kept, which needs BaseApp.instance to be set.
     */
    private val store: SharedPreferences
        get() = BaseApp.instance.getSharedPreferences("mstore", Context.MODE_PRIVATE)

    fun getBoolean(key: String, def: Boolean): Boolean = store.getBoolean(key, def)

    fun getInt(key: String, def: Int = 0): Int = store.getInt(key, def)

    fun getLong(key: String, def: Long): Long = store.getLong(key, def)

    /**
     * A null from the store falls back to def.
     */
    fun getString(key: String, def: String): String = store.getString(key, def) ?: def

    fun putBoolean(key: String, value: Boolean) = store.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = store.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = store.edit().putLong(key, value).apply()

    fun putString(key: String, value: String) = store.edit().putString(key, value).apply()

    fun clearAll() = store.edit().clear().apply()
}
