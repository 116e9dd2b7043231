/*
 * Empty subclass of k_2 that adds no members, so it behaves exactly like k_2.
 */
package app.cast3;

import com.google.android.gms.internal.cast.k_2;

public class CastMessageBase extends k_2 {}
