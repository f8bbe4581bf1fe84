// Stand-in for a Google Analytics for Firebase (measurement) internal (the measurement SDK is not
// served): the app metadata app.webbridge.MultiActionTask hands to the measurement service.
package com.google.android.gms.measurement.internal

class zzo
