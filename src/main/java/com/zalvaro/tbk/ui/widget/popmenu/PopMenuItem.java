package com.zalvaro.tbk.ui.widget.popmenu;

/**
 * One row of a PopMenu: an id for the caller, a title and an icon resource.
 */
public class PopMenuItem {
    private int id;
    private String title;
    private int icon;

    public PopMenuItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
