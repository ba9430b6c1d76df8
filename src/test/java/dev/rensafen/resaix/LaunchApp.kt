package dev.rensafen.resaix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import dev.rensafen.resaix.ui.screens.start.StartFragment
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: App and MainActivity as the manifest makes them, against the
 * stand-in site; prints the start screen after its delay and writes a screenshot of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : AppTestBase() {

    @Test
    fun start() {
        launch()
        // Seven seconds of looper time covers the start screen's delay.
        idle(7_000)
        val start = shown<StartFragment>().binding
        fun shows(view: View) = if (view.visibility == View.VISIBLE) "shown" else "hidden"
        println("Start screen of ${activity.getString(app.master.girls.skins.collection.R.string.app_name)}:")
        println("  progress bar: ${shows(start.progressBarStart)}")
        println("  \"${start.textViewOpenLibrary.text}\": ${shows(start.textViewOpenLibrary)}")
        println("  arrow: ${shows(start.imageViewArrowStart)}")
        val root = activity.window.decorView
        // Drawing the decor view into a bitmap needs the native graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val file = File("target/start-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
