package com.symetia.mobile.android.mytelstra.view;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bar graph view: it is made with a Context, and a value formatter given before or after the
 * bars rebuilds the labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryGraphViewTest {

    @Test
    public void formatterIsTakenWithAndWithoutBars() {
        HistoryGraphView view = new HistoryGraphView(RuntimeEnvironment.getApplication());
        HistoryGraphView.ValueFormatter formatter = new HistoryGraphView.ValueFormatter() {
            @Override
            public String formatValue(float value) {
                return value + " GB";
            }

            @Override
            public String formatLabel(float value) {
                return value + " GB";
            }
        };

        view.setValueDisplayConverter(formatter);
        view.setValues(new HistoryGraphView.Bar[] {new HistoryGraphView.Bar(), new HistoryGraphView.Bar()});
        view.setValueDisplayConverter(formatter);
    }
}
