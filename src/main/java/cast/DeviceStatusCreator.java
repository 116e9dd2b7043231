package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        double volumeIncrement = 0.0d;
        double volume = 0.0d;
        ApplicationMetadata applicationMetadata = null;
        boolean muted = false;
        zzav statusDetails = null;
        int activeInput = 0;
        int standbyState = 0;
        // Fields are read by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case '\u0002':
                    volume = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                case '\u0003':
                    muted = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case '\u0004':
                    activeInput = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case '\u0005':
                    applicationMetadata = SafeParcelReader.createParcelable(parcel, readHeader, ApplicationMetadata.CREATOR);
                    break;
                case '\u0006':
                    standbyState = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case '\u0007':
                    statusDetails = SafeParcelReader.createParcelable(parcel, readHeader, zzav.CREATOR);
                    break;
                case '\b':
                    volumeIncrement = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzab(volume, muted, activeInput, applicationMetadata, standbyState, statusDetails, volumeIncrement);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzab[i];
    }
}
