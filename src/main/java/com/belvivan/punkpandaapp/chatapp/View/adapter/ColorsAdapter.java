/*
 * Shows color swatches built from hex strings and puts a check mark on the entry equal to the
 * selected string. A null or blank entry works as an "add" cell: tapping it opens a
 * ColorPickerDialog, inserts the picked color before the last entry and selects it. Tapping an
 * ordinary swatch selects that swatch. In both cases every row is redrawn and the optional
 * colorChange callback receives the new selection.
 */
package com.belvivan.punkpandaapp.chatapp.View.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.databinding.ItemColorBinding;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorViewHolder> {

    private Context context;
    private final List<String> colors;
    /**
     * Compared with entries by plain string equality, so "#FF0000" and "#ff0000" do not match. The
     * constructor turns a null value into an empty string.
     */
    private String selected;

    public interface ColorChange {
        /**
         * color is a label: "#color" for a color picked in the dialog, or "colorN" for a swatch,
         * where N is position + 1. selectedColor is the hex string.
         */
        void onColorChange(int position, String color, String selectedColor);
    }

    public ColorChange colorChange;

    public ColorsAdapter(Context context, List<String> colors, String selected) {
        this.context = context;
        this.colors = colors;
        this.selected = selected != null ? selected : "";
    }


    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        String model = colors.get(position);
        // Holders are marked non-recyclable, so RecyclerView will not reuse them for other
        // positions.
        holder.setIsRecyclable(false);

        if (model == null || model.trim().isEmpty()) {
            holder.binding.imgColor.setImageDrawable(new ColorDrawable(Color.DKGRAY));
            holder.binding.imgCheck.setVisibility(View.VISIBLE);
            holder.binding.imgCheck.setImageResource(R.drawable.baseline_add_24);
        } else {
            holder.binding.imgCheck.setVisibility(selected.equals(colors.get(position)) ? View.VISIBLE : View.GONE);
            holder.binding.imgCheck.setImageResource(R.drawable.baseline_checked);
            try {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // the swatch then keeps whatever drawable it already had.
                holder.binding.imgColor.setImageDrawable(new ColorDrawable(Color.parseColor(model)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.binding.itemColorCell.setOnClickListener(view -> {
            if (model == null || model.trim().isEmpty()) {
                new ColorPickerDialog.Builder(context)
                        .setTitle("ColorPicker Dialog")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton(context.getString(R.string.confirm), (ColorEnvelopeListener) (envelope, fromUser) -> {
                            int color = envelope.getColor();
                            String hex = envelope.getHexCode();
                            // colors is the caller's own list, so the caller sees this insertion.
                            // Inserting at getItemCount() - 1 expects the add cell to be last:
                            // with [#A, #B, ""], the new color goes to index 2 and the add cell
                            // moves to index 3.
                            colors.add(getItemCount() - 1, "#" + hex);
                            selected = "#" + hex;
                            notifyDataSetChanged();
                            if (colorChange != null) {
                                colorChange.onColorChange(position, "#color", selected);
                            }
                            Log.e(ColorPickerDialog.class.getSimpleName(), "color: " + color + ", hexCode: " + hex + ", fromUser: " + fromUser);
                        })
                        .setNegativeButton(context.getString(R.string.cancel),
                                (dialogInterface, i) -> dialogInterface.dismiss())
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12)
                        .show();
            } else {
                selected = colors.get(position);
                notifyDataSetChanged();
                if (colorChange != null) {
                    // For example, tapping the third swatch reports the label "color3".
                    colorChange.onColorChange(position, "color" + (position + 1), selected);
                }
            }
        });
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemColorBinding binding = ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return colors != null ? colors.size() : 0;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        ItemColorBinding binding;

        public ColorViewHolder(ItemColorBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
