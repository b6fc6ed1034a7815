/*
 * Lists sticker thumbnails in a RecyclerView, loading each image from the assets "sticker" folder
 * through the Universal Image Loader singleton. It follows the same single-selection pattern as
 * the bottom menu: a tap reports the row to the listener, records it in pos and rebinds, so only
 * that row gets the sticker highlight colour. setSel sets the highlight from code.
 */
package com.elrorix.photo.editor.effect.makeup.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrorix.photo.editor.effect.makeup.Interface.stickersMenuItemClickListener;
import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.MenuViewHolder> {


    private List<String> stickerMenuList;
    stickersMenuItemClickListener listener;
    private ImageLoader imageLoader;

    /**
     * Highlighted row index; -1 means no sticker category is highlighted.
     */
    int pos = -1;
    Context context;
    /**
     * Display options shared through Constants, so every row loads with the same settings.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    public StickersMenuAdapter(Context context, List<String> stickerMenuList, stickersMenuItemClickListener listener) {
        this.stickerMenuList = stickerMenuList;
        this.context = context;
        this.listener = listener;
        imageLoader = ImageLoader.getInstance();
        // Initializes the shared ImageLoader singleton with a default configuration from this
        // context before any row is bound; this runs on each construction.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public MenuViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }

    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);

        MenuViewHolder mViewHolder = new MenuViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the selection is stored, and the rebind that follows
                // clears the previous highlight.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();

            }

        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        imageLoader.displayImage("assets://sticker/"+stickerMenuList.get(position), holder.imageView, options);
        // Both colours are set, because a recycled holder would otherwise keep an old highlight.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Moves the highlight from code without calling the listener.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return stickerMenuList.size();
    }
}
