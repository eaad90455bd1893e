package com.elvato.macrored.oneRow;

/**
 * One guide of the config's "guides" list, filled by Gson. Splash also inserts native-ad slots
 * (id -1, nativeAd true) that are not guides.
 */
public class Item {
    private int id;
    private String title, image, text, text_two;
    private boolean locked;
    private boolean nativeAd;

    public Item(int id, String title, String image, String text, String text_two, boolean locked, boolean nativeAd) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.text = text;
        this.text_two = text_two;
        this.locked = locked;
        this.nativeAd = nativeAd;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getText_two() {
        return text_two;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }
}
