/*
 * Combines the fields Gson fills from JSON (picture, voice note, text note, date, title) with
 * local display state: an icon resource, a playing flag and a cached bitmap.
 */
package com.privaza.models.updatemylocation;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

/**
 * One location update from get_every_photo, or the local "Add Photo" tile. Title defaults to ""
 * (an empty title shows the date) and playing to false.
 */
public class UpdateLocationPhoto {

    @SerializedName("every_hours_pic")
    private String every_hours_pic;

    @SerializedName("voice_note")
    private String voice_note;

    @SerializedName("text_note")
    private String text_note;

    @SerializedName("created_date")
    private String created_date;

    @SerializedName("title")
    private String title = "";

    /**
     * Icon resource id; 0 until setIcon is called.
     */
    private int icon;

    /**
     * Starts false and changes only through setPlaying.
     */
    private boolean playing = false;

    /**
     * transient makes Gson skip this field both when parsing and when writing, since a Bitmap is
     * not JSON data; nothing in this class assigns it.
     */
    private transient Bitmap bitmap;

    /**
     * The empty constructor is used both by Gson and for entries built locally and then filled
     * through the setters.
     */
    public UpdateLocationPhoto() {
    }

    public String getEvery_hours_pic() {
        return every_hours_pic;
    }

    public String getVoice_note() {
        return voice_note;
    }

    public String getText_note() {
        return text_note;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
