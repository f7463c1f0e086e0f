/*
 * Robolectric tests for the DNS switch on MainActivity, for refused VPN consent and for the
 * private-DNS guide. ShadowVpnBuilder replaces VpnService.Builder so the service can run here: it
 * records the DNS servers it is given and returns a descriptor on a temp file as the tunnel. The
 * switch test drives both sides by hand. It takes each intent the activity started, feeds that
 * intent to a service built by Robolectric, then idles the main looper and checks the activity's
 * status text, colour and button label.
 */
package com.obtevo.launcher

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.obtevo.launcher.service.ReasonDnsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration

/**
 * Stand-in for Android's VPN system, which Robolectric lacks: the builder keeps the DNS servers it
 * is given, and establish() hands back a file as the tunnel.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    /**
     * Robolectric injects the real Builder here, and each shadowed method returns it so chained
     * calls keep working.
     */
    @RealObject
    private lateinit var builder: VpnService.Builder
    private val dnsServers = mutableListOf<String>()

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = builder

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = builder.also { dnsServers += address }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        // Stored in the companion so the test can read it without a handle on the builder. The
        // copy fixes the list as it stood when establish ran.
        establishedDnsServers = dnsServers.toList()
        // A non-null descriptor is what sets the service's running flag to true.
        return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
    }

    companion object {
        var establishedDnsServers = listOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class DnsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun switchStartsAndStopsTheDnsService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowVpnService.setPrepareResult(null) // consent already given
        val activity = start()
        val button = activity.findViewById<TextView>(R.id.btnConnectDns)
        val status = activity.findViewById<TextView>(R.id.tvDnsStatus)

        button.performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals("com.obtevo.launcher.service.START", start.action)
        // Robolectric does not run the started intent itself, so the test builds the service with
        // it and calls onStartCommand with startId 1.
        val service = Robolectric.buildService(ReasonDnsService::class.java, start).create().startCommand(0, 1)
        assertTrue(ReasonDnsService.isServiceRunning())
        assertEquals(listOf("1.1.1.1", "1.0.0.1"), ShadowVpnBuilder.establishedDnsServers)
        assertTrue(shadowOf(service.get()).isLastForegroundNotificationAttached)
        // Runs the main-looper tasks that fall due within 300 ms; the UI is checked only after
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(activity.getString(R.string.dns_status_connected), status.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.neon_green), status.currentTextColor)
        assertEquals(activity.getString(R.string.btn_disconnect_dns), button.text.toString())

        button.performClick()
        val stop = shadowOf(app).nextStartedService
        assertEquals("com.obtevo.launcher.service.STOP", stop.action)
        // The same service instance gets STOP with startId 2, so stopDns closes the tunnel opened
        // by the first start.
        service.withIntent(stop).startCommand(0, 2)
        assertFalse(ReasonDnsService.isServiceRunning())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(activity.getString(R.string.dns_status_disconnected), status.text.toString())
        assertEquals(activity.getString(R.string.btn_connect_dns), button.text.toString())
    }

    @Test
    fun refusedConsentShowsToastAndStartsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A non-null prepare intent means consent is still needed. The activity launches that
        // intent for a result, and the test answers with RESULT_CANCELED.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        val activity = start()
        activity.findViewById<View>(R.id.btnConnectDns).performClick()
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("VPN bağlantı izni verilmedi"))
        // Null means no START intent was sent after the refusal.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun privateDnsGuideCopiesAddressAndOpensSettings() {
        val activity = start()
        activity.findViewById<View>(R.id.btnPrivateDnsGuide).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The hostname is in the clipboard right after the click, before the dialog's positive
        // button is pressed.
        assertEquals("one.one.one.one", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the button's click handler run, after which the private DNS settings screen
        // is the next started activity.
        assertEquals("android.settings.PRIVATE_DNS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }
}
