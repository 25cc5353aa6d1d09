// Stand-in for the support library's android.support.v7.widget.RecyclerView (recyclerview-v7), which
// no registry here serves: a plain list that creates and binds a view holder for every item of its
// adapter, lays the items out in a row or a column as its layout manager says, with the layout params
// that the layout manager gives (from the item's attributes when it is inflated in the list, default
// ones when it has none, converted ones when they are of another kind), and draws its item decorations.
// It neither recycles nor animates.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        setOrientation(layout.canScrollHorizontally() ? HORIZONTAL : VERTICAL);
        removeAllViews();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        removeAllViews();
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        invalidate();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (mAdapter != null && mLayout != null
                && (getChildCount() == 0 || width != mLayout.mWidth || height != mLayout.mHeight)) {
            mLayout.mWidth = width;
            mLayout.mHeight = height;
            // Whenever the size changes, every item view is thrown away and rebuilt. Holders
            // always use view type 0, whereas the library asks getItemViewType.
            removeAllViewsInLayout();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
                mAdapter.onBindViewHolder(holder, i);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                addViewInLayout(holder.itemView, i, lp == null ? mLayout.generateDefaultLayoutParams()
                        : lp instanceof LayoutParams ? lp : mLayout.generateLayoutParams(lp), true);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Without a layout manager this throws NullPointerException, whereas the library throws
        // IllegalStateException.
        return mLayout.generateLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int mWidth;
        int mHeight;

        public boolean canScrollHorizontally() {
            return false;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
        }
    }

    // a LinearLayout's params here, so that the LinearLayout under this list lays its items out
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }
}
