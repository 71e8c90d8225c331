/*
 * Conditions an update can report alongside its coordinates.
 */
package com.renleria.snow.client.android.services;

public enum SnowStatus {
    OK, BAD_ACCURACY, SERVICE_DOWN,OUT_OF_BOUNDS,BILLING
}
