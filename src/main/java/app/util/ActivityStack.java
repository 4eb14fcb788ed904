/*
 * Holds one static, mutable list of Activity objects shared across the whole app.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activityList = new ArrayList<>();
}
