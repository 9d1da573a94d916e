/*
 * Wraps two lazily built Gson instances for turning objects into JSON and back, and returns null
 * instead of throwing when either direction fails. Both instances skip final, static, transient
 * and volatile fields. The reading instance also registers MapTypeAdapter for Map, which rebuilds
 * nested JSON into plain lists, LinkedTreeMaps, strings, booleans, nulls and numbers.
 */
package org.cocos2dx.javascript.group.g5

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Modifier

object GsonHelper {

    /**
     * Built on first use by lazy. This exclusion list replaces Gson's default one, so final fields
     * are skipped too and only non-final instance fields are filled.
     */
    private val gsonDeSerializable: Gson by lazy {
        return@lazy GsonBuilder()
            .excludeFieldsWithModifiers(
                Modifier.FINAL,
                Modifier.STATIC,
                Modifier.TRANSIENT,
                Modifier.VOLATILE
            )
            .registerTypeAdapter(Map::class.java, MapTypeAdapter())
            .create()
    }

    private val gsonSerializable: Gson by lazy {
        return@lazy GsonBuilder()
            .excludeFieldsWithModifiers(
                Modifier.FINAL,
                Modifier.STATIC,
                Modifier.TRANSIENT,
                Modifier.VOLATILE
            )
            .create()
    }

    /**
     * Prints the stack trace and returns null when Gson throws, so callers must treat null as
     * failure.
     */
    fun toJson(any: Any): String? {
        return try {
            gsonSerializable.toJson(any)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Follows the same null-on-failure contract as toJson: malformed JSON or a type mismatch ends
     * as null rather than as an exception.
     */
    fun <T> toEntity(json: String, type: Class<T>): T? {
        return try {
            gsonDeSerializable.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    class MapTypeAdapter : TypeAdapter<Any>() {
        override fun write(out: JsonWriter, value: Any?) {
        }

        /**
         * Recurses once for each array element and object value, so the nesting depth of the JSON
         * sets the recursion depth.
         */
        override fun read(`in`: JsonReader): Any? {
            return when (`in`.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    val list: MutableList<Any?> = ArrayList()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        list.add(read(`in`))
                    }
                    `in`.endArray()
                    list
                }
                JsonToken.BEGIN_OBJECT -> {
                    // LinkedTreeMap keeps keys in the order they appear in the JSON.
                    val map: MutableMap<String, Any?> = LinkedTreeMap()
                    `in`.beginObject()
                    while (`in`.hasNext()) {
                        map[`in`.nextName()] = read(`in`)
                    }
                    `in`.endObject()
                    map
                }
                JsonToken.STRING -> `in`.nextString()
                JsonToken.NUMBER -> {
                    // Whole numbers within the long range become Long, everything else stays Double
                    val number = `in`.nextDouble()
                    // For example, 3.0 becomes Long 3, 2.5 stays Double 2.5, and 1e19 stays Double
                    // because it exceeds Long.MAX_VALUE. A value far below Long.MIN_VALUE also
                    // stays Double, because toLong clamps it and the equality check below fails.
                    when (number > Long.MAX_VALUE) {
                        true -> number
                        else -> {
                            val whole = number.toLong()
                            when (number == whole.toDouble()) {
                                true -> whole
                                else -> number
                            }
                        }
                    }
                }
                JsonToken.BOOLEAN -> `in`.nextBoolean()
                JsonToken.NULL -> {
                    `in`.nextNull()
                    null
                }
                else -> throw IllegalStateException()
            }
        }
    }
}
