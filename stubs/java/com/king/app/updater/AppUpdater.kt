// Stand-in for AppUpdater (com.king.app.updater 2.x DSL): downloads the file with OkHttp and reports to the listener.
package com.king.app.updater

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.king.app.updater.http.OkHttpManager
import com.king.app.updater.listener.DownloadListener
import com.king.app.updater.notification.NotificationHandler
import okhttp3.Request
import java.io.File
import java.io.IOException

fun appUpdater(context: Context, block: AppUpdater.Builder.() -> Unit): AppUpdater =
    AppUpdater(context.applicationContext, AppUpdater.Builder().apply(block))

class AppUpdater(private val context: Context, private val builder: Builder) {

    class Builder {
        var url: String? = null
        var filename: String? = null
        var showNotification = true
        var showPercentage = true
        var installApk = true
        var httpManager: OkHttpManager? = null
        var notificationHandler: NotificationHandler? = null
        var downloadListener: DownloadListener? = null
    }

    // Only url, filename, httpManager and downloadListener are read. Unlike the library, this stub
    // shows no notification and starts no install after onSuccess.
    fun start() {
        val url = builder.url ?: return
        val listener = builder.downloadListener
        val main = Handler(Looper.getMainLooper())
        main.post { listener?.onStart(url) }
        Thread {
            try {
                val dir = context.getExternalFilesDir(null) ?: context.cacheDir
                val file = File(dir, builder.filename ?: url.substringAfterLast('/'))
                val client = (builder.httpManager ?: OkHttpManager.getInstance()).client
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                val progress = done
                                main.post { listener?.onProgress(progress, total) }
                            }
                        }
                    }
                }
                main.post { listener?.onSuccess(file) }
            } catch (e: Exception) {
                main.post { listener?.onError(e) }
            }
        }.start()
    }
}
