package com.velvidex.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the stand-in server and the app as a phone's launcher does, lets it run, and for
 * each screen that comes up prints its activity class and visible texts and saves a screenshot to target/screens/.
 * Not part of the test run (the pom excludes it); -Dstart.seconds sets how long it runs (default 10).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val host = AppHost()
        println("server: ${host.server.url()}")
        val dir = File("target/screens").apply { mkdirs() }
        val shown = mutableSetOf(host.launch())
        report(shown.first(), File(dir, "1-${shown.first().javaClass.simpleName}.png"))
        val end = System.currentTimeMillis() + System.getProperty("start.seconds", "10").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            host.runUntil(300)
            host.activities().filter { it !in shown && !it.isFinishing }.forEach { activity ->
                shown += activity
                report(activity, File(dir, "${shown.size}-${activity.javaClass.simpleName}.png"))
            }
        }
        host.close()
    }

    private fun report(activity: Activity, png: File) {
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot: ${png.path}")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
