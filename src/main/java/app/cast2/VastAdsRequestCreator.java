/*
 * Rebuilds a VastAdsRequest from a parcel by reading field headers until the end value taken at
 * the start is reached. Field 2 becomes the ad tag URL and field 3 the ads response, both read as
 * strings. Any other id goes to SafeParcelReader.v, and a missing field leaves null in its
 * constructor argument.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VastAdsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String adTagUrl = null;
        String adsResponse = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.v(parcel, header);
                } else {
                    adsResponse = SafeParcelReader.i(parcel, header);
                }
            } else {
                adTagUrl = SafeParcelReader.i(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new VastAdsRequest(adTagUrl, adsResponse);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VastAdsRequest[size];
    }
}
