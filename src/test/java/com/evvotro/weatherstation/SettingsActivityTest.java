package com.evvotro.weatherstation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private String unitLabel(SettingsActivity activity) {
        return ((Button) activity.findViewById(R.id.unitButton)).getText().toString();
    }

    @Test
    public void opensWithTheSavedUnit() {
        assertEquals("Metric", unitLabel(open()));
        prefs().edit().putInt("unitButtonStatus", 1).commit();
        assertEquals("Imperial", unitLabel(open()));
    }
}
