/*
 * Puts a view built by the caller into a full-width popup that closes on an outside touch. The
 * caller keeps the view and reads the wheels itself when the confirm button fires.
 */
package com.calvotix.customer.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.calvotix.customer.R;

/**
 * The report form's area popup: it shows the three wheels of area_popup_window, and its confirm
 * button (id_right) goes to the given click listener.
 */
public class ReportPopupView extends PopupWindow {

	public ReportPopupView(Activity activity, View areaView, View.OnClickListener clickListener) {
		super(activity);
		setContentView(areaView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background lets the popup close on an outside touch.
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
		// Focusable, so the popup takes key events such as Back, which lets it close.
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.popwin_anim_style);
		// Only id_right is wired; the area view must contain that id, or this line throws.
		areaView.findViewById(R.id.id_right).setOnClickListener(clickListener);
	}
}
