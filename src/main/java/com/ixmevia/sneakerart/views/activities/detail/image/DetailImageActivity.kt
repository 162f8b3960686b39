/*
 * Shows one image's detail from intent extras: onCreate inflates the view binding, wires the back
 * button, then fills in the title, the thumbnail (loaded by Glide) and the description. Each field
 * is set only when its extra is present, so anything missing keeps the layout's default. The
 * binding is cleared in onDestroy.
 */
package com.ixmevia.sneakerart.views.activities.detail.image

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixmevia.sneakerart.application.EFilmtekaKeys
import com.ixmevia.sneakerart.databinding.DetailImageActivityBinding
import com.ixmevia.sneakerart.utils.setSafeClickListener
import com.bumptech.glide.Glide

class DetailImageActivity : AppCompatActivity() {

    private var _binding: DetailImageActivityBinding? = null
    /**
     * Non-null assertion: valid only between the inflate in onCreate and onDestroy, and throws
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DetailImageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadHeader()
        loadImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun loadHeader() {
        // Back
        binding.backImageView.setSafeClickListener {
            finish()
        }
    }

    private fun loadImage() {
        // Title
        if (intent.hasExtra(EFilmtekaKeys.EXTRA_IMAGE_TITLE)) {
            binding.titleTextView.text = intent.getStringExtra(EFilmtekaKeys.EXTRA_IMAGE_TITLE)
        }
        // Thumb
        if (intent.hasExtra(EFilmtekaKeys.EXTRA_IMAGE_THUMBNAIL)) {
            // Glide loads the string extra into the thumbnail view, with the request bound to this
            // activity's lifecycle.
            Glide
                .with(this)
                .load(intent.getStringExtra(EFilmtekaKeys.EXTRA_IMAGE_THUMBNAIL))
                .into(binding.thumbnailImageView)
        }
        // Description
        if (intent.hasExtra(EFilmtekaKeys.EXTRA_IMAGE_DESCRIPTION) && !intent.getStringExtra(EFilmtekaKeys.EXTRA_IMAGE_DESCRIPTION).isNullOrEmpty()) {
            binding.descriptionTextView.text = intent.getStringExtra(EFilmtekaKeys.EXTRA_IMAGE_DESCRIPTION)
        }
    }
}
