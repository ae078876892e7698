package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean w0() {
        return false;
    }

    public NonScrollingLayoutManager() {
        super(1, false);
    }
}
