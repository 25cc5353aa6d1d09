/*
 * Sizes list items so that itemsPerPage of them fill one page of a LinearLayoutManager's row or
 * column. The default, attribute-inflated and converted paths all end in the converting overload,
 * so every item's params get the same size. That overload sets only the extent along the list's
 * axis, width for a horizontal list and height for a vertical one.
 */
package com.calbeno.doginphonecutejoke;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A LinearLayoutManager that sizes each item so that one page of the list holds itemsPerPage items.
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {

    private int mItemsPerPage;

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout, int itemsPerPage) {
        super(context, orientation, reverseLayout);
        mItemsPerPage = itemsPerPage;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return generateLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return generateLayoutParams(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        // Integer division drops the remainder: a 1000-pixel row with 3 items per page gives items
        // 333 wide. An itemsPerPage of 0 would throw ArithmeticException.
        if (getOrientation() == HORIZONTAL)
            params.width = getWidth() / mItemsPerPage;
        else
            params.height = getHeight() / mItemsPerPage;
        return params;
    }
}
