/*
 * Stand-in for the Google Mobile Ads SDK's internal ad request parcel that the project's AdRequest
 * extends. Nothing sends an AdRequest, so the targeting data is not kept.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class AdRequestBase {
    public AdRequestBase(Context context, String adUnitId, Bundle networkExtras, Bundle targetingExtras, boolean isTestRequest,
                         Location location, int taggedForChildDirectedTreatment, int idType, String completeSsExporterUrl,
                         String contentUrl) {
    }
}
