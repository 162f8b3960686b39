/*
 * Payload of the auto-configuration reply: app-level settings plus video items and alternative
 * image items, held as mutable ArrayLists.
 */
package com.ixmevia.sneakerart.server.data.model

import com.ixmevia.sneakerart.server.data.model.app.App
import com.ixmevia.sneakerart.server.data.model.items.ImageItem
import com.ixmevia.sneakerart.server.data.model.items.VideoItem

data class AutoConfigurationData(
    val app: App,
    val items: ArrayList<VideoItem>,
    val alternativeItems: ArrayList<ImageItem>
)
