/*
 * Pairs one ItemCat with a list of ItemCat hots and a selection flag that starts false.
 */
package com.zalvaro.tbk.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes itemCat and hots, so their runtime classes must be Serializable
 * too, or writing fails with NotSerializableException.
 */
public class ItemFatherCat implements Serializable {
    private ItemCat itemCat = null;
    private List<ItemCat> hots = null;
    private boolean isSelected = false;

    public ItemCat getItemCat() {
        return itemCat;
    }

    public void setItemCat(ItemCat itemCat) {
        this.itemCat = itemCat;
    }

    public List<ItemCat> getHots() {
        return hots;
    }

    public void setHots(List<ItemCat> hots) {
        this.hots = hots;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
