package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app under Robolectric and prints each card as the
 * adapter binds it. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Device.install();
        RecyclerView list = Device.launch().get().findViewById(R.id.idMenuRV);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println((i + 1) + "\t" + ((TextView) holder.itemView.findViewById(R.id.idCardTitle)).getText()
                    + "\t" + ((TextView) holder.itemView.findViewById(R.id.idCardDuration)).getText());
        }
    }
}
