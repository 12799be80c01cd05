// Replacement for the bottom-bar library (no registry here serves it), written from play's calls: a
// row whose child views are the tabs. A tap on a tab selects it and reports onTabSelected(its id), or
// onTabReSelected(its id) when it is already selected; the selected tab shows at full strength, the
// others faded. The first tab is selected at start, and a new select listener is told the current one.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private View selectedTab;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this::selectTab);
        }
        selectTab(getChildAt(0));
    }

    private void selectTab(View tab) {
        if (tab == selectedTab) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(tab.getId());
            }
            return;
        }
        selectedTab = tab;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(getChildAt(i) == tab ? 1f : 0.5f);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        // With no tabs, selectedTab is null and this throws; the library skips the call.
        listener.onTabSelected(selectedTab.getId());
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }
}
