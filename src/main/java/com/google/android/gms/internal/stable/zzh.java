/*
 * Holds shared state: a String-to-String map, a plain Object, and an AtomicBoolean that zzf sets
 * on change.
 */
package com.google.android.gms.internal.stable;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

final class zzh {
    HashMap<String, String> a = new HashMap<>();
    Object a_2 = new Object();
    AtomicBoolean a_3 = new AtomicBoolean(false);
}
