/*
 * Checks that CustomDialogClass sends each of its two buttons to the matching OnBackViewClicks
 * callback and then closes itself. Each test builds a bare Activity host and shows a fresh dialog
 * whose listener records taps in a list. It then taps one button view and compares the recorded
 * list and the dialog's showing state.
 */
package com.telrania.pictiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telrania.pictiles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogClassTest {

    /**
     * Records the callbacks in the order they arrive. JUnit makes a new test instance for each
     * test method, so every test starts with an empty list.
     */
    private final List<String> clicks = new ArrayList<>();

    private CustomDialogClass showDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialogClass dialog = new CustomDialogClass(activity, new CustomDialogClass.OnBackViewClicks() {
            @Override
            public void onYesClick() {
                clicks.add("yes");
            }

            @Override
            public void onNoClick() {
                clicks.add("no");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void yesReachesOnYesClickAndDismisses() {
        CustomDialogClass dialog = showDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_yes).performClick();
        // A list holding exactly "yes" shows the tap reached onYesClick once and did not also
        // reach onNoClick.
        assertEquals(List.of("yes"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noReachesOnNoClickAndDismisses() {
        CustomDialogClass dialog = showDialog();
        dialog.findViewById(R.id.tv_no).performClick();
        assertEquals(List.of("no"), clicks);
        assertFalse(dialog.isShowing());
    }
}
