/*
 * AdRequestBase subclass with one constructor, which passes its first ten arguments to the base
 * constructor unchanged and in the same order.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class AdRequest extends AdRequestBase {

    public AdRequest(Context context, String adUnitId, Bundle networkExtras, Bundle targetingExtras, boolean isTestRequest, Location userLocation, int taggedForChildDirectedTreatment, int idType, String completeSsExporterUrl, String contentUrl, final RequestExtras aboutInflateRequest) {
        super(context, adUnitId, networkExtras, targetingExtras, isTestRequest, userLocation, taggedForChildDirectedTreatment, idType, completeSsExporterUrl, contentUrl);
    }
}
