/*
 * Fills the about screen's seven app rows from a string array and turns one phrase of the share
 * text into a tappable link. The close button and each row get an InfoClickHandler numbered by
 * position, and openPackage is the shared way to open a store page.
 */
package uz.yoqub.ruuzaudio

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.content.InfoClickHandler
import app.content.PackageLinkSpan

/**
 * About screen: the other apps' store pages and a link to this app's own page.
 */
class InfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        findViewById<TextView>(R.id.btnCloseInfo).setOnClickListener(InfoClickHandler(this, 0))
        val names = resources.getStringArray(R.array.info_apps)
        // Row i shows names[i] and gets handler number i + 1, because 0 goes to the close button.
        // info_apps needs at least seven entries, or names[index] throws.
        listOf(R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6, R.id.app7).forEachIndexed { index, id ->
            val row = findViewById<TextView>(id)
            row.text = names[index]
            row.setOnClickListener(InfoClickHandler(this, index + 1))
        }

        val text = getString(R.string.info_share)
        val link = getString(R.string.info_share_link)
        // info_share must contain info_share_link; with no match, start is -1 and setSpan throws.
        val start = text.indexOf(link)
        val spannable = SpannableString(text)
        spannable.setSpan(PackageLinkSpan(this), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvLink = findViewById<TextView>(R.id.tvShareLink)
        tvLink.text = spannable
        // LinkMovementMethod is what sends taps on the span to PackageLinkSpan.
        tvLink.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens the store's details page of the given package id.
     */
    fun openPackage(packageId: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))
        } catch (e: ActivityNotFoundException) {
            // No store app on the device: the info screen stays.
        }
    }
}
