/*
 * Immutable list row with an optional title and a required subtitle, typed HEADER_ITEM.
 */
package com.ixmevia.sneakerart.server.data.model.items

data class HeaderItem(val title: String?, val subtitle: String) : ListItem {

    override val item: HeaderItem
        get() = this

    override val itemType: ListItemType
        get() = ListItemType.HEADER_ITEM

}
