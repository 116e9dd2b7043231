/*
 * Holds a push action name and a map of parameters. Gson fills the two fields through their
 * SerializedName keys. Parcelable support writes and reads the same two values in the same order,
 * so a message can travel inside a Parcel.
 */
package top.drararen.blackboxa.app.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class PushMessage implements Parcelable {

    @SerializedName("mihe_push_action")
    public String pushAction;
    @SerializedName("parameters")
    public Map<String, Object> parameters = new HashMap<>();

    /**
     * For Gson, so the field initializer runs and parameters is never null.
     */
    public PushMessage() {
    }

    /**
     * Reads the action string first and then the map, which readMap adds into the HashMap the
     * field initializer already created.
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
        public PushMessage[] newArray(int size) {
            // Clamps a negative size to 0 so the array allocation does not throw.
            return new PushMessage[Math.max(size, 0)];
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order, string then map, must stay in step with the Parcel constructor.
        parcel.writeString(pushAction);
        parcel.writeMap(parameters);
    }
}
