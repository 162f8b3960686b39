/*
 * Row kinds; HeaderItem, VideoItem and ImageItem each report one.
 */
package com.ixmevia.sneakerart.server.data.model.items

enum class ListItemType {
    HEADER_ITEM, VIDEO_ITEM, IMAGE_ITEM
}
