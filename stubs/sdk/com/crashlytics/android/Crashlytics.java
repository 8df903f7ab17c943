// Stand-in for the Crashlytics kit of the Fabric crash-report SDK, which no registry serves.
package com.crashlytics.android;

public class Crashlytics {
}
