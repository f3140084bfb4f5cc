/*
 * Robolectric tests for SettingsActivity that check a unit toggle and a remove-ads offer, both
 * stored in the "PREFS" shared preferences. Each test opens a fresh activity, acts on its buttons
 * or callbacks, and reads the outcome from preferences, view visibility, toasts and started
 * activities. AsyncTask work runs inline, and a static result delegate is installed only for the
 * duration of one test.
 */
package com.evvotro.weatherstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void runBillingTasksInPlace() {
        // Tasks run synchronously on the calling thread, so their effects are already visible when
        // the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void dropResultDelegate() {
        // The delegate is static, so it is cleared here to keep it from intercepting results in
        // later tests.
        ActivityCompat.setPermissionCompatDelegate(null);
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    private SettingsActivity open() {
        // setup() drives the activity through create, start and resume, so its saved state has
        // been applied to the views.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private String unitLabel(SettingsActivity activity) {
        return ((Button) activity.findViewById(R.id.unitButton)).getText().toString();
    }

    /**
     * Unpaid means the stored flag is still 0, the buy button is shown, no toast appeared and no
     * activity was started.
     */
    private void assertUnpaid(SettingsActivity activity) {
        assertEquals(0, prefs().getInt("buyStatus", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buyButton).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensWithTheSavedUnit() {
        assertEquals("Metric", unitLabel(open()));
        // commit() writes synchronously, so the next open() reads the value 1 and labels the
        // button "Imperial".
        prefs().edit().putInt("unitButtonStatus", 1).commit();
        assertEquals("Imperial", unitLabel(open()));
    }

    @Test
    public void unitButtonFlipsAndSavesTheUnit() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.unitButton).performClick();
        assertEquals("Imperial", unitLabel(activity));
        assertEquals(1, prefs().getInt("unitButtonStatus", 0));

        SettingsActivity reopened = open();
        assertEquals("Imperial", unitLabel(reopened));
        reopened.findViewById(R.id.unitButton).performClick();
        assertEquals("Metric", unitLabel(reopened));
        // The default of 1 makes this pass only if 0 was actually written, not merely absent.
        assertEquals(0, prefs().getInt("unitButtonStatus", 1));
    }

    @Test
    public void buyButtonWithNoStoreStaysUnpaid() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.buyButton).performClick();
        assertUnpaid(activity);
    }

    @Test
    public void completedPurchaseRemovesTheOffer() {
        SettingsActivity activity = open();
        // Calls the purchase callback directly with null details, without going through any store.
        activity.onProductPurchased("remove_ads", null);

        assertEquals(1, prefs().getInt("buyStatus", 0));
        assertEquals("The product has been Purchased !", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity must read buyStatus 1 and hide all five offer views.
        SettingsActivity reopened = open();
        for (int id : new int[] {R.id.buyTitleSurfaceView, R.id.buySurfaceView,
                R.id.buyTitleTextView, R.id.buyTextView, R.id.buyButton}) {
            assertEquals(View.INVISIBLE, reopened.findViewById(id).getVisibility());
        }
    }

    @Test
    public void storeResultGoesToTheLibraryAndAnUnverifiedOneStaysUnpaid() {
        List<Integer> passedToSuper = new ArrayList<>();
        // The delegate records every request code that reaches the superclass result handling, and
        // returning true marks those codes as handled.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                // Returning false leaves permission requests to the default handling.
                return false;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                passedToSuper.add(requestCode);
                return true;
            }
        });
        SettingsActivity activity = open();
        // The response code is 0 and the product matches, but the signature does not verify, so
        // the activity must not record a purchase.
        Intent purchase = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"remove_ads\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");

        activity.onActivityResult(32459, Activity.RESULT_OK, purchase);
        activity.onActivityResult(7, Activity.RESULT_OK, purchase);

        // Only code 7 reaches the superclass, so the activity handles the 32459 result itself.
        assertEquals(Arrays.asList(7), passedToSuper);
        assertUnpaid(activity);
    }
}
