/*
 * Shows the shared guide list LINK.allJsonData.guides without keeping a copy: getItemCount,
 * getItemViewType and onBindViewHolder each read the list when they are called, so the rows follow
 * whatever the list holds at that moment. The view type picks one of three layouts in
 * onCreateViewHolder. Guide rows become RowHolders that get their title and image at bind time and
 * pass clicks to the listener from setClickListener. Native-ad rows start their ad load once, when
 * the holder is created, and are never bound or clickable.
 */
package com.elvato.macrored.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.elvato.macrored.ads.Ad_Natives;
import com.elvato.macrored.oneRow.Item;

/**
 * Rows of LINK.allJsonData.guides in order, so an adapter position is a guides index: unlocked
 * guides, locked guides and native-ad slots each get their own layout.
 */
public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType tests the native-ad flag first, so an item that is both
     * native and locked gets NATIVE.
     */
    private static final int UNLOCKED = 0, LOCKED = 1, NATIVE = 2;
    private final Context context;
    private final Activity activity;
    private ItemClickListener mClickListener;

    public RowAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is used directly as a guides index, so it must be below guides.size(),
        // which is also the count returned to RecyclerView.
        Item item = LINK.allJsonData.guides.get(position);
        if (item.isNativeAd()) return NATIVE;
        return item.isLocked() ? LOCKED : UNLOCKED;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == NATIVE) {
            View view = inflater.inflate(R.layout.native_item, parent, false);
            // The ad loads once for each created holder; binding does not reload it, so a recycled
            // native holder keeps the ad it already has.
            new Ad_Natives(context, activity).loadNative(view.findViewById(R.id.nativeLayout));
            // ViewHolder is abstract, so an empty anonymous subclass holds the ad row, which needs
            // no fields.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new RowHolder(inflater.inflate(viewType == LOCKED ? R.layout.main_item_locked : R.layout.main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Native-ad holders fail this check and are skipped, because their content comes from the
        // ad load, not from the Item.
        if (holder instanceof RowHolder) {
            Item item = LINK.allJsonData.guides.get(position);
            RowHolder row = (RowHolder) holder;
            row.title.setText(item.getTitle());
            Glide.with(context).load(item.getImage()).into(row.image);
        }
    }

    @Override
    public int getItemCount() {
        return LINK.allJsonData.guides.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final ImageView image;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mainText);
            image = itemView.findViewById(R.id.mainImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the index at click time, which can differ from the position
            // used at bind time; with no listener set, the click is dropped.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
