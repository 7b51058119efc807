package mibetia.com.loanathome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.ApiHelper;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;
import mibetia.com.loanathome.model.TripLocation;

/**
 * Shows the running trip on a map: the last tracked position and the destination (the trip's
 * customer on the way there, the branch on the way back). On the way to
 * the customer the appointment can be cancelled from here.
 */
public class MapMeActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.include)
    Toolbar toolBar;

    GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_me);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle(getString(R.string.action_mapme));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng focus = null;

        TripLocation tripLocation = MyPreference.getTripLocation(this);
        boolean toBranch = tripLocation != null && "5".equals(tripLocation.getStage());

        // On the way back the branch comes from the mail information, when it has the position;
        // on the way there the customer is the trip's own, saved with the venue when the trip
        // started, whatever request was opened since.
        LatLng destination = null;
        MailInformationResultSet mailInformation = ((GlobalApplication) getApplication()).getMailInformationResultSet();
        if (!toBranch) {
            destination = MyPreference.getTripCustomerLocation(this);
        } else if (mailInformation != null) {
            String latitude = mailInformation.getBranchLatitude();
            String longitude = mailInformation.getBranchLongitude();
            if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
                destination = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
        }
        if (destination != null) {
            focus = destination;
            mMap.addMarker(new MarkerOptions().position(focus)
                    .title(getString(toBranch ? R.string.branch : R.string.label_map_customer)));
        }

        if (tripLocation != null) {
            focus = new LatLng(tripLocation.getLatitude(), tripLocation.getLongitude());
            mMap.addMarker(new MarkerOptions().position(focus).title(getString(R.string.label_map_you)));
        }

        if (focus != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(focus, 12));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_me_menu, menu);
        // Only a trip on the way to the customer (stage 2) can be cancelled.
        menu.findItem(R.id.action_cancel_appointment).setVisible(MyPreference.getOnTheWayToCustomer(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel_appointment) {
            ApiHelper apiHelper = new ApiHelper(this);
            apiHelper.cancelAppointment(MyPreference.getLahAppointmentId(this), MyPreference.getUserId(this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The dashboard was closed when this screen opened, so back opens it again.
        Intent intent = new Intent(MapMeActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
