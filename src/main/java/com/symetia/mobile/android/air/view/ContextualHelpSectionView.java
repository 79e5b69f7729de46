/*
 * Fills a white vertical help section with a title and one child row per sub-section of a
 * ContextualHelpSection. The constructor inflates the section layout into this view and injects
 * the title and container fields. bindSection then builds a ContextualHelpSubSectionView for each
 * sub-section, writes its title, body and small body, and adds it to the container in list order.
 */
package com.symetia.mobile.android.air.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.ContextualHelpSection;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import java.util.List;

public class ContextualHelpSectionView extends LinearLayout {

    @InjectView(R.id.ch_help_section_title)
    TextView helpSectionTitle;

    @InjectView(R.id.subSectionLayout)
    LinearLayout subSectionLayout;

    public ContextualHelpSectionView(Context context) {
        super(context, null, 0);
        // Inflating with this view as root attaches the layout and returns this view, so the
        // injection below fills this view's own fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_contextual_help_section, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(0xFFFFFFFF);
        ButterKnife.inject(view);

    }

    /**
     * Rows are only added, never removed, so binding a second section appends its rows after the
     * first. getSubSections must return a list; an empty list leaves only the title.
     */
    public void bindSection(ContextualHelpSection section) {
        String questionText = section.getTitle();
        ViewUtils.setTextOrHide(helpSectionTitle, questionText);

        List<ContextualHelpSection.ContextualHelpSubSection> subSections = section.getSubSections();

        for (ContextualHelpSection.ContextualHelpSubSection subSection : subSections) {
            ContextualHelpSubSectionView subSectionView = new ContextualHelpSubSectionView(getContext());
            final String subTitle = subSection.getSubTitle();
            ViewUtils.setTextOrHide(subSectionView.subSectionTitle, subTitle);

            final String body = subSection.getBody();
            subSectionView.subSectionBody.setLinkColour(subSectionView.getResources().getColor(R.color.colorPrimary));
            // A non-null body is parsed as HTML. A null body hides the view outright, so
            // Html.fromHtml is only called with text.
            if (body != null) {
                ViewUtils.setSpannedOrHide(subSectionView.subSectionBody, Html.fromHtml(body));
            }
            else {
                ViewUtils.hide(subSectionView.subSectionBody);
            }
            subSectionView.subSectionBody.setLinkListener(null);

            final String smallBody = subSection.getSmallBody();
            subSectionView.subSectionSmallBody.setLinkColour(subSectionView.getResources().getColor(R.color.colorPrimary));
            if (smallBody != null) {
                ViewUtils.setSpannedOrHide(subSectionView.subSectionSmallBody, Html.fromHtml(smallBody));
            }
            else {
                ViewUtils.hide(subSectionView.subSectionSmallBody);
            }
            subSectionView.subSectionSmallBody.setLinkListener(null);

            subSectionLayout.addView(subSectionView);
        }

    }

}
