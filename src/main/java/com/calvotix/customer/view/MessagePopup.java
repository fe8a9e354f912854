/*
 * Wraps a Toast whose view is the message_popup layout showing the given text; build it, call
 * setPosition if needed, then showPopup. This object keeps the toast, so showing it again reuses
 * the same text and position.
 */
package com.calvotix.customer.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotix.customer.R;

/**
 * A short message shown over the screen for a moment, like a toast, at the position set by
 * setPosition. It stays visible when the screen that shows it closes right after.
 */
public class MessagePopup {
    private final Toast toast;

    public MessagePopup(Context context, String message) {
        toast = new Toast(context);
        View view = View.inflate(context, R.layout.message_popup, null);
        ((TextView) view.findViewById(R.id.message_popup_text)).setText(message);
        toast.setView(view);
        // LENGTH_SHORT; the system decides the exact time the message stays visible.
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * Gravity and offsets as for Toast.setGravity.
     */
    public void setPosition(int gravity, int x, int y) {
        toast.setGravity(gravity, x, y);
    }

    public void showPopup() {
        toast.show();
    }
}
