/*
 * Checks ActivityStack.finishUntil on the process-wide singleton. Finishing from the top stops at
 * the first activity of the given class. With no such activity, every entry except the bottom one
 * is finished. The activities are only created, not started, because only isFinishing and the
 * stack contents are checked.
 */
package com.calvotix.customer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

	public static class OtherActivity extends Activity {
	}

	@Test
	public void finishUntilStopsAtTheClassAndKeepsTheBottom() {
		ActivityStack stack = ActivityStack.getInstance();
		Activity bottom = Robolectric.buildActivity(Activity.class).get();
		Activity middle = Robolectric.buildActivity(OtherActivity.class).get();
		Activity upper = Robolectric.buildActivity(Activity.class).get();
		Activity top = Robolectric.buildActivity(Activity.class).get();
		stack.pushActivity(bottom);
		// Empties whatever the singleton already held, so after the pushes below it holds exactly
		// these four, bottom first.
		stack.getStack().clear();
		stack.pushActivity(bottom);
		stack.pushActivity(middle);
		stack.pushActivity(upper);
		stack.pushActivity(top);

		// The stack from bottom to top is bottom, middle, upper, top. Finishing stops at middle,
		// the OtherActivity, so top and upper are finished and removed.
		stack.finishUntil(OtherActivity.class);
		assertSame(middle, stack.getTopActivity());
		assertTrue(top.isFinishing() && upper.isFinishing());
		assertFalse(middle.isFinishing());

		// no activity of the class: all but the bottom one are finished
		stack.finishUntil(NeverOpened.class);
		assertEquals(1, stack.getStack().size());
		assertSame(bottom, stack.getTopActivity());
		assertFalse(bottom.isFinishing());
	}

	public static class NeverOpened extends Activity {
	}
}
