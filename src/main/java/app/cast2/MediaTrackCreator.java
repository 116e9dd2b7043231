/*
 * Rebuilds a MediaTrack from a parcel. createFromParcel reads field headers until the data
 * position reaches the end value taken at the start, selects a field by the header's low 16 bits,
 * and stores each value in a local. Absent numeric fields stay 0 and absent object fields stay
 * null. Field 10 is kept as raw JSON text and is only turned into an object by
 * CastHelpers.parseJson when the MediaTrack is built.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import app.castinternal.CastHelpers;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaTrackCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        long id = 0;
        int type = 0;
        int subtype = 0;
        String contentId = null;
        String contentType = null;
        String name = null;
        String language = null;
        ArrayList roles = null;
        String customDataJson = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields may arrive in any order; case '\t' is field 9 and decodes the roles list.
            switch ((char) header) {
                case 2:
                    id = SafeParcelReader.t(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.s(parcel, header);
                    break;
                case 4:
                    contentId = SafeParcelReader.i(parcel, header);
                    break;
                case 5:
                    contentType = SafeParcelReader.i(parcel, header);
                    break;
                case 6:
                    name = SafeParcelReader.i(parcel, header);
                    break;
                case 7:
                    language = SafeParcelReader.i(parcel, header);
                    break;
                case 8:
                    subtype = SafeParcelReader.s(parcel, header);
                    break;
                case '\t':
                    roles = SafeParcelReader.k(parcel, header);
                    break;
                case 10:
                    customDataJson = SafeParcelReader.i(parcel, header);
                    break;
                default:
                    SafeParcelReader.v(parcel, header);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        // The constructor order differs from the field ids: subtype (field 8) is passed after
        // language, and roles come just before the parsed custom data.
        return new MediaTrack(id, type, contentId, contentType, name, language, subtype, roles, CastHelpers.parseJson(customDataJson));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
