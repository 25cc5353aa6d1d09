// Stand-in for the support library's android.support.v7.widget.DividerItemDecoration (recyclerview-v7),
// which no registry here serves: it draws its drawable between the items of a RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final int mOrientation;
    private Drawable mDivider;

    /**
     * The library loads a default divider from the theme here, but this stub keeps none and draws
     * nothing until setDrawable is called.
     */
    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mDivider == null) {
            return;
        }
        // Skips the last child, while the library draws a divider after every child.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == HORIZONTAL) {
                mDivider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
            } else {
                mDivider.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight(), child.getBottom() + mDivider.getIntrinsicHeight());
            }
            mDivider.draw(c);
        }
    }
}
