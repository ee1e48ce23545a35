/*
 * One product in a list: id, name, intro, two icons, background and background_color, and belong.
 * All values are raw strings; background_color is not parsed into a color here.
 */
package com.bravadex.strategyassist.been.query;

public class ProductsListItemInfo {

    private String id;
    private String name;
    private String intro;
    private String icon;
    private String small_icon;
    private String background;
    private String background_color;
    private String belong;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon() {
        return icon;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public String getBackground() {
        return background;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getBelong() {
        return belong;
    }
}
