/*
 * Stand-in, not either network's SDK: what the two ad SDK stand-ins in stubs/ share. Answers come
 * later on the main Looper, a request fills when both its ids are given, and a shown ad is a plain
 * placeholder view that ends after SHOW_MS.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BiConsumer;

public final class AdStage {
    /** How long a shown ad runs before it ends as a watched ad ends. */
    public static final long SHOW_MS = 5000;
    /** How long a loaded reward video stays fresh. */
    public static final long EXPIRE_MS = 30 * 60 * 1000;
    public static final int AD_COLOR = 0xFF1565C0;
    public static final int MARK_COLOR = 0xFFC62828;

    private AdStage() {
    }

    /** Runs the task on the main Looper after the delay, never inside the call. */
    public static void post(long delayMs, Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    /** Answers a request later: filled when both ids are given, else failed naming the missing id. */
    public static void answer(String appId, String unitId, Runnable filled, BiConsumer<Integer, String> failed) {
        post(0, () -> {
            if (appId == null || appId.isEmpty()) {
                failed.accept(4001, "app id is missing");
            } else if (unitId == null || unitId.isEmpty()) {
                failed.accept(4002, "unit id is missing");
            } else {
                filled.run();
            }
        });
    }

    /** A plain coloured view with a word on it, white on the colour. */
    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Shows a full-screen placeholder on the Activity's content root; see {@link #play}. */
    public static void show(Activity activity, String word, Runnable shown, Runnable ended) {
        View view = placeholder(activity, word, AD_COLOR);
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        play(view, shown, ended);
    }

    /** Reports the view shown, and SHOW_MS later removes it and reports the ad ended. */
    public static void play(View view, Runnable shown, Runnable ended) {
        post(0, shown);
        post(SHOW_MS, () -> {
            ((ViewGroup) view.getParent()).removeView(view);
            ended.run();
        });
    }

    /** Runs the task once the view is attached to a window. */
    public static void onScreen(View view, Runnable task) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(0, task);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
