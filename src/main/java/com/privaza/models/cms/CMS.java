package com.privaza.models.cms;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this from the cms response body; the page itself is under "data".
 */
public class CMS {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
