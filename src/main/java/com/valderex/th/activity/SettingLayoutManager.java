package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class SettingLayoutManager
extends LinearLayoutManager {
    public SettingLayoutManager() {
        super(null, 1, false);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
