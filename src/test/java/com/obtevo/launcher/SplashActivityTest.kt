/*
 * Robolectric tests of SplashActivity's update flow against LocalServer. serveUpdate writes an
 * update.json and points a system property at it; the dialog appears only when the served entry is
 * active and its versionCode is above the installed one. startWithDialog polls until a dialog
 * exists. assertOpensMain waits until the activity finishes, then checks that MainActivity was
 * started. The install tests set the package manager's install permission to drive either the
 * direct installer or the round trip through settings.
 */
package com.obtevo.launcher

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val server = LocalServer()

    @Before
    fun publicDownloadsUnderExternalStorage() {
        // Runs before each test, so FileProvider's static roots never point at an earlier test's
        // folders.
        forgetFileProviderRoots()
        // as on a device; Robolectric keeps the public folders apart from external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("obtevo.update.url")
    }

    /**
     * active and force go into the JSON unquoted, so "1", "0" and "false" become number or boolean
     * literals.
     */
    private fun serveUpdate(versionCode: Int, force: Boolean = false, active: String = "1", apk: String = "app.apk") {
        File(server.dir, "update.json").writeText(
            """{"isUpdateActive": $active, "versionCode": $versionCode, "versionName": "1.0.$versionCode",
               "releaseNotes": "Yeni oyunlar eklendi", "downloadUrl": "${server.url(apk)}", "isForceUpdate": $force}"""
        )
        System.setProperty("obtevo.update.url", server.url("update.json"))
    }

    private fun start(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun startWithDialog(): Pair<SplashActivity, AlertDialog> {
        val activity = start()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun assertOpensMain(activity: Activity) {
        idleUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoServerOpensMainScreen() {
        // The connection fails, and the splash still goes on to the main screen.
        System.setProperty("obtevo.update.url", closedPortUrl("update.json"))
        assertOpensMain(start())
    }

    @Test
    fun newerVersionShowsDialogAndLaterOpensMainScreen() {
        serveUpdate(4)
        val (activity, dialog) = startWithDialog()
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message.contains("Yeni oyunlar eklendi"))
        // The title carries the versionName with a v prefix, "v1.0.4" for versionCode 4.
        assertTrue(dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.contains("v1.0.4"))
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick()
        assertOpensMain(activity)
    }

    @Test
    fun forcedUpdateOffersNoLater() {
        serveUpdate(4, force = true)
        val (_, dialog) = startWithDialog()
        // Under a forced update the negative button exists but is GONE, so the dialog cannot be
        // dismissed for later.
        assertEquals(View.GONE, dialog.getButton(Dialog.BUTTON_NEGATIVE).visibility)
    }

    @Test
    fun inactiveOrCurrentUpdateShowsNothing() {
        // Active "0" and "false" both count as inactive. versionCode 3 with active "1" counts as
        // not newer than the installed app.
        for ((versionCode, active) in listOf(4 to "0", 4 to "false", 3 to "1")) {
            serveUpdate(versionCode, active = active)
            assertOpensMain(start())
            assertNull(ShadowDialog.getLatestDialog())
        }
        val app = RuntimeEnvironment.getApplication()
        // Raising the installed versionCode to 5 makes the served 4 older, so no dialog is shown.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 5
        serveUpdate(4)
        assertOpensMain(start())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun updateNowDownloadsAndStartsInstaller() {
        val bytes = Random.nextBytes(100_000)
        File(server.dir, "app.apk").writeBytes(bytes)
        serveUpdate(4)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        val (activity, dialog) = startWithDialog()
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.obtevo.launcher.fileprovider", install.data!!.authority)
        // The setup put the public Downloads folder under external storage, and the update is
        // saved there under a fixed name.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ZephyrPlay_Update.apk")
        assertArrayEquals(bytes, saved.readBytes())
    }

    @Test
    fun withoutInstallPermissionAsksThenInstallsOnReturn() {
        File(server.dir, "app.apk").writeBytes(Random.nextBytes(1000))
        serveUpdate(4)
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.setCanRequestPackageInstalls(false)
        val (activity, dialog) = startWithDialog()
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivity.action)

        packageManager.setCanRequestPackageInstalls(true)
        // RESULT_OK runs the launcher's callback in SplashActivity, which calls resumeInstall.
        // With the permission now granted, the installer opens.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)
    }

    @Test
    fun downloadErrorShowsToast() {
        serveUpdate(4, apk = "missing.apk")
        val (_, dialog) = startWithDialog()
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast text includes the 404 status returned for the missing file.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"))
    }
}
