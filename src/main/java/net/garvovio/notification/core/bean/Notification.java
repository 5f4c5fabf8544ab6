/*
 * Holds one captured notification as a plain data object that is stored as a database row,
 * compared by row id and passed between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, and CREATOR is how the
 * platform rebuilds an instance from a parcel. equals is lenient: a deleted argument never
 * matches, and a missing row id on either side matches anything.
 */
package net.garvovio.notification.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Travels between screens as a Parcelable extra. The constructor-set fields and favorite cross the
 * parcel; unreadCount, deleted and selected arrive with their default values.
 */
public class Notification implements Parcelable {

    /**
     * Row id; null until the row exists. equals compares it, and the detail screen uses it to look
     * up a cached pending intent and to recognise its own deletion.
     */
    public Long rowId;

    public Integer messageId;

    public String key;

    public String title;

    public String text;

    public String packageName;

    public String appName;

    public Long date;

    public byte[] largeIcon;

    public byte[] bigImg;

    /**
     * Read flag; on the detail screen it picks muted or primary text colors.
     */
    public boolean readStatus;

    public boolean favorite;

    public int unreadCount;

    public boolean deleted;

    public boolean selected;

    public Notification() {
    }

    /**
     * favorite, unreadCount, deleted and selected keep their defaults (false, 0) here.
     */
    public Notification(Long rowId, Integer messageId, String key, String title, String text, String packageName, String appName, Long date, byte[] largeIcon, byte[] bigImg, boolean readStatus) {
        this.rowId = rowId;
        this.messageId = messageId;
        this.key = key;
        this.title = title;
        this.text = text;
        this.packageName = packageName;
        this.appName = appName;
        this.date = date;
        this.largeIcon = largeIcon;
        this.bigImg = bigImg;
        this.readStatus = readStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Notification) {
            Notification another = (Notification) obj;

            if (another.deleted)
                return false;

            // Row ids 5 and 5 match and 5 and 6 do not, while 5 against null matches because a
            // null on either side falls to the true branch.
            if (rowId != null && another.rowId != null) {
                return another.rowId.equals(rowId);
            } else {
                return true;
            }
        } else {
            // A non-Notification argument falls back to Object identity, which can never hold
            // here, so the result is false.
            return super.equals(obj);
        }
    }


    @Override
    public String toString() {
        return "Notification{" +
                "id=" + rowId +
                "messageId=" + messageId +
                ", key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", pkg='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", data=" + date +
                ", largeIcon=" + Arrays.toString(largeIcon) +
                ", bigImg=" + Arrays.toString(bigImg) +
                ", readStatus=" + readStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must mirror the Parcel constructor exactly; writeValue tags each boxed
        // value so that nulls survive the trip.
        dest.writeValue(this.rowId);
        dest.writeValue(this.messageId);
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        dest.writeValue(this.date);
        dest.writeByteArray(this.largeIcon);
        dest.writeByteArray(this.bigImg);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.readStatus ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(this.favorite ? (byte) 0x01 : (byte) 0x00);
    }

    public Notification(Parcel in) {
        // readValue returns the tagged value, which is cast back to Long; a null written by
        // writeValue reads back as null.
        this.rowId = (Long) in.readValue(Long.class.getClassLoader());
        this.messageId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.key = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.packageName = in.readString();
        this.appName = in.readString();
        this.date = (Long) in.readValue(Long.class.getClassLoader());
        // createByteArray returns null for an array written as null, so a missing icon or image
        // stays null.
        this.largeIcon = in.createByteArray();
        this.bigImg = in.createByteArray();
        this.readStatus = in.readByte() != 0x00;
        // Any nonzero byte counts as true.
        this.favorite = in.readByte() != 0x00;
    }


    /**
     * The platform looks up this public static CREATOR field to rebuild instances, for example
     * from an intent extra.
     */
    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
