package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLinearLayoutManager extends LinearLayoutManager {
    /** Creates a vertical, non-reversed layout manager. */
    public NonScrollLinearLayoutManager() {
        super(null, 1, false);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Always returns false; this override is the class's only change.
        return false;
    }
}
