/*
 * Lists booking trips through a BaseAdapter and opens a detail screen when a row is tapped.
 * getView reuses rows through a tagged ViewHolder and fills the date, pickup, drop, customer name,
 * order number and distance from the TripsItem at that position. It also sets a click handler that
 * hands the tapped trip to the one Fragment passed to the constructor and swaps that fragment into
 * content_frame through the given FragmentManager. Every row shares that Fragment instance, so
 * each tap overwrites its arguments with the latest trip.
 */
package com.privaza.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.booking.TripsItem;
import com.privaza.utils.DriverUtils;

import java.util.List;

public class TripAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    Context mContext;
    List<TripsItem> listTrips;
    FontTypefaces fontTypeFaces;
    FragmentManager manager;
    Fragment fragment;

    public TripAdapter(Context mContext, List<TripsItem> listTrips, FontTypefaces fontTypeFaces, FragmentManager manager, Fragment fragment) {
        this.mContext = mContext;
        this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listTrips = listTrips;
        this.fontTypeFaces = fontTypeFaces;
        this.manager = manager;
        this.fragment = fragment;
    }


    @Override
    public int getCount() {
        return listTrips.size();
    }

    @Override
    public Object getItem(int position) {
        return listTrips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index of the first equal trip, so duplicate trips share an id.
        return listTrips.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        getItemViewType(position);
        ViewHolder mViewHolder;
        // A null convertView triggers inflation of custom_booking and tagging of a new holder;
        // otherwise the tagged holder from the recycled row is reused.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mLayoutInflater.inflate(R.layout.custom_booking, parent, false);

            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind, so a recycled row opens the trip now at its
        // position, captured through the final position parameter.
        mViewHolder.bookingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = new Bundle();
                // The detail fragment must read the trip under the key "putTripDetail"; the
                // TripsItem travels in the Bundle as a Serializable.
                args.putSerializable("putTripDetail", listTrips.get(position));
                fragment.setArguments(args);

                FragmentTransaction transaction = manager.beginTransaction();

                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack
                transaction.replace(R.id.content_frame, fragment);
                // Adding the transaction to the back stack under "my_fragment" lets back
                // navigation return to this list rather than leaving the container.
                transaction.addToBackStack("my_fragment");

                // Commit the transaction
                transaction.commit();
            }
        });

        // A null date hides the date line. Setting VISIBLE explicitly undoes a GONE left over from
        // a recycled row.
        if (listTrips.get(position).getCreatedDate() != null) {
            mViewHolder.tvBookingDateTime.setVisibility(View.VISIBLE);
            mViewHolder.tvBookingDateTime.setText(DriverUtils.convertHeadDate(listTrips.get(position).getCreatedDate()));
        } else {
            mViewHolder.tvBookingDateTime.setVisibility(View.GONE);
        }
        mViewHolder.tvBookingPickup.setText(listTrips.get(position).getPickupAddress());
        mViewHolder.tvBookingDrop.setText(listTrips.get(position).getDropAddress());
        // The name line is shown or hidden by whether an order number exists, not by the name
        // itself, so it appears and disappears together with the order id below. A non-null order
        // number with a null name shows an empty name line.
        if (listTrips.get(position).getOrderNumber() != null) {
            mViewHolder.tvUserName.setVisibility(View.VISIBLE);
            mViewHolder.tvUserName.setText(listTrips.get(position).getName());
        } else {
            mViewHolder.tvUserName.setVisibility(View.GONE);
        }

        if (listTrips.get(position).getOrderNumber() != null) {
            mViewHolder.tvOrderId.setVisibility(View.VISIBLE);
            // For example, order number 1042 is shown as "#1042".
            mViewHolder.tvOrderId.setText("#" + listTrips.get(position).getOrderNumber());
        } else {
            mViewHolder.tvOrderId.setVisibility(View.GONE);
        }

        // The distance string is shown exactly as the item holds it, with no unit or formatting
        // added here.
        mViewHolder.tvTripDistance.setText(listTrips.get(position).getTravelDistance());

        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), mViewHolder.tvBookingDateTime);
        // Only these five views get typefaces here; the name, order id, type and distance views
        // keep the layout's fonts.
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), mViewHolder.tvBookingPickupHead, mViewHolder.tvBookingPickup, mViewHolder.tvBookingDrop, mViewHolder.tvBookingDeliveryHead);

        return convertView;
    }


    private class ViewHolder {
        TextView tvBookingDateTime, tvBookingPickupHead, tvBookingPickup, tvBookingDeliveryHead, tvBookingDrop, tvUserName, tvOrderId, tvTripType, tvTripDistance;
        RelativeLayout bookingItem;

        public ViewHolder(View mView) {

            tvBookingDateTime = mView.findViewById(R.id.tvBookingDateTime);
            tvBookingPickupHead = mView.findViewById(R.id.tvPickupHead);
            tvBookingPickup = mView.findViewById(R.id.tvPickUpLocation);
            tvBookingDeliveryHead = mView.findViewById(R.id.tvDropHead);
            tvBookingDrop = mView.findViewById(R.id.tvDropLocation);
            tvUserName = mView.findViewById(R.id.tvUserName);
            tvOrderId = mView.findViewById(R.id.tvOrderId);
            tvTripType = mView.findViewById(R.id.tvTripType);
            tvTripDistance = mView.findViewById(R.id.tvTripDistance);
            bookingItem = mView.findViewById(R.id.bookingItem);
        }
    }
}
