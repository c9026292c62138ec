// Stand-in for Google Maps' SupportMapFragment: a plain text view in place of the map renderer,
// handing getMapAsync's callback a GoogleMap that keeps markers and camera.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        map.view = view;
        map.show();
        return view;
    }

    @Override
    public void onDestroyView() {
        map.view = null;
        super.onDestroyView();
    }

    // Like the real one, answers later on the main thread.
    public void getMapAsync(OnMapReadyCallback callback) {
        // Any thread may call this here, while the library throws unless it is called on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
