package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollableLayoutManager extends LinearLayoutManager {

    public NonScrollableLayoutManager() {
        super(LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean w0() {
        return false;
    }
}
