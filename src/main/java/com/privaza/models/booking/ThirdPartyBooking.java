package com.privaza.models.booking;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the third-party order lists. A missing "goods" key keeps the empty list.
 */
public class ThirdPartyBooking {

    @SerializedName("goods")
    List<TripsItem> goods = new ArrayList<>();

    public List<TripsItem> getGoods() {
        return goods;
    }
}
