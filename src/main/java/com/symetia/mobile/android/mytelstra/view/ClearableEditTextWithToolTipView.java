package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

/**
 * A view consisting of a {@link EditText EditText} view and a
 * {@link android.widget.TextView TextView} which is generally intended to appear at the bottom, displaying generic
 * hint text or showing a specific warning message.
 * <p>
 * The {@code warningText} attribute can be set to display when #showWarning{@code ()} is called.
 * <p>
 * Please note the input data attribute like {@code inputType} are set on the input view.
 */

public class ClearableEditTextWithToolTipView extends RelativeLayout implements ClearableEditText.TextListener {

	private ClearableEditText input;
	private TextView tooltipView;
	private ClearableEditText.TextListener listener;

	/** True to skip showing the tooltip on the next non-empty text change. */
	private boolean ignoreNextChange;

	private CharSequence tooltipText;
	private CharSequence warningText;
	private int normalTextColour;
	private int warningTextColour;
	private int hintTextColour;

	public ClearableEditTextWithToolTipView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.clearableEditTextWithToolTipViewStyle);

		LayoutInflater.from(context).inflate(R.layout.view_textinput_tooltip, this, true);

		input = (ClearableEditText) ButterKnife.findById(this, R.id.textinput_view_input);
		tooltipView = (TextView) ButterKnife.findById(this, R.id.textinput_view_tooltip);
		// Saving is disabled on the inner field because this view saves and restores its text
		// itself through SavedState.
		input.setSaveEnabled(false);
		// This view sits between the field and any external listener, so tooltip handling runs
		// before that listener is notified.
		input.setTextListener(this);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.ClearableEditTextWithToolTipView, R.attr.clearableEditTextWithToolTipViewStyle, 0);
		try {
			warningText = typedArray.getText(3);
			normalTextColour = typedArray.getColor(6, getResources().getColor(R.color.text_light));
			warningTextColour = typedArray.getColor(6, getResources().getColor(R.color.warning));
			hintTextColour = typedArray.getColor(5, getResources().getColor(R.color.faded_grey));

			input.setHint(typedArray.getText(0));
			input.setInputType(typedArray.getInteger(2, InputType.TYPE_CLASS_TEXT));
			CharSequence digits = typedArray.getText(1);
			if (digits != null) {
				input.setKeyListener(DigitsKeyListener.getInstance(digits.toString()));
			}

			// Set last so that the first non-empty text change, such as restored or programmatic
			// text, does not pop the tooltip open.
			ignoreNextChange = true;
		} finally {
			typedArray.recycle();
		}
	}

	@Override
	public void onTextEntered(CharSequence text) {
		// Text has changed, highlight the tooltip to draw users attention and show if it's not shown already
		if (!TextUtils.isEmpty(text)) {
			// Only the first non-empty change after construction is skipped; any later one shows
			// the tooltip.
			if (ignoreNextChange) {
				ignoreNextChange = false;
			} else {
				setTooltipVisible(true);
			}
		}

		// The external listener is called for every change, empty or not, after the tooltip
		// update.
		if (listener != null) {
			listener.onTextEntered(text);
		}
	}

	public String getText() {
		return input.getText().toString();
	}

	public void setMaxLength(int maxLength) {
		// The value is applied to the field as a length filter.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public void setFilters(InputFilter[] filters) {
		input.setFilters(filters);
	}

	/**
	 * Sets {@code message} into the {@code hint} attribute of the edit field.
	 *
	 * @param message Text to be displayed as the hint.
	 */
	public void setHint(CharSequence message) {
		input.setHint(message);
		input.setHintTextColor(hintTextColour);

	}

	/**
	 * Sets {@code message} into the edit field.
	 *
	 * @param message Text to be displayed in the input box.
	 */
	public void setText(CharSequence message) {
		input.setText(message);
	}

	public void setTextSize(int unit, float size) {
		input.setTextSize(unit, size);
	}

	/**
	 * Replaces the icon of the field's clear action.
	 */
	public void setClearIconResource(int resId) {
		input.setClearIconResource(resId);
	}

	public void setClearActionListener(ClearableEditText.ClearListener listener) {
		input.setClearListener(listener);
	}

	public void setTextChangeListener(ClearableEditText.TextListener textListener) {
		listener = textListener;
	}

	public void setTooltipText(CharSequence message) {
		tooltipText = message;

		// Showing a tooltip when the current message status is warning will change the style
		boolean visible = tooltipView != null && tooltipView.getVisibility() == VISIBLE;
		if (visible) {
			setTooltipVisible(true);
		}
	}

	public void showWarning() {
		tooltipView.setTextColor(warningTextColour);
		tooltipView.setText(warningText);
		ViewUtils.show(tooltipView);
	}

	public void setTooltipVisible(boolean visible) {
		if (visible) {
			// Showing the tooltip explicitly also cancels any pending skip of the next change.
			ignoreNextChange = false;
			// With no tooltip text, the view keeps whatever it already shows, which may be a
			// warning.
			if (!TextUtils.isEmpty(tooltipText)) {
				tooltipView.setTextColor(normalTextColour);
				tooltipView.setText(tooltipText);
				ViewUtils.show(tooltipView);
			}
		} else {
			ViewUtils.hide(tooltipView);
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Any state not written by onSaveInstanceState goes straight to the superclass.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());

		String inputText = savedState.inputText;
		input.setText(inputText);
		// A saved true shows the normal tooltip, not the warning, even if a warning was showing at
		// save time.
		setTooltipVisible(savedState.tooltipShown);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.inputText = getText();
		// isShown is false if any ancestor is hidden, not only the tooltip itself.
		savedState.tooltipShown = tooltipView.isShown();
		return savedState;
	}

	private static class SavedState extends View.BaseSavedState {
		boolean tooltipShown;
		String inputText;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		public static final Parcelable.Creator<SavedState> CREATOR =
				new Parcelable.Creator<SavedState>() {
					@Override
					public SavedState createFromParcel(Parcel in) {
						return new SavedState(in);
					}

					@Override
					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Read back in SavedState(Parcel) in the same order: flag first, then text.
			out.writeInt(tooltipShown ? 1 : 0);
			out.writeString(inputText);
		}

		SavedState(Parcel in) {
			super(in);
			tooltipShown = in.readInt() != 0;
			inputText = in.readString();
		}
	}

}
