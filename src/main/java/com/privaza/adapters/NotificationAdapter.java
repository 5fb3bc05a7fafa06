/*
 * Binds notifications into a RecyclerView, each row showing the notification text and a relative
 * age such as "3 hours ago". onBindViewHolder passes each item's created string through
 * convertTimeToText, which measures it against the current clock. A tap on a row is forwarded with
 * its adapter position to the listener set through setOnItemClickListener.
 */
package com.privaza.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaza.driver.R;
import com.privaza.models.notification.ResponseItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public List<ResponseItem> notificationList;
    public OnItemClickListener onItemClickListener;
    private final Context context;

    public NotificationAdapter(Context applicationContext, List<ResponseItem> notificationList) {
        this.notificationList = notificationList;
        this.context = applicationContext;
    }


    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, int position) {
        holder.tvNotification.setText(notificationList.get(position).notification);
        // The age is recomputed against the current time at each bind, so a row shows a newer
        // value only when it is bound again.
        holder.tvCreated.setText(convertTimeToText(notificationList.get(position).created));
    }

    /**
     * Parses dataDate as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and picks the
     * largest unit that fits. It returns null when parsing fails, and setText(null) then leaves
     * the time text empty.
     */
    public String convertTimeToText(String dataDate) {

        String convTime = null;

        String suffix = "ago";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date pastTime = sdf.parse(dataDate);


            Date nowTime = new Date();

            long dateDiff = nowTime.getTime() - pastTime.getTime();

            // All four counts truncate toward zero from the same difference. For example,
            // 5,400,000 ms gives 5400 seconds, 90 minutes, 1 hour and 0 days, so the hour branch
            // yields "1 hours ago". A timestamp later than now makes the difference negative, and
            // it lands in the seconds branch.
            long second = TimeUnit.MILLISECONDS.toSeconds(dateDiff);
            long minute = TimeUnit.MILLISECONDS.toMinutes(dateDiff);
            long hour = TimeUnit.MILLISECONDS.toHours(dateDiff);
            long day = TimeUnit.MILLISECONDS.toDays(dateDiff);

            if (second < 60) {
                convTime = second + " seconds " + suffix;
            } else if (minute < 60) {
                convTime = minute + " minutes " + suffix;
            } else if (hour < 24) {
                convTime = hour + " hours " + suffix;
            } else if (day >= 7) {
                if (day > 360) {
                    convTime = (day / 360) + " years " + suffix;
                } else if (day > 30) {
                    convTime = (day / 30) + " months " + suffix;
                } else {
                    convTime = (day / 7) + " week " + suffix;
                }
            } else if (day < 7) {
                convTime = day + " days " + suffix;
            }


        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("ConvTimeE", e.getMessage());
        }

        return convTime;
    }


    @Override
    public int getItemCount() {
        return notificationList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvNotification, tvCreated;

        ViewHolder(View itemView) {
            super(itemView);

            tvNotification = itemView.findViewById(R.id.tvNotification);
            tvCreated = itemView.findViewById(R.id.tvCreated);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                        // holder's position is not currently known, so the listener can receive
                        // -1.
                        onItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks into no-ops because onClick
     * checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
