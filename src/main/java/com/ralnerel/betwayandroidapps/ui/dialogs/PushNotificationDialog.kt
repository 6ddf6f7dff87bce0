/*
 * Shows an in-app notification as a centred dialog with a title, an optional image, a body, a
 * swinging bell and an open-link button. newInstance packs the fields into the fragment arguments,
 * and onCreateView inflates the bound layout. onStart styles the window, and onViewCreated reads
 * the arguments back in setupView. The button calls navigate with the NAVIGATE string, sets
 * MainActivity.openRow (which DevFragment observes) and closes the dialog.
 */
package com.ralnerel.betwayandroidapps.ui.dialogs

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralnerel.betwayandroidapps.MainActivity
import com.ralnerel.betwayandroidapps.R
import com.ralnerel.betwayandroidapps.databinding.DialogNotificationBinding
import com.squareup.picasso.Picasso

/**
 * The navigate call in setupView is not defined in this class, so it comes from
 * MainActivity.Navigate.
 */
class PushNotificationDialog : DialogFragment(), MainActivity.Navigate {

    private lateinit var dataBind: DialogNotificationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBind = DataBindingUtil.inflate<DialogNotificationBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_notification, null, false
        )
        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back presses and outside taps do not close the dialog, so it is dismissed only by
            // the button or by a missing description.
            setCancelable(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            // InsetDrawable leaves a 50 px gap on the left and right, so the semi-transparent
            // black background does not reach the screen edges.
            window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.parseColor("#CC000000")), 50, 0, 50, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    @SuppressLint("SetTextI18n")
    private fun setupView() {
        dataBind.run {
            notificationTitle.text = arguments?.getString(PUSH_TITLE)
            // A missing or empty image URL hides the image view; otherwise Picasso loads the image
            // into it.
            if (arguments?.getString(PUSH_IMAGE).isNullOrEmpty()) {
                notificationImage.visibility = View.GONE
            } else {
                Picasso.get().load(arguments?.getString(PUSH_IMAGE)).into(notificationImage)
                notificationImage.visibility = View.VISIBLE
            }
            if (arguments?.getString(PUSH_DESCRIPTION).isNullOrEmpty()) {
                notificationBody.visibility = View.GONE
                // With no description the dialog dismisses itself at once, so a notification
                // without a body is never left on screen.
                dismissAllowingStateLoss()
            } else {
                notificationBody.text = arguments?.getString(PUSH_DESCRIPTION)
                notificationBody.visibility = View.VISIBLE
            }
            notificationOpenLink.setOnClickListener {
                // toString turns a missing NAVIGATE argument into the text "null", which is what
                // navigate then receives.
                navigate(arguments?.getString(NAVIGATE).toString())
                // getInt returns 0 when newInstance got no openRow, so observers receive 0. The
                // assignment is skipped if MainActivity.openRow is null.
                MainActivity.openRow?.value = arguments?.getInt(OPEN_ROW)
                dismissAllowingStateLoss()
            }
            //Create bell animation
            ObjectAnimator.ofFloat(notificationBell, "rotation", 0f, 8f, 0f, 8f, 0f).apply {
                // 15 repeats give 16 runs of 600 ms, about 9.6 s in all. Each run swings from 0 to
                // 8 degrees and back twice.
                repeatCount = 15
                duration = 600
                start()
            }
        }
    }

    companion object {
        private const val PUSH_TITLE = "PUSH_TITLE"
        private const val PUSH_IMAGE = "PUSH_IMAGE"
        private const val PUSH_DESCRIPTION = "PUSH_DESCRIPTION"
        private const val OPEN_ROW = "OPEN_ROW"
        private const val NAVIGATE = "NAVIGATE"
        const val TAG = "PushNotificationDialog"

        fun newInstance(
            title: String,
            image: String,
            description: String,
            openRow: Int? = null,
            navigate: String
        ): PushNotificationDialog {
            val bundle = Bundle()
            bundle.putString(PUSH_TITLE, title)
            bundle.putString(PUSH_IMAGE, image)
            bundle.putString(PUSH_DESCRIPTION, description)
            // OPEN_ROW is stored only when a value is given; the reading side then falls back to
            // 0.
            openRow?.let { bundle.putInt(OPEN_ROW, it) }
            bundle.putString(NAVIGATE, navigate)
            val fragment = PushNotificationDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
