/*
 * Holds one notification as seven strings plus three boolean flags and passes it between Android
 * components through a Parcel. The Parcel constructor and writeToParcel must agree on field order:
 * the strings come first, then the flags, each as one byte. Instances are built only through the
 * protected Parcel constructor, reached via CREATOR, and are changed afterwards through the
 * setters.
 */
package com.jn1.erakop.retrofit.responseModel;

import android.os.Parcel;
import android.os.Parcelable;

public class InboxNotification implements Parcelable {
    private String id_notif;
    private String id_rapat;
    private String judul_pesan;
    private String isi_pesan;
    private String tgl_buat;
    private String read_status;
    private String type;
    /**
     * The three flags default to false for a fresh object, but the Parcel constructor overwrites
     * them with whatever was written, so a parceled copy keeps its flag values instead of
     * resetting them.
     */
    private boolean isSelected = false;
    private boolean showCheckbox = false;
    private boolean onDeleting = false;

    protected InboxNotification(Parcel in) {
        id_notif = in.readString();
        id_rapat = in.readString();
        judul_pesan = in.readString();
        isi_pesan = in.readString();
        tgl_buat = in.readString();
        read_status = in.readString();
        type = in.readString();
        // Each flag is stored as a single byte; any nonzero byte reads back as true, and
        // writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
        showCheckbox = in.readByte() != 0;
        onDeleting = in.readByte() != 0;
    }

    public boolean isOnDeleting() {
        return onDeleting;
    }

    public void setOnDeleting(boolean onDeleting) {
        this.onDeleting = onDeleting;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The field keeps the is-prefix while the setter drops it, so setSelected and isSelected work
     * on the same flag.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId_notif() {
        return id_notif;
    }

    public void setId_notif(String id_notif) {
        this.id_notif = id_notif;
    }

    public String getId_rapat() {
        return id_rapat;
    }

    public void setId_rapat(String id_rapat) {
        this.id_rapat = id_rapat;
    }

    public String getJudul_pesan() {
        return judul_pesan;
    }

    public void setJudul_pesan(String judul_pesan) {
        this.judul_pesan = judul_pesan;
    }

    public String getIsi_pesan() {
        return isi_pesan;
    }

    public void setIsi_pesan(String isi_pesan) {
        this.isi_pesan = isi_pesan;
    }

    public String getTgl_buat() {
        return tgl_buat;
    }

    public void setTgl_buat(String tgl_buat) {
        this.tgl_buat = tgl_buat;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Creator<InboxNotification> CREATOR = new Creator<InboxNotification>() {
        @Override
        public InboxNotification createFromParcel(Parcel in) {
            return new InboxNotification(in);
        }

        @Override
        public InboxNotification[] newArray(int size) {
            return new InboxNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id_notif);
        dest.writeString(id_rapat);
        dest.writeString(judul_pesan);
        dest.writeString(isi_pesan);
        dest.writeString(tgl_buat);
        dest.writeString(read_status);
        dest.writeString(type);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (showCheckbox ? 1 : 0));
        dest.writeByte((byte) (onDeleting ? 1 : 0));
    }
}
