/*
 * Plays one YouTube video named by intent extras in an embedded player, records it as watched in
 * local storage, and offers sharing plus a fullscreen mode. onCreate registers the back callback,
 * locks the screen to portrait, wires the header, then runs loadVideo. If the id or title extra is
 * missing, loadVideo hides the content and shows a store snackbar instead. The fullscreen listener
 * keeps videoPlayerFullScreen current, and the back callback reads it to choose between leaving
 * fullscreen and finishing. youTubePlayer is set only once the player reports ready.
 */
package com.ixmevia.sneakerart.views.activities.detail.video

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.ixmevia.sneakerart.R
import com.ixmevia.sneakerart.application.EFilmtekaKeys
import com.ixmevia.sneakerart.databinding.DetailVideoActivityBinding
import com.ixmevia.sneakerart.server.data.local.LocalData
import com.ixmevia.sneakerart.utils.setSafeClickListener
import com.google.android.material.snackbar.Snackbar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

@Suppress("KDocUnresolvedReference")
class DetailVideoActivity : AppCompatActivity() {

    private var _binding: DetailVideoActivityBinding? = null
    private val binding get() = _binding!!
    /**
     * Written only by the fullscreen listener in loadVideo and read by the back callback.
     */
    private var videoPlayerFullScreen = false
    /**
     * Created enabled (true), so once added in onCreate it receives every back press.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (videoPlayerFullScreen) {
                // Toggling triggers onExitFullscreen, which restores the embedded view and
                // portrait orientation instead of closing the screen.
                youTubePlayer.toggleFullscreen()
            } else {
                finish()
            }
        }
    }
    /**
     * Assigned in the player's onReady; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var youTubePlayer: YouTubePlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DetailVideoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        loadHeader()
        loadVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player before the binding reference is dropped, since release needs the
        // view.
        binding.videoFrameLayout.release()
        _binding = null
    }

    private fun loadHeader() {
        // Back
        binding.backImageView.setSafeClickListener {
            finish()
        }
    }

    private fun loadVideo() {
        if (isVideoAvailable()) {
            val title = intent.getStringExtra(EFilmtekaKeys.EXTRA_VIDEO_TITLE)
            val id = intent.getStringExtra(EFilmtekaKeys.EXTRA_VIDEO_ID)
            // When this extra is absent, 2500 is used for both the watched record and the counter
            // text.
            val number = intent.getIntExtra(EFilmtekaKeys.EXTRA_VIDEO_NUMBER_ID, 2500)
            // Add video to watched list if not watched already
            if (!LocalData.getInstance(this).isVideoWatched(id)) {
                LocalData.getInstance(this).addVideoWatched(id, title, number)
            }
            // Title
            binding.titleTextView.text = title
            // Counter
            binding.counterTextView.text = getString(R.string.detail_video_number_id, number)
            // Share
            binding.shareLayout.setSafeClickListener {
                // The shared text is formatted from the title, the video id and this app's package
                // name.
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT, getString(
                            R.string.detail_video_share_text,
                            title, id, packageName
                        )
                    )
                    type = "text/plain"
                }
                startActivity(intent)
            }
            // Listeners
            binding.videoFrameLayout.addFullscreenListener(object : FullscreenListener {
                override fun onEnterFullscreen(
                    fullscreenView: View,
                    exitFullscreen: () -> Unit
                ) {
                    videoPlayerFullScreen = true
                    // INVISIBLE keeps the embedded player's layout space while the library's
                    // fullscreen view is hosted in fullscreenLayout, and the screen turns to
                    // landscape.
                    binding.videoFrameLayout.visibility = View.INVISIBLE
                    binding.fullscreenLayout.visibility = View.VISIBLE
                    binding.fullscreenLayout.addView(fullscreenView)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                override fun onExitFullscreen() {
                    videoPlayerFullScreen = false
                    binding.videoFrameLayout.visibility = View.VISIBLE
                    binding.fullscreenLayout.visibility = View.GONE
                    // Detaching the fullscreen view leaves fullscreenLayout empty for the next
                    // addView, and the screen returns to portrait.
                    binding.fullscreenLayout.removeAllViews()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            })
            // Youtube API
            val options = IFramePlayerOptions.Builder()
                .controls(1)
                .fullscreen(1)
                .build()
            val listener = object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    this@DetailVideoActivity.youTubePlayer = youTubePlayer
                    // cueVideo loads the video at 0 seconds without starting playback.
                    youTubePlayer.cueVideo(id!!, 0f)
                }
            }
            binding.videoFrameLayout.initialize(listener, options)
            // Registering the player view as a lifecycle observer lets it follow this activity's
            // lifecycle events.
            lifecycle.addObserver(binding.videoFrameLayout)
        } else {
            loadVideoNotAvailable()
        }
    }

    @Suppress("KDocUnresolvedReference")
    private fun loadVideoNotAvailable() {
        // Hide all
        binding.contentLayout.visibility = View.GONE
        // Show Snackbar offering to open YouTube in the store
        Snackbar
            .make(binding.parentLayout, R.string.detail_video_error, Snackbar.LENGTH_INDEFINITE)
            .setDuration(Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.detail_video_error_action) {
                try {
                    // Opens the YouTube store page through the market scheme. If no app can handle
                    // it, the exception is caught and printed.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setActionTextColor(resources.getColor(R.color.loading_error_action))
            .show()
    }

    /**
     * Requires both the id and the title extras. The number extra is optional because it has a
     * default.
     */
    private fun isVideoAvailable(): Boolean {
        return intent.hasExtra(EFilmtekaKeys.EXTRA_VIDEO_ID)
                && intent.hasExtra(EFilmtekaKeys.EXTRA_VIDEO_TITLE)
    }
}
