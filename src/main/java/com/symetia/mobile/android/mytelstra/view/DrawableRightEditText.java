package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.symetia.mobile.android.air.R;

/** A simple {@link EditText} view which can show the {@link Drawable drawable} to the right of the typed text.  */
public class DrawableRightEditText extends EditText {
	protected Drawable drawable;

	public DrawableRightEditText(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.drawableRightEditTexStyle);

		// Index 2 is the right compound drawable; the tick is used when the layout gives none.
		drawable = getCompoundDrawables()[2];

		if (drawable == null) {
			drawable = getResources().getDrawable(R.drawable.verified_tick);
		}
		// Bounds are set because it may not be attached yet, and setCompoundDrawables without
		// intrinsic bounds would need them.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	}

	public void setRightDrawableVisible(boolean visible) {

		Drawable drawableToAttach = drawable;

		Drawable[] drawables = getCompoundDrawables();

		if (!visible) {
			setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
		} else if (drawableToAttach == null && drawables[2] == null) {
			// Nothing to change - the drawables that we want to attach is still not initialized or the one specified
			// is null as well as the current one
		} else if (drawableToAttach != null && drawables[2] != null && drawableToAttach.getConstantState()
				.equals(drawables[2].getConstantState())) {
			// Nothing to change - the drawables that we want to attach is not null and it's the same as the current one
		} else {
			// Anything else will result a change
			setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawableToAttach, drawables[3]);
		}
	}
}
