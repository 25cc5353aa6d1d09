/*
 * Fills RecyclerView rows from a list of AdsModel entries, setting each row's name text and
 * loading its image through the Universal Image Loader singleton, and passes the tapped entry to
 * the listener given at construction. Rows are inflated from mItemLayout, their views are looked
 * up once in ViewHolder, and they are rebound as the RecyclerView recycles them.
 */
package com.calbeno.doginphonecutejoke;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdsListAdapter extends RecyclerView.Adapter<AdsListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(AdsModel dataList);
    }

    private List<AdsModel> mAdsList;
    private OnItemClickListener mListener;
    /**
     * Protected so a subclass constructor can swap in another row layout, which must still hold
     * views with the ids imgAds and txtName.
     */
    protected int mItemLayout = R.layout.item_ads;

    public AdsListAdapter(List<AdsModel> adsList, OnItemClickListener listener) {
        mAdsList = adsList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures this bind's entry; each bind sets a new
        // listener, so a recycled row reports the entry it shows now.
        final AdsModel ads = mAdsList.get(position);
        holder.txtName.setText(ads.name);
        ImageLoader.getInstance().displayImage(ads.image, holder.imgAds);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(ads);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAdsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAds;
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAds = (ImageView) itemView.findViewById(R.id.imgAds);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
        }
    }
}
