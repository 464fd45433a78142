package com.quavoto.plugins.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.module.products.Module;

/**
 * Shows the banners at the bottom of the host's Activity.
 */
public class BannerUtil {
    private static View sBanner = null;

    /**
     * Adds the view at the bottom of the content root unless it is there already, then shows or
     * hides it.
     */
    public static void displayBanner(ControlItem item, View view, boolean show) {
        ViewGroup root = Module.getRootView(Module.getActivity());
        if (view.getParent() == null) {
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        sBanner = view;
    }

    /**
     * Hides the banner shown last.
     */
    public static void hide() {
        if (sBanner != null) {
            sBanner.setVisibility(View.GONE);
        }
    }
}
