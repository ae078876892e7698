package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class IncognitoModeLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public IncognitoModeLayoutManager() {
        super(null, 1, false);
    }
}
