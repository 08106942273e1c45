/*
 * Hands GridView a wrapping FooterAdapter, while getAdapter still returns the caller's adapter.
 * The wrapper pads the item count to whole rows, then adds one row per footer. In each footer row,
 * the first cell holds the footer in a holder widened past one column, and the other cells are
 * invisible fillers of the footer's height.
 */
package oms.mmc.widget.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with footer views below its items: each footer takes a whole row (the last item row
 * is filled up with empty cells first), as LoadMoreGridViewContainer's footer needs.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * The list order is the order of the footer rows. The wrapper reads this list directly on
     * every getCount and getView.
     */
    private final List<View> footers = new ArrayList<>();
    private final FooterAdapter wrapper = new FooterAdapter();

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        wrapper.notifyDataSetChanged();
    }

    public boolean removeFooterView(View footer) {
        boolean removed = footers.remove(footer);
        wrapper.notifyDataSetChanged();
        return removed;
    }

    public int getFooterViewCount() {
        return footers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The grid always gets the wrapper, even for a null adapter, so footers still show when
        // there are no items.
        wrapper.setInner(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public ListAdapter getAdapter() {
        // Returns the caller's own adapter, not the wrapper, so casts to its type keep working.
        // Positions reported by the grid still count padding and footer cells.
        return wrapper.inner;
    }

    private int columns() {
        // getNumColumns can report AUTO_FIT (-1) before layout. A floor of 1 keeps the row
        // arithmetic from dividing by zero or going negative.
        return Math.max(1, getNumColumns());
    }

    /** Holds one footer and lays it out over the grid's whole inner width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Forces an exact width so the footer is not squeezed into one column's width.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // The shift is taken before super.onLayout. Afterwards the holder is moved so its left
            // edge meets the grid's left padding; for example, padding 16 with the holder at 20
            // gives a shift of -4.
            int shift = GridViewWithHeaderAndFooter.this.getPaddingLeft() - getLeft();
            super.onLayout(changed, left, top, right, bottom);
            if (shift != 0) {
                offsetLeftAndRight(shift);
            }
        }
    }

    /** The inner adapter's items, empty cells up to the row's end, then a row per footer. */
    private class FooterAdapter extends BaseAdapter {
        ListAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        void setInner(ListAdapter adapter) {
            if (inner != null) {
                inner.unregisterDataSetObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerDataSetObserver(observer);
            }
            notifyDataSetChanged();
        }

        private int itemCount() {
            return inner == null ? 0 : inner.getCount();
        }

        private int paddedCount() {
            int n = itemCount();
            int cols = columns();
            // Rounds up to whole rows: 7 items in 3 columns give 9, 6 give 6, and 0 give 0.
            return (n + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            // With 7 items, 3 columns and one footer, this is 9 + 3 = 12 positions: items at 0 to
            // 6, fillers at 7 and 8, the footer at 9 and its fillers at 10 and 11.
            return paddedCount() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < itemCount() ? inner.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < itemCount() ? inner.getItemId(position) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Fillers and footer cells are never enabled, so they take no clicks or selection.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < itemCount() && inner.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return (inner == null ? 1 : inner.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Fillers and footers are left out of recycling, and their getView ignores convertView
            // anyway.
            return position < itemCount() ? inner.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < itemCount()) {
                return inner.getView(position, convertView, parent);
            }
            int rest = position - paddedCount();
            // This is a filler in the last item row. With no footer it measures 0 high, so the row
            // keeps its items' height.
            if (rest < 0) {
                return emptyCell(parent, null);
            }
            final View footer = footers.get(rest / columns());
            if (rest % columns() != 0) {
                return emptyCell(parent, footer);
            }
            // Each call makes a new holder. The footer is first moved out of any earlier parent,
            // since a view can have only one parent and addView would throw.
            FullWidthLayout holder = new FullWidthLayout(parent.getContext());
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            holder.addView(footer);
            return holder;
        }

        /** An invisible cell; beside a footer it takes the footer's height. */
        private View emptyCell(ViewGroup parent, final View footer) {
            View cell = new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int height = footer == null ? 0 : footer.getMeasuredHeight();
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
                }
            };
            cell.setVisibility(INVISIBLE);
            return cell;
        }
    }
}
