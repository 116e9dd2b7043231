/*
 * Rebuilds a VideoInfo from a parcel by reading field headers until the end value taken at the
 * start is reached. The nested tests map field 2 to width, 3 to height and 4 to HDR type, all
 * ints, and other ids go to SafeParcelReader.v. Missing fields stay 0, so a parcel with only field
 * 2 yields height 0 and hdrType 0.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VideoInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        int width = 0;
        int height = 0;
        int hdrType = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.v(parcel, header);
                    } else {
                        hdrType = SafeParcelReader.s(parcel, header);
                    }
                } else {
                    height = SafeParcelReader.s(parcel, header);
                }
            } else {
                width = SafeParcelReader.s(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new VideoInfo(width, height, hdrType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoInfo[size];
    }
}
