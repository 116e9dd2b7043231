/*
 * Checks the tracker's feature usage once and, when a report is due, logs one and saves the
 * bookkeeping. It reads and writes state held by FeatureUsageTracker: the used and reported
 * feature sets, the last report time and the shared preferences. Sending builds ClientInfo, a
 * FeatureUsageReport of all used features and an AnalyticsEvent around it, then hands the event to
 * the tracker's analytics logger. Afterwards the reported set is brought level with the used set,
 * and the report time is saved in memory and in preferences.
 */
package app.cast3;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.internal.cast.zzln;

import java.util.ArrayList;
import java.util.HashSet;

public final class FeatureUsageReporter implements Runnable {
    public final FeatureUsageTracker tracker;

    public FeatureUsageReporter(FeatureUsageTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        FeatureUsageTracker tracker = this.tracker;
        if (!tracker.usedFeatures.isEmpty()) {
            // Report after one day while the feature set has changed, otherwise after two days.
            long interval = !tracker.reportedFeatures.equals(tracker.usedFeatures) ? 86400000L : 172800000L;
            long currentTimeMillis = System.currentTimeMillis();
            long lastReportTime = tracker.lastReportTime;
            // A stored time of zero means nothing has been reported yet, so the first run reports
            // at once. Example: with unchanged features and a last report at 1,000,000 ms, the
            // next one is due at 173,800,000 ms.
            if (lastReportTime == 0L || currentTimeMillis - lastReportTime >= interval) {
                FeatureUsageTracker.LOGGER.d("Upload the feature usage report.");
                ClientInfoBuilder clientInfoBuilder = ClientInfo.newBuilder();
                clientInfoBuilder.setSdkVersion(FeatureUsageTracker.SDK_VERSION);
                clientInfoBuilder.setApplicationId(tracker.applicationId);
                ClientInfo clientInfo = (ClientInfo) clientInfoBuilder.build();
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(tracker.usedFeatures);
                GeneratedMessageBase reportBuilder = FeatureUsageReport.newBuilder();
                reportBuilder.copyOnWrite();
                FeatureUsageReport.addAllFeatures((FeatureUsageReport) reportBuilder.instance, arrayList);
                reportBuilder.copyOnWrite();
                FeatureUsageReport.setClientInfo((FeatureUsageReport) reportBuilder.instance, clientInfo);
                FeatureUsageReport report = (FeatureUsageReport) reportBuilder.build();
                GeneratedMessageBase eventBuilder = AnalyticsEvent.newBuilder();
                eventBuilder.copyOnWrite();
                AnalyticsEvent.setFeatureUsageReport((AnalyticsEvent) eventBuilder.instance, report);
                AnalyticsEvent event = (AnalyticsEvent) eventBuilder.build();
                tracker.analyticsLogger.log(event, 243);
                SharedPreferences.Editor edit = tracker.preferences.edit();
                if (!tracker.reportedFeatures.equals(tracker.usedFeatures)) {
                    tracker.reportedFeatures.clear();
                    tracker.reportedFeatures.addAll(tracker.usedFeatures);
                    // Move each stored timestamp to its "reported" key.
                    for (zzln feature : (HashSet<zzln>) tracker.reportedFeatures) {
                        String featureId = Integer.toString(feature.F());
                        String timestampKey = tracker.timestampKeyFor(featureId);
                        String reportedKey = FeatureUsageTracker.buildKey("feature_usage_timestamp_reported_feature_", featureId);
                        // When the two keys are equal nothing moves. Otherwise the old key is
                        // removed, and the timestamp is stored under the reported key only if it
                        // is non-zero.
                        if (!TextUtils.equals(timestampKey, reportedKey)) {
                            long timestamp = tracker.preferences.getLong(timestampKey, 0L);
                            edit.remove(timestampKey);
                            if (timestamp != 0L) {
                                edit.putLong(reportedKey, timestamp);
                            }
                        }
                    }
                }
                // Updated even when the sets already matched. apply writes the preferences in the
                // background, while the in-memory time applies to the next run at once.
                tracker.lastReportTime = currentTimeMillis;
                edit.putLong("feature_usage_last_report_time", currentTimeMillis).apply();
            }
        }
    }
}
