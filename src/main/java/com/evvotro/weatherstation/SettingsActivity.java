/*
 * Runs a settings screen that switches a metric/imperial unit choice and sells the "remove_ads"
 * product through BillingProcessor. Both states are kept in the private preferences file named by
 * PREFS. onCreate reads them to label the unit button and to hide the purchase views, and the
 * click handlers write them back. A purchase starts in buyButtonOnClick, returns through
 * onActivityResult to bp, and ends in onProductPurchased, which records it and opens MainActivity.
 */
package com.evvotro.weatherstation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class SettingsActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {


    BillingProcessor bp;
    SharedPreferences sharedPreferences;
    private static final String PREFS = "PREFS";
    Button unitButton;
    Button buyButton;
    SurfaceView buyTitleSurfaceView;
    SurfaceView buySurfaceView;
    TextView buyTitleTextView;
    TextView buyTextView;
    /**
     * Mirrors the stored "unitButtonStatus": 0, which is also the default when the key is missing,
     * shows "Metric", and any other value shows "Imperial".
     */
    int unitButtonStatus;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        sharedPreferences = this.getBaseContext().getSharedPreferences(PREFS,MODE_PRIVATE);

        unitButton = findViewById(R.id.unitButton);
        buyButton = findViewById(R.id.buyButton);
        buyTitleSurfaceView = findViewById(R.id.buyTitleSurfaceView);
        buySurfaceView = findViewById(R.id.buySurfaceView);
        buyTitleTextView = findViewById(R.id.buyTitleTextView);
        buyTextView = findViewById(R.id.buyTextView);


        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);


        // A stored buyStatus of 1 means the product was bought, so all five purchase views are
        // hidden; a missing key reads as 0 and leaves them visible.
        if (sharedPreferences.getInt("buyStatus", 0) == 1) {
            buyTitleSurfaceView.setVisibility(View.INVISIBLE);
            buySurfaceView.setVisibility(View.INVISIBLE);
            buyTitleTextView.setVisibility(View.INVISIBLE);
            buyTextView.setVisibility(View.INVISIBLE);
            buyButton.setVisibility(View.INVISIBLE);
        }

        unitButtonStatus = sharedPreferences.getInt("unitButtonStatus", 0);
        if(unitButtonStatus==0) {
            unitButton.setText("Metric");
        } else {
            unitButton.setText("Imperial");
        }


    }

    /**
     * Flips 0 to 1 and any other value to 0, then saves it. For example, stored 0 plus one click
     * gives 1 and "Imperial", which onCreate shows again on the next visit.
     */
    public void unitButtonOnClick(View v) {
        if(unitButtonStatus==0) {
            unitButtonStatus=1;
            unitButton.setText("Imperial");
        } else {
            unitButtonStatus=0;
            unitButton.setText("Metric");
        }

        sharedPreferences.edit().putInt("unitButtonStatus", unitButtonStatus).apply();
    }


    public void buyButtonOnClick(View v) {
        bp.purchase(this, "remove_ads");

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Saved before MainActivity starts, so the buyStatus check in onCreate hides the purchase
        // views from then on.
        sharedPreferences.edit().putInt("buyStatus", 1).apply();

        Toast.makeText(getApplicationContext(), "The product has been Purchased !",
                Toast.LENGTH_SHORT).show();

        Intent myIntent = new Intent(SettingsActivity.this, MainActivity.class);
        SettingsActivity.this.startActivity(myIntent);

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // bp gets the result first, and only results it does not handle reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
