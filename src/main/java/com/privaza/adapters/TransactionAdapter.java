/*
 * Builds earnings rows for a list of PaymentInfo records, reusing row views through a ViewHolder
 * kept in each view's tag. getView formats the creation date through DriverUtils, sums three
 * amount strings into a total fare, and shows the collected total, payment mode, pickup-to-drop
 * route and trip type. It then applies Karla fonts. Amounts arrive as strings and are parsed at
 * bind time, so those fields must hold numeric text.
 */
package com.privaza.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.payment.PaymentInfo;
import com.privaza.utils.DriverUtils;

import java.util.List;

public class TransactionAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    Context mContext;
    List<PaymentInfo> listTransactions;
    FontTypefaces fontTypeFaces;

    public TransactionAdapter(Context mContext, List<PaymentInfo> listTransactions, FontTypefaces fontTypeFaces) {
        this.mContext = mContext;
        this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listTransactions = listTransactions;
        this.fontTypeFaces = fontTypeFaces;
    }


    @Override
    public int getCount() {
        return listTransactions.size();
    }

    @Override
    public Object getItem(int position) {
        return listTransactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index of the first equal element, so duplicates report the first one's id.
        return listTransactions.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        getItemViewType(position);
        ViewHolder mViewHolder;
        // Only when no row is offered for reuse is custom_earnings inflated and its holder
        // attached as the tag. Reused rows fetch the holder from the tag instead.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mLayoutInflater.inflate(R.layout.custom_earnings, parent, false);

            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field below is rewritten on each bind, so a recycled row never keeps text from the
        // transaction it showed before.
        PaymentInfo paymentInfo = listTransactions.get(position);
        mViewHolder.tvTransactionDateTime.setText(DriverUtils.convertHeadDate(paymentInfo.getCreatedDate()));
        mViewHolder.tvTripId.setText("Trip Id: " + paymentInfo.getTripUniqueId());
        mViewHolder.tvTripId.setAllCaps(true);

        // The total is the estimated, discount and wallet amounts added together, each parsed from
        // its string. For example, "100", "20" and "5.5" give 125.5, shown as "Total Fare:
        // Rs.125.5", while whole sums print with ".0", as in "Rs.120.0". A null or non-numeric
        // string throws from parseDouble.
        Double totalFare = Double.parseDouble(paymentInfo.getEstimatedAmount()) + Double.parseDouble(paymentInfo.getDiscountAmount()) + Double.parseDouble(paymentInfo.getAmountFromWallet());
        mViewHolder.tvTotalFare.setText("Total Fare: " + "Rs." + totalFare);
        mViewHolder.tvTripEarning.setText("Trip Earning: " + "Rs." + paymentInfo.getCollectedTotal());
        // The check is exact and case-sensitive: only "cash" shows "Cash Collected", and every
        // other mode, including "Cash", shows "Card Collected". A null mode throws.
        if (paymentInfo.getPaymentMode().equals("cash")) {
            mViewHolder.tvCashCollected.setText("Cash Collected");
        } else {
            mViewHolder.tvCashCollected.setText("Card Collected");
        }
        mViewHolder.tvOfferDetails.setText(paymentInfo.getPickupAddress() + " to " + paymentInfo.getDropAddress());

        // Only trip type "1" counts as a round trip; null, empty and any other value show "One
        // Way". TextUtils.isEmpty also catches null, so equals is never called on a null type.
        if (!TextUtils.isEmpty(paymentInfo.getTripType())) {
            if (paymentInfo.getTripType().equals("1")) {
                mViewHolder.tvTripTypeHead.setText("Trip Type: " + "Round Trip");
            } else {
                mViewHolder.tvTripTypeHead.setText("Trip Type: " + "One Way");
            }
        } else {
            mViewHolder.tvTripTypeHead.setText("Trip Type: " + "One Way");
        }


        // Only these five views get fonts here; the trip type, distance and route views keep
        // whatever the layout sets.
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), mViewHolder.tvTransactionDateTime, mViewHolder.tvTripId);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), mViewHolder.tvTotalFare, mViewHolder.tvTripEarning, mViewHolder.tvCashCollected);

        return convertView;
    }


    private class ViewHolder {
        TextView tvTransactionDateTime, tvTripId, tvTripTypeHead, tvTotalDistanceHead, tvTotalFare, tvTripEarning, tvCashCollected, tvOfferDetails;

        public ViewHolder(View mView) {

            tvTransactionDateTime = mView.findViewById(R.id.tvTransactionDateTime);
            tvTripId = mView.findViewById(R.id.tvTripId);
            tvTripTypeHead = mView.findViewById(R.id.tvTripTypeHead);
            tvTotalDistanceHead = mView.findViewById(R.id.tvTotalDistanceHead);
            tvTotalFare = mView.findViewById(R.id.tvTotalFare);
            tvTripEarning = mView.findViewById(R.id.tvTripEarning);
            tvCashCollected = mView.findViewById(R.id.tvCashCollected);
            tvOfferDetails = mView.findViewById(R.id.tvOfferDetails);
        }
    }
}
