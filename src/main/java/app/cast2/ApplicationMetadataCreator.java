/*
 * Rebuilds an ApplicationMetadata from a parcel for Android's Parcelable machinery.
 * createFromParcel reads one int header per field until the parcel's data position reaches the end
 * value taken at the start. It selects a field by the header's low 16 bits and collects each value
 * into a local that starts as null. Field ids 2, 3, 5, 6, 7, 8 and 9 fill the constructor
 * arguments, field 4 is consumed without being stored, and any other id takes the default branch.
 * newArray only allocates an empty typed array.
 */
package app.cast2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ApplicationMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String applicationId = null;
        String name = null;
        ArrayList namespaces = null;
        String senderAppIdentifier = null;
        Uri senderAppLaunchUrl = null;
        String iconUrl = null;
        String type = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, so a header of 0x00080003
            // selects field 3.
            switch ((char) header) {
                case 2:
                    applicationId = SafeParcelReader.i(parcel, header);
                    break;
                case 3:
                    name = SafeParcelReader.i(parcel, header);
                    break;
                case 4:
                    // The images are read to advance the parcel but not kept.
                    SafeParcelReader.m(parcel, header, WebImage.CREATOR);
                    break;
                case 5:
                    namespaces = SafeParcelReader.k(parcel, header);
                    break;
                case 6:
                    senderAppIdentifier = SafeParcelReader.i(parcel, header);
                    break;
                case 7:
                    senderAppLaunchUrl = SafeParcelReader.h(parcel, header, Uri.CREATOR);
                    break;
                case 8:
                    iconUrl = SafeParcelReader.i(parcel, header);
                    break;
                case '\t':
                    type = SafeParcelReader.i(parcel, header);
                    break;
                default:
                    SafeParcelReader.v(parcel, header);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        // A field missing from the parcel reaches the constructor as null.
        return new ApplicationMetadata(applicationId, name, namespaces, senderAppIdentifier, senderAppLaunchUrl, iconUrl, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApplicationMetadata[size];
    }
}
