/*
 * Runs a one-screen launcher that shows three game cards, tracks whether the Roblox app is
 * installed, downloads its APK with resume support and switches a DNS VPN service on and off.
 * onCreate binds the views, fills the cards, registers a package-added receiver and wires the
 * buttons. onResume refreshes both status areas and restarts the card carousel, and onPause and
 * onDestroy stop it. The main button runs the same checks as updateRobloxStatusUI to pick one
 * path: launch a game, install a finished roblox.apk, or stream a new one into roblox.apk.part on
 * a worker thread. The volatile isDownloading flag is shared between the UI thread and that
 * worker. It holds off status refreshes while a download runs and also serves as the cancel
 * signal.
 */
package com.obtevo.launcher

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obtevo.launcher.databinding.ActivityMainBinding
import com.obtevo.launcher.service.ReasonDnsService
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Every view access goes through binding, so nothing that touches views may run before onCreate
 * has inflated it.
 */
class MainActivity : AppCompatActivity() {

    // DNS Permission (VpnService) Launcher
    private val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Result OK means the user accepted the system VPN consent dialog opened by
            // toggleDnsConnection, and only then is the service started.
            startDnsService()
        } else {
            Toast.makeText(this, "VPN bağlantı izni verilmedi. Alternatif 'Özel DNS' yöntemini deneyebilirsiniz.", Toast.LENGTH_LONG).show()
        }
    }

    // Notification Permission (Android 13+) Launcher
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // The grant result is ignored. toggleDnsConnection runs whether notification permission
        // was granted or denied, so refusing it does not block the DNS toggle.
        toggleDnsConnection()
    }

    /**
     * The two game URLs are public and the rest are private. The APK URL is only a default that a
     * system property can replace when a download starts.
     */
    companion object {
        private const val WEBSITE_URL        = "https://launcher.example"
        private const val SUPPORT_URL        = "https://support.example/destek"
        private const val DISCORD_URL        = "https://discord.com/invite/example-invite"
        private const val ROBLOX_PACKAGE     = "com.roblox.client"
        private const val ROBLOX_APK_DOWNLOAD_URL = "https://downloads.example/roblox.apk"

        // Roblox Game Share / Universe deep links for Games
        const val REASON_GAMES_ROBLOX_URL = "https://www.roblox.com/share/g/1060844771"
        /**
         * Only the first card uses this link. The second and third cards and the main action
         * button all open REASON_GAMES_ROBLOX_URL.
         */
        const val GAME_1_ROBLOX_URL       = "https://www.roblox.com/games/105080938628037/Find-The-Right-Button"
    }

    private lateinit var binding: ActivityMainBinding
    
    /**
     * The handler is bound to the main looper, so carouselRunnable runs on the UI thread and may
     * touch views directly.
     */
    private val carouselHandler = Handler(Looper.getMainLooper())
    private val carouselRunnable = object : Runnable {
        override fun run() {
            // The index cycles 0, 1, 2, 0 over the three cards, and each card is taken as 296 dp
            // wide. At density 2.75, cardWidth is 814 px and index 2 scrolls to x = 1628.
            currentCardIndex = (currentCardIndex + 1) % 3
            val cardWidth = (296 * resources.displayMetrics.density).toInt()
            val scrollX = currentCardIndex * cardWidth
            binding.scrollViewGames.smoothScrollTo(scrollX, 0)
            // The runnable reposts itself every 3 s, so the loop ends only when onPause or
            // onDestroy removes it from the handler.
            carouselHandler.postDelayed(this, 3000)
        }
    }
    /**
     * The index is kept across pause and resume, so the carousel continues from the last card
     * shown rather than from the first.
     */
    private var currentCardIndex = 0
    /**
     * The UI thread writes this flag and the download thread reads it on every chunk. Setting it
     * to false, as onDestroy does, makes the worker stop, skip the rename and leave the .part file
     * for a later resume.
     */
    @Volatile private var isDownloading = false

    private val packageInstallReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // For package broadcasts the data URI has the form package:<name>, so
            // schemeSpecificPart is the bare package name. Installs of any other package are
            // ignored.
            val uriData = intent?.data?.schemeSpecificPart
            if (uriData == ROBLOX_PACKAGE) updateRobloxStatusUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupGames()
        // The receiver stays registered until onDestroy, so installs that finish while the
        // activity is paused still reach updateRobloxStatusUI.
        registerReceivers()
        setupListeners()
    }

    /**
     * Fills one included card layout from resource IDs. The Play button resolves the title string
     * when tapped and passes it with targetUrl to launchObteVoRoblox, which may start a download
     * instead of a game.
     */
    private fun setupCard(card: View, titleRes: Int, descRes: Int, tagRes: Int, imgRes: Int, targetUrl: String) {
        card.findViewById<TextView>(R.id.tvGameTitle).setText(titleRes)
        card.findViewById<TextView>(R.id.tvGameDesc).setText(descRes)
        card.findViewById<TextView>(R.id.tvGameTag).setText(tagRes)
        card.findViewById<ImageView>(R.id.ivGameThumb).setImageResource(imgRes)
        card.findViewById<AppCompatButton>(R.id.btnPlayGame).setOnClickListener {
            launchObteVoRoblox(getString(titleRes), targetUrl)
        }
    }

    private fun setupGames() {
        setupCard(binding.game1.root, R.string.game1_title, R.string.game1_desc, R.string.game1_tag, R.drawable.game_thumb_2, GAME_1_ROBLOX_URL)
        setupCard(binding.game2.root, R.string.game2_title, R.string.game2_desc, R.string.game2_tag, R.drawable.game_thumb_1, REASON_GAMES_ROBLOX_URL)
        setupCard(binding.game3.root, R.string.game3_title, R.string.game3_desc, R.string.game3_tag, R.drawable.game_thumb_3, REASON_GAMES_ROBLOX_URL)
    }

    private fun registerReceivers() {
        // Package broadcasts carry a package: URI, and a filter with an action but no data scheme
        // would not match an intent that has data, hence addDataScheme.
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") }
        registerReceiver(packageInstallReceiver, filter)
    }

    override fun onResume() {
        super.onResume()
        // Both status areas are re-read on every resume, because installs, VPN consent and
        // settings changes all happen in other activities.
        updateRobloxStatusUI()
        updateDnsStatusUI()
        
        // Start Game Carousel Auto-Scroll
        carouselHandler.removeCallbacks(carouselRunnable)
        // Callbacks were removed just before, so at most one carousel post is pending, and the
        // first advance comes 3 s after resume.
        carouselHandler.postDelayed(carouselRunnable, 3000)
    }

    override fun onPause() {
        super.onPause()
        // Stop Carousel Auto-Scroll when not visible
        carouselHandler.removeCallbacks(carouselRunnable)
    }

    private fun updateRobloxStatusUI() {
        // While a download runs, the worker sets the button's progress text. Returning here keeps
        // onResume or the install receiver from overwriting it.
        if (isDownloading) return

        val installed = isRobloxInstalled()
        val localApkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "roblox.apk")
        // Anything up to 10,000,000 bytes counts as not downloaded, so a file of exactly
        // 10,000,000 bytes falls to the download branch. The main button listener repeats this
        // threshold and must stay in step with it.
        val isApkDownloaded = localApkFile.exists() && localApkFile.length() > 10_000_000L

        // The order is installed, then downloaded APK, then neither. The click listener checks in
        // the same order, so the label matches what a tap does.
        if (installed) {
            binding.tvRobloxInstallStatus.text = getString(R.string.roblox_installed_status)
            binding.tvRobloxInstallStatus.setTextColor(ContextCompat.getColor(this, R.color.neon_green))
            binding.btnMainRobloxAction.text = "ROBLOX'A GİR"
        } else if (isApkDownloaded) {
            binding.tvRobloxInstallStatus.text = "✓ APK İndirildi"
            binding.tvRobloxInstallStatus.setTextColor(ContextCompat.getColor(this, R.color.neon_green))
            binding.btnMainRobloxAction.text = "KURULUMU BAŞLAT"
        } else {
            binding.tvRobloxInstallStatus.text = getString(R.string.roblox_not_installed_status)
            binding.tvRobloxInstallStatus.setTextColor(ContextCompat.getColor(this, R.color.cloudflare_orange))
            binding.btnMainRobloxAction.text = "ROBLOX İNDİR"
        }
    }

    private fun updateDnsStatusUI() {
        // The label and button style follow only ReasonDnsService.isServiceRunning(); nothing here
        // asks the system about the VPN.
        val active = ReasonDnsService.isServiceRunning()
        if (active) {
            binding.tvDnsStatus.text = getString(R.string.dns_status_connected)
            binding.tvDnsStatus.setTextColor(ContextCompat.getColor(this, R.color.neon_green))
            binding.btnConnectDns.text = getString(R.string.btn_disconnect_dns)
            binding.btnConnectDns.setBackgroundResource(R.drawable.bg_button_connected)
        } else {
            binding.tvDnsStatus.text = getString(R.string.dns_status_disconnected)
            binding.tvDnsStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_gray))
            binding.btnConnectDns.text = getString(R.string.btn_connect_dns)
            binding.btnConnectDns.setBackgroundResource(R.drawable.bg_cloudflare_button)
        }
    }

    private fun setupListeners() {
        binding.btnMainRobloxAction.setOnClickListener {
            // Taps during a download only show a toast, and the worker thread keeps control of the
            // button text until it finishes or fails.
            if (isDownloading) {
                Toast.makeText(this, "Roblox şu anda iniyor, lütfen bekleyin.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val apkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "roblox.apk")
            if (isRobloxInstalled()) {
                launchObteVoRoblox("Arcadia Hub", REASON_GAMES_ROBLOX_URL)
            } else if (apkFile.exists() && apkFile.length() > 10_000_000L) {
                promptInstallDownloadedApk()
            } else {
                startDirectApkDownload()
            }
        }

        binding.btnConnectDns.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13, so earlier versions
            // toggle directly. When the permission is missing, the toggle runs from the permission
            // callback instead of here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    toggleDnsConnection()
                }
            } else {
                toggleDnsConnection()
            }
        }

        binding.btnPrivateDnsGuide.setOnClickListener {
            showPrivateDnsGuideDialog()
        }

        binding.btnWebsiteLink.setOnClickListener { openExternalUrl(WEBSITE_URL) }
        binding.btnSupportLink.setOnClickListener { openExternalUrl(SUPPORT_URL) }
        binding.btnDiscordLink.setOnClickListener { openExternalUrl(DISCORD_URL) }
    }

    private fun showPrivateDnsGuideDialog() {
        val dnsAddress = "one.one.one.one"
        // Copy DNS to clipboard automatically
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Özel DNS", dnsAddress)
        // The address is copied before the dialog opens, so it is already on the clipboard when
        // the user reaches the settings screen.
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "'$dnsAddress' adresi panoya kopyalandı!", Toast.LENGTH_SHORT).show()

        MaterialAlertDialogBuilder(this)
            .setTitle("Özel DNS (Private DNS) Kurulumu")
            .setMessage(
                "✓ '$dnsAddress' adresi otomatik kopyalandı!\n\n" +
                "1. Açılacak Ayarlar sayfasında 'Özel DNS' (Private DNS) seçeneğine basın.\n" +
                "2. 'Özel DNS Sağlayıcı Ana Bilgisayar Adı' seçeneğini işaretleyin.\n" +
                "3. Kopyalanan '$dnsAddress' adresini yapıştırıp KAYDET butonuna basın.\n\n" +
                "Roblox erişiminiz cihaz genelinde kalıcı ve kesintisiz açılacaktır!"
            )
            .setPositiveButton("Ayarları Aç") { dialog, _ ->
                dialog.dismiss()
                openPrivateDnsSettings()
            }
            .setNegativeButton("Kapat") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun openPrivateDnsSettings() {
        try {
            // If no activity handles this action, startActivity throws. The code then falls back
            // to the wireless settings page and, if that also fails, to a toast with manual steps.
            val intent = Intent("android.settings.PRIVATE_DNS_SETTINGS")
            startActivity(intent)
        } catch (e: Exception) {
            try {
                // Fall back to the wireless settings page
                val fallbackIntent = Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                startActivity(fallbackIntent)
            } catch (ex: Exception) {
                Toast.makeText(this, "Ayarlar sayfası açılamadı. Telefon Ayarları -> Bağlantılar -> Özel DNS menüsüne 'one.one.one.one' yazabilirsiniz.", Toast.LENGTH_LONG).show()
            }
        }
    }

    // --- Roblox APK download (HttpURLConnection streaming with resume) ---

    private fun startDirectApkDownload() {
        // The check and the set both run on the UI thread, so two quick calls, such as the main
        // button and a card button, cannot start two workers.
        if (isDownloading) return
        isDownloading = true

        // Show download progress UI layout
        binding.layoutDownloadProgress.visibility = View.VISIBLE
        binding.btnMainRobloxAction.text = "İNDİRME BAŞLATILIYOR…"

        Toast.makeText(this, "Roblox APK indirmesi başlatıldı…", Toast.LENGTH_SHORT).show()

        // Dialog to warn user
        MaterialAlertDialogBuilder(this)
            .setTitle("Roblox İndiriliyor…")
            .setMessage("Roblox APK dosyası sunucumuzdan indiriliyor.\n\n⚠️ LÜTFEN İNDİRME TAMAMLANANA KADAR UYGULAMAYI KAPATMAYIN VEYA ARKA PLANA ALMAYIN.")
            .setPositiveButton("Anladım") { d, _ -> d.dismiss() }
            .setCancelable(false)
            .show()

        // Everything below runs off the UI thread, and views are touched only inside runOnUiThread
        // blocks.
        thread {
            var connection: HttpURLConnection? = null
            var output: FileOutputStream? = null
            try {
                // Downloads into roblox.apk.part; only a finished download becomes roblox.apk
                val outFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "roblox.apk.part")
                // The offset starts at the size of any leftover .part file. For example, 5,000,000
                // bytes left by an earlier run become the resume offset.
                var downloadedBytes = 0L

                if (outFile.exists()) {
                    downloadedBytes = outFile.length()
                }

                // Connection setup
                val url = URL(System.getProperty("obtevo.roblox.url", ROBLOX_APK_DOWNLOAD_URL))
                // The URL is the obtevo.roblox.url system property when it is set, otherwise
                // ROBLOX_APK_DOWNLOAD_URL.
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
                )
                // Timeouts are in milliseconds. Connecting may take 15 s, and 20 s without data
                // fails a read, which lands in the catch block and keeps the .part file.
                connection.connectTimeout = 15000
                connection.readTimeout = 20000
                connection.instanceFollowRedirects = true

                // Resume a partial download from where it stopped
                if (downloadedBytes > 0) {
                    // With a 5,000,000-byte .part file the header is bytes=5000000-, which asks
                    // for everything from that offset to the end.
                    connection.setRequestProperty("Range", "bytes=$downloadedBytes-")
                }

                connection.connect()

                val responseCode = connection.responseCode
                var totalFileLength: Long
                var append: Boolean

                // Only 200 and 206 proceed. Any other status throws and takes the catch path,
                // leaving the .part file for the next try.
                when (responseCode) {
                    HttpURLConnection.HTTP_OK -> { // 200 OK (Start fresh download)
                        // A 200 carries the whole file, whether or not a Range was sent. The
                        // offset resets and the old .part is deleted so writing restarts at byte
                        // zero.
                        downloadedBytes = 0L
                        totalFileLength = connection.contentLengthLong
                        append = false
                        if (outFile.exists()) {
                            outFile.delete() // Clean start
                        }
                    }
                    HttpURLConnection.HTTP_PARTIAL -> { // 206 Partial Content (Resume successfully)
                        // For a 206, contentLengthLong counts only the remaining bytes, so the
                        // offset is added back. For example, 45,000,000 remaining plus 5,000,000
                        // already on disk gives 50,000,000.
                        totalFileLength = connection.contentLengthLong + downloadedBytes
                        append = true
                    }
                    else -> {
                        throw Exception("Sunucu yanıtı: $responseCode ${connection.responseMessage}")
                    }
                }

                // Prepare streams
                val input = connection.inputStream
                // On resume, append true keeps the existing .part bytes. After a 200 the file was
                // deleted, so false creates it fresh.
                output = FileOutputStream(outFile, append)
                // Each read may fill less than 8192 bytes, and count holds the number of bytes
                // actually read.
                val buffer = ByteArray(8192)
                var count: Int
                // Starting at zero means the first chunk always passes the 150 ms check, so
                // progress shows at once.
                var lastProgressTime = 0L

                // Download and Stream to File
                while (input.read(buffer).also { count = it } != -1) {
                    // The flag is checked after a read but before the write, so a cancelled run
                    // drops that chunk. The .part length then equals the bytes written, which is
                    // the offset the next Range resumes from.
                    if (!isDownloading) {
                        break
                    }

                    val totalDownloadedSoFar = downloadedBytes + count
                    output.write(buffer, 0, count)

                    // Update the UI at most every 150ms
                    val now = System.currentTimeMillis()
                    if (now - lastProgressTime > 150) {
                        lastProgressTime = now
                        // totalDownloadedSoFar is a fresh val on each pass, so each posted block
                        // shows the total from the moment it was posted.
                        runOnUiThread {
                            if (totalFileLength > 0) {
                                // The arithmetic is on integers, so the percentage truncates:
                                // 5,008,192 × 100 / 50,000,000 gives 10.
                                val percent = (totalDownloadedSoFar * 100 / totalFileLength).toInt()
                                binding.progressDownload.isIndeterminate = false
                                binding.progressDownload.progress = percent
                                binding.tvDownloadPercent.text = "%$percent"
                                binding.btnMainRobloxAction.text = "İNDİRİLİYOR (%$percent)"
                            } else {
                                // When the length is unknown (contentLengthLong is -1 after a 200
                                // with no length), the display switches to megabytes. For example,
                                // 3,145,728 bytes prints as 3.0.
                                val downloadedMb = "%.1f".format(totalDownloadedSoFar / (1024.0 * 1024.0))
                                binding.progressDownload.isIndeterminate = true
                                binding.tvDownloadPercent.text = "${downloadedMb}MB"
                                binding.btnMainRobloxAction.text = "İNDİRİLİYOR (${downloadedMb}MB)"
                            }
                        }
                    }
                    // The total is carried into the next pass, so each chunk adds to the running
                    // count.
                    downloadedBytes = totalDownloadedSoFar
                }

                // The streams are closed here, before the rename. The finally block closes output
                // again and disconnects.
                output.flush()
                output.close()
                input.close()

                // False here means a cancellation stopped the loop, so there is no rename or
                // install prompt and the partial file stays.
                if (isDownloading) {
                    // Only after this rename do the size checks in updateRobloxStatusUI and the
                    // click listener find a downloaded roblox.apk.
                    outFile.renameTo(File(outFile.parentFile, "roblox.apk"))
                    runOnUiThread {
                        // The flag is cleared on the UI thread before updateRobloxStatusUI runs,
                        // because that method returns early while it is still set.
                        isDownloading = false
                        hideDownloadProgress()
                        updateRobloxStatusUI()
                        Toast.makeText(this, "İndirme tamamlandı! Kurulum başlatılıyor…", Toast.LENGTH_SHORT).show()
                        promptInstallDownloadedApk()
                    }
                }

            } catch (e: Exception) {
                // Any failure here (connecting, a bad status, a timeout or a file error) resets
                // the UI the same way. Pressing download again then resumes from the .part file.
                e.printStackTrace()
                runOnUiThread {
                    isDownloading = false
                    hideDownloadProgress()
                    updateRobloxStatusUI()
                    Toast.makeText(
                        this,
                        "İndirme kesintiye uğradı! Lütfen 'ROBLOX İNDİR' butonuna basarak tekrar devam edin.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } finally {
                // Runs on every path, including after the explicit close above.
                output?.close()
                connection?.disconnect()
            }
        }
    }

    /**
     * Clears the progress area so the next download starts from an empty bar and label.
     */
    private fun hideDownloadProgress() {
        binding.layoutDownloadProgress.visibility = View.GONE
        binding.progressDownload.progress = 0
        binding.tvDownloadPercent.text = ""
    }

    private fun promptInstallDownloadedApk() {
        try {
            val apkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "roblox.apk")
            // This accepts any non-empty file, while the button label and click listener require
            // more than 10,000,000 bytes.
            if (!apkFile.exists() || apkFile.length() <= 0L) {
                Toast.makeText(this, "İndirilen dosya geçersiz veya bulunamadı.", Toast.LENGTH_LONG).show()
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8 the user must allow this app to install packages. Without that
                // permission it opens the app's settings page and returns, so the user has to tap
                // again after granting it.
                if (!packageManager.canRequestPackageInstalls()) {
                    Toast.makeText(this, "Kurulum için lütfen Arcadia Hub'a uygulama yükleme izni verin.", Toast.LENGTH_LONG).show()
                    val permIntent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
                    startActivity(permIntent)
                    return
                }
            }

            // FileProvider turns the app-specific file into a content URI. The authority must
            // match a provider declared for the app, or getUriForFile throws and the catch shows a
            // toast.
            val apkUri = FileProvider.getUriForFile(this, "com.obtevo.launcher.fileprovider", apkFile)
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Grants the installer read access to the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(installIntent)

        } catch (e: Exception) {
            Toast.makeText(this, "Kurulum ekranı açılamadı: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    // --- DNS (VPN Service) Controls ---

    private fun toggleDnsConnection() {
        // The choice rests on the service's own running flag. Stopping sends a STOP action to the
        // same service instead of calling stopService.
        if (ReasonDnsService.isServiceRunning()) {
            val intent = Intent(this, ReasonDnsService::class.java).apply {
                action = "com.obtevo.launcher.service.STOP"
            }
            startService(intent)
            Toast.makeText(this, "1.1.1.1 DNS bağlantısı kapatıldı.", Toast.LENGTH_SHORT).show()
            // startService returns before the service handles the intent, so the label is re-read
            // 300 ms later rather than at once.
            binding.root.postDelayed({ updateDnsStatusUI() }, 300)
        } else {
            // prepare returns an Intent when VPN consent is still needed and null when this app
            // already has it. In the null case the service starts with no dialog.
            val vpnIntent = VpnService.prepare(this)
            if (vpnIntent != null) {
                vpnPermissionLauncher.launch(vpnIntent)
            } else {
                startDnsService()
            }
        }
    }

    private fun startDnsService() {
        val intent = Intent(this, ReasonDnsService::class.java).apply {
            action = "com.obtevo.launcher.service.START"
        }
        // A service started through startForegroundService must call startForeground soon after on
        // Android 8 and later.
        ContextCompat.startForegroundService(this, intent)
        Toast.makeText(this, "✓ 1.1.1.1 Cloudflare DNS aktif edildi!", Toast.LENGTH_SHORT).show()
        binding.root.postDelayed({ updateDnsStatusUI() }, 300)
    }

    private fun launchObteVoRoblox(gameTitle: String, gameUrl: String = REASON_GAMES_ROBLOX_URL) {
        // A card tap without Roblox installed starts the APK download instead.
        // startDirectApkDownload ignores the call if a download is already running.
        if (!isRobloxInstalled()) {
            Toast.makeText(this, "Roblox yüklü değil! İndirme başlatılıyor…", Toast.LENGTH_SHORT).show()
            startDirectApkDownload()
            return
        }
        Toast.makeText(this, "$gameTitle Başlatılıyor…", Toast.LENGTH_SHORT).show()
        try {
            val uri = Uri.parse(gameUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Setting the package sends the link to the Roblox app. If no activity there
                // accepts it, startActivity throws, and the retry below lets any handler, such as
                // a browser, open the same URL.
                setPackage(ROBLOX_PACKAGE)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(gameUrl)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(fallbackIntent)
            } catch (ex: Exception) {
                Toast.makeText(this, "Hata: ${ex.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun isRobloxInstalled(): Boolean {
        return try {
            // getPackageInfo throws when the package is absent, and any exception is taken to mean
            // not installed.
            packageManager.getPackageInfo(ROBLOX_PACKAGE, 0)
            true
        } catch (e: Exception) { false }
    }

    private fun openExternalUrl(url: String) {
        try {
            // If no app can open the URL, the catch shows it in a toast instead of letting the
            // exception escape.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Bağlantı açılamadı: $url", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag makes a running download thread stop at its next chunk, keep the .part
        // file and skip the rename.
        isDownloading = false
        carouselHandler.removeCallbacks(carouselRunnable)
        // unregisterReceiver throws if the receiver is not registered. The exception is swallowed
        // so destruction continues.
        try { unregisterReceiver(packageInstallReceiver) } catch (_: Exception) {}
    }
}
