package com.obtevo.launcher

import android.os.Looper
import org.eclipse.jetty.http.content.ResourceHttpContentFactory
import org.eclipse.jetty.io.ByteBufferPool
import org.eclipse.jetty.server.Handler
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Response
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.server.handler.ResourceHandler
import org.eclipse.jetty.util.Callback
import org.eclipse.jetty.util.resource.ResourceFactory
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.file.Files
import java.util.Collections

/**
 * Stand-in for the update server and the Roblox APK download server: Jetty serving the files of a
 * temporary folder from this machine, Range requests (206) included. It records the Range header
 * of each request. With [cutAfter] set, the next response breaks off after that many bytes.
 */
class LocalServer : Closeable {
    val dir: File = Files.createTempDirectory("served").toFile()
    val ranges: MutableList<String?> = Collections.synchronizedList(mutableListOf())
    @Volatile var cutAfter: Int? = null
    private val server = Server(InetSocketAddress("127.0.0.1", 0))

    init {
        val files = object : ResourceHandler() {
            // no cache: a test rewrites a file and expects the new content at once
            override fun newHttpContentFactory(pool: ByteBufferPool.Sized) = ResourceHttpContentFactory(baseResource, mimeTypes, pool)
        }
        files.baseResource = ResourceFactory.of(files).newResource(dir.toPath())
        server.handler = object : Handler.Wrapper(files) {
            override fun handle(request: Request, response: Response, callback: Callback): Boolean {
                ranges.add(request.headers.get("Range"))
                val cut = cutAfter ?: return super.handle(request, response, callback)
                cutAfter = null
                val part = File(dir, Request.getPathInContext(request)).readBytes().copyOf(cut)
                response.write(false, ByteBuffer.wrap(part), Callback.from { callback.failed(IOException("cut")) })
                return true
            }
        }
        server.start()
    }

    fun url(name: String) = "http://127.0.0.1:${(server.connectors[0] as ServerConnector).localPort}/$name"

    override fun close() = server.stop()
}

/** An address on this machine where nothing listens. */
fun closedPortUrl(name: String): String {
    val port = java.net.ServerSocket(0).use { it.localPort }
    return "http://127.0.0.1:$port/$name"
}

/** Runs the main looper until [done] holds, while the app's worker threads post to it. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}

/** FileProvider keeps each authority's roots in a static cache, which outlives a test's folders. */
fun forgetFileProviderRoots() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}
