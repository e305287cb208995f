package com.tellazo.whatsup.redwhatsup.dashboard.model;

/**
 * One entry of the navigation drawer: id, icon and title.
 */
public class DrawerItem {

    private int itemId;
    private int itemImg;
    private String itemName;

    /**
     * The values are fixed at construction, since the class has no setters.
     */
    public DrawerItem(int itemId, int itemImg, String itemName) {
        this.itemId = itemId;
        this.itemImg = itemImg;
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemImg() {
        return itemImg;
    }

    public String getItemName() {
        return itemName;
    }
}
