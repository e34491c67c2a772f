// Stand-in for Google's marker icon: nothing is drawn, so it holds nothing.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
