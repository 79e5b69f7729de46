/*
 * Compound usage card: the constructor inflates its layout, looks up the child views and reads
 * display flags from styled attributes, and updateUsage then fills them from a UsageData. Valid
 * data sets title, days-left or summary text, configures and animates the embedded UsageBarView,
 * and chooses the remaining or excess wording from the bar's over-limit state; invalid data hides
 * the bar and shows an estimated-usage message instead. In excess mode the over-limit amount
 * appears in a separate message that pops in and fades out.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.viewmodel.UsageData;
import com.symetia.mobile.android.mytelstra.viewmodel.UsageDataUnit;

import java.text.DecimalFormat;
import java.util.Date;

public class UsageDisplayView extends RelativeLayout
{
    /**
     * Up to two decimals with no trailing zeros, e.g. 2.5 stays 2.5 and 3.456 becomes 3.46.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private static final Interpolator overshootInterpolator = new OvershootInterpolator(1.5f);
    private boolean showDays;
    private boolean showTitleText;
    private boolean excessMode;
    private double remaining;
    private ColorStateList remainingTextColors;
    TextView titleView;
    TextView remainingText;
    UsageBarView usageBar;
    TextView usageSummary;
    TextView daysRemaining;
    TextView missingText;
    TextView excessMessage;

    public UsageDisplayView(Context context, AttributeSet attrs)
    {
        super(context, attrs, R.attr.usageDisplayViewStyle);
        LayoutInflater.from(context).inflate(R.layout.view_usage_display, this, true);
        titleView = (TextView) ButterKnife.findById(this, R.id.title_view);
        remainingText = (TextView) ButterKnife.findById(this, R.id.remaining_text);
        // Keeps the inflated text colours so updateUsage can restore them after switching to the
        // error colour.
        remainingTextColors = remainingText.getTextColors();
        usageBar = (UsageBarView) ButterKnife.findById(this, R.id.usage_bar);
        usageSummary = (TextView) ButterKnife.findById(this, R.id.usage_summary);
        daysRemaining = (TextView) ButterKnife.findById(this, R.id.usage_days_remaining);
        missingText = (TextView) ButterKnife.findById(this, R.id.usage_missing_text);
        excessMessage = (TextView) ButterKnife.findById(this, R.id.excess_usage_message);
        final TypedArray xml = context
                .obtainStyledAttributes(attrs, StyleableAttributes.usageDisplayAttrs, R.attr.usageDisplayViewStyle, 0);
        try
        {
            // indices into StyleableAttributes.usageDisplayAttrs
            titleView.setText(xml.getString(4));
            // The -1 default marks the attribute as absent, so the layout's text size is kept.
            float textSize = xml.getDimensionPixelSize(3, -1);
            if(textSize >= 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            showDays = xml.getBoolean(0, false);
            showTitleText = xml.getBoolean(2, false);
            // In excess mode the excess message starts hidden and is revealed later by
            // updateUsage.
            if((excessMode = xml.getBoolean(1, false))){
                ViewUtils.hide(excessMessage);
            }
        }
        finally
        {
            xml.recycle();
        }
    }

    String formatUsage(UsageData data)
    {
        final double usage;
        final UsageDataUnit unit;
        // Over-limit usage is shown in its own unit; otherwise usage below 1 GB is shown in MB,
        // e.g. 0.5 GB becomes 512 MB, while exactly 1 GB stays in GB.
        if (data.isOverLimit())
        {
            usage = data.getUsed();
            unit = data.getUsedUnit();
        }
        else if (UsageDataUnit.GB.equals(data.getUsedUnit()) && Double.compare(1, data.getUsed()) > 0)
        {
            usage = data.getUsed() * 1024;
            unit = UsageDataUnit.MB;
        }
        else
        {
            usage = data.getUsed();
            unit = data.getUsedUnit();
        }
        return getResources().getString(R.string.used_data_format_template, decimalFormat.format(usage), unit, decimalFormat
                .format(data.getTotal()), data.getTotalUnit());
    }

    public void updateUsage(UsageData usageData)
    {
        if (usageData.isValid()) {
            ViewUtils.hide(missingText);
            if (showTitleText) {
                final String usedDataText = formatUsage(usageData);
                titleView.setText(usedDataText);
            }
            if (showDays) {
                final int daysUntilReset = usageData.getDaysUntilReset(new Date());
                final String daysRemainingText = getResources()
                        .getQuantityString(R.plurals.days_left_format_template, daysUntilReset, daysUntilReset);
                ViewUtils.setTextOrHide(daysRemaining, daysRemainingText);
                ViewUtils.hide(usageSummary);
            } else {
                ViewUtils.setTextOrHide(usageSummary, formatUsage(usageData));
                ViewUtils.hide(daysRemaining);
            }
            // Order matters: the bar is reconfigured and setPercentage recomputes its over-limit
            // flag before isOverLimit is read below; reset clears any colour stops so the bar
            // draws its default path.
            usageBar.setDataUsagebar(true);
            usageBar.reset();
            usageBar.setShapeable(false);
            usageBar.setExcessBarColor(false);
            usageBar.setPercentage(usageData.getUsagePercent());
            usageBar.setVisibility(VISIBLE);

            remaining = usageData.getRemaining();
            // Outside excess mode, over-limit usage is reported in the remaining text itself, in
            // the error colour with an icon; a zero overage uses the remaining template with 0.
            if (!excessMode && usageBar.isOverLimit()) {
                String remainingDataExcessText;
                if (usageData.getOverage() == 0) {
                    remainingDataExcessText = getContext()
                            .getString(R.string.remaining_data_format_template, decimalFormat.format(Math.abs(usageData.getOverage())),
                                    usageData.getTotalUnit());
                } else {
                    remainingDataExcessText = getContext()
                            .getString(R.string.reskin_usage_display_excess_data_used, decimalFormat.format(Math.abs(usageData.getOverage())),
                                    usageData.getTotalUnit());
                }
                remainingText.setTextColor(getResources().getColor(R.color.error_color));
                remainingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_excess_data_error, 0, 0, 0);
                remainingText.setCompoundDrawablePadding((int) ViewUtils.dpToPx(getContext(), 5));
                ViewUtils.setTextOrHide(remainingText, remainingDataExcessText);
            } else {
                // Restores the saved colours and removes the icon, since the same view may have
                // been switched to the error style by an earlier call.
                remainingText.setTextColor(remainingTextColors);
                remainingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ViewUtils.setTextOrHide(remainingText,
                        getResources().getString(R.string.remaining_data_format_template, decimalFormat.format(usageData.getRemaining()),
                                usageData.getTotalUnit()));
            }
            if (excessMode && usageBar.isOverLimit()) {
                final String newExcessMessage = getContext()
                        .getString(R.string.usage_display_excess_data_used, decimalFormat.format(Math.abs(usageData.getOverage())),
                                usageData
                                        .getTotalUnit());
                excessMessage.setText(newExcessMessage);
                // Only animates when the message is not already visible, so repeated updates
                // refresh the text without restarting the pop-in; setListener(null) clears a
                // listener left by an earlier fade-out, because ViewPropertyAnimator keeps its
                // listener across animate() calls.
                if (excessMessage.getVisibility() != VISIBLE) {
                    excessMessage.setAlpha(0);
                    excessMessage.setScaleX(0.8f);
                    excessMessage.setScaleY(0.8f);
                    excessMessage.setVisibility(VISIBLE);
                    excessMessage.animate().alpha(1).scaleX(1).scaleY(1)
                            .setInterpolator(overshootInterpolator).setDuration(2000).setListener(null).start();
                }
            } else if (excessMessage.getVisibility() != GONE) {
                // Fades and shrinks the message over 2000 ms and hands the end of the animation to
                // HideOnAnimationEndListener; until the view is GONE, further updates restart this
                // fade.
                excessMessage.animate().alpha(0).scaleX(0.8f).scaleY(0.8f)
                        .setInterpolator(overshootInterpolator).setDuration(2000).setListener(new HideOnAnimationEndListener(this)).start();
            }
        } else {
            String newText;
            String dataUsage;
            if (usageData.getUsedUnit() != null) {
                // Plain numeric concatenation, e.g. 2.5 with GB gives "2.5GB", with no number
                // formatting.
                dataUsage = usageData.getUsed() + usageData.getUsedUnit().name();
            } else {
                dataUsage = getContext().getString(R.string.not_available);
            }
            newText = getContext().getString(R.string.estimated_data_usage, dataUsage);
            // The bar, excess message and summary are hidden; the missing-data text takes their
            // place.
            ViewUtils.hide(usageBar, excessMessage, usageSummary);
            ViewUtils.setTextOrHide(missingText, newText);
        }

    }

    public enum DisplayType
    {
        TEXT, BAR;
    }
}
