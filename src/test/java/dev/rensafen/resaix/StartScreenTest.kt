package dev.rensafen.resaix

import android.view.View
import dev.rensafen.resaix.ui.screens.start.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class StartScreenTest : AppTestBase() {

    @Test
    fun launchShowsProgressThenOpenLibrary() {
        launch()
        val start = shown<StartFragment>()
        assertEquals(View.VISIBLE, start.binding.progressBarStart.visibility)
        assertEquals(View.INVISIBLE, start.binding.textViewOpenLibrary.visibility)

        idle(7_000)

        assertEquals(View.INVISIBLE, start.binding.progressBarStart.visibility)
        assertEquals(View.VISIBLE, start.binding.textViewOpenLibrary.visibility)
        assertEquals(View.VISIBLE, start.binding.imageViewArrowStart.visibility)
    }
}
