package com.obtevo.launcher

import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun opens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = activity.findViewById<android.view.View>(R.id.game1)
        assertEquals(activity.getString(R.string.game1_title), card.findViewById<TextView>(R.id.tvGameTitle).text.toString())
    }
}
