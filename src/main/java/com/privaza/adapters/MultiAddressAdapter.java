/*
 * Shows a numbered list of addresses in a RecyclerView, one row per LetLong from the list given to
 * the constructor. Each row gets a 1-based "Address N" label, the address text and a rejection
 * label whose visibility follows the item's status string.
 */
package com.privaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaza.driver.R;
import com.privaza.models.booking.LetLong;

import java.util.List;

public class MultiAddressAdapter extends RecyclerView.Adapter<MultiAddressAdapter.ViewHolder> {

    /**
     * The list is kept as the caller's reference, not copied, so later edits by the caller change
     * which rows are bound and counted.
     */
    public List<LetLong> addressList;
    public OnItemClickListener onItemClickListener;
    private final Context context;

    public MultiAddressAdapter(Context applicationContext, List<LetLong> addressList) {
        this.addressList = addressList;
        this.context = applicationContext;
    }


    @Override
    public MultiAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiAddressAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multi_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MultiAddressAdapter.ViewHolder holder, int position) {

        // Each bind reads the item by position. The status must be non-null because the rejection
        // check calls equals on it, and any value other than the exact string hides the label.
        LetLong letLong = addressList.get(position);

        // Labels count from 1, so position 0 shows "Address 1" and position 2 shows "Address 3".
        holder.tvAddressNo.setText("Address " + (position + 1));
        holder.tvDropLocation.setText(letLong.getAddress());

        // "-3" marks a rejected address
        holder.tvReject.setVisibility(letLong.getStatus().equals("-3") ? View.VISIBLE : View.GONE);


    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return addressList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvAddressNo, tvPickUpLocation, tvDropLocation, tvReject;

        ViewHolder(View itemView) {
            super(itemView);

            tvAddressNo = itemView.findViewById(R.id.tvAddressNo);
            tvPickUpLocation = itemView.findViewById(R.id.tvPickUpLocation);
            tvDropLocation = itemView.findViewById(R.id.tvDropLocation);
            tvReject = itemView.findViewById(R.id.tvReject);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Setting a listener replaces the previous one; nothing in this adapter attaches it to a view.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
