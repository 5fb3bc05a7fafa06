/*
 * Shows location updates in a RecyclerView, each row holding a title or timestamp, a text note, a
 * photo and, when a voice note exists, a play/pause button. Playback goes through one MediaPlayer
 * field shared by all rows, while the playing state is kept on each UpdateLocationPhoto item so
 * the icon is restored whenever a row is rebound. Starting a note releases the shared player,
 * clears the playing flag on the other items and refreshes those rows before preparing the new
 * source asynchronously. Completion or a setup error returns the item to stopped.
 */
package com.privaza.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaza.driver.R;
import com.privaza.models.updatemylocation.UpdateLocationPhoto;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UpdateMyLocationAdapter extends RecyclerView.Adapter<UpdateMyLocationAdapter.ViewHolder> {

    public ArrayList<UpdateLocationPhoto> mList;
    public OnItemClickListener onItemClickListener;
    private final Context context;
    /**
     * Created with the adapter and replaced on each new playback. Pausing only stops it, so
     * playing again always builds a fresh instance instead of resuming.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    public UpdateMyLocationAdapter(Context applicationContext, ArrayList<UpdateLocationPhoto> mList) {
        this.mList = mList;
        this.context = applicationContext;
    }


    @Override
    public UpdateMyLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpdateMyLocationAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.updatemylocation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UpdateMyLocationAdapter.ViewHolder holder, int position) {
        // Any exception during binding is caught and printed. A bad item, such as one with a null
        // title or an unparsable created date, leaves the rest of that row's views as earlier
        // binds left them.
        try {
            UpdateLocationPhoto item = mList.get(position);

            // An empty title falls back to "At " plus the created date, reparsed from "yyyy-MM-dd
            // HH:mm:ss" into day, short month and 12-hour time with an AM/PM marker. getTitle must
            // not be null.
            if (!item.getTitle().isEmpty()) {
                holder.tvTitle.setText(item.getTitle());
            } else {
                SimpleDateFormat src = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                SimpleDateFormat formatter = new SimpleDateFormat("d MMM hh:mm aa");

                String date = formatter.format(src.parse(item.getCreated_date()));
                String dateText = "At " + date;

                holder.tvTitle.setText(dateText);
            }
            holder.tvNotes.setText(item.getText_note());

            Log.e("------", "---item.getVoice_note()--" + item.getVoice_note());
            // The button appears only for a non-null, non-empty voice note source.
            if (item.getVoice_note() != null && !item.getVoice_note().isEmpty()) {
                holder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                holder.ivPlay.setVisibility(View.GONE);
            }

            // The icon comes from the item's flag rather than the player, so a rebound row shows
            // pause only while its own item is marked playing.
            if (item.getPlaying()) {
                holder.ivPlay.setImageResource(R.drawable.ic_baseline_pause_24);
            } else {
                holder.ivPlay.setImageResource(R.drawable.ic_play_arrow_24);
            }

            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping while playing calls stop, which ends playback rather than pausing
                    // it. Tapping again goes through the else branch and restarts the note from
                    // the beginning on a new player.
                    if (item.getPlaying()) {
                        holder.ivPlay.setImageResource(R.drawable.ic_play_arrow_24);
                        item.setPlaying(false);
                        mediaPlayer.stop();
                    } else {
                        // Start over with a fresh player for the selected voice note; the note
                        // it was playing shows as stopped again.
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        // At this point the tapped item is still marked as not playing, so the
                        // loop clears only other rows. notifyItemChanged rebinds those rows to
                        // show the play icon.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getPlaying()) {
                                mList.get(i).setPlaying(false);
                                notifyItemChanged(i);
                            }
                        }

                        holder.ivPlay.setImageResource(R.drawable.ic_baseline_pause_24);


                        try {
                            // The flag is set before preparation, so a rebind while the source is
                            // still loading already shows pause.
                            item.setPlaying(true);
                            mediaPlayer.setDataSource(item.getVoice_note());
                            // Starting is deferred until prepareAsync reports ready, so loading
                            // the source does not block the thread that handled the tap.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mediaPlayer.start();
                                }
                            });

                            // Completion only resets the icon and the flag; the player stays
                            // allocated until the next play releases it.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    holder.ivPlay.setImageResource(R.drawable.ic_play_arrow_24);
                                    item.setPlaying(false);
                                }
                            });

                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                            holder.ivPlay.setImageResource(R.drawable.ic_play_arrow_24);
                            item.setPlaying(false);
                        }

                    }
                }
            });

            // A photo URL is loaded with the default profile image as its error fallback. A local
            // bitmap, when present, is shown instead; without a URL the row drops the image and
            // any load it showed before.
            if (item.getEvery_hours_pic() != null && !item.getEvery_hours_pic().isEmpty() && item.getBitmap() == null) {
                Picasso.get()
                        .load(item.getEvery_hours_pic())
                        .error(R.drawable.default_profile_pic)
                        .into(holder.ivPhoto);
            } else {
                Picasso.get().cancelRequest(holder.ivPhoto);
                holder.ivPhoto.setImageDrawable(null);
            }
            // The bitmap is applied after the Picasso branch, so when present it is the final
            // image. The icon resource is used only when there is no bitmap and its id is nonzero.
            if (item.getBitmap() != null) {
                holder.ivPhoto.setImageBitmap(item.getBitmap());
            } else if (item.getIcon() != 0) {
                holder.ivPhoto.setImageResource(item.getIcon());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvTitle, tvNotes;
        ImageView ivPhoto, ivPlay;

        ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNotes = itemView.findViewById(R.id.tvNotes);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            ivPlay = itemView.findViewById(R.id.ivPlay);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the
                        // holder's position is not currently known, so the listener may receive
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
     * Replaces any earlier listener; null makes row clicks do nothing because onClick checks for
     * it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
