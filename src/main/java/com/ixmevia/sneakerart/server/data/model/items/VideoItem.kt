/*
 * Video list row whose thumbnail URL is rebuilt from the id on every read; numberId stays mutable.
 */
package com.ixmevia.sneakerart.server.data.model.items

data class VideoItem(val id: String, val videoTitle: String, var numberId: Int): ListItem {
    
    val thumbnailUrl: String
    get() = "https://i.ytimg.com/vi/$id/0.jpg"

    override val item: VideoItem
        get() = this

    override val itemType: ListItemType
        get() = ListItemType.VIDEO_ITEM

}
