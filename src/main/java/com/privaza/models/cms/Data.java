package com.privaza.models.cms;

import com.google.gson.annotations.SerializedName;

/**
 * One CMS page; text holds its HTML.
 */
public class Data {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
