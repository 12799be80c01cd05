// Replacement for the bottom-bar library (no registry here serves it), written from play's calls.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
