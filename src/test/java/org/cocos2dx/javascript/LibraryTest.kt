/*
 * Plain unit checks of small helpers with no app launch. They cover MParams string conversion,
 * HashCombiner, GsonHelper's handling of final fields, numbers and failures, MLog's bounded cache,
 * and HDeepLink.parse.
 */
package org.cocos2dx.javascript

import com.velvidex.base.bunisss.net.bean.HashCombiner
import com.velvidex.base.library.tool.log.MLog
import org.cocos2dx.javascript.bridge.HDeepLink
import org.cocos2dx.javascript.group.g5.GsonHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * `fixed` compiles to a final field and `free` does not, which is the difference GsonHelper is
     * tested on.
     */
    class Item {
        val fixed = 1
        var free = 2
    }

    @Test
    fun paramsKeepNumbersAsTextAndSkipNull() {
        // Numbers are stored as text, and putting null for the existing key "s" leaves "a" in
        // place.
        val params = MParams.with().put("n", 1).put("l", 2L).put("s", "a").put("s", null as String?).getParams()
        assertEquals("""{"n":"1","l":"2","s":"a"}""", params.toString())
        assertEquals(124, HashCombiner.combineHash(3, 1, 31))
    }

    @Test
    fun gsonSkipsFinalFieldsReadsWholeNumbersAsLongAndGivesNullOnFailure() {
        assertEquals("""{"free":2}""", GsonHelper.toJson(Item()))
        // The final field is skipped on reading too: `fixed` stays 1 although the JSON says 5.
        val item = GsonHelper.toEntity("""{"fixed":5,"free":7}""", Item::class.java)!!
        assertEquals(listOf(1, 7), listOf(item.fixed, item.free))
        // Whole values such as 3 and -2.0 come back as Long and 3.5 as Double. 1e20 stays Double,
        // being larger than Long's maximum, and a JSON null is kept as a null map value.
        assertEquals(
            mapOf("a" to 3L, "b" to 3.5, "c" to listOf(1e20, mapOf("d" to -2L)), "e" to "x", "f" to null),
            GsonHelper.toEntity("""{"a":3,"b":3.5,"c":[1e20,{"d":-2.0}],"e":"x","f":null}""", Map::class.java)
        )
        // Malformed JSON, an array read as an object and NaN each give null instead of an
        // exception.
        assertNull(GsonHelper.toEntity("{", Map::class.java))
        assertNull(GsonHelper.toEntity("[1]", Item::class.java))
        assertNull(GsonHelper.toJson(Double.NaN))
    }

    @Test
    fun logKeepsLinesOnlyWhileEnabledAndTrimsItsCache() {
        MLog.isLogEnable = false
        MLog.d("T", "off")
        // While logging is disabled nothing is cached, so the cache is null.
        assertNull(MLog.getLogCacheData())
        MLog.isLogEnable = true
        repeat(201) { MLog.i("T", "m$it") }
        // 201 entries are still kept whole.
        assertEquals(201, MLog.getLogCacheData()!!.size)
        MLog.w("last")
        val cache = MLog.getLogCacheData()!!
        // The 202nd line trims the cache to 69: m133 through m200 (68 entries) plus "last".
        assertEquals(69, cache.size)
        assertEquals(listOf("m133", "last"), listOf(cache.first().message, cache.last().message))
        // w() with one argument records an empty tag and logs under "MLog", while tag "T" logs
        // under "MLog_T".
        assertEquals(listOf("T", ""), listOf(cache.first().tag, cache.last().tag))
        assertEquals(201, ShadowLog.getLogsForTag("MLog_T").size)
        assertEquals("last", ShadowLog.getLogsForTag("MLog").single().msg)
        MLog.isLogEnable = false
    }

    @Test
    fun deepLinkParseSplitsKeyAndDecodesValues() {
        val params = HashMap<String, String>()
        // Returns the part before '?' and URL-decodes values, so '+' becomes a space. "k=v=w"
        // keeps only "v", the key without '=' is dropped, and "50%off", an invalid escape, is kept
        // as written.
        assertEquals("ne://open-web", HDeepLink.parse("ne://open-web?url=https%3A%2F%2Fa.b%2Fc%3Fx%3D1&t=a+b&k=v=w&bare&off=50%off", params))
        assertEquals(mapOf("url" to "https://a.b/c?x=1", "t" to "a b", "k" to "v", "off" to "50%off"), params)
        // A link with no query leaves the map as it was, so it still holds four entries.
        assertEquals("ne://tab_me", HDeepLink.parse("ne://tab_me", params))
        assertEquals(4, params.size)
    }
}
