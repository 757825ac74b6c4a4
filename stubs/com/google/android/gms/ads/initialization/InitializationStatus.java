// Stand-in for Google's mobile ads SDK (not served here): the state after initialising.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
