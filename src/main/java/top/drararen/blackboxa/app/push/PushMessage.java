package top.drararen.blackboxa.app.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import serialization.SerializedKey;

public class PushMessage implements Parcelable {

    @SerializedKey("mihe_push_action")
    public String pushAction;
    @SerializedKey("parameters")
    public Map<String, Object> parameters = new HashMap<>();

    /**
     * Reads in the same order writeToParcel writes: the string, then the map. Changing one order
     * without the other misreads the parcel. The map is filled into the field's existing HashMap.
     */
    public PushMessage(Parcel parcel){
        pushAction = parcel.readString();
        parcel.readMap(parameters, getClass().getClassLoader());
    }

    public static Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel parcel) {
            return new PushMessage(parcel);
        }

        @Override
        public PushMessage[] newArray(int i) {
            // Negative sizes become zero instead of throwing NegativeArraySizeException.
            return new PushMessage[Math.max(i, 0)];
        }
    };

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PushMessage{");
        sb.append("pushAction='").append(pushAction).append('\'');
        sb.append(", parameters=").append(parameters);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // 1 is Parcelable.CONTENTS_FILE_DESCRIPTOR.
        return 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pushAction);
        parcel.writeMap(parameters);
    }
}
