// A stand-in for Play services' LocationRequest (type only).
package com.google.android.gms.location;

public class LocationRequest {
}
