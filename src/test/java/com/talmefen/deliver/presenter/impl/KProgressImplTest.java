/*
 * Checks that a second download progress update keeps the dialog showing, using a bare Activity as
 * the host.
 */
package com.talmefen.deliver.presenter.impl;

import android.app.Activity;

import com.talmefen.deliver.mode.utils.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KProgressImplTest {
    @Test
    public void downloadProgressStaysShownAcrossUpdates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            DialogUtil.getInstance().showDownProgress(activity, 10);
            // After this second call, with 20 following 10, the latest dialog must still be
            // showing.
            DialogUtil.getInstance().showDownProgress(activity, 20);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Dismissed in finally so that a failed assert leaves no dialog behind for later
            // tests.
            DialogUtil.getInstance().disMissDialog();
        }
    }
}
