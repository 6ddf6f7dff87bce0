/*
 * Hosts the bottom-navigation screens and acts on the extras of its launch intent, which
 * SplashActivity copies over from its own intent. onCreate stores this activity in GetContext so
 * the Navigate interface can later reach the same navigation host. It then reads an optional row
 * number into the shared openRow and wires the bottom bar to the nav controller. Next it follows
 * an optional "navigate" extra, and finally hands the extras to PushHandle for an in-app dialog.
 */
package com.ralnerel.betwayandroidapps

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.ralnerel.betwayandroidapps.databinding.ActivityMainBinding
import com.ralnerel.betwayandroidapps.pushservice.PushHandle
import com.ralnerel.betwayandroidapps.utils.GetContext
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {
    companion object{
        var openRow: MutableLiveData<Int?>? = MutableLiveData()
    }

    private lateinit var binding: ActivityMainBinding
    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        GetContext.context = this

        val extras = intent.extras
        // A missing "openrow" sets null, and a value that is not an integer string makes toInt
        // throw.
        openRow?.value = extras?.getString("openrow")?.toInt()

        val navView: BottomNavigationView = binding.navView
        navController = findNavController(R.id.nav_host_fragment_activity_main)
        navView.setupWithNavController(navController!!)

        val navigate = extras?.getString("navigate")
        if (navigate != null) {
            when(navigate){
                "uat" -> {navController?.navigate(R.id.dev_to_uat)}
                "prod" -> {navController?.navigate(R.id.uat_to_prod)}
            }
        }

        if (extras != null) {
            // Runs whenever any extras exist, and missing keys arrive as empty strings.
            PushHandle().inAppPushNotificationDialog(extras.getString("title", ""), extras.getString("description", ""), extras.getString("image", ""),openRow?.value,extras.getString("navigate", ""))
        }
    }

    /**
     * An interface for navigating between different sections
     */
    interface Navigate{
        /**
         * Only "uat" and "prod" cause a move; any other string, or any exception raised while
         * navigating, is ignored.
         */
        fun navigate(navigate: String){
            try {
                val navController = GetContext.context?.findNavController(R.id.nav_host_fragment_activity_main)
                when(navigate){
                    "uat" -> {navController?.navigate(R.id.dev_to_uat)}
                    "prod" -> {navController?.navigate(R.id.uat_to_prod)}
                }
            }catch (e: Exception){

            }
        }
    }
}
