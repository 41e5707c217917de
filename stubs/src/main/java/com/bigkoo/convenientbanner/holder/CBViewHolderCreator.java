package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Stand-in for ConvenientBanner 2.x's CBViewHolderCreator (not served here): makes the pages. */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
