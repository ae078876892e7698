package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public NonScrollingLayoutManager() {
        super(null, 1, false);
    }
}
