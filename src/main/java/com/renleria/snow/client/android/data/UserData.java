package com.renleria.snow.client.android.data;

import com.renleria.snow.common.User;

/**
 * The device's user, as SnowPreferences builds it.
 */
public class UserData extends User {
}
