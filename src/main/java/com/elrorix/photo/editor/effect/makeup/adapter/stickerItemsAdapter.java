package com.elrorix.photo.editor.effect.makeup.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until addList runs, so addList must come before the adapter is attached, because
     * getCount reads it.
     */
    private List<String> items;
    private ImageLoader imageLoader;
    /**
     * The assets folder prefix that each name is joined to when a cell is loaded and when a tapped
     * sticker is used.
     */
    String path;
    int pos;

    DisplayImageOptions options = Constants.optionsadapter;
    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the shared singleton, which must already be initialized before displayImage runs.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId carry no data; item names come from getList instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new cell is inflated only when there is no recycled view; otherwise the holder comes
        // back from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sticker_item, null);
            holder.image = convertView.findViewById(R.id.ivSticker);
            convertView.setTag(holder);
        }
        Log.e("Shape Path","assets://"+path + "/" + items.get(position));
        holder = (ViewHolder) convertView.getTag();

        imageLoader.displayImage("assets://"+path + "/" + items.get(position),holder.image, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        // Tags the ImageView with the bare file name of its sticker.
        holder.image.setTag(items.get(position));

        return convertView;
    }

    // Holder to store the data within our list
    static class ViewHolder {
        public ImageView image;
    }

    /**
     * Empties the list without notifying, so a visible grid refreshes only on its next layout.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }
    public List<String> getList() {
        return items;
    }

    /**
     * Replaces the contents rather than appending: a non-empty list is cleared, and otherwise a
     * fresh ArrayList is made, before copying. The names are copied into a list owned here, so a
     * later clear never touches a fixed-size list such as the one Arrays.asList returns.
     */
    public void addList(List<String> items) {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        } else {
            this.items = new ArrayList<String>();
        }

        this.items.addAll(items);
        notifyDataSetChanged(); // to update it on ui changes if any
    }
    public String getPath() {
        return path;
    }
    public void setpath(String path) {
        this.path = path;
    }
    public void setSel(int pos) {
        this.pos = pos;

    }

}
