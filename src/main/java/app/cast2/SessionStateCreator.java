/*
 * Rebuilds a SessionState from a parcel. The loop reads field headers until the data position
 * reaches the end value taken at the start. Field 2 is decoded as nested MediaLoadRequestData,
 * field 3 as JSON text, and every other id goes to SafeParcelReader.v. The text is converted by
 * CastHelpers.parseJson only after the loop, so a missing field 3 reaches it as null.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import app.castinternal.CastHelpers;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        MediaLoadRequestData mediaLoadRequestData = null;
        String customDataJson = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.v(parcel, header);
                } else {
                    customDataJson = SafeParcelReader.i(parcel, header);
                }
            } else {
                mediaLoadRequestData = SafeParcelReader.h(parcel, header, MediaLoadRequestData.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new SessionState(mediaLoadRequestData, CastHelpers.parseJson(customDataJson));
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionState[size];
    }
}
