/*
 * Shows chosen photo file paths as a grid with one extra add slot at the end. Each row view is
 * created with the adapter itself as its click listener. Binding stores the row position in the
 * view's tag, so a click can be turned back into a position for the item listener. The path list
 * must be assigned before the grid asks for its count, since the count reads the list's size.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albevik.BSGrowthViewing.R;

import java.util.List;

public class GridPhotoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Its size decides where the add slot sits; each entry is a file path decoded on bind.
     */
    List<String> photoPaths;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhotoViewHolder((ViewHolder) holder, position);
    }

    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_photo, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        // One shared listener serves every row, and the position comes from the tag set on bind.
        itemView.setOnClickListener(this);
        return vh;
    }

    public void bindPhotoViewHolder(ViewHolder holder, int position) {
        // The tag is refreshed on every bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
        // Visibility is reset to visible first, so an add slot hidden earlier does not stay hidden
        // after recycling.
        holder.image.setVisibility(View.VISIBLE);
        // the slot after the last photo is the add button, hidden once five photos are chosen
        if (position == photoPaths.size()) {
            // With five paths, the slot at index 5 is hidden; with 3 paths, the add icon sits
            // visibly at index 3.
            if(position==photoPaths.size()&&photoPaths.size()==5){
                holder.image.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.drawable.icon_addalbum);
        } else {
            // Decodes the image file on each bind with default options; a path that cannot be
            // decoded gives a null bitmap.
            holder.image.setImageBitmap(BitmapFactory.decodeFile(photoPaths.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the path count to make room for the add slot, e.g. 5 paths give 6 items,
        // and the last one is hidden.
        return photoPaths.size() + 1;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag is the Integer set during bind; clicks are dropped while no listener is set.
            listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    private ItemClickListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
