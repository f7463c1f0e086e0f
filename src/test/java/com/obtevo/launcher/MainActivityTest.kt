/*
 * Robolectric tests of MainActivity's game cards, links, the game client's install status, and the
 * APK download. Each test starts a fresh activity. A LocalServer serves random APK bytes, and a
 * system property points the activity at them; tearDown stops the server and clears that property.
 * Download tests click the main or card button and, while worker threads run, poll with idleUntil
 * until the progress layout hides. They then compare the saved file byte for byte.
 */
package com.obtevo.launcher

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = LocalServer()

    /**
     * JUnit builds a new instance for each test, so FileProvider's static root cache is cleared
     * before every test. Otherwise old roots would point at an earlier test's folders.
     */
    init {
        forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("obtevo.roblox.url")
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun installRoblox() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A PackageInfo with the client's package name makes the package manager report that
        // package as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.roblox.client" })
    }

    private fun apkFile(activity: MainActivity) = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "roblox.apk")

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun card(activity: MainActivity, id: Int): View = activity.findViewById(id)

    @Test
    fun cardsShowTheirGamesAndRowScrollsEveryThreeSeconds() {
        val activity = start()
        val games = listOf(
            Triple(R.id.game1, listOf(R.string.game1_title, R.string.game1_desc, R.string.game1_tag), R.drawable.game_thumb_2),
            Triple(R.id.game2, listOf(R.string.game2_title, R.string.game2_desc, R.string.game2_tag), R.drawable.game_thumb_1),
            Triple(R.id.game3, listOf(R.string.game3_title, R.string.game3_desc, R.string.game3_tag), R.drawable.game_thumb_3),
        )
        for ((cardId, strings, thumb) in games) {
            val card = card(activity, cardId)
            val shown = listOf(R.id.tvGameTitle, R.id.tvGameDesc, R.id.tvGameTag).map { card.findViewById<TextView>(it).text.toString() }
            assertEquals(strings.map { activity.getString(it) }, shown)
            assertEquals(thumb, shadowOf(card.findViewById<ImageView>(R.id.ivGameThumb).drawable).createdFromResId)
        }
        val row = activity.findViewById<View>(R.id.scrollViewGames)
        // At 2.9 s the first auto-scroll is not yet due, so scrollX is still 0. By 4.0 s it has
        // fired and moved to the left edge of the second card, which fits a 3 s period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        row.computeScroll() // what a drawn frame does: a smooth scroll moves on to where its time says
        assertEquals(0, row.scrollX)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        row.computeScroll()
        assertEquals(card(activity, R.id.game2).left, row.scrollX)
    }

    @Test
    fun linksOpenTheirPages() {
        val activity = start()
        val links = mapOf(
            R.id.btnWebsiteLink to "https://launcher.example",
            R.id.btnSupportLink to "https://support.example/destek",
            R.id.btnDiscordLink to "https://discord.com/invite/example-invite",
        )
        for ((button, url) in links) {
            activity.findViewById<View>(button).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(url), intent.data)
        }
    }

    @Test
    fun statusFollowsRobloxAndItsApk() {
        val activity = start()
        val status = activity.findViewById<TextView>(R.id.tvRobloxInstallStatus)
        assertEquals(activity.getString(R.string.roblox_not_installed_status), status.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.cloudflare_orange), status.currentTextColor)
        assertEquals("ROBLOX İNDİR", text(activity, R.id.btnMainRobloxAction))

        // Sized to 10,000,001 bytes; with this file present, a newly started activity shows the
        // downloaded status and the install label.
        RandomAccessFile(apkFile(activity), "rw").use { it.setLength(10_000_001L) }
        val withApk = start()
        assertEquals("✓ APK İndirildi", text(withApk, R.id.tvRobloxInstallStatus))
        assertEquals("KURULUMU BAŞLAT", text(withApk, R.id.btnMainRobloxAction))
        // Removed so the installed-state steps below run with no APK on disk.
        apkFile(activity).delete()

        installRoblox()
        // The same activity picks up PACKAGE_ADDED after an idle and refreshes its status without
        // a restart.
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.roblox.client")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.roblox_installed_status), status.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.neon_green), status.currentTextColor)
        assertEquals("ROBLOX'A GİR", text(activity, R.id.btnMainRobloxAction))
    }

    @Test
    fun withRobloxCardsAndMainButtonOpenTheGameInRoblox() {
        installRoblox()
        val activity = start()
        card(activity, R.id.game1).findViewById<View>(R.id.btnPlayGame).performClick()
        val game = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, game.action)
        assertEquals(Uri.parse(MainActivity.GAME_1_ROBLOX_URL), game.data)
        // The view intent is bound to the client's package, so the link opens there rather than in
        // a browser.
        assertEquals("com.roblox.client", game.`package`)

        activity.findViewById<View>(R.id.btnMainRobloxAction).performClick()
        assertEquals(Uri.parse(MainActivity.REASON_GAMES_ROBLOX_URL), shadowOf(activity).nextStartedActivity.data)
    }

    private fun download(activity: MainActivity, button: View = activity.findViewById(R.id.btnMainRobloxAction)) {
        button.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutDownloadProgress).visibility)
        // idleUntil polls the main looper for up to 20 s while the download runs off the main
        // thread.
        idleUntil { activity.findViewById<View>(R.id.layoutDownloadProgress).visibility == View.GONE }
    }

    private fun serveApk(size: Int): ByteArray {
        System.setProperty("obtevo.roblox.url", server.url("roblox.apk"))
        // Random content makes any wrong offset in a resumed write show up in the byte comparison.
        return Random.nextBytes(size).also { File(server.dir, "roblox.apk").writeBytes(it) }
    }

    @Test
    fun withoutRobloxCardButtonStartsTheDownload() {
        val bytes = serveApk(50_000)
        val activity = start()
        download(activity, card(activity, R.id.game2).findViewById(R.id.btnPlayGame))
        assertArrayEquals(bytes, apkFile(activity).readBytes())
    }

    @Test
    fun downloadSavesTheApkAndPromptsTheInstall() {
        val bytes = serveApk(300_000)
        val packageManager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)

        // When install requests are allowed, the finished download starts an APK-typed VIEW
        // through the app's FileProvider. When they are refused, the unknown-sources settings
        // screen opens instead.
        packageManager.setCanRequestPackageInstalls(true)
        val activity = start()
        download(activity)
        assertArrayEquals(bytes, apkFile(activity).readBytes())
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.obtevo.launcher.fileprovider", install.data!!.authority)

        packageManager.setCanRequestPackageInstalls(false)
        // Deleting the file makes the second click download again instead of offering the install.
        apkFile(activity).delete()
        download(activity)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun interruptedApkIsNotOfferedAndIsResumedWithRange() {
        val bytes = serveApk(10_300_000)
        // The first response breaks off at 10,100,000 of 10,300,000 bytes. That partial file must
        // not be offered for install, so the button keeps the download label.
        server.cutAfter = 10_100_000
        val activity = start()
        download(activity)
        assertEquals("ROBLOX İNDİR", text(activity, R.id.btnMainRobloxAction))
        download(activity)
        // The first request has no Range header. The resume asks from byte 10,100,000, the size of
        // the partial file, and the joined file equals the served bytes.
        assertEquals(listOf(null, "bytes=10100000-"), server.ranges.toList())
        assertArrayEquals(bytes, apkFile(activity).readBytes())
    }

    @Test
    fun serverErrorShowsToastAndResetsButton() {
        // No missing.apk exists in the served folder, so the server returns an error status.
        System.setProperty("obtevo.roblox.url", server.url("missing.apk"))
        val activity = start()
        download(activity)
        assertEquals(
            "İndirme kesintiye uğradı! Lütfen 'ROBLOX İNDİR' butonuna basarak tekrar devam edin.",
            ShadowToast.getTextOfLatestToast()
        )
        assertEquals("ROBLOX İNDİR", text(activity, R.id.btnMainRobloxAction))
    }
}
