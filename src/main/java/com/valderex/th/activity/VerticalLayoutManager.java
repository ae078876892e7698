/*
 * A LinearLayoutManager fixed to vertical, non-reversed layout, with predictive item animations
 * turned off.
 */
package com.valderex.th.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 自定义 LinearLayoutManager
 */
public final class VerticalLayoutManager extends LinearLayoutManager {

    /**
     * 构造函数，强制垂直布局，不反向布局。
     */
    public VerticalLayoutManager() {
        super(null, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * @return 始终返回 false
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView runs no pre-layout pass for predictive animations, so changed
        // or removed items animate only in the simple way.
        return false;
    }
}
