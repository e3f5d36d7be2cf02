// Stand-in for the app's scan server (text recognition and per-device scan count); it is not the
// real service. It recognises text for real with Debian's `tesseract` (English model) and counts
// the scans of each device_id on loopback, for local runs and tests of the app.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object ScanService {
    private const val URL_PROPERTY = "text_scanner.api_url"
    // Counts live in system properties so every class loader of this class (Robolectric) shares them.
    private const val COUNT_PREFIX = "text_scanner.scans."
    private const val MODEL = "eng" // tesseract's English model
    private const val LANG = "en" // the two-letter code of the language that model recognises
    private val gson = Gson()
    private val props get() = System.getProperties()

    private class Part(val name: String, val filename: String?, val data: ByteArray) {
        val text get() = String(data, Charsets.UTF_8)
    }

    /** Starts the server once per JVM and returns its base URL, also set as [URL_PROPERTY]. */
    fun start(): String = synchronized(props) {
        System.getProperty(URL_PROPERTY)?.let { return it }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "scan-service").apply { isDaemon = true } }
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
        "http://127.0.0.1:${server.address.port}/".also { System.setProperty(URL_PROPERTY, it) }
    }

    /** Test hook: presets how many scans [deviceId] has made. */
    fun setScans(deviceId: String, count: Int) {
        System.setProperty(COUNT_PREFIX + deviceId, count.toString())
    }

    private fun scans(deviceId: String) = System.getProperty(COUNT_PREFIX + deviceId)?.toIntOrNull() ?: 0

    private fun addScans(deviceId: String, n: Int) = synchronized(props) { setScans(deviceId, scans(deviceId) + n) }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            if (ex.requestMethod != "POST") null
            else when (ex.requestURI.path) {
                "/visionapi/", "/visionapi" -> scanOne(multipart(ex))
                "/visionapi/test.php" -> scanMany(multipart(ex))
                "/visionapi/get-scans.php" -> form(ex)["device_id"]?.takeIf { it.isNotBlank() }
                    ?.let { mapOf("success" to true, "scans" to scans(it).toString()) }
                else -> return respond(ex, 404, mapOf("success" to false))
            }
        } catch (e: Exception) {
            return respond(ex, 500, mapOf("success" to false))
        }
        if (reply == null) respond(ex, 400, mapOf("success" to false)) else respond(ex, 200, reply)
    }

    private fun scanOne(parts: List<Part>?): Map<String, Any>? {
        val device = deviceId(parts) ?: return null
        val image = parts!!.singleOrNull { it.name == "image" && it.filename != null } ?: return null
        val text = ocr(image.data) ?: return null
        if (text.isEmpty()) return mapOf("success" to false, "code" to "2")
        addScans(device, 1)
        return mapOf("success" to true, "code" to "1", "text" to text, "lang" to LANG)
    }

    private fun scanMany(parts: List<Part>?): Map<String, Any>? {
        val device = deviceId(parts) ?: return null
        val images = parts!!.filter { it.name == "images[]" && it.filename != null }.ifEmpty { return null }
        val texts = images.map { ocr(it.data) ?: return null }
        addScans(device, texts.count { it.isNotEmpty() })
        return mapOf("success" to true, "data" to texts.map { mapOf("text" to it, "lang" to LANG) })
    }

    private fun deviceId(parts: List<Part>?) =
        parts?.firstOrNull { it.name == "device_id" && it.filename == null }?.text?.trim()?.takeIf { it.isNotEmpty() }

    /** Runs tesseract on the image; null when the bytes are not an image it can read. */
    private fun ocr(image: ByteArray): String? {
        // Only known image signatures: tesseract reads any other file as a list of image paths.
        val head = String(image.copyOf(12), Charsets.ISO_8859_1)
        val isImage = head.startsWith("\u00FF\u00D8\u00FF") || head.startsWith("\u0089PNG") ||
            head.startsWith("GIF8") || head.startsWith("BM") || head.startsWith("II*\u0000") ||
            head.startsWith("MM\u0000*") || (head.startsWith("RIFF") && head.endsWith("WEBP"))
        if (!isImage) return null
        val file = File.createTempFile("scan", ".img")
        try {
            file.writeBytes(image)
            val proc = ProcessBuilder("tesseract", file.path, "stdout", "-l", MODEL)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val out = proc.inputStream.readBytes().toString(Charsets.UTF_8)
            return if (proc.waitFor() == 0) out.trim() else null
        } finally {
            file.delete()
        }
    }

    /** Parses a multipart/form-data body; null when it is not one. Bytes map 1:1 via ISO-8859-1. */
    private fun multipart(ex: HttpExchange): List<Part>? {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: return null
        if (!type.startsWith("multipart/form-data", ignoreCase = true)) return null
        val boundary = Regex("boundary=(\"[^\"]+\"|[^;\\s]+)", RegexOption.IGNORE_CASE).find(type)
            ?.groupValues?.get(1)?.trim('"') ?: return null
        val body = "\r\n" + String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
        val chunks = body.split("\r\n--$boundary")
        if (chunks.size < 3) return null
        return chunks.drop(1).takeWhile { !it.startsWith("--") }.mapNotNull { chunk ->
            val split = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = chunk.substring(0, split)
            val disposition = headers.lines().firstOrNull { it.startsWith("content-disposition:", true) }
                ?: return@mapNotNull null
            fun param(key: String) = Regex(";\\s*$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val name = param("name") ?: return@mapNotNull null
            Part(name, param("filename"), chunk.substring(split + 4).toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun form(ex: HttpExchange): Map<String, String> =
        String(ex.requestBody.readBytes(), Charsets.UTF_8).split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun respond(ex: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
