package com.belvivan.punkpandaapp.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.ui.util.Attachment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Square cells of the given size showing each attachment's picture, loaded with Glide from its URI.
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final int mediaSize;
    private final List<Attachment> attachments = new ArrayList<>();

    public MediaAdapter(Activity activity, @DimenRes int mediaSize) {
        this.activity = activity;
        this.mediaSize = activity.getResources().getDimensionPixelSize(mediaSize);
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mediaSize, mediaSize));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(activity).load(attachments.get(position).getUri()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }
}
