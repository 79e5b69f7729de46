package com.symetia.mobile.android.mytelstra.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sets and applies links to any URLs or www text in the display text. */
public class ClickableTextView extends TextView {

	private final Pattern URL_PATTERN;
	private final Pattern WWW_PATTERN;

	private boolean openLinksInApp = true;

	public static final int DEFAULT_INDEX = 0;


	/** Colour of link text. */
	private int linkColour;

	public ClickableTextView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.clickableTextViewStyle);

		// Compiled but not used
		Pattern.compile("([0-9] *){4,}");
		URL_PATTERN = Pattern.compile("([Hh][tT][tT][pP][sS]?:\\/\\/[^ ,'\">\\]\\)]*[^\\. ,'\">\\]\\)])");
		WWW_PATTERN = Pattern.compile("[Ww][Ww][Ww].[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableTextView,
				R.attr.clickableTextViewStyle, 0);
		try {
			linkColour = typedArray.getColor(0, getResources().getColor(R.color.symetia_light_blue));
		} finally {
			typedArray.recycle();
		}
	}

	private void applyLinkSpans(SpannableString spannableString, String patternString, String linkUrl, View.OnClickListener listener) {
		final String text = spannableString.toString();

		Matcher matcher;

		if (patternString != null) {
			Pattern pattern = Pattern.compile(patternString);
			matcher = pattern.matcher(text);
		} else {
			matcher = WWW_PATTERN.matcher(text);
		}

		// Fallback: if the chosen pattern finds nothing, URL_PATTERN is used instead, even when a
		// custom pattern was passed.
		if (!matcher.find()) {
			// Nope, match URL_PATTERN
			matcher = URL_PATTERN.matcher(text);
		}

		// Reset matcher index to check each matched item
		matcher.reset();

		ClickableSpan urlSpan = null;
		while (matcher.find()) {
			int matchStart = matcher.start();
			int matchEnd = matcher.end();
			// With both or neither of linkUrl and listener set, urlSpan stays at its last value or
			// null.
			if (listener == null && linkUrl != null) {
				urlSpan = new ExternalUrlSpan(linkUrl);
			} else if (linkUrl == null && listener != null) {
				urlSpan = new ListenerSpan(listener);
			}
			spannableString.setSpan(urlSpan, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * When the original style has links embedded from web, we want to reset the on click listeners to use
	 * our own handling
	 *
	 * @param listener The on click listener to use when a link is tapped
	 */
	public void setLinkListener(View.OnClickListener listener) {

		SpannableString spannableString = new SpannableString(getText());

		// Each original URLSpan is replaced in place, keeping its start and end.
		URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
		if (spans != null && spans.length > 0) {
			for (URLSpan span : spans) {
				int start = spannableString.getSpanStart(span);
				int end = spannableString.getSpanEnd(span);
				spannableString.removeSpan(span);
				URLSpan linkSpan = null;
				// tel: links keep their number even when a listener is given, so they can still
				// dial when the listener is null.
				if (span.getURL() != null && span.getURL().startsWith("tel:")) {
					linkSpan = new TelephoneSpan(span.getURL(), listener);
				} else {
					// When a listener is given, the span keeps no URL and every tap goes to the
					// listener.
					if (listener != null) {
						linkSpan = new UrlSpan(null, listener);
					} else {
						linkSpan = new UrlSpan(span.getURL(), null);
					}
				}
				spannableString.setSpan(linkSpan, start, end, 0);
			}
		}
		setText(spannableString);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * USing either the linkUrl to build the hyperlink or the onClickListener to set the on hyper link clicked
	 * listener.
	 *
	 * @param patternString the pattern to match text on if linkUrl and onClickListener are not null and not set at the
	 *                      same time
	 * @param linkUrl       the url to use to set the hyperlink if the onClickListener is null
	 * @param listener      the onClickListener to use to set the on hyper link clicked linstener if linkUrl is null
	 */
	public void linkify(String patternString, String linkUrl, View.OnClickListener listener) {

		SpannableString spannableString = new SpannableString(getText());

		// If both or neither of linkUrl and listener are set, no spans are added, but the text and
		// movement method are still reset.
		if (linkUrl == null && listener != null) {
			applyLinkSpans(spannableString, patternString, null, listener);
		} else if (listener == null && linkUrl != null) {
			applyLinkSpans(spannableString, patternString, linkUrl, null);
		}

		setText(spannableString);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public int getLinkColour() {
		return linkColour;
	}

	/**
	 * Sets the styled text - does some special extra processing to remove the original URLS and associate them with their own handling
	 *
	 * @param text the styled text to set
	 */
	public void setSpannedText(Spanned text) {
		super.setText(text);
		// Passing null rebuilds links so that taps open the URL through UrlSpan rather than the
		// default URLSpan handling.
		setLinkListener(null);
	}

	/**
	 * Sets the styled text from HTML - does some special extra processing to remove the original URLS and associate them with their own handling
	 *
	 * @param text the HTML text
	 */
	public void setHtmlText(CharSequence text) {
		// Null text is ignored and the current text is kept.
		if (text != null) {
			Spanned spannableString = Html.fromHtml(text.toString());
			super.setText(spannableString);
			setLinkListener(null);
		}
	}

	/**
	 * Sets the styled text from HTML - does some special extra processing to remove the original URLS and associate them with their own handling
	 *
	 * @param text the HTML text
	 * @param listener the hyperlink on click listener
	 */
	public void setHtmlTextWithListener(CharSequence text, View.OnClickListener listener) {
		if (text != null) {
			Spanned spannableString = Html.fromHtml(text.toString());
			super.setText(spannableString);
			setLinkListener(listener);
		}
	}

	public void setLinkColour(int linkColour) {
		this.linkColour = linkColour;
	}

	protected class UrlSpan extends URLSpan {

		protected String url;
		protected View.OnClickListener listener;

		public UrlSpan(String url, View.OnClickListener listener) {
			super(url);
			this.url = url;
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				listener.onClick(widget);
			} else {
				// URLs starting with inapp: are never opened here; the tap does nothing.
				if (openLinksInApp && !TextUtils.isEmpty(url)) {

					if (!url.startsWith("inapp:")) {
						ViewUtils.openUrl(getContext(), url);
					}
				}
			}

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Embedded links are drawn without underline, unlike ExternalUrlSpan and ListenerSpan.
			ds.setUnderlineText(false);
			ds.setColor(getLinkColour());
			ds.setTypeface(Typeface.DEFAULT);
		}
	}

	protected class ExternalUrlSpan extends ClickableSpan {

		private String url;

		public ExternalUrlSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			ViewUtils.openUrl(getContext(), url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getLinkColour());
			ds.setLinearText(true);
			ds.setTypeface(Typeface.DEFAULT);
		}
	}

	protected class ListenerSpan extends ClickableSpan {
		private View.OnClickListener listener;

		public ListenerSpan(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			// No null check; only created from applyLinkSpans when the listener is not null.
			listener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getLinkColour());
			ds.setLinearText(true);
			ds.setTypeface(Typeface.DEFAULT);
		}
	}

	protected class TelephoneSpan extends UrlSpan {

		public TelephoneSpan(String url, View.OnClickListener listener) {
			super(url, listener);
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				listener.onClick(widget);
			} else {
				Context context = getContext();
				try {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					if (!TextUtils.isEmpty(url)) {
						// Adds the tel: prefix if missing, e.g. "131234" becomes "tel:131234". An
						// empty URL does not start any activity.
						intent.setData(Uri.parse(!url.startsWith("tel:") ? "tel:" + url : url));
						context.startActivity(intent);
					}
				} catch (ActivityNotFoundException e) {
					// No dialer available, ignore the tap
				}
			}
		}
	}
}
