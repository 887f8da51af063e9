/*
 * Stand-in for the Google Mobile Ads SDK's internal ad request parcel that the project's AdRequest
 * extends (the request's targeting data, kept as given).
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class AdRequestBase {
    public final String adUnitId;
    public final Bundle networkExtras;
    public final Bundle targetingExtras;
    public final boolean isTestRequest;
    public final Location location;
    public final int taggedForChildDirectedTreatment;
    public final int idType;
    public final String completeSsExporterUrl;
    public final String contentUrl;

    public AdRequestBase(Context context, String adUnitId, Bundle networkExtras, Bundle targetingExtras, boolean isTestRequest,
                         Location location, int taggedForChildDirectedTreatment, int idType, String completeSsExporterUrl,
                         String contentUrl) {
        this.adUnitId = adUnitId;
        this.networkExtras = networkExtras;
        this.targetingExtras = targetingExtras;
        this.isTestRequest = isTestRequest;
        this.location = location;
        this.taggedForChildDirectedTreatment = taggedForChildDirectedTreatment;
        this.idType = idType;
        this.completeSsExporterUrl = completeSsExporterUrl;
        this.contentUrl = contentUrl;
    }
}
