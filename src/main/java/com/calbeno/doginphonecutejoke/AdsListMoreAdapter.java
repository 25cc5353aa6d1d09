package com.calbeno.doginphonecutejoke;

import java.util.List;

/**
 * The more-apps screen's vertical list: the entries of AdsListAdapter, each in a wide row.
 */
public class AdsListMoreAdapter extends AdsListAdapter {

    public AdsListMoreAdapter(List<AdsModel> adsList, OnItemClickListener listener) {
        super(adsList, listener);
        mItemLayout = R.layout.item_ads_more;
    }
}
