/*
 * Immutable list row holding image and thumbnail strings plus title and description, typed
 * IMAGE_ITEM.
 */
package com.ixmevia.sneakerart.server.data.model.items

data class ImageItem(val image: String, val thumbnail: String, val title: String, val description: String) : ListItem {

    override val item: ImageItem
        get() = this

    override val itemType: ListItemType
        get() = ListItemType.IMAGE_ITEM

}
