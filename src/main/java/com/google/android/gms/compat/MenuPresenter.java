/*
 * Contract for an object that builds and refreshes a menu's view, reacts to submenu selection and
 * menu closing, and expands or collapses an item's action view; Callback reports closes and
 * submenu openings back to its holder.
 */
package com.google.android.gms.compat;

import android.content.Context;

public interface MenuPresenter {
    void initForMenu(Context context, MenuModel menu);

    void updateMenuView(boolean cleared);

    void setCallback(Callback callback);

    boolean onSubMenuSelected(SubMenuModel subMenu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean expandItemActionView(MenuModel menu, MenuItemModel item);

    boolean collapseItemActionView(MenuModel menu, MenuItemModel item);

    interface Callback {
        void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuModel subMenu);
    }
}
