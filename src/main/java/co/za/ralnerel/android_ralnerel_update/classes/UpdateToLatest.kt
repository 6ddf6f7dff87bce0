/*
 * Checks the version reported by a server against the installed app's version code and, when the
 * server's is higher, leads the user through downloading the APK and opening the system installer.
 * checkLatestVersion stores the activity and listener, then fills the URL, name, version and
 * forced-flag fields from the LatestVersion response, and the later steps read those fields. The
 * prompt dialog's download button replaces the prompt with a progress dialog and starts
 * downloadLatestVersionAsync on the IO dispatcher. That coroutine posts progress to the main
 * thread and ends in promptUserInstall. Paths that give up without installing call onNoUpdate so
 * the caller can carry on.
 */
package co.za.ralnerel.android_ralnerel_update.classes

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat

import co.za.ralnerel.android_ralnerel_update.R
import co.za.ralnerel.android_ralnerel_update.apiclasses.LatestVersion

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class UpdateToLatest {

    private var mActivity: Activity? = null
    private var apkUrl: URL? = null
    private var apkName: String? = null
    private var apkVersion: String? = null
    private var packageInfo: PackageInfo? = null
    private var currentAppVersion: Long? = null
    private var appVersionListenerInterface: AppVersionCheckerListenerInterface? = null
    private val PERMISSIONS_REQUEST_STORAGE = 666
    private lateinit var downloadUpdate: AppCompatButton
    private lateinit var downloadCancel: AppCompatButton
    private var downloadFile: File? = null
    private var storagePath: String = ""
    private var outputFile: File? = null
    private lateinit var downloadProgress: ProgressBar
    private lateinit var downloadPercent: AppCompatTextView
    private lateinit var downloadRatio: AppCompatTextView
    /**
     * Nullable because it comes from response?.forceUpdate; every check uses == true, so null
     * counts as not forced.
     */
    private var isForced: Boolean? = false

    companion object {
        /**
         * Kept in the companion, so one progress dialog reference is shared by all instances and
         * is set only once showDownloadProgressBar has run.
         */
        private lateinit var downloadDialog: AlertDialog
    }

    /**
     * The listener is optional; when it is null, outcomes without an update are silently dropped.
     */
    fun checkLatestVersion(activity: Activity, appId: String, appVersionCheckerListenerInterface: AppVersionCheckerListenerInterface? = null) {
        appVersionListenerInterface = appVersionCheckerListenerInterface
        mActivity = activity

        activity.let {
            LatestVersion(activity).checkLatestVersion(appId) { response ->
                apkUrl = URL(response?.appUrl)
                apkName = response?.appIdentifier
                apkVersion = response?.appVersion
                isForced = response?.forceUpdate

                packageInfo = activity.packageManager?.getPackageInfo(activity.packageName, 0)
                // The long version code covers both versionCode and versionCodeMajor, so it also
                // works on older platform levels.
                currentAppVersion = PackageInfoCompat.getLongVersionCode(packageInfo!!)

                // The server version string is parsed as an integer and compared with the
                // installed code, e.g. installed 12 and server "13" opens the prompt, while
                // installed 13 and server "13" reports no update.
                if (currentAppVersion!!.toInt() >= apkVersion!!.toInt()
                ) {
                    if (isForced == true && currentAppVersion!!.toInt() < apkVersion!!.toInt()) {
                        createDownloadPrompt(activity)
                    } else {
                        appVersionListenerInterface?.onNoUpdate()
                    }
                } else {
                    createDownloadPrompt(activity)
                }
            }
        }
    }

    /**
     * Lets a caller whose version lookup failed take the same no-update path as a successful
     * check.
     */
    fun onError(appVersionCheckerListenerInterface: AppVersionCheckerListenerInterface? = null){
        appVersionListenerInterface = appVersionCheckerListenerInterface
        appVersionCheckerListenerInterface?.onNoUpdate()
    }

    /**
     * The update prompt: with the storage permissions granted, or on Android 11 and later, the
     * download button swaps this dialog for the progress dialog and starts the download.
     */
    private fun createDownloadPrompt(activity: Activity){
        val mView : View = activity.layoutInflater.inflate(R.layout.download_latest_version, null)
        val dialogBuilder = android.app.AlertDialog.Builder(activity).setView(mView)
        dialogBuilder.setCancelable(false)
        downloadUpdate = mView.findViewById(R.id.downloadLatest)
        downloadCancel = mView.findViewById(R.id.downloadCancel)

        val alertDialog = dialogBuilder.create()
        // A finishing activity cannot show a dialog, so the caller is told there is no update
        // instead.
        if (!activity.isFinishing) {
            alertDialog.show()
        } else {
            appVersionListenerInterface?.onNoUpdate()
        }

        downloadUpdate.setOnClickListener {

            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // Android 11 and later never grant these, and the download, to app storage, needs none.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !Utils.hasPermissions(
                    mActivity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // Only a toast is shown here and the prompt stays open, so the user must tap
                // download again after granting access in settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        mActivity!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    Toast.makeText(
                        mActivity!!,
                        mActivity!!.getString(R.string.permission_label),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The prompt stays open while the system asks, so after granting, a second tap
                    // on download starts the download.
                    ActivityCompat.requestPermissions(
                        mActivity!!,
                        permissions,
                        PERMISSIONS_REQUEST_STORAGE
                    )
                }
            } else {
                alertDialog.dismiss()
                showDownloadProgressBar()
                // Starts the download in the background without waiting for it; when it fails, the
                // progress dialog closes and the app goes on as without an update
                downloadLatestVersionAsync().invokeOnCompletion { error ->
                    if (error != null) mActivity?.runOnUiThread { hideDownloadDialog(); appVersionListenerInterface?.onNoUpdate() }
                }
            }
        }

        // For a forced update, hiding cancel, together with setCancelable(false), leaves
        // downloading as the only way out of the prompt.
        downloadCancel.visibility = if (isForced == true) View.GONE else View.VISIBLE
        downloadCancel.setOnClickListener {
            alertDialog.dismiss()
            appVersionListenerInterface?.onNoUpdate()
        }

    }

    /**
     * Builds the non-cancelable progress dialog whose views updateProgress later writes to; it
     * must run before any progress is posted.
     */
    private fun showDownloadProgressBar(){
        val downloadProgressView = mActivity?.layoutInflater?.inflate(R.layout.downloading, null)
        val alert = android.app.AlertDialog.Builder(mActivity!!).setView(downloadProgressView)
        downloadPercent = downloadProgressView!!.findViewById(R.id.downloadPercent)
        downloadRatio = downloadProgressView.findViewById(R.id.progressRatio)
        downloadProgress = downloadProgressView.findViewById(R.id.downloadProgress)

        // BlendModeColorFilter needs Android 10 or later, so older devices tint the bar white
        // through the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadProgress.progressDrawable?.colorFilter = BlendModeColorFilter(Color.parseColor("#FFFFFF"), BlendMode.SRC_IN)
        }else{
            downloadProgress.progressDrawable?.setColorFilter(
                Color.parseColor("#FFFFFF"),
                PorterDuff.Mode.SRC_IN
            )
        }
        downloadDialog = alert.create()
        downloadDialog.setCancelable(false)
        downloadDialog.show()

    }

    private fun hideDownloadDialog(){
        if(downloadDialog.isShowing) {
            downloadDialog.dismiss()
        }
    }

    /**
     * Runs on the main thread, posted from the download loop, because it touches views.
     */
    internal fun updateProgress(updateFileSize: String, totalFileSize: String, value :Int){
        downloadProgress.progress = value
        downloadRatio.text = mActivity?.getString(R.string.downloading_ratio, updateFileSize, totalFileSize)
        downloadPercent.text = mActivity?.getString(R.string.download_percent, value)
    }

    /**
     * A fun interface, so callers can pass the listener as a lambda.
     */
    fun interface AppVersionCheckerListenerInterface {
        fun onNoUpdate()
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun downloadLatestVersionAsync() = GlobalScope.async(Dispatchers.IO) {
        var count: Int

        val urlConnection: HttpURLConnection = apkUrl!!.openConnection() as HttpURLConnection
        urlConnection.requestMethod = "GET"
        urlConnection.connect()

        val folder = "/Acme_$apkVersion/"
        // The folder path ends with a separator, so promptUserInstall can simply append apkName to
        // build the file path.
        storagePath = if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mActivity?.filesDir.toString() + folder
        }else{
            Environment.getExternalStorageDirectory().toString() + folder
        }

        downloadFile = File(storagePath)

        if(!downloadFile!!.isDirectory){
            downloadFile!!.mkdirs()
        }

        outputFile = File(downloadFile, apkName!!)

        // Rejects a server-supplied name whose canonical path leaves the version folder, e.g.
        // "../x.apk", and reports no update instead of writing.
        if (!outputFile!!.canonicalPath.startsWith(downloadFile!!.canonicalPath + File.separator)) {
            urlConnection.disconnect()
            launch(Dispatchers.Main) {
                hideDownloadDialog()
                appVersionListenerInterface?.onNoUpdate()
            }
            return@async
        }

        // Removes a file left by an earlier attempt so the download starts empty.
        if(outputFile!!.exists()){
            outputFile!!.delete()
        }

        val fos = FileOutputStream(outputFile!!)
        val inputStream = urlConnection.inputStream
        // Is -1 when the server sends no length, which the percentage below turns into 0.
        val totalSize = urlConnection.contentLength

        val data = ByteArray(1024)
        var totalCount = 0L

        // The loop reads 1 KiB chunks until read returns -1 at end of stream.
        while (inputStream.read(data).also { count = it } != -1){
            totalCount += count
            // Sizes in MiB: 524288 bytes read of 1048576 gives 0.5 of 1.0, and progress
            // (524288*100)/1048576 = 50.
            val updatedSize = (totalCount / 1024 / 1024.0f)
            val totalFileSize = (totalSize / 1024 / 1024.0f)
            // One main-thread update is launched for each chunk read.
            launch(Dispatchers.Main) {
                updateProgress(updatedSize.toString(), totalFileSize.toString(), if (totalSize > 0) ((totalCount * 100) / totalSize).toInt() else 0)
            }
            fos.write(data, 0, count)
        }
        fos.close()
        inputStream.close()
        promptUserInstall("$storagePath$apkName")

    }

    /**
     * Called from the IO coroutine once the file is fully written.
     */
    private fun promptUserInstall(file: String){
        try {
            hideDownloadDialog()
            val intent = Intent(Intent.ACTION_VIEW)
            val fileToDownload = if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // The authority packageName + ".provider" must match a FileProvider declared by
                // the app; otherwise this throws and the catch below reports no update.
                FileProvider.getUriForFile(
                    mActivity!!,
                    mActivity!!.packageName + ".provider",
                    File(file)
                )
            }else{
                Uri.fromFile(File(file))
            }

            // The flag lets the installer read the content URI without broad storage access.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(fileToDownload, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mActivity!!.startActivity(intent)
        }catch(e: Exception){
            e.printStackTrace()
            Log.d("Installing_Error", "Installing")
            mActivity?.runOnUiThread { appVersionListenerInterface?.onNoUpdate() }
        }
    }

}
