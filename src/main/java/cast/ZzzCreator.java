/*
 * Rebuilds zzz objects from a safe-parcel encoding. It validates the object header and reads
 * fields by id until the object's end position. It then checks that reading stopped exactly there
 * and passes the int and the two booleans to the zzz constructor.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ZzzCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults of 0 and false.
        boolean secondFlag = false;
        int readHReply = 0;
        boolean firstFlag = false;
        // Field 2 is an int, fields 3 and 4 are booleans; anything else is skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id; a header
            // whose low bits are 3 sets firstFlag.
            char c = (char) readHeader;
            if (c == 2) {
                readHReply = SafeParcelReader.readInt(parcel, readHeader);
            } else if (c == 3) {
                firstFlag = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                secondFlag = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzz(readHReply, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzz[i];
    }
}
