/*
 * Rebuilds a TextTrackStyle from a parcel. The loop reads a header per field until the data
 * position reaches the end value taken at the start, and dispatches on the header's low 16 bits.
 * Field 2 is a float scale, fields 10 and 13 are strings, and ids 3 to 9, 11 and 12 are ints.
 * Absent numeric fields stay 0 and absent strings stay null. Unlike the MediaTrack and
 * SessionState creators, this one passes the custom data on as raw JSON text instead of parsing
 * it.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextTrackStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        float fontScale = 0.0f;
        String fontFamily = null;
        String customDataJson = null;
        int foregroundColor = 0;
        int backgroundColor = 0;
        int edgeType = 0;
        int edgeColor = 0;
        int windowType = 0;
        int windowColor = 0;
        int windowCornerRadius = 0;
        int fontGenericFamily = 0;
        int fontStyle = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    fontScale = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    foregroundColor = SafeParcelReader.s(parcel, header);
                    break;
                case 4:
                    backgroundColor = SafeParcelReader.s(parcel, header);
                    break;
                case 5:
                    edgeType = SafeParcelReader.s(parcel, header);
                    break;
                case 6:
                    edgeColor = SafeParcelReader.s(parcel, header);
                    break;
                case 7:
                    windowType = SafeParcelReader.s(parcel, header);
                    break;
                case 8:
                    windowColor = SafeParcelReader.s(parcel, header);
                    break;
                // The character literals are plain ids: '\t' is 9, '\f' is 12 and '\r' is 13.
                case '\t':
                    windowCornerRadius = SafeParcelReader.s(parcel, header);
                    break;
                case 10:
                    fontFamily = SafeParcelReader.i(parcel, header);
                    break;
                case 11:
                    fontGenericFamily = SafeParcelReader.s(parcel, header);
                    break;
                case '\f':
                    fontStyle = SafeParcelReader.s(parcel, header);
                    break;
                case '\r':
                    customDataJson = SafeParcelReader.i(parcel, header);
                    break;
                default:
                    SafeParcelReader.v(parcel, header);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        // The arguments follow field-id order from 2 to 13, so a new field needs both a switch
        // case and the matching constructor position.
        return new TextTrackStyle(fontScale, foregroundColor, backgroundColor, edgeType, edgeColor, windowType, windowColor, windowCornerRadius, fontFamily, fontGenericFamily, fontStyle, customDataJson);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextTrackStyle[size];
    }
}
