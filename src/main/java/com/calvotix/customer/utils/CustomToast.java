/*
 * Shows a centred short toast with a custom layout through one shared instance, so repeated calls
 * reuse the same view instead of stacking new toasts. showToast creates the instance on first use.
 * After that it either shows the instance again for a repeated message or puts the new text into
 * it, keeping the last message and show time in static fields.
 */
package com.calvotix.customer.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotix.customer.R;

public class CustomToast extends Toast {
    private static final String TAG = "CustomToast";
    private static CustomToast instance;
    private static CharSequence lastMessage;
    private static long lastShowTime = 0l;
    private static long currentTime = 0l;

    TextView messageView;

    public CustomToast(Context context, CharSequence message) {
        super(context);

        this.setDuration(LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
        View v = View.inflate(context, R.layout.custom_toast, null);
        messageView = (TextView) v.findViewById(R.id.toast_msg);
        messageView.setText(message);
        this.setView(v);
    }

    public static void showToast(Context context, CharSequence msg) {
        if (context == null) {
            LogUtil.e("CustomToast", "context is null");
            return;
        }

        // The first instance keeps the application Context for every later call.
        if (instance == null) {
            instance = new CustomToast(context.getApplicationContext(), msg);
            instance.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // lastMessage is set only in the branch below, so the first repeat of the very first
            // message still goes through the text-update path.
            if (msg.equals(lastMessage)) {
                if ((currentTime - lastShowTime) > 0) {
                    instance.show();
                }
            } else {
                lastMessage = msg;
                instance.messageView.setText(msg);
                instance.show();
            }
        }
        lastShowTime = currentTime;
    }

}
