/*
 * Keeps a process-wide stack of activities so code can find or finish them outside their own
 * lifecycle. Callers push activities themselves, and finishing through this class also removes
 * them, with finishAll popping from the top. The stack is a static field created lazily by
 * pushActivity, so every other method needs at least one push first or it dereferences null.
 */
package com.calvotix.customer.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private static Stack<Activity> stack;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Finishes the activity and removes it from wherever it sits in the stack, not only from the
     * top.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            stack.remove(activity);
        }
    }

    public Activity getTopActivity() {
        if (!stack.empty())
            return stack.peek();

        return null;
    }

    public void pushActivity(Activity aty) {
        if (stack == null) {
            stack = new Stack<Activity>();
        }
        stack.push(aty);
    }

    // finishes activities from the top until one of the given class is on top, keeping at least one
    public <T extends Activity> void finishUntil(Class<T> cls) {
        // With [Main, List, Detail] and cls Main, Detail and then List are finished; if no
        // activity of cls is present, all but the bottom one go.
        while (stack.size() > 1) {
            Activity top = getTopActivity();

            if (top == null || top.getClass().equals(cls)) {
                break;
            }

            finishActivity(top);
        }
    }

    public void finishAll() {
        // Stops at a null entry, leaving everything below it on the stack.
        while (!stack.isEmpty()) {
            Activity aty = stack.pop();
            if (aty != null) {
                aty.finish();
            } else
                break;
        }
    }

    public Activity getActivityByName(String name) {
        // Iteration runs from the bottom, so the oldest match wins; name must be the fully
        // qualified class name.
        Iterator<Activity> iterator = stack.iterator();
        while (iterator.hasNext()) {
            Activity aty = iterator.next();
            if (aty.getClass().getName().equals(name)) {
                return aty;
            }
        }
        return null;
    }

    public <T extends Activity> Activity getActivityByClass(Class<T> klass) {
        Iterator<Activity> iterator = stack.iterator();
        while (iterator.hasNext()) {
            Activity aty = iterator.next();
            if (aty.getClass().equals(klass)) {
                return aty;
            }
        }
        return null;
    }

    public Stack<Activity> getStack() {
        return stack;
    }

}
