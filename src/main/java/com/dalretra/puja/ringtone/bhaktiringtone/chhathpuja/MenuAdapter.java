/*
 * Shows each MenuModel of the caller's list as an item_menu card and sends taps on its two
 * controls to the listeners the caller sets. The list is kept by reference, so getItemCount and
 * each bind read its current contents. A play/pause tap flips the card's flag before calling its
 * listener, while a next tap only passes the model on. Both listeners must be set before any card
 * is tapped, because the handlers call them without a check.
 */
package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Ringtone cards: title, duration and colour, a play/pause control and a next control. Each
 * control hands the card's model to its listener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public interface CardClickListener {
        void onCardClick(MenuModel model);
    }

    private final Context context;
    private final ArrayList<MenuModel> arrayList_menuModelList;
    private CardClickListener cardPlayPauseClickListner;
    private CardClickListener cardNextClickListener;

    public MenuAdapter(Context context, ArrayList<MenuModel> arrayList_menuModelList) {
        this.context = context;
        this.arrayList_menuModelList = arrayList_menuModelList;
    }

    public void setCardPlayPauseClickListner(CardClickListener listener) {
        cardPlayPauseClickListner = listener;
    }

    public void setCardNextClickListener(CardClickListener listener) {
        cardNextClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself; the
        // parent is still passed so that the layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The lambdas below capture this model, so a reused holder acts on whichever card it was
        // bound to last.
        final MenuModel model = arrayList_menuModelList.get(position);
        holder.itemView.setBackgroundColor(model.getColor());
        holder.title.setText(model.getTitle());
        holder.duration.setText(model.getDuration());
        // The icon shows the flag only as it was at bind time; after a flag changes, a card shows
        // the new state only once it is bound again.
        holder.playPause.setImageResource(model.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        holder.playPause.setOnClickListener(view -> {
            // The tapped card's flag flips here; the listener then plays or stops it and redraws
            // the cards.
            model.setisPlaying(!model.isPlaying());
            cardPlayPauseClickListner.onCardClick(model);
        });
        holder.next.setOnClickListener(view -> cardNextClickListener.onCardClick(model));
    }

    @Override
    public int getItemCount() {
        return arrayList_menuModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView duration;
        final ImageButton playPause;
        final ImageButton next;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.idCardTitle);
            duration = itemView.findViewById(R.id.idCardDuration);
            playPause = itemView.findViewById(R.id.idCardPlayPause);
            next = itemView.findViewById(R.id.idCardNext);
        }
    }
}
