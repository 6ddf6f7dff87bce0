package com.ralnerel.betwayandroidapps

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cdn.CdnServer
import com.ralnerel.betwayandroidapps.databinding.RecyclerProductListBinding
import com.ralnerel.betwayandroidapps.models.ProductResponse
import com.ralnerel.betwayandroidapps.ui.adapters.ProductListAdapter
import com.ralnerel.betwayandroidapps.utils.Data
import com.google.gson.Gson
import java.io.File
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [get] gives a value, for work that other threads hand back. */
fun <T> waitFor(get: () -> T?): T {
    val end = System.currentTimeMillis() + 15000
    while (true) {
        idle()
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** A CDN stand-in serving [files] (name to text) from a folder of its own; the app points at it. */
fun serve(files: Map<String, String>): CdnServer {
    val root = Files.createTempDirectory("cdn").toFile()
    files.forEach { (name, text) -> File(root, name).writeText(text) }
    return CdnServer(root).also { System.setProperty("api.base.url", it.baseUrl) }
}

fun stubFile(name: String) = File("stubs/cdn", name).readText()

fun productList(): ProductResponse = Gson().fromJson(stubFile("apkData.json"), ProductResponse::class.java)

/** Starts MainActivity as SplashActivity does, with the product list already loaded. */
fun startMain(intent: Intent? = null, products: ProductResponse = productList()): MainActivity {
    Data.productList = products
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    idle()
    return main
}

/** The list that the current tab shows. */
fun MainActivity.shownList(): RecyclerView {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
    idle()
    return host.childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
}

fun RecyclerView.row(position: Int): RecyclerProductListBinding =
    (findViewHolderForAdapterPosition(position) as ProductListAdapter.ProductListHolder).binding
