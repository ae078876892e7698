package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class IncognitoModeLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean w0() {
        return false;
    }

    public IncognitoModeLayoutManager() {
        super(1, false);
    }
}
