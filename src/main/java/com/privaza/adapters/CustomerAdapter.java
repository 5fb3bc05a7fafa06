/*
 * Feeds a spinner from a list of CustomerInfo. getView builds the row shown in the closed spinner
 * and getDropDownView builds each row of the open list; both go through setName with a different
 * layout. The list is held by reference, so later changes show once notifyDataSetChanged is
 * called.
 */
package com.privaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privaza.driver.R;
import com.privaza.models.Thirdpartybooking.CustomerInfo;

import java.util.ArrayList;

/**
 * Spinner adapter over the customers; each item is the CustomerInfo itself and shows
 * "first last".
 */
public class CustomerAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    Context mContext;
    ArrayList<CustomerInfo> customerList;

    public CustomerAdapter(Context mContext, ArrayList<CustomerInfo> customerList) {
        this.mContext = mContext;
        // The inflater is fetched once and reused for every row.
        this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.customerList = customerList;
    }

    @Override
    public int getCount() {
        return customerList.size();
    }

    @Override
    public Object getItem(int position) {
        return customerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order, not the customer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setName(position, convertView, parent, R.layout.custom_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setName(position, convertView, parent, R.layout.simple_spinner_dropdown_item);
    }

    private View setName(int position, View convertView, ViewGroup parent, int layout) {
        // Inflates only when there is no view to recycle; a recycled view keeps its layout and
        // only its text is replaced.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(layout, parent, false);
        }
        // Both layouts need a TextView with id android.R.id.text1. trim drops the joining space
        // when a part is empty, so "Ana" with "" gives "Ana".
        CustomerInfo customerInfo = customerList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                (customerInfo.getFirst_name() + " " + customerInfo.getLast_name()).trim());
        return convertView;
    }
}
