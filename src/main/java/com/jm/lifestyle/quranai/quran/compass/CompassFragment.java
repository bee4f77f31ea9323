/*
 * Shows the Qibla bearing for the place stored in LocationPrefs at once, then asks for location
 * permission through a PermissionHelper stored on the host activity. On a grant it saves the last
 * known position and a city label, then recomputes the bearing; on a denial it recomputes from
 * what is stored. Orientation events, registered from onResume to onPause, rotate the dial and
 * needle from the shared qiblaBearing field.
 */
package com.jm.lifestyle.quranai.quran.compass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Qibla;
import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.location.LocationPrefs;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import vendor.permission.runtime.core.helper.PermissionHelper;

// The dial turns with the device heading; the needle points at the Qibla from the saved place.
public class CompassFragment extends Fragment implements SensorEventListener {
    private static final int LOCATION_REQUEST = 11;
    private SensorManager sensorManager;
    private ImageView dial, needle;
    private TextView cityText, degreeText;
    /**
     * Degrees clockwise from north toward the Kaaba, as given by the adhan Qibla class;
     * onSensorChanged reads it on every event.
     */
    private double qiblaBearing;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compass, container, false);
        dial = view.findViewById(R.id.compass_dial);
        needle = view.findViewById(R.id.qibla_needle);
        cityText = view.findViewById(R.id.qibla_city);
        degreeText = view.findViewById(R.id.qibla_degree);
        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        // Called before the permission request so the screen has a bearing whatever the answer;
        // with nothing saved, the bearing is computed from the Makkah defaults.
        showQibla();

        // The cast throws ClassCastException unless the host is a QiblaDirectionActivity.
        QiblaDirectionActivity activity = (QiblaDirectionActivity) requireActivity();
        activity.permissionHelper = new PermissionHelper(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        activity.permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                saveLastLocation();
                showQibla();
            }

            @Override
            public void onPermissionDenied() {
                showQibla();
            }
        });
        return view;
    }

    @SuppressLint("MissingPermission")
    private void saveLastLocation() {
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, then the network provider. Either may have no cached fix and return
        // null.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            // With no fix nothing is saved, and the following showQibla keeps the stored or
            // default place.
            return;
        }
        // This label stays when geocoding fails or finds no locality, for example "21.4225,
        // 39.8262". Locale.US keeps a dot as the decimal mark.
        String city = String.format(Locale.US, "%.4f, %.4f", location.getLatitude(), location.getLongitude());
        try {
            // Asks for at most one address; an IOException leaves the coordinate label in place.
            List<Address> addresses = new Geocoder(requireContext()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                city = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LocationPrefs.save(location.getLatitude(), location.getLongitude(), city);
    }

    private void showQibla() {
        // Reads LocationPrefs on every call, so the bearing reflects whatever was saved last or
        // the Makkah default.
        qiblaBearing = new Qibla(new Coordinates(LocationPrefs.getLatitude(), LocationPrefs.getLon())).direction;
        cityText.setText(LocationPrefs.getCityName());
        degreeText.setText(String.format(Locale.US, "%.1f°", qiblaBearing));
    }

    @Override
    public void onResume() {
        super.onResume();
        // TYPE_ORIENTATION puts the azimuth in degrees in values[0]. Unregistering in onPause
        // limits updates to while the fragment is resumed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float heading = event.values[0];
        // Turning the dial by minus the heading keeps its north mark toward north; a heading of 90
        // turns it to -90.
        dial.setRotation(-heading);
        // With a bearing of 40 and a heading of 90, the needle sits at -50, which is 50 degrees
        // counterclockwise from the top of the screen.
        needle.setRotation((float) (qiblaBearing - heading));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
