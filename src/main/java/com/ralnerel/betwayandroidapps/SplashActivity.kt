/*
 * Shows the splash screen, sets up Firebase and push handling, then opens MainActivity only after
 * the product list has loaded. With a network it first asks UpdateToLatest for a newer version,
 * and that library calls back onNoUpdate when none is needed. Without a network it calls
 * onNoUpdate directly. onNoUpdate checks the network again before requesting the APK data, and a
 * successful result stores the list in Data and opens MainActivity.
 */
package com.ralnerel.betwayandroidapps

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import co.za.ralnerel.android_ralnerel_update.classes.UpdateToLatest
import com.ralnerel.betwayandroidapps.models.ProductResponse
import com.ralnerel.betwayandroidapps.network.ApiInterface
import com.ralnerel.betwayandroidapps.network.ApiRepo
import com.ralnerel.betwayandroidapps.network.ApiRoute
import com.ralnerel.betwayandroidapps.pushservice.PushHandle
import com.ralnerel.betwayandroidapps.utils.Data
import com.ralnerel.betwayandroidapps.utils.GetContext
import com.ralnerel.betwayandroidapps.utils.NetworkMonitorUtil
import com.google.firebase.FirebaseApp
import retrofit2.Response

class SplashActivity : AppCompatActivity() ,UpdateToLatest.AppVersionCheckerListenerInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        GetContext.context = this

        FirebaseApp.initializeApp(applicationContext)
        PushHandle().init()


        if (NetworkMonitorUtil(this).hasNetwork()) {
            UpdateToLatest().checkLatestVersion(this, "BPA",this)
        } else {
            onNoUpdate()
        }

    }

    override fun onNoUpdate() {
        if (NetworkMonitorUtil(this).hasNetwork()) {
            getProductList()
        } else {
            Toast.makeText(this, "No Network", Toast.LENGTH_LONG).show()
        }
    }
    private fun getProductList() {
        val data = ApiRoute.GetData

        ApiRepo(ApiInterface::class.java).apiCall(
            this,
            ApiRepo(ApiInterface::class.java).apiService.getApkData(data.getHeaders()),
            { responseBody: ProductResponse?, response: Response<ProductResponse>?, isSuccessful: Boolean ->
                if (responseBody != null && response == null && isSuccessful) {
                    Data.productList = responseBody
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    // Copying this activity's extras and data lets push payloads reach
                    // MainActivity.onCreate.
                    intent.putExtras(getIntent())
                    intent.setData(getIntent().getData())
                    startActivity(intent)
                    // Finishing removes the splash screen from the back stack.
                    finish()
                } else if (responseBody == null && response != null && isSuccessful) {
                    Toast.makeText(this, "Error Fetching Data", Toast.LENGTH_LONG).show()
                } else if (!isSuccessful) {
                    Toast.makeText(this, "No Network", Toast.LENGTH_LONG).show()
                }
            })
    }


}
