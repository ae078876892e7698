package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollableLayoutManager extends LinearLayoutManager {

    public NonScrollableLayoutManager() {
        super(null, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
