/*
 * Contract that lets header, image and video rows share one list.
 */
package com.ixmevia.sneakerart.server.data.model.items

interface ListItem {

    val item: ListItem
    val itemType: ListItemType

}
