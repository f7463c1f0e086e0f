/*
 * Runs a foreground VpnService that reacts to two intent actions. START posts an ongoing
 * low-importance notification, closes any earlier tunnel and builds a new one with a single /32
 * address and two DNS servers. The companion's running flag, read by isServiceRunning, is true
 * only when establish returned an interface. STOP and onDestroy both go through closeInterface,
 * which clears the flag.
 */
package com.obtevo.launcher.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import com.obtevo.launcher.R

// DNS-only VPN: the interface carries no routes, so traffic stays on the network while the
// system resolves names through Cloudflare's 1.1.1.1.
class ReasonDnsService : VpnService() {

    companion object {
        private const val CHANNEL_ID = "reason_dns"
        private const val NOTIFICATION_ID = 1111

        @Volatile
        private var running = false

        fun isServiceRunning(): Boolean = running
    }

    private var vpnInterface: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.obtevo.launcher.service.START" -> startDns()
            "com.obtevo.launcher.service.STOP" -> stopDns()
        }
        // If the process dies, the service is not restarted, so the flag stays false until another
        // START arrives.
        return START_NOT_STICKY
    }

    private fun startDns() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "1.1.1.1 DNS", NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_cloudflare)
            .setContentTitle("1.1.1.1 DNS aktif")
            .setContentText("Bağlantınız Cloudflare DNS üzerinden çözülüyor.")
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)

        // Closing first makes a second START replace the old tunnel rather than leave it open.
        closeInterface()
        vpnInterface = Builder()
            .setSession("1.1.1.1 DNS")
            .addAddress("10.111.111.1", 32)
            .addDnsServer("1.1.1.1")
            .addDnsServer("1.0.0.1")
            .establish()
        // establish() returns null when VPN consent is missing, and the flag then stays false.
        running = vpnInterface != null
    }

    private fun stopDns() {
        closeInterface()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun closeInterface() {
        vpnInterface?.close()
        vpnInterface = null
        running = false
    }

    override fun onDestroy() {
        closeInterface()
        super.onDestroy()
    }
}
