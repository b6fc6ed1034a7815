/*
 * Shows the bottom menu entries as a RecyclerView, each with an image and a title taken from its
 * BottomMenuModel. A tap passes the row index to the listener and highlights that row; setSel
 * changes the highlight from code. Rebinding paints the single selected index dark and every other
 * row white.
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
import android.widget.TextView;

import com.elrorix.photo.editor.effect.makeup.Interface.bottomMenuItemClickListener;
import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.MenuViewHolder>{

    private List<BottomMenuModel> BottomMenuList;
    bottomMenuItemClickListener listener;
    /**
     * Index of the highlighted row; -1 means none is highlighted.
     */
    int pos = -1;

    Context context;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> bottomMenuList,bottomMenuItemClickListener listener) {
        this.BottomMenuList = bottomMenuList;
        this.context=context;
        this.listener = listener;

    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView txtview;
        ImageView imageView;
        RelativeLayout iv_bg;

        public MenuViewHolder(View view) {
            super(view);
            imageView= view.findViewById(R.id.iv_image);
            txtview= view.findViewById(R.id.iv_text);
            iv_bg= view.findViewById(R.id.iv_bg);
        }

    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);

        MenuViewHolder mViewHolder = new MenuViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first and the selection is recorded after; the full rebind
                // then clears the old highlight and draws the new one.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();

            }

        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());

        // Both branches are needed because recycled holders keep the background from their
        // previous row.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
    }

    /**
     * Moves the highlight without calling the listener, for selections that start in code.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }
}
