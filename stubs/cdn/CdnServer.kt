/*
 * Stand-in for the app's CDN, which can't be had here: a static file server (the JDK's HttpServer)
 * on a loopback port, serving the files of one folder (by default this one: apkData.json, BPA.json
 * and a placeholder APK). "{base}" in a served JSON file becomes the server's own address, so the
 * links in it point back here. A missing file answers 404.
 */
package cdn

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class CdnServer(private val root: File = File("stubs/cdn")) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path.removePrefix("/"))
            val body = when {
                !file.isFile || !file.canonicalPath.startsWith(root.canonicalPath + File.separator) -> null
                file.extension == "json" -> file.readText().replace("{base}", baseUrl).toByteArray()
                else -> file.readBytes()
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
