/*
 * RecyclerView adapter that turns CustomItem entries into clickable one-line TextViews, each built
 * in code inside a bare LinearLayout. getItemViewType, onCreateViewHolder and onBindViewHolder
 * each read layoutMode and orientation afresh, so the holder created and the cast made in binding
 * agree while those fields stay fixed; the two setters change them and refresh every row. Sizes
 * and margins are read once in the constructor, and clicks go to an optional listener.
 */
package app.ui.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.R;
import com.fendaria.lib.widget.dialog.dialogMenu.CustomItem;
import com.fendaria.lib.widget.dialog.dialogMenu.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds menu rows in code. Row shape and view type both come from layoutMode and orientation:
 * layoutMode 1 or orientation 0 give top-icon cells, and any other combination gives left-icon
 * rows.
 */
public class DialogMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every position gets the same view type, since it depends only on layoutMode and orientation,
     * not on the item.
     */
    private static final int VIEW_TYPE_ICON = 0;
    private static final int VIEW_TYPE_TEXT = 1;

    /**
     * Holds the caller's list itself rather than a copy, so outside changes need a notify call to
     * reach the view.
     */
    private List<CustomItem> items = Collections.emptyList();
    private OnItemClickListener itemClickListener;
    private int textIconPadding;
    /**
     * Edge length in pixels that top-icon bitmaps are scaled to; leftIconSize plays the same part
     * for left-icon rows.
     */
    private int topIconSize;
    private int leftIconSize;
    private Context context;
    private int tinyMargin;
    private int normalMargin;
    private int layoutMode;
    private int orientation;

    public DialogMenuAdapter(Context context, List<CustomItem> items, int layoutMode, int orientation) {
        this.setItems(items);
        this.context = context;
        this.layoutMode = layoutMode;
        this.orientation = orientation;
        // All dimensions are turned into pixels once here, so existing adapters keep these values
        // even if resources change later.
        this.normalMargin = context.getResources().getDimensionPixelSize(R.dimen.app_normal_margin);
        this.tinyMargin = context.getResources().getDimensionPixelSize(R.dimen.app_tiny_margin);
        this.textIconPadding = context.getResources().getDimensionPixelSize(R.dimen.app_normal_margin);
        this.topIconSize = context.getResources().getDimensionPixelSize(R.dimen.bottom_dialog_top_icon);
        this.leftIconSize = context.getResources().getDimensionPixelSize(R.dimen.bottom_dialog_left_icon);
    }

    private void setItems(List<CustomItem> items) {
        // A null list becomes an empty mutable list, so getItemCount returns 0 instead of
        // throwing.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (this.layoutMode == 1 || this.orientation == 0) ? VIEW_TYPE_ICON : VIEW_TYPE_TEXT;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        // The full refresh makes RecyclerView ask for the view type again, so rows are rebuilt
        // with the holder class that matches the new mode.
        notifyDataSetChanged();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomItem item = items.get(position);
        // Branches in the same order as onCreateViewHolder, so each cast below matches the holder
        // class created for this mode.
        if (this.layoutMode == 1) {
            TopIconViewHolder holder1 = (TopIconViewHolder) holder;
            holder1.titleView.setText(item.getTitle());
            holder1.titleView.setCompoundDrawablesWithIntrinsicBounds(null, holder1.createScaledDrawable(item.getIcon()), null, null);

            // The listener field is read when clicked, not when bound, so one set after binding
            // still gets clicks; with none set a click does nothing.
            holder1.titleView.setOnClickListener(view -> {
                if (itemClickListener != null) itemClickListener.click(item);
            });
        } else {
            if (this.orientation == 0) {
                TopIconViewHolder holder1 = (TopIconViewHolder) holder;

                holder1.titleView.setText(item.getTitle());
                holder1.titleView.setCompoundDrawablesWithIntrinsicBounds(null, holder1.createScaledDrawable(item.getIcon()), null, null);

                holder1.titleView.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.click(item);
                    }
                });
            } else {

                LeftIconViewHolder holder1 = (LeftIconViewHolder) holder;

                holder1.titleView.setText(item.getTitle());
                // The icon goes in the left compound slot here, versus the top slot in the
                // branches above.
                holder1.titleView.setCompoundDrawablesWithIntrinsicBounds(holder1.createScaledDrawable(item.getIcon()), null, null, null);

                holder1.titleView.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.click(item);
                    }
                });
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.layoutMode == 1) {
            return new TopIconViewHolder(new LinearLayout(parent.getContext()));
        }
        if (this.orientation == 0) {
            return new TopIconViewHolder(new LinearLayout(parent.getContext()));
        }
        return new LeftIconViewHolder(new LinearLayout(parent.getContext()));
    }


    /**
     * Top-icon cell: a centred TextView one fifth of the screen wide, with the icon drawn above
     * the text.
     */
    public class TopIconViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TopIconViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The MATCH_PARENT width is overwritten: a 1080-pixel-wide screen gives cells 216
            // pixels wide, five per row across that width.
            params.width = DialogMenuAdapter.this.readScreenWidth(DialogMenuAdapter.this.context) / 5;

            titleView = new TextView(itemView.getContext());
            titleView.setLayoutParams(params);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
            // The size is set in raw pixels taken from the normal-margin dimension, so no further
            // sp scaling is applied.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DialogMenuAdapter.this.context.getResources().getDimension(R.dimen.app_normal_margin));
            titleView.setCompoundDrawablePadding(tinyMargin);
            titleView.setPadding(0, normalMargin, 0, normalMargin);
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground to a resource id, giving the cell the
            // platform press feedback.
            itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            int background = typedValue.resourceId;
            titleView.setBackgroundResource(background);
            ((LinearLayout) itemView).addView(titleView);
        }


        /**
         * Rescales a bitmap icon to a topIconSize square, so every cell icon has the same size
         * whatever the source. The icon must be a BitmapDrawable, otherwise the cast throws
         * ClassCastException; a null icon returns null and the cell shows text only.
         */
        private Drawable createScaledDrawable(Drawable drawable) {
            if (drawable != null) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Drawable newdrawable = new BitmapDrawable(
                        context.getResources(),
                        Bitmap.createScaledBitmap(bitmap, DialogMenuAdapter.this.topIconSize, DialogMenuAdapter.this.topIconSize, true));
                Drawable.ConstantState constantState = newdrawable.getConstantState();
                if (constantState != null) {
                    // A new drawable from the constant state, once mutated, owns its own state, so
                    // later changes to it such as tinting do not spread to other drawables sharing
                    // that state.
                    newdrawable = constantState.newDrawable().mutate();
                }
                return DrawableCompat.wrap(newdrawable);
            }
            return null;
        }
    }

    private int readScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Left-icon row: a full-width, vertically centred TextView with the icon before the text and
     * equal padding on all four sides.
     */
    public class LeftIconViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public LeftIconViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Unlike the top-icon cell, the row root is also set to full width here, sharing one
            // params object with the TextView.
            itemView.setLayoutParams(params);
            titleView = new TextView(itemView.getContext());
            titleView.setLayoutParams(params);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_black));
            float fontSize = DialogMenuAdapter.this.context.getResources().getDimension(R.dimen.app_normal_margin);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            int iconPadding = DialogMenuAdapter.this.textIconPadding;
            titleView.setCompoundDrawablePadding(iconPadding);
            titleView.setPadding(normalMargin, normalMargin, normalMargin, normalMargin);
            TypedValue typedValue = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            int background = typedValue.resourceId;
            titleView.setBackgroundResource(background);

            ((LinearLayout) itemView).addView(titleView);

        }

        /**
         * Same scaling as the top-icon version but to leftIconSize, with the same BitmapDrawable
         * precondition and a null result for a null icon.
         */
        private Drawable createScaledDrawable(Drawable drawable) {
            if (drawable != null) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Drawable newdrawable = new BitmapDrawable(
                        context.getResources(),
                        Bitmap.createScaledBitmap(bitmap, DialogMenuAdapter.this.leftIconSize, DialogMenuAdapter.this.leftIconSize, true));
                Drawable.ConstantState constantState = newdrawable.getConstantState();
                if (constantState != null) {
                    newdrawable = constantState.newDrawable().mutate();
                }
                return DrawableCompat.wrap(newdrawable);
            }
            return null;
        }

    }

}
