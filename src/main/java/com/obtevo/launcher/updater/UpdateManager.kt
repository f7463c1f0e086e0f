/*
 * Checks a remote JSON descriptor on a background thread and compares its version code with the
 * installed one; a newer active release posts an update dialog to the main thread. From the dialog
 * it downloads the APK with a progress dialog and hands the file to the system installer through a
 * FileProvider URI. On API 26+, if the app may not install packages, the file and force flag are
 * parked in the pending fields and the settings screen is opened through the supplied launcher.
 * Only resumeInstall consumes that parked state, and nothing in this class calls it.
 */
package com.obtevo.launcher.updater

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obtevo.launcher.R
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class UpdateManager(
    private val activity: Activity,
    private val permissionLauncher: ActivityResultLauncher<Intent>
) {
    companion object {
        private const val UPDATE_JSON_URL =
            "https://launcher-updates.example/update.json"
    }

    // Yetki bekleyen güncelleme durumu
    private var pendingUpdateFile: File? = null
    /**
     * Only meaningful while pendingUpdateFile is non-null; resumeInstall does not reset it, and
     * the next parked install overwrites it.
     */
    private var pendingForceStatus: Boolean = false

    // Sunucudan güncellemeleri kontrol eder
    fun checkForUpdates(onResult: (Boolean) -> Unit) {
        // Whatever happens inside, the finally block posts onResult exactly once on the main
        // looper, and true only when the update dialog was also posted.
        thread {
            var isUpdateRequired = false
            try {
                val url = URL(System.getProperty("obtevo.update.url", UPDATE_JSON_URL))
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5000 // 5 sn
                connection.readTimeout = 5000    // 5 sn
                connection.connect()

                val responseCode = connection.responseCode
                // Any non-200 response skips parsing and leaves isUpdateRequired false, so the
                // caller just receives false.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val jsonResponse = connection.inputStream.bufferedReader().use { it.readText() }
                    val jsonObject = JSONObject(jsonResponse)

                    // Güncelleme aktif/deaktif kontrolü (int veya boolean destekler)
                    var isActive = true
                    if (jsonObject.has("isUpdateActive")) {
                        val rawActiveValue = jsonObject.get("isUpdateActive")
                        // The flag may be numeric or boolean: 1 means active, while 0 or 2 means
                        // inactive. A boolean or a "true"/"false" string goes through optBoolean,
                        // and any other type falls back to true.
                        isActive = if (rawActiveValue is Int) {
                            rawActiveValue == 1
                        } else {
                            jsonObject.optBoolean("isUpdateActive", true)
                        }
                    }

                    // A missing key or a wrongly typed value in the next five reads throws
                    // JSONException, which the catch turns into a false result.
                    val remoteVersionCode = jsonObject.getInt("versionCode")
                    val remoteVersionName = jsonObject.getString("versionName")
                    val releaseNotes = jsonObject.getString("releaseNotes")
                    val downloadUrl = jsonObject.getString("downloadUrl")
                    val isForceUpdate = jsonObject.getBoolean("isForceUpdate")

                    // Mevcut kurulu sürümün versionCode değeri
                    val currentVersionCode = PackageInfoCompat.getLongVersionCode(
                        activity.packageManager.getPackageInfo(activity.packageName, 0)
                    )

                    // Example: remote 42 against installed 41 shows the dialog, while 41 against
                    // 41 shows nothing. A disabled flag suppresses the dialog even for a higher
                    // code.
                    if (isActive && remoteVersionCode > currentVersionCode) {
                        isUpdateRequired = true
                        // Both posts go to the same main looper in order, so the dialog is on
                        // screen before onResult(true) runs.
                        Handler(Looper.getMainLooper()).post {
                            showUpdateDialog(remoteVersionName, releaseNotes, downloadUrl, isForceUpdate)
                        }
                    }
                }
                connection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (!isUpdateRequired) {
                    Handler(Looper.getMainLooper()).post {
                        onResult(false)
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        onResult(true)
                    }
                }
            }
        }
    }

    private fun showUpdateDialog(versionName: String, releaseNotes: String, downloadUrl: String, isForceUpdate: Boolean) {
        // The check can finish after the activity has gone, and showing a dialog on a dead
        // activity would fail.
        if (activity.isFinishing || activity.isDestroyed) return

        val builder = MaterialAlertDialogBuilder(activity, R.style.Theme_ObteVo_DialogAlert)
            .setTitle("Yeni Güncelleme Mevcut! (v$versionName)")
            .setMessage("Zephyr Play'in yeni bir sürümü yayınlandı.\n\nYenilikler:\n$releaseNotes")
            .setCancelable(!isForceUpdate) // Zorunlu güncelleme ise dialog dışına tıklayınca kapanmasın
            .setPositiveButton("Hemen Güncelle") { _, _ ->
                downloadAndInstallUpdate(downloadUrl, isForceUpdate)
            }

        if (!isForceUpdate) {
            builder.setNegativeButton("Daha Sonra") { dialog, _ ->
                dialog.dismiss()
                // MainActivity'ye yönlendir
                val intent = Intent(activity, Class.forName("com.obtevo.launcher.MainActivity"))
                activity.startActivity(intent)
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                // The current activity closes after MainActivity is started, so back navigation
                // does not return to it.
                activity.finish() // Mevcut aktiviteyi kapatır
            }
        }

        builder.show()
    }

    private fun downloadAndInstallUpdate(apkUrl: String, isForceUpdate: Boolean) {
        // 20 dp converted to pixels, e.g. density 2.75 gives 55 px padding on all sides.
        val paddingPx = (20 * activity.resources.displayMetrics.density).toInt()
        val llDialog = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }

        val progressBar = android.widget.ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = false
            max = 100
        }

        val tvProgress = TextView(activity).apply {
            text = "Hazırlanıyor..."
            gravity = android.view.Gravity.CENTER
            setPadding(0, 10, 0, 0)
            setTextColor(activity.getColor(R.color.brand_white))
        }

        llDialog.addView(progressBar)
        llDialog.addView(tvProgress)

        val progressDialog = MaterialAlertDialogBuilder(activity, R.style.Theme_ObteVo_DialogAlert)
            .setTitle("Güncelleme İndiriliyor")
            .setView(llDialog)
            .setCancelable(false)
            .create()
        progressDialog.show()

        thread {
            var connection: HttpURLConnection? = null
            var outputStream: FileOutputStream? = null
            try {
                // Dosyayı herkese açık Downloads klasörüne kaydet, olmazsa uygulamaya özel klasöre
                val downloadDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                // The app-specific folder is used only when the public Downloads folder is missing
                // and cannot be created.
                val apkFile: File = if (!downloadDir.exists() && !downloadDir.mkdirs()) {
                    File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "update.apk")
                } else {
                    File(downloadDir, "ZephyrPlay_Update.apk")
                }

                // Any copy left by an earlier run is removed, so the installer only ever sees this
                // download.
                if (apkFile.exists()) {
                    apkFile.delete()
                }

                val url = URL(apkUrl)
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty("User-Agent", "Mozilla/5.0")
                connection.connectTimeout = 15000
                connection.readTimeout = 20000
                connection.instanceFollowRedirects = true

                var responseCode = connection.responseCode
                // Sunucu yönlendirme yapıyorsa (301, 302 vb), yönlendirilen adrese yeni bir istek at
                if (responseCode in 300..399) {
                    val newUrl = connection.getHeaderField("Location")
                    connection.disconnect()
                    val redirectUrl = URL(newUrl)
                    connection = redirectUrl.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0")
                    connection.connect()
                    responseCode = connection.responseCode
                }

                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw Exception("HTTP Hatası: $responseCode")
                }

                // The length is -1 when the server sends none; progress then never updates and the
                // label keeps its initial text.
                val fileLength = connection.contentLengthLong
                val inputStream = connection.inputStream
                outputStream = FileOutputStream(apkFile)

                val data = ByteArray(16384)
                var total: Long = 0
                var count: Int
                var lastUpdateTime = 0L

                while (inputStream.read(data).also { count = it } != -1) {
                    total += count
                    outputStream.write(data, 0, count)

                    val now = System.currentTimeMillis()
                    // UI updates are throttled to one per 150 ms, and the first chunk always
                    // passes because lastUpdateTime starts at 0. Example: 5,242,880 of 20,971,520
                    // bytes gives 25, shown as "%25".
                    if (now - lastUpdateTime > 150 && fileLength > 0) {
                        val percentage = (total * 100 / fileLength).toInt()
                        Handler(Looper.getMainLooper()).post {
                            progressBar.progress = percentage
                            tvProgress.text = "%$percentage"
                        }
                        lastUpdateTime = now
                    }
                }

                // The stream is closed before the install is posted, so the installer reads a
                // complete file; the second close in finally does nothing.
                outputStream.flush()
                outputStream.close()
                inputStream.close()

                Handler(Looper.getMainLooper()).post {
                    progressDialog.dismiss()
                    installApk(apkFile, isForceUpdate)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    progressDialog.dismiss()
                    android.widget.Toast.makeText(activity, "İndirme kesintiye uğradı: ${e.localizedMessage}", android.widget.Toast.LENGTH_LONG).show()
                    // A forced update that fails to download closes the activity instead of
                    // letting the user continue on the old version.
                    if (isForceUpdate) {
                        activity.finish()
                    }
                }
            } finally {
                outputStream?.close()
                connection?.disconnect()
            }
        }
    }

    private fun installApk(apkFile: File, isForceUpdate: Boolean) {
        // From API 26 each app needs its own permission to install packages; older versions go
        // straight to the install intent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (!activity.packageManager.canRequestPackageInstalls()) {
                android.widget.Toast.makeText(
                    activity,
                    "Güncellemeyi kurabilmek için lütfen 'Bilinmeyen Kaynaklar' izni verin.",
                    android.widget.Toast.LENGTH_LONG
                ).show()

                // Yetki bekleme durumuna geçir
                pendingUpdateFile = apkFile
                pendingForceStatus = isForceUpdate

                val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    data = android.net.Uri.parse("package:${activity.packageName}")
                }
                // Returns without installing; the parked file waits until resumeInstall is called.
                permissionLauncher.launch(intent)
                return
            }
        }

        try {
            // FileProvider requires this authority to match a provider declared in the manifest. A
            // file outside its configured paths makes getUriForFile throw, which the catch reports
            // as a toast.
            val authority = "com.obtevo.launcher.fileprovider"
            val apkUri = androidx.core.content.FileProvider.getUriForFile(activity, authority, apkFile)
            
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The installer runs in another app and can read the content URI only with this
                // grant.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(installIntent)

            // For a forced update the activity closes once the installer has been started.
            if (isForceUpdate) {
                activity.finish()
            }
        } catch (e: Exception) {
            android.widget.Toast.makeText(activity, "Kurulum başlatılamadı: ${e.localizedMessage}", android.widget.Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The pending file is cleared before installApk runs, so a permission that is still missing
     * parks it again and reopens settings. A call with nothing pending does nothing.
     */
    fun resumeInstall() {
        val file = pendingUpdateFile
        if (file != null) {
            val force = pendingForceStatus
            pendingUpdateFile = null
            installApk(file, force)
        }
    }
}
