/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry reached
 * here serves: a horizontal RecyclerView that brings the chosen item to its centre (padding lets
 * the end items reach it too), reports the centred holder to its listeners and lets a transformer
 * restyle the items as they scroll.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling = true;
    private int slideOnFlingThreshold = Integer.MAX_VALUE;
    private int itemTransitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;
    private boolean notified;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        // Items are laid out by a plain horizontal LinearLayoutManager, which a caller may later
        // replace through setLayoutManager; the library uses its own layout manager and throws if
        // setLayoutManager is called on the view.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                ViewHolder holder = currentPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(currentPosition);
                if (newState == SCROLL_STATE_DRAGGING && holder != null) {
                    for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                        l.onScrollStart(holder, currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View centre = findCentredChild();
                    if (centre == null) {
                        return;
                    }
                    int position = getChildAdapterPosition(centre);
                    ViewHolder centred = getChildViewHolder(centre);
                    for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                        l.onScrollEnd(centred, position);
                    }
                    if (position != currentPosition) {
                        currentPosition = position;
                        notifyItemChanged(centred);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformItems();
                View centre = findCentredChild();
                if (centre == null || currentPosition == NO_POSITION || scrollStateListeners.isEmpty()) {
                    return;
                }
                ViewHolder currentHolder = findViewHolderForAdapterPosition(currentPosition);
                float offset = currentHolder == null ? 0f : positionOf(currentHolder.itemView);
                int newIndex = currentPosition + (offset < 0 ? 1 : -1);
                ViewHolder newHolder = findViewHolderForAdapterPosition(newIndex);
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                    l.onScroll(offset, currentPosition, newIndex, currentHolder, newHolder);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LayoutManager manager = getLayoutManager();
        if (getChildCount() > 0 && manager instanceof LinearLayoutManager && manager.canScrollHorizontally()) {
            // Half the free width on each side, so that the first and last items can be centred.
            int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                if (currentPosition != NO_POSITION) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(currentPosition, 0);
                }
            }
        }
        transformItems();
        if (!notified && getChildCount() > 0) {
            notified = true;
            if (currentPosition == NO_POSITION) {
                currentPosition = getChildAdapterPosition(getChildAt(0));
            }
            ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                notifyItemChanged(holder);
            }
        }
    }

    private void notifyItemChanged(ViewHolder holder) {
        for (OnItemChangedListener<ViewHolder> l : itemChangedListeners) {
            l.onCurrentItemChanged(holder, currentPosition);
        }
    }

    /** Where a child stands against the centre: 0 centred, -1 one item to the left, 1 to the right. */
    private float positionOf(View child) {
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        float width = Math.max(1, child.getWidth());
        return Math.max(-1f, Math.min(1f, (childCentre - getWidth() / 2f) / width));
    }

    private View findCentredChild() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - getWidth() / 2f);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, positionOf(child));
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        notified = false;
        if (adapter instanceof InfiniteScrollAdapter) {
            scrollToPosition(((InfiniteScrollAdapter<?>) adapter).getStartPosition());
        }
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        notified = false;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            // Its start at the padding puts the item in the middle.
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollToPosition(position);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return itemTransitionTimeMillis;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        if (getLayoutManager() != null) {
            getLayoutManager().startSmoothScroll(scroller);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!slideOnFling) {
            // One item at a time, in the fling's direction.
            smoothScrollToPosition(Math.max(0, currentPosition + (velocityX > 0 ? 1 : -1)));
            return true;
        }
        int limited = Math.max(-slideOnFlingThreshold, Math.min(slideOnFlingThreshold, velocityX));
        return super.fling(limited, velocityY);
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        transformItems();
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addOnItemChangedListener(@NonNull OnItemChangedListener<T> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<T> listener) {
        scrollStateListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newHolder);
    }
}
