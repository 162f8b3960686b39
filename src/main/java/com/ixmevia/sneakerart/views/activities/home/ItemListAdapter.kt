/*
 * Shows a mixed list of video, image and header rows in a RecyclerView, with a separate layout and
 * view holder for each kind. getItemViewType maps each item's ListItemType to an int code,
 * onCreateViewHolder inflates the matching layout for that code, and onBindViewHolder casts the
 * item to the class the holder expects. These steps must agree: an item whose class does not match
 * its itemType fails the cast during binding. Clicks on video and image rows go to the
 * ItemClickListener given to the constructor; header rows take no clicks.
 */
package com.ixmevia.sneakerart.views.activities.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixmevia.sneakerart.R
import com.ixmevia.sneakerart.databinding.ListHeaderItemBinding
import com.ixmevia.sneakerart.databinding.ListImageItemBinding
import com.ixmevia.sneakerart.databinding.ListVideoItemBinding
import com.ixmevia.sneakerart.server.data.local.LocalData
import com.ixmevia.sneakerart.server.data.model.items.HeaderItem
import com.ixmevia.sneakerart.server.data.model.items.ImageItem
import com.ixmevia.sneakerart.server.data.model.items.ListItem
import com.ixmevia.sneakerart.server.data.model.items.ListItemType
import com.ixmevia.sneakerart.server.data.model.items.VideoItem
import com.ixmevia.sneakerart.utils.setSafeClickListener
import com.bumptech.glide.Glide

class ItemListAdapter(
    private val context: Context,
    private val callback: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting a new list redraws every row at once, with no per-item change events.
     */
    var itemList: List<ListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIDEO_ITEM -> {
                val videoBinding = ListVideoItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                VideoViewHolder(videoBinding)
            }

            IMAGE_ITEM -> {
                val imageBinding = ListImageItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImageViewHolder(imageBinding)
            }

            HEADER_ITEM -> {
                val headerBinding = ListHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(headerBinding)
            }

            else -> throw AssertionError()
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Chooses the cast from the holder's class, which was fixed by the view type of this same
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                holder.bindView(itemList[position] as VideoItem)
            }

            is ImageViewHolder -> {
                holder.bindView(itemList[position] as ImageItem)
            }

            is HeaderViewHolder -> {
                holder.bindView(itemList[position] as HeaderItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every ListItemType without an else branch, so adding a new enum value
        // fails to compile until it is mapped here.
        return when (itemList[position].itemType) {
            ListItemType.VIDEO_ITEM -> VIDEO_ITEM
            ListItemType.IMAGE_ITEM -> IMAGE_ITEM
            ListItemType.HEADER_ITEM -> HEADER_ITEM
        }
    }

    inner class VideoViewHolder(binding: ListVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val videoLayout: View = binding.root
        private val titleText = binding.titleTextView
        private val counterText = binding.counterTextView
        private val watchedTextView = binding.watchedTextView
        private val thumbnailImage = binding.thumbnailImageView

        fun bindView(videoItem: VideoItem) {
            titleText.text = videoItem.videoTitle
            // Formats the numberId set in HomeFragment into the counter string resource.
            counterText.text = context.getString(R.string.detail_video_number_id, videoItem.numberId)
            // Both branches set the visibility, because recycled holders would otherwise keep the
            // previous row's label state.
            if(LocalData.getInstance(context).isVideoWatched(videoItem.id)) watchedTextView.visibility = View.VISIBLE
            else watchedTextView.visibility = View.GONE
            // Glide loads the thumbnail URL into the image view.
            Glide.with(context).load(videoItem.thumbnailUrl).into(thumbnailImage)

            videoLayout.setSafeClickListener {
                // The click hands the bound VideoItem to the callback, usually the host activity.
                callback.onVideoClick(videoItem)
            }
        }
    }

    inner class ImageViewHolder(binding: ListImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val imageLayout: View = binding.root
        private val titleText = binding.titleTextView
        private val thumbnailImage = binding.thumbnailImageView

        fun bindView(imageItem: ImageItem) {
            titleText.text = imageItem.title
            Glide.with(context).load(imageItem.thumbnail).into(thumbnailImage)

            imageLayout.setSafeClickListener {
                // Hands the bound ImageItem to the callback.
                callback.onImageClick(imageItem)
            }
        }
    }

    inner class HeaderViewHolder(binding: ListHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val headerTitleText = binding.headerTitleTextView
        private val headerSubtitleText = binding.headerSubtitleTextView

        fun bindView(headerItem: HeaderItem) {
            headerSubtitleText.text = headerItem.subtitle
            // A null title hides the title line, as on the popular and discover tabs; setting
            // VISIBLE again matters because a recycled holder may have been hidden.
            if(headerItem.title != null) {
                headerTitleText.text = headerItem.title
                headerTitleText.visibility = View.VISIBLE
            } else {
                headerTitleText.visibility = View.GONE
            }

        }
    }

    /**
     * Receives the row clicks from the video and image holders.
     */
    interface ItemClickListener {
        fun onVideoClick(item: VideoItem)
        fun onImageClick(item: ImageItem)
    }

    companion object {
        /**
         * The view type codes only need to be distinct from one another; getItemViewType and
         * onCreateViewHolder both use them.
         */
        const val VIDEO_ITEM = 100
        const val IMAGE_ITEM = 101
        const val HEADER_ITEM = 102
    }
}
