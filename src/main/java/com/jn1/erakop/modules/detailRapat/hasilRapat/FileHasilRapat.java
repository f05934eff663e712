/*
 * Holds one result-file record, made of a file path, tgl_buat and pembuat as strings, and lets it
 * travel inside a Parcel as a Parcelable. CREATOR rebuilds records through the Parcel constructor,
 * which reads the three strings back in the order writeToParcel wrote them.
 */
package com.jn1.erakop.modules.detailRapat.hasilRapat;

import android.os.Parcel;
import android.os.Parcelable;

public class FileHasilRapat implements Parcelable {
    String file_hasil_rapat;
    String tgl_buat;
    String pembuat;

    /**
     * Reads must follow the write order in writeToParcel exactly; swapping two lines would
     * silently put one string into another's field.
     */
    protected FileHasilRapat(Parcel in) {
        file_hasil_rapat = in.readString();
        tgl_buat = in.readString();
        pembuat = in.readString();
    }

    public static final Creator<FileHasilRapat> CREATOR = new Creator<FileHasilRapat>() {
        @Override
        public FileHasilRapat createFromParcel(Parcel in) {
            return new FileHasilRapat(in);
        }

        @Override
        public FileHasilRapat[] newArray(int size) {
            return new FileHasilRapat[size];
        }
    };

    public String getFile_hasil_rapat() {
        return file_hasil_rapat;
    }

    public void setFile_hasil_rapat(String file_hasil_rapat) {
        this.file_hasil_rapat = file_hasil_rapat;
    }

    public String getTgl_buat() {
        return tgl_buat;
    }

    public void setTgl_buat(String tgl_buat) {
        this.tgl_buat = tgl_buat;
    }

    public String getPembuat() {
        return pembuat;
    }

    public void setPembuat(String pembuat) {
        this.pembuat = pembuat;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file_hasil_rapat);
        dest.writeString(tgl_buat);
        dest.writeString(pembuat);
    }
}
