/*
 * Holds a single RetrofitClient, created when the holder is built, in a public field.
 */
package app.ui.listeners;

import network.RetrofitClient;

public class ApiClientHolder {
    public RetrofitClient retrofitManager = new RetrofitClient();
}
