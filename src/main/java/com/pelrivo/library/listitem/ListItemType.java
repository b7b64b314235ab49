/*
 * Per-list view-type enums; items return a constant's ordinal as their view type, e.g.
 * DRAWER_HEADER gives 0.
 */
package com.pelrivo.library.listitem;

public interface ListItemType {
    enum TEMPLATE_LIST {TEMPLATE_LISTITEM}
    enum STAIN_HELP_LIST {STAIN_HELP_LIST_ITEM}
    enum SHOPPING_LIST {SHOPPING_LIST_INGREDIENT, SHOPPING_LIST_RECIPE}
    enum HOME_GRID {FULL_SCREEN, PARTIAL}
    enum DRAWER_LIST {DRAWER_HEADER, DRAWER_MENU_ITEM, DRAWER_FOOTER}
}
