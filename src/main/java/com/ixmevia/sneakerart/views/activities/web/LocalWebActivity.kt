/*
 * Shows a web page in a WebView, taking the address from the EXTRA_WEB_URL extra and falling back
 * to the privacy policy address when the extra is missing or empty. Back steps through the page
 * history first and closes the activity only when there is nothing to go back to.
 */
package com.ixmevia.sneakerart.views.activities.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ixmevia.sneakerart.R
import com.ixmevia.sneakerart.application.EFilmtekaKeys
import com.ixmevia.sneakerart.databinding.WebActivityBinding

class LocalWebActivity : AppCompatActivity() {

    private var _binding: WebActivityBinding? = null
    private val binding: WebActivityBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var url = intent.getStringExtra(EFilmtekaKeys.EXTRA_WEB_URL)
        if (url.isNullOrEmpty()) url = getString(R.string.privacy_policy_site)
        binding.localWebView.loadUrl(url)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.localWebView.webViewClient = WebViewClient()
        val settings = binding.localWebView.settings
        // Scripts and DOM storage are switched on for pages that rely on them.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        binding.localWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.localWebView.setBackgroundColor(Color.WHITE)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onBackPressed() {
        if (binding.localWebView.canGoBack()) binding.localWebView.goBack()
        else finish()
    }
}
